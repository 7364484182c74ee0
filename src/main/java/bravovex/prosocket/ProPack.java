/*
 * Serializes Java objects to MessagePack bytes and reads them back, using per-instance scratch
 * buffers, so one instance handles one pack or unpack at a time. Pack dispatches on the runtime
 * type to per-type writers, which emit a MessagePack header followed by a big-endian payload and
 * recurse through lists, arrays and maps. DataTable, DataSet, GenericMessage and ResponsePara are
 * written as maps tagged with a "Type" entry. Unpack reads one header byte, picks the type by
 * range or by exact code, and recurses for arrays and maps. UnpackMap turns maps tagged DataTable,
 * DataSet, GenericMessage or Exception back into objects, other maps come back as a HashMap with
 * String keys, and arrays always come back as Object[].
 */
package bravovex.prosocket;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 Содержит методы для сериализации(упаковки)/ десериализации(распаковки) данных протокола MsgPack.
*/
public class ProPack {


    /**
     * Shared 8-byte buffer used to build big-endian numbers before writing and to read fixed-width
     * fields; its contents are valid only until the next pack or unpack call on this instance.
     */
    private byte[] scratch;
    /**
     * Holds the byte-reversed copy of a float or double read by UnpackFloat and UnpackDouble when
     * the platform is little-endian.
     */
    private byte[] reversed;
    /**
     * Reused buffer for UTF-8 string bytes in UnpackString; it starts at 128 bytes and only grows,
     * up to the longest string read so far.
     */
    private byte[] string_buf;
    /**
     * Writes 16 bits big-endian. Callers pass lengths up to 65535 cast to short; 40000 is negative
     * as a short but still yields the bytes 0x9C 0x40, so the unsigned length survives.
     */
    private void Write(OutputStream s, short val) throws IOException {
        scratch[0] = (byte)(val>>8);
        scratch[1] =  (byte)(val);
        s.write(scratch,0,2);
    }
    /**
     * Writes the int as 4 big-endian bytes, most significant first; used for 32-bit lengths.
     */
    private void Write(OutputStream s, int val) throws IOException {
        scratch[0] = (byte)(val>>24);
        scratch[1] = (byte)(val>>16);
        scratch[2] = (byte)(val>>8);
        scratch[3] = (byte)val;
        s.write(scratch,0,4);
    }

    /**
     * Writes the long as 8 big-endian bytes, most significant first.
     */
    private void Write(OutputStream s, long val) throws IOException {
        scratch[0] = (byte)(val>>56);
        scratch[1] = (byte)(val>>48);
        scratch[2] = (byte)(val>>40);
        scratch[3] = (byte)(val>>32);
        scratch[4] = (byte)(val>>24);
        scratch[5] = (byte)(val>>16);
        scratch[6] = (byte)(val>>8);
        scratch[7] = (byte)val;
        s.write(scratch,0,8);
    }

    /**
     * Chooses the smallest MessagePack array header for len: a fixarray of 0x90+len below 16 (3
     * elements gives 0x93), 0xDC with a 2-byte count up to 65535, otherwise 0xDD with a 4-byte
     * count. The caller must then pack exactly len elements.
     */
    private void PackNumberListFields(OutputStream s, int len) throws IOException {
        if (len < 16) {
            s.write((byte) (0x90 + len));
        } else if (len < 65536) {
            s.write((byte) 0xDC);
            Write(s,(short) len);
        } else {
            s.write((byte) 0xDD);
            Write(s, len); 
        }
    }

    /**
     * Uses the same size tiers as PackNumberListFields with the map codes fixmap 0x80+len, 0xDE
     * and 0xDF; the caller must then pack exactly len key-value pairs.
     */
    private void PackNumberDictionaryFields(OutputStream s, int len) throws IOException {
        if (len < 16) {
            s.write((byte) (0x80 + len));
        } else if (len < 65536) {
            s.write((byte) 0xDE);
            Write(s,(short) len);
        } else {
            s.write((byte) 0xDF);
            Write(s,len);
        }
    }


