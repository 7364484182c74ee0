/*
 * Holds a string table for a grid, with column name and display-text lists and rows of cell
 * strings indexed by column position. The FromDataTable and FromJsonString loaders clear the data,
 * add columns, then build rows with NewRow and AddRow. NewRow takes its width from the first row
 * or, with no rows, from the header count, so columns must exist before rows. exportToCSV writes
 * the headers and rows on a worker thread to a timestamped file in the public Downloads folder.
 */
package com.garleza.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.garleza.utility.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bravovex.prosocket.DataTable;

public class FreezableGridViewData {

    /**
     * HeaderName and HeaderText stay parallel because AddColumn appends to both, so index i refers
     * to the same column in each; the text starts equal to the name.
     */
    public class DataColumn {
        List<String> HeaderName = new ArrayList<String>();
        List<String> HeaderText = new ArrayList<String>();

        DataColumn() {}

        public int size() {
            return HeaderName.size();
        }

        public String GetHeaderName(Integer ColID) {
            return HeaderName.get(ColID);
        }

        public String GetHeaderText(Integer ColID) {
            return HeaderText.get(ColID);
        }

        /**
         * Matches names ignoring case and returns the first match, or -1 when none match; for
         * example, names [Id, Name] with "name" give 1.
         */
        public Integer GetHeaderIndex(String ColName) {
            for (int i = 0; i < HeaderName.size(); i++) {
                if (HeaderName.get(i).equalsIgnoreCase(ColName))
                    return i;
            }
            return -1;
        }

        public void SetHeaderText(int ColID, String ColText) {
            HeaderText.set(ColID, ColText);
        }

        /**
         * Unlike GetHeaderIndex, this does not stop at the first match, so every column whose name
         * matches gets the new text.
         */
        public void SetHeaderText(String ColName, String ColText) {
            for (int i = 0; i < HeaderName.size(); i++) {
                if (HeaderName.get(i).equalsIgnoreCase(ColName))
                    HeaderText.set(i, ColText);
            }
        }
    }

    /**
     * The list passed to the second constructor is kept as it is, not copied, so later changes to
     * it show in the row.
     */
    public class DataRow {
        List<String> Item;
        DataRow() {
            Item = new ArrayList<>();
        };
        DataRow(List<String> arrStr) {
            Item = arrStr;
        };

        /**
         * Returns a row of the same width filled with empty strings, not the values; NewRow uses
         * this to make blank rows.
         */
        public DataRow Clone() {
            ArrayList<String> arr = new ArrayList<>();
            for (String fval : Item)
                arr.add("");
            return new DataRow(arr);
        }

        public ArrayList<String> Copy() {
            ArrayList<String> arr = new ArrayList<>(Item.size());
            for (String fval : Item)
                arr.add(fval);
            return arr;
        }

        public Object GetCell(Integer CellID) {
            return Item.get(CellID);
        }

        public void SetCellValue(Integer CellID, String value) {
            Item.set(CellID, value);
        }
    }

    /**
     * ClearData resets only Row and Column, so Group and tblGroupData keep whatever the last
     * grouped FromDataTable call set.
     */
    public List<DataRow> Row;
    public DataColumn Column;
    public List<String> Group;
    public DataTable tblGroupData;

    public FreezableGridViewData() {
        ClearData();
    }

    public void ClearData() {
        Row = new ArrayList<DataRow>();
        Column = new DataColumn();
    }

    public int RowCount() {
        return Row.size();
    }

    /**
     * Counts the cells of the first row rather than the headers, so it returns 0 when there are no
     * rows even if columns exist.
     */
    public int ColumnCount() {
        if (RowCount() > 0) {
            return Row.get(0).Item.size();
        } else {
            return 0;
        }
    }

    /**
     * Each new column also adds one empty cell to every existing row; for example, 2 rows of 3
     * cells after AddColumn(a, b) have 5 cells each.
     */
    public void AddColumn(String ... ColumnNames) {
        for (String strColName : ColumnNames) {
            Column.HeaderName.add(strColName.toString());
            Column.HeaderText.add(strColName.toString());
        }
        for (DataRow rows : Row) {
            for (String strColName : ColumnNames)
                rows.Item.add("");
        }
    }

    public Object GetCell(Integer RowID, Integer ColID) {
        return Row.get(RowID).GetCell(ColID);
    }

    public void SetCellValue(Integer RowID, Integer ColID, String Value) {
        Row.get(RowID).SetCellValue(ColID, Value);
    }

    public void AddRow(DataRow row) {
        Row.add(row);
    }

    public void AddRow(List<String> rowItems) {
        Row.add(new DataRow(rowItems));
    }

    /**
     * With no rows and no columns there is no width to copy, so this throws EmptyStackException.
     */
    public DataRow NewRow() {
        if (Row.size() > 0)
            return Row.get(0).Clone();
        else if (Column.size() > 0) {
            DataRow row = new DataRow();
            for (String colname : Column.HeaderName) {
                row.Item.add("");
            }
            return row;
        } else {
           throw new EmptyStackException();
        }
    }

    /**
     * Does not clear first: it appends 20 columns and 50 rows to any data already present.
     */
    public FreezableGridViewData SampleData() {

        ArrayList<String> arrStr = new ArrayList<>();
        for (int i=0; i<20; i++) {
            arrStr.add("Header_" + i);
        }
        String[] arr = new String[arrStr.size()];
        arr = arrStr.toArray(arr);
        AddColumn(arr);

        for (int i=0; i<50; i++) {
            DataRow row = NewRow();
            for (int j=0; j<20; j++) {
                if (j <= row.Item.size()-1)
                    row.Item.set(j, "Content_" + j);
                else
                    row.Item.add(j, "Content_" + j);
            }
            AddRow(row);
        }
        return this;
    }

