/*
 * Holds one combo box entry: an ID, display text, an optional tag object and a string flag. The
 * flag starts as "0" and only setIsCurrent changes it. toString returns the text, so list adapters
 * that render items through toString show it.
 */
package com.garleza.type;

public class ComboboxItem
{
    private final String _ID;
    private String _Text;
    private String _IsCurrent;
    private Object _Tag;

    public ComboboxItem(String ID, String Text)
    {
        this._ID = ID;
        _Text = Text;
        _IsCurrent = "0";
    }
    public ComboboxItem(String ID, String Text, Object Tag)
    {
        this._ID = ID;
        _Text = Text;
        _IsCurrent = "0";
        // The two-argument constructor leaves the tag null.
        _Tag=Tag;
    }

    public String getID()
    {
        return _ID;
    }
    public Object getTag()
    {
        return _Tag;
    }
    public String getText()
    {
        return _Text;
    }
    public String getIsCurrent()
    {
        return _IsCurrent;
    }
    public void setIsCurrent(String value)
    {
        _IsCurrent = value;
    }
    @Override
    public String toString() {
        return _Text;
    }
}