    /**
     * Запаковывает данные в бинарную строку.
     * @param o - данные
     * @return запакованная строка
     */
    public final byte[] Pack(Object o){
        // An IOException from packing is printed and swallowed, so the bytes written before the
        // failure are still returned.
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        try {
            Pack(s, o);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] result = s.toByteArray();
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Запаковывает данные в поток.
     * @param s поток в который запаковываются данные.
     * @param o  - данные
     * @throws IOException
     */
    public final void Pack(OutputStream s, Object o) throws IOException {
        // Order matters: String and List are tested before arrays, Object[] before other arrays,
        // and Map before scalars. Anything unmatched is packed as its toString() text.
        if(o == null)
            PackNull(s);
        else if (o instanceof String)
            PackString(s, (String) o);
        else if (o instanceof List)
            PackList(s, (List) o);
        else if (o instanceof Object[])
            PackArray(s, (Object[]) o);
        else if (o.getClass().isArray()) {
            // Primitive arrays are boxed element by element through reflection, so int[]{1,2} is
            // packed as an array of two int32 values, and a byte[] becomes an array of bytes
            // rather than MessagePack binary.
            Object[] a = new Object[Array.getLength(o)];
            for (int i = 0; i < a.length; i++) a[i] = Array.get(o, i);
            PackArray(s, a);
        }
        else if (o instanceof Map)
            PackDict(s, (Map) o);
        else if (o instanceof Boolean)
            PackBool(s, (Boolean) o);
        else if (o instanceof Byte)
            PackByte(s, (Byte) o);
        else if (o instanceof Short)
            PackShort(s, (Short) o);
        else if (o instanceof Integer)
            PackInt(s, (Integer) o);
        else if (o instanceof Long)
            PackLong(s, (Long) o);
        else if (o instanceof Float)
            PackFloat(s, (Float) o);
        else if (o instanceof Double)
            PackDouble(s, (Double) o);
        else if (o instanceof DataTable)
            PackDataTable(s,(DataTable) o);
        else if (o instanceof DataSet)
            PackDataSet(s,(DataSet) o);
        else if (o instanceof ResponsePara)
            PackResponsePara(s,(ResponsePara) o);
        else if (o instanceof GenericMessage)
            PackGenericMessage(s,(GenericMessage) o);
        else
            PackString(s, o.toString());
    }


    private void PackNull(OutputStream s) throws IOException {
        s.write((byte)0xc0);
    }

    private  void PackBool(OutputStream s, boolean val) throws IOException {
        s.write(val ? (byte) 0xc3 : (byte) 0xc2);
    }

    /**
     * Values from -32 to 127 fit in one byte: 0..127 are a positive fixint and -32..-1 a negative
     * fixint 0xE0..0xFF, so -5 is written as 0xFB. Smaller values get the 0xD0 int8 prefix
     * followed by the byte.
     */
    private  void PackByte(OutputStream s, byte val) throws IOException {
        if (val >= -32) s.write(val);
        else {
            scratch[0] = (byte)0xD0;
            scratch[1] = val;
            s.write(scratch,0,2);
        }
    }

    /**
     * Always writes the 3-byte int16 form, 0xD1 then two big-endian bytes, whatever the magnitude;
     * PackInt and PackLong likewise always use 0xD2 and 0xD3.
     */
    private   void PackShort(OutputStream s, short  val) throws IOException {
        s.write((byte)0xD1);
        scratch[0] = (byte)(val >> 8);
        scratch[1] = (byte)val;
        s.write(scratch, 0, 2);
    }

    private  void PackInt(OutputStream s, int val) throws IOException {
        s.write((byte)0xD2);
        scratch[0] = (byte)(val >> 24);
        scratch[1] = (byte)(val >> 16);
        scratch[2] = (byte)(val >>  8);
        scratch[3] = (byte)val;
        s.write(scratch, 0, 4);
    }

    private   void PackLong(OutputStream s, long val) throws IOException {
        s.write((byte)0xD3);
        scratch[0] = (byte)(val >> 56);
        scratch[1] = (byte)(val >> 48);
        scratch[2] = (byte)(val >> 40);
        scratch[3] = (byte)(val >> 32);
        scratch[4] = (byte)(val >> 24);
        scratch[5] = (byte)(val >> 16);
        scratch[6] = (byte)(val >>  8);
        scratch[7] = (byte)val;
        s.write(scratch, 0, 8);
    }

    private boolean IsLittleEndian()
    {
        return ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN);
    }


