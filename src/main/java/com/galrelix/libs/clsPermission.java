/*
 * A plain holder for four string values (_Ten, _Quyen, _Icon, _Link) and an int _STT. Each has a
 * getter and setter that assigns and returns the value with no checks, and clsUser keeps an array
 * of these objects.
 */
package com.galrelix.libs;

public class clsPermission {
    private String _Ten;

    public String get_Ten() {
        return _Ten;
    }
    public void set_Ten(String Ten) {
        _Ten = Ten;
    }

    private String _Quyen;

    public String get_Quyen() {
        return _Quyen;
    }

    public void set_Quyen(String Quyen) {
        _Quyen = Quyen;
    }

    private String _Icon;

    public String get_Icon() {
        return _Icon;
    }

    public void set_Icon(String Icon) {
        _Icon = Icon;
    }

    private String _Link;

    public String get_Link() {
        return _Link;
    }

    public void set_Link(String Link) {
        _Link = Link;
    }

    /**
     * As an int, _STT starts at 0, while the string fields start as null.
     */
    private int _STT;

    public int get_STT() {
        return _STT;
    }

    public void set_STT(int STT) {
        _STT = STT;
    }


}
