/*
 * Pairs an ID with display text and a read-only flag, and builds ArrayAdapters of such items. One
 * builder reads a JSON array, the other reads two named columns of a DataTable. Because toString
 * returns the text, each adapter row displays it.
 */
package com.garleza.type;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garleza.utility.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;

public class ProSimpleItem
{
    private String _ID;
    private String _Text;
    /**
     * Defaults to false, so items built without the flag, including every item from the DataTable
     * builder, count as editable.
     */
    private Boolean _IsReadOnly=false;

    public ProSimpleItem(String ID, String Text)
    {
        this._ID = ID;
        _Text = Text;
    }
    public ProSimpleItem(String ID, String Text, Boolean IsReadOnly)
    {
        this._ID = ID;
        _Text = Text;
        _IsReadOnly=IsReadOnly;
    }

    public String getID()
    {
        return _ID;
    }

    public String getText()
    {
        return _Text;
    }
    public Boolean getIsReadOnly()
    {
        return _IsReadOnly;
    }
    public void setIsReadOnly(Boolean IsReadOnly)
    {
        _IsReadOnly=IsReadOnly;
    }

    @Override
    public String toString() {
        return _Text;
    }

    public static ArrayAdapter<ProSimpleItem> getAdapter(Context _context, JSONArray ja) {
        ArrayList<ProSimpleItem> myList = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject item = ja.optJSONObject(i);
            // Array entries that are not JSON objects are skipped rather than added as empty
            // items.
            if (item != null) {
                // optString yields "" for a missing key, so an object without ID or Text still
                // produces an item.
                ProSimpleItem proItem = new ProSimpleItem(item.optString("ID"), item.optString("Text"));
                if (item.has("IsReadOnly")) {
                    // Only the exact string "1" gives true. A numeric 1 reads as "1" and is true,
                    // while "true" gives false.
                    proItem.setIsReadOnly(item.optString("IsReadOnly").equals("1"));
                }
                myList.add(proItem);
            }

        }
        // Uses the platform's built-in single-choice row layout, so the list shows a radio-style
        // check beside each text.
        ArrayAdapter<ProSimpleItem> myAdapter = new ArrayAdapter<>(_context, android.R.layout.simple_list_item_single_choice, myList);
        return myAdapter;
    }

    public static ArrayAdapter<ProSimpleItem> getAdapter(Context _context, DataTable tbl, String SelectedValuePath, String DisplayMemberPath, int LayoutID) {
        ArrayList<ProSimpleItem> myList = new ArrayList<>();
        for (int i = 0; i < tbl.Rows.size(); i++) {
            DataRow row = tbl.Rows.get(i);
            ProSimpleItem item = new ProSimpleItem(StringUtil.Ex_ToString(row.getValue(SelectedValuePath)), StringUtil.Ex_ToString(row.getValue(DisplayMemberPath)));
            myList.add(item);
        }
        // The caller's layout must be a TextView, because ArrayAdapter is given no separate text
        // field ID.
        ArrayAdapter<ProSimpleItem> myAdapter = new ArrayAdapter<>(_context, LayoutID, myList);
        return myAdapter;
    }
}