    /**
     * The ByteBuffer holds the IEEE 754 bytes in native order; on little-endian platforms they are
     * reversed into scratch, so the float32 payload after 0xCA is always big-endian.
     */
    private  void PackFloat(OutputStream s, float val) throws IOException {
        byte[] b = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putFloat(val).array();
        s.write((byte)0xCA);
        if (IsLittleEndian()){
            scratch[0] = b[3]; scratch[1] = b[2]; scratch[2] = b[1]; scratch[3] = b[0];
            s.write(scratch,0,4);}
        else
            s.write(b,0,4);
    }

    /**
     * Works like PackFloat for 8-byte doubles after 0xCB, reversing all eight bytes on
     * little-endian platforms.
     */
    private  void PackDouble(OutputStream s, double val) throws IOException {
        byte[]  b = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putDouble(val).array();
        s.write((byte)0xCB);
        if(IsLittleEndian()){
            scratch[0] = b[7]; scratch[1] = b[6]; scratch[2] = b[5]; scratch[3] = b[4];
            scratch[4] = b[3]; scratch[5] = b[2]; scratch[6] = b[1]; scratch[7] = b[0];
            s.write(scratch, 0, 8);}
        else
            s.write(b,0,8);
    }

    private  void PackString(OutputStream s, String val) throws IOException {
            if (val == null)
                PackNull(s);
            else {
                // The header length is the UTF-8 byte count, not the character count: "hello" is 5
                // bytes and gets the fixstr header 0xA5, while a 300-byte string gets 0xDA 0x01
                // 0x2C.
                byte [] a = val.getBytes(StandardCharsets.UTF_8);
                if (a.length < 32) {
                    /*                        MsgPack type FixStr
                     *  bits 7 | 6 | 5 | 4 | 3 | 2 | 1 | 0
                     *  ---------------------------------
                     *  1 | 0 | 1 |     fixstr
                     */
                    s.write((byte)(0xA0 + a.length));
                }
                else if (a.length < 256) {
                    /*                          MsgPack type str 8
                     *  8 | 7 | 6 | 5 | 4 | 3 | 2 | 1 | 0
                     *  --------
                     *   0xd9  |       string byte count
                     */
                    s.write((byte)0xD9); s.write((byte)(a.length));
                }
                else if (a.length < 65536) {
                    /*                               MsgPack type str 16
                     *   16  |  15 | 14  |  13 | 12  |  11 | 10  |  9 |  8 |  7  |  6 |  5 |  4 |  3 | 2 | 1 | 0
                     *  ------------------------------------
                     *   0xda                |           string byte count
                     */
                    s.write((byte)0xDA); Write(s,(short) a.length);
                }
                else {
                    /* MsgPack type str 32 */
                    s.write((byte)0xDB);
                    // Strings of 65536 bytes or more get a 4-byte big-endian length.
                    Write(s,a.length);
                }
                s.write(a,0,a.length);
            }
    }

    /**
     * Writes the array header from size() and then each element through Pack, so nested values are
     * dispatched recursively.
     */
    private  void PackList(OutputStream s, List list) throws IOException {
        PackNumberListFields(s, list.size());
        for (Object x : list)
            Pack(s, x);
    }

    private  void PackArray(OutputStream s, Object[] list) throws IOException {
        PackNumberListFields(s, list.length);
        for (Object x : list)
            Pack(s, x);
    }

    /**
     * Writes each key and then its value through Pack, in keySet iteration order, looking up each
     * value with get.
     */
    private  void PackDict(OutputStream s, Map dict) throws IOException {
        PackNumberDictionaryFields(s, dict.size());
        for (Object key : dict.keySet()) {
            Pack(s, key);
            Pack(s, dict.get(key));
        }
    }

