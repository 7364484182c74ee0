/*
 * Maps each user kind to a numeric code and a display string. GetValue returns the constant whose
 * code matches, or null for unknown codes such as 0 or 5. toString returns the string given at
 * construction, which for GiaoVien differs from the constant name.
 */
package com.galrelix.libs;

public enum EnumUserType {
    SGD("SGD", 1),
    PGD("PGD",2),
    GiaoVien("MaGiaoVienDe",3),
    HocSinh("HocSinh",4);

    private String stringValue;
    private int intValue;

    EnumUserType(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    public boolean Compare(int iVal) {
        return this.intValue == iVal;
    }

    public static EnumUserType GetValue(int iVal) {
        EnumUserType[] arr = EnumUserType.values();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].Compare(iVal)) return arr[i];
        }
        return null;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
