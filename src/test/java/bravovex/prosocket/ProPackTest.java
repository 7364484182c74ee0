/*
 * Exercises ProPack's Pack and Unpack. A GenericMessage carrying a DataTable with Vietnamese text
 * must survive a round trip, numbers must pack to fixed byte sequences and unpack to specific Java
 * types, and arrays, chars and maps must unpack as asserted.
 */
package bravovex.prosocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProPackTest {

    @Test
    public void genericMessageWithVietnameseTableRoundTrips() throws Exception {
        DataTable dt = new DataTable("dtInfo");
        dt.Columns.add("Column1", DataType.String);
        dt.Columns.add("Column2", DataType.String);
        dt.Rows.add("UserName", "Nguyễn Văn Ánh");
        dt.Rows.add("Mode", "HS");
        GenericMessage gm = new GenericMessage("TuyenSinh.Core.Login", "CheckLogin_v2");
        gm.Token = "tôken";
        gm.Parameters.add(dt);

        // Packing and unpacking use separate ProPack instances, so the round trip cannot depend on
        // state kept inside one instance.
        GenericMessage back = (GenericMessage) new ProPack().Unpack(new ProPack().Pack(gm));

        assertEquals("TuyenSinh.Core.Login", back.FullClassName);
        assertEquals("CheckLogin_v2", back.MethodName);
        assertEquals("tôken", back.Token);
        DataTable t = (DataTable) back.Parameters.get(0);
        assertEquals("dtInfo", t.TableName);
        assertEquals(2, t.Rows.size());
        assertEquals("Nguyễn Văn Ánh", t.Rows.get(0).getValue("Column2"));
        assertEquals("HS", t.Rows.get(1).getValue("Column2"));
    }

    /**
     * Takes ints so that bytes above 127 can be written as plain literals; each value is narrowed,
     * so 200 becomes the byte -56.
     */
    private static Object unpack(int... bytes) throws Exception {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) bytes[i];
        }
        return new ProPack().Unpack(b);
    }

    @Test
    public void numbersTakeTheStandardEncoding() throws Exception {
        assertArrayEquals(new byte[]{(byte) 0xCB, 0x3F, (byte) 0xF8, 0, 0, 0, 0, 0, 0}, new ProPack().Pack(1.5d));
        assertArrayEquals(new byte[]{(byte) 0xCA, 0x3F, (byte) 0xC0, 0, 0}, new ProPack().Pack(1.5f));
        assertEquals(1.5d, unpack(0xCB, 0x3F, 0xF8, 0, 0, 0, 0, 0, 0));
        assertEquals(1.5f, unpack(0xCA, 0x3F, 0xC0, 0, 0));
        // assertEquals compares boxed values, so the result must be a Byte rather than a widened
        // Integer.
        assertEquals((byte) -100, new ProPack().Unpack(new ProPack().Pack((byte) -100)));
        // The boxed types matter here: the expected values are an Integer, an Integer and a Long,
        // in that order.
        assertEquals(-2, unpack(0xD1, 0xFF, 0xFE));
        assertEquals(200, unpack(0xCC, 200));
        assertEquals(128L, unpack(0xCF, 0, 0, 0, 0, 0, 0, 0, 0x80));
    }

    @Test
    public void otherValuesKeepTheStreamWhole() throws Exception {
        // An int array comes back as an Object[] of Integers, and a char comes back as a
        // one-letter String.
        Object[] back = (Object[]) new ProPack().Unpack(new ProPack().Pack(new Object[]{new int[]{1, 2}, 'x'}));
        assertArrayEquals(new Object[]{1, 2}, (Object[]) back[0]);
        assertEquals("x", back[1]);
        Map<?, ?> map = (Map<?, ?>) unpack(0x82, 0x01, 0xA1, 'a', 0xA4, 'N', 'a', 'm', 'e', 0xA1, 'b');
        assertEquals("b", map.get("Name"));
        // This input unpacks to null instead of throwing.
        assertNull(unpack(0xA5, 'a', 'b'));
    }
}
