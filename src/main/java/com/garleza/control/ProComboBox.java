/*
 * Wraps a Spinner in a bordered RelativeLayout and fills it from JSON arrays, DataTables or
 * ready-made item lists. Every BindingData overload converts its rows into ComboboxItem objects,
 * can put a hint row at position 0, and ends in BindingData(ArrayList). That method builds the
 * adapter and picks the first item marked current as the initial selection. The shared
 * _FirstItemIsHint flag decides whether position 0 is disabled, styled as a hint and ignored by
 * GetSelectedValue and GetSelectedText. The selection listener is also kept in a field, so the
 * code can detach and reattach it to change the selection without firing it.
 */
package com.garleza.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.type.ComboboxItem;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;

public class ProComboBox extends RelativeLayout {
    Context context;
    Spinner spinner;
    ImageView image;
    /**
     * Read from the TagCombo attribute, default -1. It is only stored and returned here.
     */
    private int _TagCombo = -1;
    /**
     * Hint text reused by ClearData() and by the DataTable overloads that take no hint argument.
     */
    String _TextHint = "";
    /**
     * Key used to read each row's ID. The no-path BindingData overloads reuse whatever value was
     * stored last.
     */
    String _SelectedValuePath = "";
    String _DisplayMemberPath = "";
    /**
     * "Black" selects the platform item layout, and any other value selects the white layout. With
     * the one-argument constructor it stays "", so that layout is the white one.
     */
    String _TextColor = "";
    /**
     * True when position 0 holds a hint rather than data. Several overloads leave it unchanged
     * when they add no hint, so it can carry over from an earlier binding.
     */
    boolean _FirstItemIsHint = false;
    public String valold = "";
    /**
     * Set only by the DataTable overload with a boolean flag. The other overloads leave the
     * previous table here.
     */
    DataTable _DataTableSource;

    public ProComboBox(Context context) {
        super(context);
        this.context = context;
        INIT(null);
    }

