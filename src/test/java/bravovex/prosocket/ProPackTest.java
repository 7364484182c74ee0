package bravovex.prosocket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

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
}
