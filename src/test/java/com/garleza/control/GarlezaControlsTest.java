/*
 * Exercises FreezableGridView, ProComboBox and StringUtil under Robolectric;
 * buildActivity(...).setup().get() hands each test instance an Activity already driven through
 * create, start and resume to host the views.
 */
package com.garleza.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

import com.garleza.utility.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class GarlezaControlsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds table "T" with String columns C0..Cn-1 and one row "v0".."vn-1"; table(2) gives the
     * single row "v0","v1".
     */
    private static DataTable table(int columns) {
        DataTable dt = new DataTable("T");
        Object[] row = new Object[columns];
        for (int i = 0; i < columns; i++) {
            dt.Columns.add("C" + i, DataType.String);
            row[i] = "v" + i;
        }
        dt.Rows.add(row);
        return dt;
    }

    @Test
    public void gridBoundAndRenderedAgainReplacesItsViews() throws Exception {
        FreezableGridView grid = new FreezableGridView(activity);
        grid.SetFreeColumnID(-1);
        grid.BindingData(new FreezableGridViewData().FromDataTable(table(3)));
        grid.Render();
        // The count after the three-column render is kept to compare with the two-column render;
        // equality expects Render to drop the earlier views rather than add to them.
        int views = grid.getChildCount();

        grid.BindingData(new FreezableGridViewData().FromDataTable(table(2)));
        grid.Render();

        assertEquals(views, grid.getChildCount());
        // Reads row 0, column 1 of the second binding, where table(2) put "v1".
        assertEquals("v1", grid.GetCellData(0, 1));
    }

    @Test
    public void comboBoundWithoutHintSelectsItsFirstRow() {
        ProComboBox combo = new ProComboBox(activity);
        DataTable dt = new DataTable("Huyen");
        dt.Columns.add("HuyenID", DataType.String);
        dt.Columns.add("TenHuyen", DataType.String);
        dt.Rows.add(new Object[]{"760", "Quận Bến Sông"});
        combo.BindingData(dt, "HuyenID", "TenHuyen", "", "Chọn quận/huyện");

        // Rebinding the same table with only the last argument empty is expected to select the
        // first row, whose HuyenID is "760".
        combo.BindingData(dt, "HuyenID", "TenHuyen", "", "");

        assertEquals("760", combo.GetSelectedValue());
    }

    @Test
    public void textChecksHoldForEmptyAndBracelessInput() {
        assertEquals(0, StringUtil.JsonHeader2StringArray("[]").length);
        assertEquals(2, StringUtil.JsonHeader2StringArray("[{\"A\":1,\"B\":2}]").length);
        assertFalse(StringUtil.IsInt(""));
    }
}