    public ProComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        INIT(attrs);
    }

    public ProComboBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        INIT(attrs);
    }

    /**
     * When attrs are given, missing attributes become "" (colour "Black"). The final SetTextHint
     * always binds an adapter, so later casts of spinner.getAdapter() in the selection methods
     * find one.
     */
    private void INIT(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProComboBox);
            _TextHint = a.getString(R.styleable.ProComboBox_TextHint);
            _TagCombo = a.getInt(R.styleable.ProComboBox_TagCombo, -1);
            _SelectedValuePath = a.getString(R.styleable.ProComboBox_SelectedValuePath);
            _DisplayMemberPath = a.getString(R.styleable.ProComboBox_DisplayMemberPath);
            _TextColor = a.getString(R.styleable.ProComboBox_TextColor);

            if(_TextHint == null)
                _TextHint = "";

            if (_SelectedValuePath == null)
                _SelectedValuePath = "";

            if (_DisplayMemberPath == null)
                _DisplayMemberPath = "";

            if (_TextColor == null)
                _TextColor = "Black";
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        spinner = new Spinner(context);
        spinner.setLayoutParams(relativeParams);
        this.addView(spinner);
        this.setBackgroundResource(R.drawable.button_gray_outline);
        this.setPadding(5, 5, 5, 5);
        SetTextHint(_TextHint);
    }

    public void ClearData() {
        ClearData(_TextHint);
    }

    /**
     * The hint row gets ID "-1". An empty TextHint binds an empty list but does not reset
     * _FirstItemIsHint, and a null TextHint throws on equals.
     */
    public void ClearData(String TextHint) {
        ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();

        if(!TextHint.equals("")) {
            cboData.add(0, new ComboboxItem("-1", TextHint));
            _TextHint = TextHint;
            _FirstItemIsHint = true;
        }

        BindingData(cboData);
    }

    /**
     * Same as ClearData, except that the hint row gets ID "0".
     */
    private void SetTextHint(String TextHint) {
        ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();

        if(!TextHint.equals("")) {
            cboData.add(0, new ComboboxItem("0", TextHint));
            _TextHint = TextHint;
            _FirstItemIsHint = true;
        }

        BindingData(cboData);
    }

    /**
     * Uses the stored paths, with no current-item column and no hint change.
     */
    public void BindingData(JSONArray jaData) {
        BindingData(jaData, _SelectedValuePath, _DisplayMemberPath, "", false);
    }

    public void BindingData(JSONArray jaData, String ValuePath, String displayPath, String checkPath) {
        BindingData(jaData, ValuePath, displayPath, checkPath, false);
    }

    /**
     * The paths are stored before parsing, so they persist even if parsing fails. A JSONException
     * (for example a missing key) aborts the whole binding, leaving the old adapter and only
     * printing the trace. An empty TextHint adds no row and keeps the old hint flag.
     */
    public void BindingData(JSONArray jaData, String ValuePath, String displayPath, String checkPath, String TextHint) {
        _DisplayMemberPath = displayPath;
        _SelectedValuePath = ValuePath;

        try {
            ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();

            if(!TextHint.equals("")) {
                cboData.add(0, new ComboboxItem("-1", TextHint));
                _FirstItemIsHint = true;
            }

            for (int i = 0; i < jaData.length(); i++) {
                JSONObject rowObj = (JSONObject) jaData.get(i);

                ComboboxItem item = new ComboboxItem(rowObj.getString(_SelectedValuePath), rowObj.getString(_DisplayMemberPath));
                if(!checkPath.equals(""))
                    item.setIsCurrent(rowObj.getString(checkPath));
                cboData.add(item);
            }
            BindingData(cboData);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Never adds a hint row. It sets _FirstItemIsHint to setTextHint inside the loop, so an empty
     * array leaves the flag as it was, and true marks the first data row as a hint.
     */
    public void BindingData(JSONArray jaData, String ValuePath, String displayPath, String checkPath, boolean setTextHint) {
        _DisplayMemberPath = displayPath;
        _SelectedValuePath = ValuePath;

        try {
            ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();
            for (int i = 0; i < jaData.length(); i++) {
                JSONObject rowObj = (JSONObject) jaData.get(i);

                ComboboxItem item = new ComboboxItem(rowObj.getString(_SelectedValuePath), rowObj.getString(_DisplayMemberPath));
                if(!checkPath.equals(""))
                    item.setIsCurrent(rowObj.getString(checkPath));
                _FirstItemIsHint = setTextHint;
                cboData.add(item);
            }
            BindingData(cboData);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins several columns into the label. Example: paths {"Code","Name"} with separator " - "
     * give "A1 - Apple". It does not change the stored display path or the hint flag.
     */
    public void BindingData(JSONArray jaData, String ValuePath, String[] lstrdisplayPath, String Seperator, String checkPath) {
        _SelectedValuePath = ValuePath;

        try {
            ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();
            for (int i = 0; i < jaData.length(); i++) {
                JSONObject rowObj = (JSONObject) jaData.get(i);

                String strDisplay = "";
                for(int j = 0;j < lstrdisplayPath.length;j++)
                    strDisplay += (j == 0 ? "" : Seperator) + rowObj.getString(lstrdisplayPath[j]);

                ComboboxItem item = new ComboboxItem(rowObj.getString(_SelectedValuePath), strDisplay);
                if(!checkPath.equals(""))
                    item.setIsCurrent(rowObj.getString(checkPath));
                cboData.add(item);
            }
            BindingData(cboData);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every overload ends here. It replaces the adapter, then selects the first item whose current
     * flag is "1", or leaves the selection cleared without notifying the listener.
     */
    public void BindingData(ArrayList<ComboboxItem> cboData) {
        ArrayAdapter<ComboboxItem> adapter = new ArrayAdapter<ComboboxItem>(context, _TextColor.equals("Black") ? android.R.layout.simple_spinner_item : R.layout.simple_spinner_item_white, cboData) {
            // Stops the user from picking the hint row in the drop-down.
            public boolean isEnabled(int position) {
                if(_FirstItemIsHint && position == 0)
                    return false;
                else
                    return true;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                // Shows the hint row with white text on a fixed background colour. Every other row
                // gets black text.
                if(_FirstItemIsHint && !_TextHint.equals("") && position == 0)
                {
                    tv.setTextColor(Color.WHITE);
                    view.setBackgroundColor(Color.parseColor("#5e8dc9"));
                } else {
                    tv.setTextColor(Color.BLACK);
                    // Clears the background a recycled hint view may carry. Below API 16 the
                    // background is left as it is.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        view.setBackground(null);
                }
                return view;
            }

            // Item IDs come from parsing the ID string with NumberUtil, so the hint rows' "0" and
            // "-1" become numeric IDs as well.
            public long getItemId(int position) {
                 ComboboxItem itemObj = getItem(position);
                 return NumberUtil.Ex_ToInt(itemObj.getID());
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinner.setAdapter(adapter);

        boolean Flag = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            ComboboxItem item = adapter.getItem(i);

            // Goes through SetSelection with the listener attached, so a preselected item fires
            // the selection event.
            if(item.getIsCurrent().equals("1")) {
                SetSelection(i);
                Flag = true;
                break;
            }
        }

        // Detaches the listener around the reset to position -1, so rebinding with no current item
        // fires no event. It reattaches the listener only if one was registered through
        // SetOnItemSelectedListener.
        if(!Flag) {
            spinner.setOnItemSelectedListener(null);
            spinner.setSelection(-1, false);
            if (_OnItemSelectedListener != null)
                spinner.setOnItemSelectedListener(_OnItemSelectedListener);
        }
    }

    /**
     * Ignores indexes at or past the item count (for example index 3 with 3 items). Negative
     * indexes are passed through.
     */
    public void SetSelection(int selectionIndex) {
        if (GetCount() > selectionIndex)
            spinner.setSelection(selectionIndex);
    }

    public Object GetSelectedItem() {
        return this.spinner.getSelectedItem();
    }

    /**
     * Selects the first item whose ID string equals Value, with the listener detached during the
     * change. If no item matches, nothing changes.
     */
    public void SetSelectedValueWithoutEvent(String Value) {
        ArrayAdapter<ComboboxItem> adapter = (ArrayAdapter<ComboboxItem>) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ComboboxItem item = adapter.getItem(i);
            if (StringUtil.Ex_ToString(item.getID()).equals(Value)) {
                spinner.setOnItemSelectedListener(null);
                SetSelection(i);
                if(_OnItemSelectedListener != null)
                    spinner.setOnItemSelectedListener(_OnItemSelectedListener);
                return;
            }
        }
    }

    /**
     * Same matching as above, but the listener stays attached.
     */
    public void SetSelectedValue(String Value) {
        ArrayAdapter<ComboboxItem> adapter = (ArrayAdapter<ComboboxItem>) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ComboboxItem item = adapter.getItem(i);
            if (StringUtil.Ex_ToString(item.getID()).equals(Value)) {
                SetSelection(i);
                return;
            }
        }
    }

    /**
     * Returns "" when a hint is active and the position is 0 or -1, so the hint's ID is never
     * reported. Without a hint, a cleared selection yields a null item and also "".
     */
    public String GetSelectedValue() {
        String retValue = "";

        if(spinner.getSelectedItemPosition() <= 0 && _FirstItemIsHint == true)
            return retValue;

        ComboboxItem selectedItem = (ComboboxItem) spinner.getSelectedItem();
        if(selectedItem != null)
            retValue = selectedItem.getID();

        return retValue;
    }

    /**
     * Applies the same hint and empty-selection rules as GetSelectedValue, but returns the label.
     */
    public String GetSelectedText() {
        String retValue = "";

        if (spinner.getSelectedItemPosition() <= 0 && _FirstItemIsHint == true)
            return retValue;

        ComboboxItem selectedItem = (ComboboxItem) spinner.getSelectedItem();
        if(selectedItem != null)
            retValue = selectedItem.getText();

        return retValue;
    }

    public int GetSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }
    public SpinnerAdapter GetAdapter(){
        return  spinner.getAdapter();
    }

    public int GetCount() {
        return this.spinner.getCount();
    }

    /**
     * Returns the last table bound through the DataTable overload with a boolean flag, or null.
     */
    public DataTable GetDataSource() {
        return _DataTableSource;
    }

    public int GetTagCombo() {
        return this._TagCombo;
    }

    public void SetTagCombo(int value) {
        this._TagCombo = value;
    }

    AdapterView.OnItemSelectedListener _OnItemSelectedListener = null;
    /**
     * Storing the listener lets BindingData and SetSelectedValueWithoutEvent reattach it after a
     * silent change. Passing null removes it.
     */
    public void SetOnItemSelectedListener(AdapterView.OnItemSelectedListener eventListener) {
        _OnItemSelectedListener = eventListener;
        spinner.setOnItemSelectedListener(eventListener);
    }

    public void BindingData(DataTable dt) {
        BindingData(dt, _SelectedValuePath, _DisplayMemberPath, "", false);
    }

    public void BindingData(DataTable dt, String ValuePath, String displayPath, String checkPath) {
        BindingData(dt, ValuePath, displayPath, checkPath, false);
    }

    /**
     * Each item keeps its DataRow. Here the hint row uses ID "0", unlike the JSON overload that
     * also takes a hint text.
     */
    public void BindingData(DataTable dt, String ValuePath, String displayPath, String checkPath, String TextHint) {
        _DisplayMemberPath = displayPath;
        _SelectedValuePath = ValuePath;

        ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();

        // the first row is a hint only when this binding adds one
        _FirstItemIsHint = false;
        if (!TextHint.equals("")) {
            _FirstItemIsHint = true;
            cboData.add(0, new ComboboxItem("0", TextHint));
        }

        int size = dt.Rows.size();

        for (int i = 0; i < size; i++) {
            DataRow row = dt.Rows.get(i);

            ComboboxItem item = new ComboboxItem(row.getValue(_SelectedValuePath).toString(), row.getValue(_DisplayMemberPath).toString(),row);
            if (!checkPath.equals(""))
                item.setIsCurrent(row.getValue(checkPath).toString());
            cboData.add(item);
        }

        BindingData(cboData);
    }

    /**
     * The stored hint is added only when setTextHint is false. Example: with _TextHint "Select"
     * and false, "Select" sits at position 0; with true, no row is added and the hint flag keeps
     * its old value.
     */
    public void BindingData(DataTable dt, String ValuePath, String displayPath, String checkPath, boolean setTextHint) {
        _DataTableSource = dt;
        _DisplayMemberPath = displayPath;
        _SelectedValuePath = ValuePath;
        ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();
        boolean Flag = false;

        if (!_TextHint.equals("")) {
            Flag = true;
        }

        if (!setTextHint && Flag)
        {
            cboData.add(0, new ComboboxItem("0", _TextHint));
            _FirstItemIsHint = true;
        }

        int size = dt.Rows.size();

        for (int i = 0; i < size; i++) {
            DataRow row = dt.Rows.get(i);

            ComboboxItem item = new ComboboxItem(row.getValue(ValuePath).toString(), row.getValue(displayPath).toString(), row);

            if (!checkPath.equals(""))
                item.setIsCurrent(row.getValue(checkPath).toString());
            cboData.add(item);
        }
        BindingData(cboData);
    }

    /**
     * Adds the stored hint if there is one and joins the display columns with Seperator. String
     * concatenation turns a null column value into "null". Unlike the other DataTable overloads,
     * it keeps no DataRow in the items.
     */
    public void BindingData(DataTable dt, String ValuePath, String[] lstrdisplayPath, String Seperator, String checkPath) {
        _SelectedValuePath = ValuePath;
        ArrayList<ComboboxItem> cboData = new ArrayList<ComboboxItem>();

        if (!_TextHint.equals("")) {
            cboData.add(0, new ComboboxItem("0", _TextHint));
            _FirstItemIsHint = true;
        }

        for (int i = 0; i < dt.Rows.size(); i++) {
            DataRow row = dt.Rows.get(i);

            String strDisplay = "";
            for(int j = 0;j < lstrdisplayPath.length;j++)
                strDisplay += (j == 0 ? "" : Seperator) + row.getValue(lstrdisplayPath[j]);

            ComboboxItem item = new ComboboxItem(row.getValue(ValuePath).toString(), strDisplay);
            if (!checkPath.equals(""))
                item.setIsCurrent(row.getValue(checkPath).toString());
            cboData.add(item);
        }

        BindingData(cboData);
    }

    /**
     * Turns off both enabled and clickable on the spinner. Enable restores both.
     */
    public void Disable(){
        spinner.setEnabled(false);
        spinner.setClickable(false);
    }

    public void Enable(){
        spinner.setEnabled(true);
        spinner.setClickable(true);
    }
}