    public FreezableGridViewData FromDataTable(DataTable tbl) {
        return FromDataTable(tbl, "");
    }

    /**
     * Splitting an empty string gives one empty entry, so Group is never null after this call;
     * only a non-empty GroupIDs replaces tblGroupData.
     */
    public FreezableGridViewData FromDataTable(DataTable tbl, String GroupIDs) {

        ClearData();
        Group  = Arrays.asList(GroupIDs.split(","));
        if (!GroupIDs.isEmpty()) {
            tblGroupData = tbl.Copy(GroupIDs, true);
        }

        // Cells are read by position up to the number of names returned, and null values are
        // stored as empty strings.
        String[] arrColName = StringUtil.DataTable2StringArray(tbl);
        AddColumn(arrColName);

        for (int i=0; i<tbl.Rows.size(); i++) {
            DataRow row = NewRow();

            for (int j=0; j<arrColName.length; j++) {
                Object val = tbl.Rows.get(i).getValue(j);
                row.Item.set(j, (val == null ? "" : val.toString()));
            }
            AddRow(row);
        }

        return this;
    }

    /**
     * The outer loop runs once per definition column, reading each cell by name. On the first pass
     * it creates and adds one row per table row, and later passes fill those rows by index. This
     * works because AddColumn has already widened every row, so cell i exists when it is set.
     */
    public FreezableGridViewData FromDataTable(DataTable tbl, DataTable tblReOrderColumnDefine) {

        ClearData();
        DataRow row = null;
        for (int i=0; i<tblReOrderColumnDefine.Columns.size(); i++) {
            String colName = tblReOrderColumnDefine.Columns.get(i).Name;
            AddColumn(colName);

            for (int j=0; j<tbl.Rows.size(); j++) {
                if (i == 0)
                    row = NewRow();
                else
                    row = Row.get(j);
                Object val = tbl.GetCell(j, colName);
                row.Item.set(i, (val == null ? "" : val.toString()));
                // The first column pass creates one grid row per table row
                if (i == 0)
                    AddRow(row);
            }
        }
        return this;
    }

    /**
     * Adds every column first and then fills each row by name. If the list is empty and the table
     * has rows, NewRow has no width to copy and throws.
     */
    public FreezableGridViewData FromDataTable(DataTable tbl, List<String> ReOrderColumnDefine) {

        ClearData();
        for (String colName : ReOrderColumnDefine) {
            AddColumn(colName);
        }

        for (int i=0; i<tbl.Rows.size(); i++) {
            DataRow row = NewRow();
            for (int j=0; j<ReOrderColumnDefine.size(); j++) {
                Object val = tbl.GetCell(i, ReOrderColumnDefine.get(j));
                row.Item.set(j, (val == null ? "" : val.toString()));
            }
            AddRow(row);
        }
        return this;
    }

    public FreezableGridViewData FromJsonString(String jsonString) {

        final String TAG = "FromJsonString";
        ClearData();

        try {
            // A parse failure leaves the grid empty, because ClearData has already run. A key
            // missing from a later object makes getString throw, and the exception is only logged,
            // so the rows built before it stay.
            JSONArray objReadArray = new JSONArray(jsonString);

            if (objReadArray.length() > 0) {
                JSONObject objRead0 = (JSONObject) objReadArray.get(0);

                final String[] exttypes = StringUtil.JsonHeader2StringArray(jsonString);
                AddColumn(exttypes);

                final int n = objReadArray.length();
                for (int i = 0; i < n; ++i) {
                    final JSONObject objRead = (JSONObject) objReadArray.get(i);
                    DataRow row = NewRow();
                    for (int j=0; j<exttypes.length; j++) {
                        String val = exttypes[j].toString();
                        row.Item.set(j, objRead.getString(val));
                    }
                    AddRow(row);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error Parsing JSON Data " + e.toString());
        }
        return this;
    }


    public void exportToCSV(final Context context, String FileName)throws IOException {

        File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Spaces in the name become underscores, and the current time in milliseconds is appended;
        // for example, "Class List" becomes Class_List_<millis>.csv.
        final File saved = new File(exportDir, FileName.replace(' ', '_') + "_" + (new Date()).getTime() + ".csv");

        if (!saved.exists()) {
            try {
                saved.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The worker dismisses the dialog on both the success path and the failure path.
        final ProgressDialog progDailog = ProgressDialog.show(
                context, "VietSchool", "Đang tải....", true);


        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        new Thread() {
            @Override
            public void run() {
                try {
                    FileWriter csvWriter = new FileWriter(saved);
                    // Every header and cell is followed by a comma, the last one on each line too.
                    for (String col : Column.HeaderText) {
                        csvWriter.append(csvField(col));
                        csvWriter.append(',');
                    }
                    csvWriter.append('\n');
                    for (DataRow row : Row) {
                        for (String item : row.Item) {
                            csvWriter.append(csvField(item));
                            csvWriter.append(',');
                        }
                        csvWriter.append('\n');
                    }
                    csvWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // nothing was saved, so no success is shown
                    progDailog.dismiss();
                    return;
                }

                handler.sendEmptyMessage(0);
                progDailog.dismiss();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is posted through runOnUiThread, so the context must be an
                        // Activity; any other context makes the cast throw in the worker thread.
                        Toast.makeText(context, "Tải về thư mục Download thành công!.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    /** A CSV field: one that holds a comma, quote or line break is quoted, its quotes doubled. */
    private static String csvField(String value) {
        // The (?s) flag lets the pattern match across line breaks; for example, a"b,c becomes
        // "a""b,c". Null is returned unchanged, and the writer's append writes it as the text
        // null.
        return value != null && value.matches("(?s).*[,\"\n\r].*") ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
    }
}