    /**
     * Emits a 4-entry map: Type "DataTable", Name, Columns as a list of {Name, Type} maps holding
     * the column type's toString text, and Rows as a list of each row's Values array. UnpackMap
     * spots the Type tag, and UnpackDataTable turns the type text back with DataType.valueOf.
     */
    private  void PackDataTable(OutputStream s, DataTable dt) throws IOException {
        PackNumberDictionaryFields(s, 4);
        PackString(s, "Type");
        PackString(s, "DataTable");

        PackString(s, "Name");
        PackString(s, dt.TableName);

        List<Map<String, Object>> cols = new ArrayList<Map<String, Object>>();
        for (DataColumn c : dt.Columns) {
            Map<String, Object> h = new HashMap<String, Object>();
            h.put("Name", c.Name);
            h.put("Type", c.Type.toString());
            cols.add(h);
        }
        PackString(s, "Columns");
        PackList(s, cols);

        List<Object[]> list = new ArrayList<Object[]>();
        for (DataRow r : dt.Rows) {
            list.add(r.Values);
        }
        PackString(s, "Rows");
        PackList(s, list);
    }

    /**
     * Emits a 2-entry map with Type "DataSet" and Tables. The tables are copied into a
     * DataTable[], so PackArray sends each one back through Pack to PackDataTable.
     */
    private  void PackDataSet(OutputStream s, DataSet ds) throws IOException {
        PackNumberDictionaryFields(s, 2);
        PackString(s, "Type");
        PackString(s, "DataSet");

        PackString(s, "Tables");
        DataTable[] dts = new DataTable[ds.Tables.size()];
        int index = 0;
        for (DataTable t: ds.Tables) {
            dts[index] = t;
            index++;
        }
        PackArray(s, dts);
    }

    /**
     * Emits a 5-entry map tagged "GenericMessage" holding the class name, method name, token and
     * parameter list; UnpackGenericMessage reads these same keys.
     */
    private  void PackGenericMessage(OutputStream s, GenericMessage res) throws IOException {
        PackNumberDictionaryFields(s, 5);

        PackString(s, "Type");
        PackString(s, "GenericMessage");
        PackString(s, "FullClassName");
        PackString(s, res.FullClassName);
        PackString(s, "MethodName");
        PackString(s, res.MethodName);
        PackString(s, "Token");
        PackString(s, res.Token);
        PackString(s, "Parameters");
        PackList(s, res.Parameters);
    }

    /**
     * Emits a 5-entry map tagged "ResponsePara". CallID and ErrorNumber go through Pack, so as
     * Integer values they are written as int32, and Data may be any packable value.
     */
    private  void PackResponsePara(OutputStream s, ResponsePara res) throws IOException {
        PackNumberDictionaryFields(s, 5);

        PackString(s, "Type");
        PackString(s, "ResponsePara");
        PackString(s, "CallID");
        Pack(s, res.CallID);
        PackString(s, "ErrorNumber");
        Pack(s,res.ErrorNumber);
        PackString(s, "ErrorMessage");
        PackString(s,res.ErrorMessage);
        PackString(s, "Data");
        Pack(s, res.Data);
    }


    public ProPack()
    {
        // Eight bytes is the widest fixed-width value handled (a long or a double), so scratch and
        // reversed never need resizing.
        scratch = new byte[8];
        reversed = new byte[8];
        string_buf = new byte[128];

    }

