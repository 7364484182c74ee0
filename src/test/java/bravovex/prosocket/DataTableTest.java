/*
 * Checks DataTable.Select on a two-row table in three cases: matching an int column, matching a
 * null cell, and matching an int column against its string form.
 */
package bravovex.prosocket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTableTest {

    @Test
    public void selectMatchesNumberAndNullFilters() {
        DataTable dt = new DataTable("Huyen");
        dt.Columns.add("HuyenID", DataType.Int32);
        dt.Columns.add("TenHuyen", DataType.String);
        dt.Rows.add(new Object[]{760, "Quận 1"});
        dt.Rows.add(new Object[]{761, null});

        assertEquals("Quận 1", dt.Select("HuyenID", 760)[0].getValue("TenHuyen"));
        assertEquals(761, dt.Select("TenHuyen", null)[0].getValue("HuyenID"));
        // The string "761" still finds the row holding the int 761.
        assertEquals(1, dt.Select("HuyenID", "761").length);
    }
}
