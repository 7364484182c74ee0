/*
 * Applies per-column settings from the first row of a DataTable to a FreezableGridView: widths,
 * header text, visibility and alignment, matched by column position or by column name. It also
 * renders a timetable grid from either JSON or a DataTable. Each Auto method does nothing when the
 * table is null or has no rows, and the positional methods assume the definition row holds at
 * least as many values as the grid has columns. The timetable renderers replace the layout's
 * children with a new grid, then relabel, render and merge cells in that order.
 */
package com.galrelix.libs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garleza.control.FreezableGridView;
import com.garleza.control.FreezableGridViewData;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataTable;

public class GridSupport {

    /**
     * Each positional cell is parsed as an integer width. A negative value such as -1 keeps that
     * column's current width, and non-numeric text throws NumberFormatException.
     */
    public static void AutoColumnWidth(FreezableGridView gridView, DataTable tblColumnWidthDefine) {
        if (tblColumnWidthDefine != null) {
            if (tblColumnWidthDefine.Rows.size() > 0) {
                int width;
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    width = Integer.parseInt(tblColumnWidthDefine.Rows.get(0).getValue(i).toString());
                    if (width >= 0)
                        gridView.SetColumnWidth(i, width);
                }
            }
        }
    }

    /**
     * Header text comes from String.valueOf, so a null cell shows the literal text null.
     */
    public static void AutoFormatHeader(FreezableGridView gridView, DataTable tblHeaderDefine) {
        //tblHeaderDefine: data ghi sẵn các Tên cột
        if (tblHeaderDefine != null) {
            if (tblHeaderDefine.Rows.size() > 0) {
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    gridView.SetHeaderText(i, String.valueOf(tblHeaderDefine.Rows.get(0).getValue(i)));
                }
            }
        }
    }
    /**
     * Each grid column is matched by name against the definition's column names. A present column
     * takes its first-row cell as the header, and a grid column missing from the definition is
     * hidden.
     */
    public static void AutoFormatHeaderWithColumnName(FreezableGridView gridView, DataTable tblHeaderDefine) {
        //tblHeaderDefine: data ghi sẵn các ColumnCode | ColumnName
        if (tblHeaderDefine != null) {
            if (tblHeaderDefine.Rows.size() > 0) {
                String colName = "";
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    colName = gridView.GetColumnName(i);
                    if(tblHeaderDefine.Columns.indexOf(colName) >=0 )
                        gridView.SetHeaderText(i, StringUtil.Ex_ToString(tblHeaderDefine.GetCell(0,colName)));
                    else
                        gridView.HideColumn(i);
                }
            }
        }
    }

    /**
     * Only a cell whose text is exactly 1 keeps its column visible; values such as 0, empty or
     * true hide it. A null cell throws on toString.
     */
    public static void AutoVisibleColumn(FreezableGridView gridView, DataTable tblVisibleDefine) {
        //tblVisibleDefine: data ghi sẵn lần lượt cộ hiển thị ví dụ (1/ 1/ 0/ 0/ 1)
        if (tblVisibleDefine != null) {
            if (tblVisibleDefine.Rows.size() > 0) {
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    if (!tblVisibleDefine.Rows.get(0).getValue(i).toString().toLowerCase().equals("1"))
                        gridView.HideColumn(i);
                }
            }
        }
    }
    /**
     * Unlike the positional version, columns missing from the definition are hidden too. For
     * example, definition columns A=1 and B=0 on a grid with A, B and C show only A.
     */
    public static void AutoVisibleColumnWithColumnName(FreezableGridView gridView, DataTable tblVisibleDefine) {
        //tblVisibleDefine: data ghi sẵn 1dòng lần lượt cộ hiển thị ví dụ (1/ 1/ 0/ 0/ 1)
        if (tblVisibleDefine != null) {
            if (tblVisibleDefine.Rows.size() > 0) {
                String colName = "";
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    colName = gridView.GetColumnName(i);
                    if(tblVisibleDefine.Columns.indexOf(colName) >=0 ){
                        if (!StringUtil.Ex_ToString(tblVisibleDefine.GetCell(0,colName)).toLowerCase().equals("1"))
                            gridView.HideColumn(i);
                    } else
                        gridView.HideColumn(i);
                }
            }
        }
    }

    /**
     * Codes are case-insensitive: r aligns right, c centers, and h hides the column. Anything
     * else, including empty text, aligns left. The r and default alignments are also vertically
     * centered.
     */
    public static void AutoAlignColumn(FreezableGridView gridView, DataTable tblAlignDefine) {
        //tblAlignDefine: data ghi sẵn lần lượt cộ xắp xếp các trường (L/ L/ C/ C/ R/H)
        if (tblAlignDefine != null) {
            if (tblAlignDefine.Rows.size() > 0) {
                String alignCode;
                for (int i = 0; i < gridView.GetColumnCount(); i++) {
                    alignCode = tblAlignDefine.Rows.get(0).getValue(i).toString().toLowerCase();
                    if (alignCode.equals("r"))
                        gridView.SetFieldAlign(i, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    else if (alignCode.equals("c"))
                        gridView.SetFieldAlign(i, Gravity.CENTER);
                    else if (alignCode.equals("h"))
                        gridView.HideColumn(i);
                    else
                        gridView.SetFieldAlign(i, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        }
    }

    public static void RenderGridTKB(Context ct, LinearLayout llMainLayout, String jsonTKB) {
        // Every occurrence of the text null becomes two single quotes before parsing, including
        // where it appears inside other words or values.
        jsonTKB = jsonTKB.replaceAll("null", "''");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FreezableGridView gridView = new FreezableGridView(ct);
        FreezableGridViewData gridData = new FreezableGridViewData().FromJsonString(jsonTKB);
        gridView.setLayoutParams(params);

        try {
            // The old views are removed inside the try, so a failure after this point leaves the
            // layout empty.
            llMainLayout.removeAllViews();
            gridView.BindingData(gridData);
            // The headers are relabeled only for columns the data actually contains.
            if (gridView.GetColumnIndex("Buoi") != -1)
                gridView.SetHeaderText("Buoi", "Buổi");
            if (gridView.GetColumnIndex("Tiet") != -1)
                gridView.SetHeaderText("Tiet", "Tiết");

            // The merges that follow use fixed column indices rather than names, so they depend on
            // the column layout of the timetable data.
            gridView.Render();
            gridView.MergeCell(0, 0, 4, "S");
            gridView.MergeCell(0, 5, 9, "C");

            llMainLayout.addView(gridView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the same steps as the JSON overload, but the grid data comes straight from the table
     * with no replacement of null text.
     */
    public static void RenderGridTKB(Context ct, LinearLayout llMainLayout, DataTable tblTKbInfo) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FreezableGridView gridView = new FreezableGridView(ct);
        FreezableGridViewData gridData = new FreezableGridViewData().FromDataTable(tblTKbInfo);
        gridView.setLayoutParams(params);

        try {
            llMainLayout.removeAllViews();
            gridView.BindingData(gridData);
            if (gridView.GetColumnIndex("Buoi") != -1)
                gridView.SetHeaderText("Buoi", "Buổi");
            if (gridView.GetColumnIndex("Tiet") != -1)
                gridView.SetHeaderText("Tiet", "Tiết");

            gridView.Render();
            gridView.MergeCell(0, 0, 4, "S");
            gridView.MergeCell(0, 5, 9, "C");

            llMainLayout.addView(gridView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