    /**
     * Распаковывает байтовый массив.
     * @param data массив данных, из которых распаковываются данные.
     * @param offset Отступ первого байта.
     * @param length Количество байт данных.
     * @return Значение, извлеченное из потока, в соответствии с протоколом MessagePack
     * @throws IOException Ошибки двоичного ввода-вывода.
     */
    public final Object Unpack(byte[] data, int offset, int length) throws IOException {

        // The stream covers only data[offset, offset+length). An IOException while unpacking is
        // printed, and null is returned in its place.
        ByteArrayInputStream s = new ByteArrayInputStream(data, offset, length);
        try {
            return  Unpack(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
        s.close();
        return null;
    }

    /**
     * Распаковывает байтовый массив.
     * @param data массив данных, из которых распаковываются данные.
     * @return Значение, извлеченное из потока, в соответствии с протоколом MessagePack
     * @throws IOException Ошибки двоичного ввода-вывода.
     */
    public final Object Unpack(byte[] data) throws IOException {
        // A null array yields null rather than an exception.
        if (data == null) return null;
        return  Unpack(data, 0,data.length);
    }

    /**
     * Распаковывает байтовый поток.
     * @param s -поток из которого распаковываются данные.
     * @return Значение, извлеченное из потока, в соответствии с протоколом MessagePack
     * @throws IOException Ошибки двоичного ввода-вывода.
     */
    public final Object Unpack(InputStream s) throws IOException {
        // read() returns -1 at end of stream, which is reported as NumberFormatException because
        // null is already a valid decoded result for nil.
        int head = s.read();
        if (head < 0) throw new NumberFormatException();

        // Boxed result types differ by encoding: positive fixint and int8 give Byte; negative
        // fixint, uint32, uint64 and int64 give Long; uint8, uint16, int16 and int32 give Integer.
        // Callers that cast results need the matching type.
        if (0x00 <= head && head <= 0x7F) return (byte) head;                  // Fixed Int allows 0 to 127
        // The cast to byte sign-extends, so head 0xFB gives -5.
        if (0xE0 <= head && head <= 0xFF) return (long) ((byte)head);   // negative fixnum
        // The header's low bits carry the count: 0x83 is a map of 3 pairs, 0x92 an array of 2, and
        // 0xA5 a 5-byte string, since strings use five low bits.
        if (0x80 <= head && head <= 0x8F) return UnpackMap(s, head & 0x0F);   // fix map
        if (0x90 <= head && head <= 0x9F) return UnpackArray(s, head & 0x0F); // fix array
        if (0xA0 <= head && head <= 0xBF) return UnpackString(s, head & 0x1F); // fix string

        switch (head) {
            case 0xC0: return null; // nil
            case 0xC2: return false; // false
            case 0xC3: return true; // true

            // Bin 16 lengths are unsigned 16-bit values. Bin 32, str 32, array 32 and map 32 use a
            // signed int, so a length field above 2^31-1 comes out negative.
            case 0xC4: return UnpackBinary(s,s.read());  // bin 8
            case 0xC5: return UnpackBinary(s,UnpackInt16(s)); // bin 16
            case 0xC6: return UnpackBinary(s,UnpackInt32(s)); // bin 32

            case 0xCA: return UnpackFloat(s);
            case 0xCB: return UnpackDouble(s);

            case 0xCC: return s.read();
            case 0xCD: return UnpackInt16(s);
            case 0xCE: return UnpackUInt32(s);
            case 0xCF:
                // Assembles the 8 bytes into a long, so values above Long.MAX_VALUE come out
                // negative. The '+' in the middle acts like '|' because the shifted fields don't
                // overlap.
                if(s.read(scratch,0,8) !=8 ) throw new NumberFormatException();
                return
                        ((long)(scratch[0]&0xff)<<56)|((long)(scratch[1]&0xff)<<48)|((long)(scratch[2]&0xff)<<40)
                        |((long)(scratch[3]&0xff)<<32)+((long)(scratch[4]&0xff)<<24)|((long)(scratch[5]&0xff)<<16)
                        |((long)(scratch[6]&0xff)<<8)|(scratch[7]&0xff);


            case 0xD0: return (byte)s.read();
            // UnpackInt16 returns 0..65535 and the short cast sign-extends it, so D1 FF FE becomes
            // 65534 and then -2.
            case 0xD1: return (int)(short)UnpackInt16(s);
            case 0xD2: return UnpackInt32(s);
            case 0xD3: return UnpackInt64(s);

            case 0xD9: return UnpackString(s,s.read());
            case 0xDA: return UnpackString(s,UnpackInt16(s)); // raw 16
            case 0xDB: return UnpackString(s,UnpackInt32(s)); // raw 32

            case 0xDC: return UnpackArray(s,UnpackInt16(s)); // array 16
            case 0xDD: return UnpackArray(s,UnpackInt32(s)); // array 32

            case 0xDE: return UnpackMap(s,UnpackInt16(s)); // map 16
            case 0xDF: return UnpackMap(s,UnpackInt32(s)); // map 32
        }

        // Any other header, such as an ext code, returns null after consuming only the header
        // byte.
        return null;
    }

    private int UnpackInt16(InputStream  s) throws IOException  {
        // All bytes must arrive from one read call, as a ByteArrayInputStream provides; a shorter
        // read throws NumberFormatException. The result is unsigned, from 0 to 65535.
        if(s.read(scratch,0,2) !=2 ) throw new NumberFormatException();
        return ((scratch[0]&0xff)<<8)|(scratch[1]&0xff);
    }

    private int UnpackInt32(InputStream s) throws IOException {
        if(s.read(scratch,0,4) !=4 ) throw new NumberFormatException();
        return ((scratch[0]&0xff)<<24)|((scratch[1]&0xff)<<16)
                |((scratch[2]&0xff)<<8)|(scratch[3]&0xff);
    }
    /**
     * Unsigned counterpart of UnpackInt32: the long shifts keep 0xFFFFFFFF as 4294967295 instead
     * of -1.
     */
    private long UnpackUInt32(InputStream s) throws IOException {
        if(s.read(scratch,0,4) !=4 ) throw new NumberFormatException();
        return ((long)(scratch[0]&0xff)<<24)|((long)(scratch[1]&0xff)<<16)
                |((long)(scratch[2]&0xff)<<8)|(scratch[3]&0xff);
    }

    private long UnpackInt64(InputStream s) throws IOException {
        if(s.read(scratch,0,8) !=8 ) throw new NumberFormatException();
        return ((long)(scratch[0]&0xff)<<56)|((long)(scratch[1]&0xff)<<48)|((long)(scratch[2]&0xff)<<40)
                |((long)(scratch[3]&0xff)<<32)+((long)(scratch[4]&0xff)<<24)|((long)(scratch[5]&0xff)<<16)
                |((long)(scratch[6]&0xff)<<8)|(scratch[7]&0xff);
    }

    /**
     * On little-endian platforms the big-endian float32 payload is reversed into native order
     * before decoding; UnpackDouble does the same for eight bytes.
     */
    private float UnpackFloat(InputStream s) throws IOException {
        s.read(scratch,0,4);
        if (IsLittleEndian())
        {
            reversed[0] = scratch[3]; reversed[1] = scratch[2]; reversed[2] = scratch[1]; reversed[3] = scratch[0];
            return ByteBuffer.wrap(reversed).order(ByteOrder.nativeOrder()).getFloat();
        }
        else
            return ByteBuffer.wrap(scratch).order(ByteOrder.nativeOrder()).getFloat();
    }

    private double UnpackDouble(InputStream s) throws IOException
    {
        s.read(scratch,0,8);
        if (IsLittleEndian())
        {
            reversed[0] = scratch[7]; reversed[1] = scratch[6]; reversed[2] = scratch[5]; reversed[3] = scratch[4];
            reversed[4] = scratch[3]; reversed[5] = scratch[2]; reversed[6] = scratch[1]; reversed[7] = scratch[0];
            return ByteBuffer.wrap(reversed).order(ByteOrder.nativeOrder()).getDouble();
        }
        else
            return ByteBuffer.wrap(scratch).order(ByteOrder.nativeOrder()).getDouble();
    }

    private String UnpackString(InputStream s, int len) throws IOException  {
        // When too small, the buffer is replaced by one of exactly len bytes and kept for later
        // calls, so it never shrinks.
        if (string_buf.length < len) {
            string_buf = new byte[len];
        }
        try {
            // readFully loops until len bytes have arrived and throws EOFException if the stream
            // ends first; the error is logged under the "ProPack" tag and rethrown.
            new DataInputStream(s).readFully(string_buf, 0, len);
        }catch (IOException e) {    Log.e("ProPack", String.valueOf(e.getMessage()));  throw e;  }
        String ret= null;
        try {
            // Only the first len bytes are decoded, so bytes left in the buffer by an earlier,
            // longer string are ignored. If decoding throws, the method returns null.
            ret = new String(string_buf, 0, len, StandardCharsets.UTF_8);
        }catch (Exception e) {  }
        return ret;
    }

    /**
     * Allocates a fresh array of exactly len bytes and fills it with a single read call.
     */
    private byte[] UnpackBinary(InputStream s, int len) throws IOException {
        byte [] b = new byte[len];
        s.read(b,0,len);
        return b;
    }

    /**
     * Decoded arrays are always Object[], so a List packed by PackList comes back as an Object[]
     * whose elements are decoded recursively.
     */
    private Object[] UnpackArray(InputStream  s, int len) throws IOException  {
        Object[] a = new Object[len];
        for (int i = 0; i < len; i++) {
            a[i] = Unpack(s);
        }
        return a;
    }

    /**
     * Expects the map built by UnpackMap: Columns is an Object[] of HashMaps with Name and Type
     * entries, and Rows is an Object[] of Object[] row values, added in order.
     */
    private  DataTable UnpackDataTable(HashMap<String, Object> dict) throws IOException{
        DataTable dt = new DataTable();
        if(dict.get("Name") == null)
            dt.TableName = null;
        else
            dt.TableName = dict.get("Name").toString();
        Object[] a = (Object[]) dict.get("Columns");
        for(Object o :a){
            HashMap h = (HashMap) o;
            DataType t = DataType.valueOf(h.get("Type").toString());
            dt.Columns.add(h.get("Name").toString(), t);
        }

        a = (Object[]) dict.get("Rows");
        for(Object o : a) dt.Rows.add((Object[])o);

        return dt;
    }

    private  DataSet UnpackDataSet(HashMap<String, Object> dict) throws IOException {
        DataSet ds = new DataSet();
        // Nested table maps were already turned into DataTable objects by their own UnpackMap call
        // before this outer map finished, so elements arrive as DataTable. Any other element is
        // stored as null.
        Object[] a = (Object[]) dict.get("Tables");
        for(Object o: a) {
            DataTable dt = null;
            if( o instanceof  DataTable)
                dt = (DataTable)o;
            ds.Tables.add(dt);
        }
        return ds;
    }

    private  GenericMessage UnpackGenericMessage(HashMap<String, Object> dict) throws IOException {
        GenericMessage g = new GenericMessage();

        g.FullClassName = (String)dict.get("FullClassName");
        g.MethodName = (String)dict.get("MethodName");
        g.Token = (String)dict.get("Token");
        // Parameters arrives as an Object[] and is copied into an ArrayList, so the message holds
        // a List, matching what PackGenericMessage writes.
        Object[] a = (Object[]) dict.get("Parameters");
        ArrayList<Object> r = new ArrayList<Object>();
        for(Object o : a) r.add(o);
        g.Parameters = r;
        return g;
    }

    private  ResponsePara UnpackResponsePara(HashMap<String, Object> dict) throws IOException{
        ResponsePara r = new ResponsePara();
        // The casts unbox Integer values, which is what int32 (0xD2) entries decode to.
        r.CallID = (int)dict.get("CallID");
        r.ErrorNumber = (int)dict.get("ErrorNumber");
        r.ErrorMessage = (String)dict.get("ErrorMessage");
        r.Data = dict.get("Data");
        return r;
    }

    private  Object UnpackMap(InputStream  s,long len) throws IOException  {
        // len may come from a 32-bit count; it is narrowed to int only for the initial capacity.
        HashMap<String, Object> dict = new HashMap<String, Object>((int)len);
        boolean isDataTable = false;
        boolean isDataSet = false;
        boolean isGenericMessage = false;
        boolean isException = false;
        for (int i = 0; i < len; i++) {
            String key=null;
            // Key and value are both decoded even when the key is not a String, which keeps the
            // stream aligned; such pairs are then left out of the map.
            Object ko =Unpack(s) ;
            if(ko instanceof  String)  key = (String)ko ;
            Object val = Unpack(s);
            // A "Type" entry with one of the known tag values marks the map for conversion. All
            // pairs are read first, so the tag may appear at any position among the keys.
            if ("Type".equals(key) && "DataSet".equals(val))
                isDataSet = true;
            if ("Type".equals(key) && "DataTable".equals(val))
                isDataTable = true;
            if ("Type".equals(key) && "Exception".equals(val))
                isException = true;
            if ("Type".equals(key) && "GenericMessage".equals(val))
                isGenericMessage = true;

            if(key != null)
                dict.put(key,val);
        }
        // Tagged maps are converted in this order of checks. An "Exception" map becomes a
        // RuntimeException whose message is its Name entry, returned as a value rather than
        // thrown. Other maps are returned as the HashMap itself.
        if (isDataTable)
            return UnpackDataTable(dict);
        if (isDataSet)
            return UnpackDataSet(dict);
        if (isGenericMessage)
            return UnpackGenericMessage(dict);
        if (isGenericMessage)
            return UnpackGenericMessage(dict);
        if (isException)
            return new RuntimeException(dict.get("Name").toString());
        return dict;
    }


}
