/*
 * Converts spoken Vietnamese number words into a digit string and checks whether a string is made
 * only of digits and sign characters. ReplaceLegalStringToNumber first lowercases its input and
 * passes it through RemoveVietNameseMarks, so its word table only has to match unaccented ASCII
 * spellings. RemoveVietNameseMarks relies on the VietnameseSigns table, where row i lists the
 * accented forms of the character at index i-1 of row 0.
 */
package com.galrelix.libs;

public class NumberSupport {
    private static String[] VietnameseSigns = new String[]

            {

                    "aAeEoOuUiIdDyY",

                    "áàạảãâấầậẩẫăắằặẳẵ",

                    "ÁÀẠẢÃÂẤẦẬẨẪĂẮẰẶẲẴ",

                    "éèẹẻẽêếềệểễ",

                    "ÉÈẸẺẼÊẾỀỆỂỄ",

                    "óòọỏõôốồộổỗơớờợởỡ",

                    "ÓÒỌỎÕÔỐỒỘỔỖƠỚỜỢỞỠ",

                    "úùụủũưứừựửữ",

                    "ÚÙỤỦŨƯỨỪỰỬỮ",

                    "íìịỉĩ",

                    "ÍÌỊỈĨ",

                    "đ",

                    "Đ",

                    "ýỳỵỷỹ",

                    "ÝỲỴỶỸ"

            };

    /**
     * Example: "Hai bảy" becomes "hai bay", then "haibay", then "2bay" and finally "27". The loop
     * bound of 24 must match the number of pairs in ss. A null input throws at toLowerCase.
     */
    public static String ReplaceLegalStringToNumber(String scrString)
    {
        String[][] ss = {{" ", ""}, {"cham", "."}, {"phay", ","}, {".", ""}, {",", ""}, {"khong", "0"}, {"mot", "1"}, {"hai", "2"}, {"bay", "7"}, {"ba", "3"}, {"bon", "4"}, {"nam", "5"},
                {"sau", "6"}, {"tam", "8"}, {"chin", "9"}, {"muoi", "10"}, {"vang", "-"}, {"van", "-"}, {"quang", "-"}, {"quan", "-"},
                {"trong", "-"}, {"tron", "-"}, {"boqua", "-"}, {"bo", "-"}};
        String s = RemoveVietNameseMarks(scrString.toLowerCase());
        for (int i = 0; i < 24; i++) {
            // Order matters: spaces go first so "bo qua" becomes "boqua", and each longer word
            // comes before its prefix ("bay" before "ba", "vang" before "van", "trong" before "tron",
            // "boqua" before "bo").
            s = s.replace(ss[i][0], ss[i][1]);
        }
        return s;
    }
    public static String RemoveVietNameseMarks(String str)
    {
        // Row 0 is the target alphabet, so the scan starts at row 1. For example, row 11 ("đ")
        // maps to index 10 of row 0, which is 'd'.
        for (int i=1; i< VietnameseSigns.length; i++)
        {
            for (int j=0; j<VietnameseSigns[i].length(); j++)
            {
                String _str = VietnameseSigns[i].substring(j,j+1);
                if (str.contains(_str))
                    str = str.replace(_str, VietnameseSigns[0].substring(i-1,i));

            }
        }
        return str;
    }

    public static boolean IsNumberString(String check)
    {
        // String.matches needs the whole string to match, so one stray character gives false, and
        // the + means an empty string also gives false.
        if (check.matches("^[\\d-+]+"))
            return true;
        return false;
    }
}
