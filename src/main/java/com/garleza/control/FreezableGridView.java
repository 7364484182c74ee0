/*
 * Builds a spreadsheet-like grid whose first columns stay fixed while the rest scroll, with header
 * rows that can span several columns and levels. BindingData stores a FreezableGridViewData
 * source, clears header definitions and sizes every column from its longest text. Render then
 * builds four regions: frozen header tableA, scrolling header tableB, frozen body tableC and
 * scrolling body tableD. The body can also be laid out under collapsible group bars. Every cell,
 * header and group view is registered in _ElementStore by row and column. Later styling, resizing,
 * hiding, merging and selection calls look views up there, so most of them act only on views
 * already built by Render. Columns 0 through freeColumnID are frozen; the scroll views mirror each
 * other's offsets so the regions stay aligned.
 */
package com.garleza.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.type.proSize;
import com.garleza.utility.Common;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import bravovex.prosocket.DataTable;

/**
 * As a RelativeLayout it holds tableA, horizontalScrollViewB, scrollViewC and scrollViewD, placed
 * against each other by id rules in addComponentToMainLayout.
 */
public class FreezableGridView extends RelativeLayout {

    public final String TAG = "TableMainLayout.java";


    /**
     * These callbacks stay null until the setters near the end are called. Each firing site checks
     * for null, so with no listener set a click does nothing beyond selection.
     */
    private ProCellClickListener listenerClick = null;
    private ProCellButtonClickListener listenerButtonClick = null;
    private OnClickListener listenerEditButtonClick = null;



    /**
     * The Table row height.
     */
    public int DefaultRowHeight = 90;
    /**
     * The inline editor is created by generateTableC_AndTable_D, so StartEdit and EndEdit need a
     * completed Render.
     */
    EditText et;

    /**
     * FireClickEvent passes the cell location's x and y, so ProID receives the row index and
     * Rating the column index.
     */
    public interface ProCellClickListener {
        /**
         * Fired on every accepted cell click, before any double-click check.
         */
        void onCellClick(ProTextView poTextView, int ProID, int Rating);
        /**
         * Fired in addition to onCellClick when the previous click on any cell came less than
         * DoubleClickThreshold milliseconds earlier.
         */
        void onCellDBClick(ProTextView poTextView, int ProID, int Rating);
    }

    /**
     * SetButtonColumn wires this to the buttons it overlays. It gets the emptied original cell,
     * the row index and the column index.
     */
    public interface ProCellButtonClickListener {
        void onCellButtonClick(ProTextView poTextView, int ProID, int Rating);
    }

    /**
     * When table is scrolled {@link HorizontalScrollView} or {@link ScrollView}
     * synchronize their scrolling positions
     */
    class MyHorizontalScrollView extends HorizontalScrollView {
        /**
         * Scroll bars are hidden because the regions move together and would otherwise each show
         * their own bar.
         */
        public MyHorizontalScrollView(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        /**
         * The view tagged "horizontal scroll view b" (the header) drives the body view D, and any
         * other instance drives B. scrollTo to an unchanged position does not call onScrollChanged
         * again, so the mirroring stops after one hop.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // The cast needs the tag set by setScrollViewAndHorizontalScrollViewTag. Render sets
            // it right after creating the views, before they can scroll.
            if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);

            }
            // After each horizontal move, scrolling header cells cut by the viewport edge are
            // re-padded so their text stays in the visible part.
            AutoCenterHeader();
        }
    }

    /**
     * When table is scrolled {@link ScrollView} or {@link HorizontalScrollView}
     * synchronize their scrolling positions
     */
    class MyScrollView extends ScrollView {
        public MyScrollView(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Ties the vertical offset of the frozen body (C) and the scrolling body (D) so their
            // rows stay side by side.
            if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }

    /**
     * One header cell definition covering levels iRowIndex..iToRowIndex and fields
     * iFieldIndex..iToFieldIndex, both inclusive. iIndex and sName are assigned by
     * HeaderManager.AddHeader.
     */
    public class HeaderElement {
        int iIndex;
        String sText = "";
        int iToRowIndex = 0;
        int iRowIndex = 0;
        int iToFieldIndex = 0;
        int iFieldIndex = 0;

        String sName = "";
    }

    /**
     * Pairs a cell view with its location, where location.x is the row and location.y the column.
     */
    public class CurrentItem {
        public ProTextView textView;
        public proSize location;

        public CurrentItem(ProTextView currentElement, proSize currentLocation) {
            this.textView = currentElement;
            this.location = currentLocation;
        }

        public void SetText(String newText)
        {
            // Delegates with the red color resource id.
            SetText(newText, R.color.red);
        }

        public void SetText(String newText, int ColorID)
        {
            textView.setText(newText);
            textView.setTextColor(getResources().getColor(R.color.red));
        }

    }

    /**
     * Holds all header definitions plus a grid of levels used to work out where each header sits.
     * Levels are counted from the bottom: level 0 is the base row of column titles, and higher
     * levels are drawn above it.
     */
    public class HeaderManager {

        /// <summary>
        /// Lưu trữ tất cả các header
        /// </summary>
        List<HeaderElement> lstHeaderElement = new ArrayList<>();
        /**
         * One list per header level, one slot per column. A slot holds the iIndex of the header
         * covering it, or -1 when free.
         */
        private List<List<Integer>> _CellMark;
        private int _iMaxColumnCount;
        /**
         * Pixel height per header level. RefreshHeader sums these to size header cells that span
         * several levels.
         */
        private List<Integer> _LevelHeight;


        public int Count() {
            return lstHeaderElement.size();
        }


        public HeaderElement GetElement(int index) {
            return lstHeaderElement.get(index);
        }

        /**
         * Returns only headers that start at FieldIndex and are one column wide; headers spanning
         * several columns are left out.
         */
        public List<HeaderElement> GetElementAtField(int FieldIndex) {
            List<HeaderElement> listResult = new ArrayList<>();
            for (HeaderElement element : lstHeaderElement) {
                if (element.iFieldIndex == FieldIndex && element.iFieldIndex == element.iToFieldIndex) {
                    listResult.add(element);
                }
            }

            return listResult;
        }

        /**
         * Levels beyond the last existing one are ignored. AddHeader resets every level it covers
         * to DefaultHeaderLevelHeight, so a height set here before a later AddHeader on the same
         * level is lost.
         */
        public void SetHeaderHeight(int Level, int Height) {
            if (Level <= _LevelHeight.size() - 1)
                _LevelHeight.set(Level, Height);
        }

        /**
         * Scans levels from the bottom and columns from the left, returning the first slot (level,
         * column) marked with HeaderIndex. Returns null when the header has no slot.
         */
        private proSize GetRealColummDefine(int HeaderIndex) {
            for (int i = 0; i < _CellMark.size(); i++)
                for (int j = 0; j < _CellMark.get(i).size(); j++) {
                    if (_CellMark.get(i).get(j) == HeaderIndex) {
                        return new proSize(i, j);
                    }
                }

            return null;
        }

        /**
         * Converts a header's marked slots into a display rectangle. left and right are columns;
         * top and bottom are grid rows counted from the top. Example with two levels: a header
         * marked at level 0, columns 2..3, with another header above it gives left 2, right 3, top
         * 1, bottom 1.
         */
        private Rect GetRealElementDefine(int HeaderIndex) {
            Rect rr = new Rect();

            proSize p = GetRealColummDefine(HeaderIndex);

            if (p == null) {
                return null;
            }

            int iMaxColumnIndex = -1;
            int iMaxRowIndex = -1;

            // Extends to the right while slots on the starting level carry this header, so right
            // becomes the last such column.
            for (int j = p.y; j < _CellMark.get(p.x).size(); j++) {
                if (_CellMark.get(p.x).get(j) == HeaderIndex) {
                    iMaxColumnIndex = j;
                }
            }

            // Climbs levels while every slot across the header's columns is free or its own. Once
            // any slot belongs to another header, the climb stops at the level below.
            for (int i = p.x; i < _CellMark.size(); i++) {
                Boolean bExist = false;
                for (int j = p.y; j <= iMaxColumnIndex; j++) {
                    if (_CellMark.get(i).get(j) != -1 && _CellMark.get(i).get(j) != HeaderIndex) {
                        bExist = true;
                        break;
                    }
                    iMaxRowIndex = i;
                }
                if (bExist) {
                    break;
                }
            }

            rr.left = p.y;
            // Flips level numbers into top-down grid rows: with 3 levels, level 0 becomes row 2
            // and level 2 becomes row 0.
            rr.top = _LevelHeight.size() - 1 - p.x;
            rr.right = iMaxColumnIndex;
            rr.bottom = _LevelHeight.size() - 1 - iMaxRowIndex;

            // The flip can leave top below bottom when the header spans several levels, so they
            // are swapped back into order.
            if (rr.top > rr.bottom) {
                int temp = rr.top;
                rr.top = rr.bottom;
                rr.bottom = temp;
            }


            return rr;
        }

        public int GetHeaderRowCount() {
            // Before any header is added there are no levels, which GridLayout gets as a row count
            // of 0.
            if (_CellMark == null) {
                return 0;
            }
            return _CellMark.size();
        }

        /**
         * _iMaxColumnCount stays 0 here, so AddHeader rejects every header until BindingData sets
         * the column count.
         */
        public HeaderManager() {
            _LevelHeight = new ArrayList<Integer>();

        }

        public HeaderManager(int totalColumns) {

            _iMaxColumnCount = totalColumns;
            _LevelHeight = new ArrayList<>();
        }


        /**
         * Throws when either field index is outside 0.._iMaxColumnCount-1. Otherwise it assigns
         * the header its index and name, rejects a duplicate name with an Exception, and stamps
         * its index into _CellMark for each covered level.
         */
        public void AddHeader(HeaderElement header) throws Exception {
            if (header.iFieldIndex >= _iMaxColumnCount || header.iToFieldIndex >= _iMaxColumnCount ||
                    header.iFieldIndex < 0 || header.iToFieldIndex < 0) {
                throw new Exception("Field index chỉ có thể nằm trong khoang từ " + 0 + " tới " + (_iMaxColumnCount - 1));
            }

            // iIndex is the element's position in lstHeaderElement, the same number stored in
            // _CellMark slots and passed to GetRealElementDefine.
            header.iIndex = (lstHeaderElement.size());
            // A header whose sName is still the field default gets a positional name such as
            // header_3 for the fourth header; one with a set name takes its sText instead.
            if (header.sName == "") {
                header.sName = "header_" + lstHeaderElement.size();
            } else {
                header.sName = header.sText;
            }

            for (HeaderElement element : lstHeaderElement) {
                if (element.sName == header.sName) {
                    throw new Exception("Header bị trùng tên!!!");
                }
            }

            lstHeaderElement.add(header);

//============== Setup Celss Mark ==============
            if (_CellMark == null) {
                _CellMark = new ArrayList<List<Integer>>();

            }

            for (int r = header.iRowIndex; r <= header.iToRowIndex; r++) {
                // A level that does not exist yet is appended and padded with -1 up to the width
                // of level 0, so slots outside any header read as free.
                if (_CellMark.size() <= r) {
                    _CellMark.add(new ArrayList<Integer>());
                    if (r > 0 && _CellMark.get(r).size() < _CellMark.get(0).size()) {
                        for (int k = _CellMark.get(r).size(); k < _CellMark.get(0).size(); k++) {
                            _CellMark.get(r).add(-1);
                        }
                    }
                }
                // While a level's list is shorter than the header's last column, one slot is
                // appended. The base headers are added column by column from 0, so the appended
                // field index equals their iIndex.
                if (_CellMark.get(r).size() <= header.iToFieldIndex) {
                    _CellMark.get(r).add(header.iFieldIndex);
                } else {
                    // On a level already wide enough, every slot from the first to the last column
                    // of the header is overwritten with its index, taking over slots of headers
                    // below it.
                    for (int c = header.iFieldIndex; c <= header.iToFieldIndex; c++) {
                        _CellMark.get(r).set(c, header.iIndex);
                    }
                }

                // Each level this header touches gets its height reset to
                // DefaultHeaderLevelHeight; RefreshHeader may raise it later.
                if (_LevelHeight.size() <= r) {
                    _LevelHeight.add(DefaultHeaderLevelHeight);
                } else {
                    _LevelHeight.set(r, DefaultHeaderLevelHeight);
                }


            }

        }
    }

    /**
     * Sum over visible columns of width plus 2 px for the 1-px margins on each side, for example
     * widths 100 and 200 give 304. It is used as the width of group bars.
     */
    int _TotalWidth = 0;

    //keep store current color
    int _AlternateRowColorStore = 0;

    /**
     * Set to true only at the end of Render and back to false by BindingData. FillColumnWidthToFix
     * uses it to decide whether built views need updating.
     */
    boolean bGridRenderComplete = false;

    public FreezableGridViewData GetDataSource() {
        return _DataSource;
    }

    /**
     * Starting height of every header level written by HeaderManager.AddHeader. When
     * autoSizeHeader is on, RefreshHeader may raise it to fit the text.
     */
    public int DefaultHeaderLevelHeight = 90;

    /**
     * All four arrays are indexed by column, except _RowHeight which is indexed by row.
     * getTableRowHeaderCellWidth reallocates them on each BindingData, so their length follows the
     * bound data.
     */
    int[] _HeaderCellsWidth;
    int[] _RowHeight;
    /**
     * Defaults to Gravity.CENTER and is written by SetFieldAlign.
     */
    int[] _FieldAlign;
    //Nếu cột nào = true thì sẽ tự dẫn chỉnh mà không sử dụng theo chiều cao mặc định của dòng
    boolean[] _AllowAutoScale;
    /**
     * Hidden columns still keep their width in _HeaderCellsWidth but are left out of _TotalWidth,
     * and SetColumnWidth does not touch their views.
     */
    boolean[] _IsVisible;

    /**
     * The Table main activity data.
     */
    FreezableGridViewData _DataSource;

    //ScrollView that has been contained row count fields
    ScrollView scrollViewC;

    //ScrollView that has contained other column data
    ScrollView scrollViewD;

    //HorizontalScrollView that has contained row header
    HorizontalScrollView horizontalScrollViewB;

    //HorizontalScrollView that has contained data table
    HorizontalScrollView horizontalScrollViewD;

    //horizontal scrollable table row header
    GridLayout tableA;

    //horizontal scrollable table row data
    GridLayout tableB;

    //field row header and field column
    RelativeLayout tableC;

    //other data that has beed located under column header
    RelativeLayout tableD;

    /**
     * Registry of every cell, header and group view with its location. All row/column lookups and
     * focus styling go through it.
     */
    FreezableGridviewElement _ElementStore;

    HeaderManager _HeaderManager;

    Context context;
    /**
     * Painted behind the tables; it shows through the 1-px margins around white cells as grid
     * lines.
     */
    int LineColor;
    int TextSize;
    int DefaultPadding = 5;
    /**
     * Index of the last frozen column, so the default 1 freezes columns 0 and 1. It is read while
     * Render builds the regions, so it must be set before Render.
     */
    int freeColumnID = 1;

    public FreezableGridView(Context context) {
        super(context);
        Contructer(context);
    }

    public FreezableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Contructer(context);
    }

    /**
     * When true, each selection scrolls the body so the selected cell is fully visible.
     */
    Boolean autoScroll = false;
    public void SetAutoScroll(Boolean AutoScroll){
        autoScroll = AutoScroll;
    }

    /**
     * Applied in bodyTextView while cells are built, so it must be set before Render. It blanks
     * only cells whose text is exactly "0".
     */
    boolean hideZero = false;
    public boolean IsHideZero() {
        return hideZero;
    }
    public void SetHideZero(boolean hideZero) {
        this.hideZero = hideZero;
    }

    /**
     * When true, RefreshHeader grows each header level to the measured height of its text.
     */
    Boolean autoSizeHeader = true;
    public void SetAutoSizeHeader(Boolean autoSizeHeader){
        this.autoSizeHeader = autoSizeHeader;
    }

    public void SetFreeColumnID(int ColumnID){freeColumnID = ColumnID;}
    public int GetTextSize() {

        return TextSize;
    }
    public void SetTextSize(int textSize) {
        TextSize = textSize;
    }
    /**
     * The HeaderManager starts without a column limit; BindingData later sets _iMaxColumnCount to
     * the bound column count.
     */
    private void Contructer(Context context) {
        this.context = context;
        _HeaderManager = new HeaderManager();
        _ElementStore = new FreezableGridviewElement();
        LineColor = getResources().getColor(R.color.gray);
        // The text size is in the unit expected by setTextSize and comes from the medium_text_size
        // dimension via Common.GetDevideFontSize.
        this.TextSize = Common.GetDevideFontSize(context, R.dimen.medium_text_size);

    }

    private void Clear() {
        // the scroll views and tables of an earlier Render go too
        removeAllViews();
        // The old tables are emptied too, before initComponents replaces them with fresh
        // instances.
        if (tableA != null) tableA.removeAllViews();
        if (tableB != null) tableB.removeAllViews();
        if (tableC != null) tableC.removeAllViews();
        if (tableD != null) tableD.removeAllViews();
    }

    /**
     * Scrolls only the body view D horizontally and vertically; the header and frozen column
     * follow through the onScrollChanged mirroring. Example: a cell at left 900, width 200,
     * viewport width 1000, scrollX 0 gives scrollPort 100. With 1-px margins the view then scrolls
     * to x 102.
     */
    private void AutoScroll()
    {
        if (autoScroll == false){
            return;
        }
        if (SelectedItem != null) {
            TextView cv = SelectedItem.textView;
            // Body cells carry RelativeLayout params, which are margin params, so this cast holds
            // for them.
            MarginLayoutParams cp = (MarginLayoutParams) cv.getLayoutParams();

            //Prevent Focus Item Disappear with positive value
            if (cv.getLeft() + cv.getWidth() > horizontalScrollViewD.getScrollX() + horizontalScrollViewD.getWidth()) {

                int scrollPort = cv.getLeft() + cv.getWidth() - (horizontalScrollViewD.getScrollX() + horizontalScrollViewD.getWidth());

                horizontalScrollViewD.scrollTo(horizontalScrollViewD.getScrollX() + scrollPort + cp.leftMargin + cp.rightMargin, horizontalScrollViewD.getScrollY());
            } else {
                // A cell at or left of the viewport start is brought in by aligning its left edge
                // with the viewport start.
                if (cv.getLeft() <= horizontalScrollViewD.getScrollX()) {
                    horizontalScrollViewD.scrollTo(cv.getLeft(), horizontalScrollViewD.getScrollY());
                }
            }


            // Example: top 500, height 90, viewport height 400 at scrollY 0 gives scrollPort 190.
            // The scroll then goes to 0 + 190 + 90 + 2 = 282, which puts one extra row height of
            // room below the cell.
            if (cv.getTop() + cv.getHeight() >= scrollViewD.getHeight() + scrollViewD.getScrollY()) {

                int scrollPort = cv.getTop() + cv.getHeight() - (scrollViewD.getHeight() + scrollViewD.getScrollY());
                if (scrollPort < 0) {
                    scrollPort = 0;
                }
                scrollViewD.scrollTo(scrollViewD.getScrollX(), scrollViewD.getScrollY() + scrollPort + cv.getHeight() + cp.bottomMargin + cp.topMargin);
            } else {
                // A cell at or above the viewport top is aligned to the top edge.
                if (cv.getTop() <= scrollViewD.getScrollY()) {
                    scrollViewD.scrollTo(scrollViewD.getScrollX(), cv.getTop());
                }

            }


        }

    }

    /**
     * Ends any open edit first, so the edited text is already in the cell when listeners see the
     * click. Then it reports the click and, if fast enough, a double click.
     */
    private void FireClickEvent(ProTextView tvClick, proSize p) {
        EndEdit();

        if (listenerClick != null) {
            listenerClick.onCellClick(tvClick, p.x, p.y);
        }


        Date now = new Date();
        // Example: clicks at 1000 ms and 1250 ms differ by 250, under 300, so onCellDBClick also
        // fires. lastClickTime is shared by all cells, so two quick taps on different cells also
        // count.
        long different = now.getTime() - lastClickTime.getTime();
        if (different < DoubleClickThreshold) {
            if (listenerClick != null) {
                listenerClick.onCellDBClick(tvClick, p.x, p.y);
            }
        }
        // Updated on every click, so a triple tap fires two double clicks.
        lastClickTime = now;


    }

    /**
     * Starts at construction time. SelectItem sets it to the epoch when it needs the next click
     * not to count as a double click.
     */
    Date lastClickTime = new Date();
    int DoubleClickThreshold = 300;

    /**
     * Walks every registered cell and changes those in row RowID. Collapsing sets height and
     * vertical margins to 0; expanding restores the height from _RowHeight and the 1-px margins.
     */
    private void ChangeRowState(int RowID, boolean isCollapse) {
        for (int k = 0; k < _ElementStore.lstLocation.size(); k++) {
            ProTextView tv = _ElementStore.lstTextview.get(k);
            proSize location = _ElementStore.lstLocation.get(k);
            if (location.x == RowID) {
                RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) tv.getLayoutParams();

                if (isCollapse) {
                    cp.height = 0;
                    cp.bottomMargin = 0;
                    cp.topMargin = 0;
                } else {
                    cp.height = _RowHeight[RowID];
                    cp.bottomMargin = 1;
                    cp.topMargin = 1;
                }
                tv.requestLayout();
            }
        }
    }

    /**
     * Group keys are paths of group values joined with "->". For the matching group, its
     * comma-separated child rows are collapsed or expanded. Descendant groups are handled by a
     * recursive call plus resizing of their own bars.
     */
    private void ChangeGroupState(String strGroupLocation, boolean isCollapse, boolean handleByClick) {
        for (int j = 0; j < _ElementStore.lstGroupLocation.size(); j++) {
            String group = _ElementStore.lstGroupLocation.get(j);
            if (group == strGroupLocation) {
                String strLines = _ElementStore.lstChildOfGroup.get(j);
                // lstChildOfGroup holds the row ids of this group as a comma-separated string;
                // each id is parsed with NumberUtil.Ex_ToInt.
                String[] arrLines = strLines.split(",");
                for (int i = 0; i < arrLines.length; i++) {

                    if (arrLines[i] != "") {
                        ChangeRowState(NumberUtil.Ex_ToInt(arrLines[i]), isCollapse);
                    }
                }

                // Only the clicked group records its collapsed state and swaps its icon. Recursive
                // calls pass false, so descendants keep the state they were last left in.
                if (handleByClick) {
                    _ElementStore.lstGroupCollapsed.set(j, isCollapse);
                    // Child 0 of a group bar is the ImageView added first in addGroupToTable.
                    ImageView imgbtn = (ImageView) _ElementStore.lstGroup.get(j).getChildAt(0);
                    imgbtn.setImageResource(isCollapse ? R.drawable.view_plus : R.drawable.view_minus);
                }
            } else {

                // A descendant's path contains this group's path followed by "->", for example
                // "North->Shop1" under "North".
                if (group.indexOf(strGroupLocation + "->") >= 0) {

                    // Collapsing hides every descendant's rows. Expanding re-applies each
                    // descendant's own saved state, so a subgroup collapsed earlier stays
                    // collapsed when its parent opens.
                    Boolean bLastCollapsed = isCollapse;
                    if (isCollapse == false) {
                        bLastCollapsed = _ElementStore.lstGroupCollapsed.get(j);
                    }

                    ChangeGroupState(group, bLastCollapsed, false);

                    RelativeLayout cp = _ElementStore.lstGroup.get(j);
                    RelativeLayout.LayoutParams cpp = (RelativeLayout.LayoutParams) cp.getLayoutParams();

                    // The descendant's bar itself is hidden when collapsing, or set back to
                    // DefaultRowHeight with 1-px margins when expanding.
                    if (isCollapse) {
                        cpp.height = 0;
                        cpp.bottomMargin = 0;
                        cpp.topMargin = 0;
                    } else {
                        cpp.height = DefaultRowHeight;
                        cpp.bottomMargin = 1;
                        cpp.topMargin = 1;
                    }

                }

            }
        }
    }

    /**
     * Attached to every body cell in addTextviewToTableCD, so the clicked view is always a
     * ProTextView.
     */
    private OnClickListener CellClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ProTextView texviewCell = (ProTextView) v;
            SelectItem(texviewCell);

        }
    };

    /**
     * The tag holds the group path set in addGroupToTable. Each tap inverts that group's stored
     * collapsed state.
     */
    private OnClickListener GroupClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RelativeLayout ly = (RelativeLayout) v;
            String strGroupLocation = StringUtil.Ex_ToString(ly.getTag());

            ChangeGroupState(strGroupLocation, !_ElementStore.GetGroupCollapseAt(strGroupLocation), true);
        }
    };

    /**
     * Style code handed to _ElementStore.FocusCell for the focused cell.
     */
    public int selectItemStyle = 3;
    public boolean ForcusCellOnClick = true;
    /**
     * Tested with String.contains against the clicked column's name, so any column whose name
     * appears anywhere in this string shows the edit button.
     */
    public String ShowEditCellOnClickFields = "";
    public boolean AllowFreeableRegionSelect = false;
    /**
     * Makes the cell the selection, scrolls it into view and fires click events. With
     * ForcusCellOnClick, scrollable cells get the focus style, or any cell if
     * AllowFreeableRegionSelect is set. A click on a frozen column instead moves focus to the
     * previously selected column in the same row. That goes through SelectCell, which fires the
     * click event again, though not as a double click.
     */
    private void SelectItem(ProTextView tv) {
        for (int index = 0; index < _ElementStore.lstTextview.size(); index++) {
            ProTextView itemTv = _ElementStore.lstTextview.get(index);
            proSize p = _ElementStore.lstLocation.get(index);
            if (tv == itemTv) {
                CurrentItem newItem = new CurrentItem(tv, p);

                // The previous selection is kept for the frozen-column case below, which moves
                // focus back to its column.
                CurrentItem oldItem = SelectedItem;
                SelectedItem = newItem;
                // SelectedItem is updated first because AutoScroll reads it.
                AutoScroll();
                //Fire Event
                FireClickEvent(tv, p);
                if (ForcusCellOnClick) {

                    // A cell qualifies for focus when its column is past the frozen ones, or when
                    // frozen-region selection is allowed.
                    if (AllowFreeableRegionSelect || p.y > freeColumnID) {
                        _ElementStore.ClearAllFocus();

                        // Alternate row colors are repainted after clearing focus and before the
                        // new focus is drawn, so the focus style is applied last.
                        if (_AlternateRowColorStore != 0)
                            SetAlternateRowColor(_AlternateRowColorStore);
                        _ElementStore.FocusCell(index, this.selectItemStyle);

                        if (ShowEditCellOnClickFields.contains(GetColumnName(p.y))){
                            ShowEditButton(tv);
                        }
                        else {
                            HideEditButton();
                        }

                        return;
                    }
                    else {
                        // Only when the previous selection was in a scrolling column. A first
                        // click on a frozen column with no earlier scrolling selection just fires
                        // the event.
                        if (oldItem != null && oldItem.location.y > freeColumnID) {
                            // the same tap: its second click is no double click
                            lastClickTime = new Date(0);
                            SelectCell(p.x, oldItem.location.y);
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns 0 when the view is fully inside or fully outside the range, 1 when it crosses only
     * the left edge, 2 only the right edge, and 3 when it crosses both. Example: a view from 100
     * to 300 with range 200..1200 returns 1.
     */
    private int IsPartiallyObscured(TextView tv, int ScrollLeftPosition, int ScrollRightPosition) {

        if (tv.getLeft() < ScrollLeftPosition && tv.getRight() > ScrollLeftPosition) {
            if (tv.getRight() > ScrollRightPosition) {
                return 3;
            } else return 1;
        } else if (tv.getLeft() < ScrollRightPosition && tv.getRight() > ScrollRightPosition) {
            return 2;
        }

        return 0;
    }

    /**
     * Each call makes new view instances, so anything attached to the previous ones is discarded.
     */
    private void initComponents() {
        // init components
        tableA = new GridLayout(context);
        tableB = new GridLayout(context);
        tableC = new RelativeLayout(context);
        tableD = new RelativeLayout(context);
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        // Gives the scrolling header region the grid-line color behind its cells.
        horizontalScrollViewB.setBackgroundColor(LineColor);
    }

    /**
     * Resets each scrolling header cell to the default padding, then adds padding on the side
     * hidden by the viewport, so gravity CENTER keeps the text in the visible part. Example:
     * header left 0, right 800, scrollX 300, viewport width 600 gives code 1 and left padding 300.
     */
    private void AutoCenterHeader() {
        int ScrollLeftPosition = horizontalScrollViewB.getScrollX();
        int ScrollRightPosition = horizontalScrollViewB.getScrollX() + horizontalScrollViewB.getWidth();

        for (int index = 0; index < _ElementStore.lstHeaderLocation.size(); index++) {
            Rect location = _ElementStore.lstHeaderLocation.get(index);
            // Headers whose stored rect has left at most freeColumnID or right at most 1 are not
            // re-padded.
            if (location.left <= freeColumnID || location.right <= 1) continue;
            TextView tv = _ElementStore.lstHeaderTextview.get(index);

            tv.setPadding(DefaultPadding, DefaultPadding, DefaultPadding, DefaultPadding);

            int isNGANG = IsPartiallyObscured(tv, ScrollLeftPosition, ScrollRightPosition);
            if (isNGANG == 0) continue;


            if (isNGANG == 1) {
                tv.setPadding(horizontalScrollViewB.getScrollX() - tv.getLeft(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
            } else if (isNGANG == 2) {
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getRight() - ScrollRightPosition, tv.getPaddingBottom());
            } else if (isNGANG == 3) {
                tv.setPadding(horizontalScrollViewB.getScrollX() - tv.getLeft(), tv.getPaddingTop(), tv.getRight() - ScrollRightPosition, tv.getPaddingBottom());
            }


        }
    }

    /**
     * Fixed ids 1 to 4 are what the RIGHT_OF and BELOW rules in addComponentToMainLayout refer to.
     * Once attached, findId skips them.
     */
    private void setComponentsId() {
        tableA.setId(1);// for layout params's addrule
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);
    }

    /**
     * onScrollChanged compares these tags case-insensitively to tell which view moved.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        // set tag to components to identify the source of scroll event.
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * tableA sits top-left, B to its right, C below it, and D right of C and below B. This forms
     * the frozen corner, the scrolling header, the frozen column and the scrolling body.
     */
    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp2.addRule(RIGHT_OF, tableA.getId());

        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp3.addRule(BELOW, tableA.getId());

        RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp4.addRule(RIGHT_OF, scrollViewC.getId());
        rlp4.addRule(BELOW, horizontalScrollViewB.getId());

        // add components to main layout.
        // it has RelativeLayout type.
        addView(tableA);
        addView(horizontalScrollViewB, rlp2);
        addView(scrollViewC, rlp3);
        addView(scrollViewD, rlp4);
    }

    /**
     * Registers the base headers for frozen columns 0..freeColumnID at level 0 and adds
     * provisional views. RefreshHeader later rebuilds all header views from the definitions, so
     * the lasting effect is the HeaderManager entries. An Exception from AddHeader, for example
     * when freeColumnID reaches the column count, stops Render.
     */
    private void addTableRowToTableA() throws Exception {
        // add row to table a
        // this row has single TextView

        tableA.removeAllViews();
        tableA.setBackgroundColor(LineColor);

        GridLayout.Spec rowSpec;
        GridLayout.Spec columnSpec;
        GridLayout.LayoutParams glp;
        HeaderElement header;
        ProTextView textview;
        Integer index = 0;


        for (int i = 0; i <= freeColumnID; i++) {

            header = new HeaderElement();
            header.iFieldIndex = i;
            header.iToFieldIndex = i;
            header.iRowIndex = 0;
            header.iToRowIndex = 0;
            header.sText = _DataSource.Column.HeaderText.get(i);

            // Base headers must be added in column order starting from 0 so that each one's iIndex
            // equals its column, which the _CellMark append branch relies on.
            _HeaderManager.AddHeader(header);

            rowSpec = GridLayout.spec(0, 1);
            columnSpec = GridLayout.spec(i, 1);
            glp = new GridLayout.LayoutParams(rowSpec, columnSpec);

            // Width comes from the auto-sized column width computed in BindingData.
            glp.width = _HeaderCellsWidth[i];

            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;

            glp.setMargins(1, 1, 1, 1);
            glp.setGravity(Gravity.FILL);
            textview = headerTextView(_DataSource.Column.HeaderText.get(i));

            _ElementStore.AddHeader(textview, index, i, index, index);
            textview.setLayoutParams(glp);

            textview.setGravity(Gravity.CENTER);
            tableA.addView(textview);

        }

    }

    /**
     * Registers base headers for the scrolling columns. Grid column i maps to field
     * freeColumnID+1+i, so with 6 columns and freeColumnID 1, i runs 0..3 for fields 2..5.
     */
    private void addTableRowToTableB() throws Exception {
        // add row to table b
        // this row has several TextViews
        tableB.setBackgroundColor(LineColor);
        GridLayout.Spec rowSpec;
        GridLayout.Spec columnSpec;
        GridLayout.LayoutParams glp;
        ProTextView textView;
        Integer index = 0;

        HeaderElement header;
        int iTotalColumnCount = _DataSource.ColumnCount();
        for (int i = 0; i < iTotalColumnCount - freeColumnID - 1; i++) {
            header = new HeaderElement();
            header.iFieldIndex = freeColumnID + i + 1;
            header.iToFieldIndex = freeColumnID + i + 1;
            header.iRowIndex = 0;
            header.iToRowIndex = 0;
            header.sText = _DataSource.Column.HeaderText.get(freeColumnID + i + 1);

            _HeaderManager.AddHeader(header);

            rowSpec = GridLayout.spec(0, 1);
            columnSpec = GridLayout.spec(i, 1);
            glp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            glp.width = _HeaderCellsWidth[freeColumnID + i + 1];
            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            glp.setMargins(1, 1, 1, 1);
            glp.setGravity(Gravity.FILL);


            textView = headerTextView(_DataSource.Column.HeaderText.get(freeColumnID + i + 1));
            textView.setLayoutParams(glp);
            _ElementStore.AddHeader(textView, index, freeColumnID + i + 1, index, index);

            tableB.addView(textView);
        }
    }

    int idFinder = 1;

    /**
     * Counts up from the last id handed out until no descendant of this layout uses it. The id is
     * only taken once a view carrying it is attached, so each caller sets and adds the view before
     * calling again.
     */
    public int findId() {
        while (findViewById(idFinder) != null) {
            idFinder++;
        }
        return idFinder;
    }

    /**
     * Adds a full-width group bar to tableD. It goes below the previous bar of the same path, else
     * below the last row's first scrolling cell, else at the top. Levels 0 to 2 get their own
     * background colors; deeper levels keep the default one.
     */
    private RelativeLayout addGroupToTable(DataTable tblGroupData, int g, int level,
                                           RelativeLayout lastGroupTextView, ProTextView lastRowFirstCellTextView, String strGroupLocation) {
        RelativeLayout myGroup = new RelativeLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams;
        // The bar is _TotalWidth wide, which AutoCalculatorTotalWidth keeps in step when columns
        // change.
        rowLayoutParams = new LayoutParams(_TotalWidth, DefaultRowHeight);
        rowLayoutParams.setMargins(1, 1, 1, 1);

        rowLayoutParams.addRule(ALIGN_PARENT_LEFT);
        if (level == 0) {
            myGroup.setBackgroundResource(R.color.lightblue);
        } else if (level == 1) {
            myGroup.setBackgroundResource(R.color.lightgrey);
        } else if (level == 2) {
            myGroup.setBackgroundResource(R.color.lightcyan);
        }


        if (lastGroupTextView == null && lastRowFirstCellTextView == null) {
            rowLayoutParams.addRule(ALIGN_PARENT_TOP);
        } else {
            if (lastGroupTextView == null) {
                rowLayoutParams.addRule(BELOW, lastRowFirstCellTextView.getId());
            } else {
                rowLayoutParams.addRule(BELOW, lastGroupTextView.getId());
            }

        }

        // The id lets the next bar or the group's first row use this bar in a BELOW rule.
        myGroup.setId(findId());
        myGroup.setLayoutParams(rowLayoutParams);




        myGroup.setTag(strGroupLocation);
        myGroup.setOnClickListener(GroupClickListener);
        tableD.addView(myGroup);


        // The icon is a square DefaultRowHeight - 30 on a side, which is 60 px with the default
        // 90.
        RelativeLayout.LayoutParams rowLayoutParams2 = new RelativeLayout.LayoutParams(
                DefaultRowHeight - 30, DefaultRowHeight - 30);
        rowLayoutParams2.addRule(ALIGN_PARENT_LEFT);
        rowLayoutParams2.addRule(CENTER_VERTICAL);

        // Indents the icon 30 px per level plus the 1-px margin: level 2 gets a 61-px left margin.
        rowLayoutParams2.setMargins(1 + level * 30, 1, 1, 1);

        // Group button
        ImageView groupButton = new ImageView(context);
        groupButton.setId(findId());
        groupButton.setImageResource(R.drawable.view_minus);
        groupButton.setLayoutParams(rowLayoutParams2);
        groupButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The button and label are not clickable so taps reach the bar's GroupClickListener.
        groupButton.setClickable(false);
        myGroup.addView(groupButton);

        RelativeLayout.LayoutParams rowLayoutParams3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams3.addRule(RIGHT_OF, groupButton.getId());
        rowLayoutParams3.addRule(CENTER_VERTICAL);

        // The label is the group table cell at row g and the column of this level.
        ProTextView groupName = groupTextView(level, StringUtil.Ex_ToString(tblGroupData.GetCell(g, level)));

        groupName.setLayoutParams(rowLayoutParams3);

        groupName.setId(findId());
        groupName.setClickable(false);
        myGroup.addView(groupName);
        _ElementStore.AddGroup(myGroup, strGroupLocation);
        return myGroup;
    }

    /**
     * Creates one body cell, anchors it with RelativeLayout rules and registers it. It returns the
     * running row height: for columns without auto-scale, the measured text height at the column
     * width, raised to at least DefaultRowHeight. Example: MaxHeight 90 in and text measuring 120
     * returns 120; text measuring 40 keeps 90.
     */
    private int addTextviewToTableCD(RelativeLayout table, List<ProTextView> lstTextView, int rowID, int columnID, int MaxHeight, RelativeLayout GroupView, int iOrdinalInGroup) {

        ProTextView textview = bodyTextView(_DataSource.GetCell(rowID, columnID).toString());

        RelativeLayout.LayoutParams cellLayoutParams = new RelativeLayout.LayoutParams(_HeaderCellsWidth[columnID],
                LayoutParams.WRAP_CONTENT);

        cellLayoutParams.setMargins(1, 1, 1, 1);



        // Row 0 goes to the top, or under a group bar when one is given.
        if (rowID == 0) {
            if (GroupView == null)
                cellLayoutParams.addRule(ALIGN_PARENT_TOP);
            else
                cellLayoutParams.addRule(BELOW, GroupView.getId());


        } else {
            // The first row of a group hangs under the group bar, and later rows under the same
            // column's cell of the previous row id.
            if (iOrdinalInGroup == 1) {
                cellLayoutParams.addRule(BELOW, GroupView.getId());
            } else {
                cellLayoutParams.addRule(BELOW, GetElementAt(rowID - 1, columnID).getId());
            }


        }
        // Cells chain left to right: column 0 takes the parent's left edge and each other column
        // sits right of the previous column's cell in the same row.
        if (columnID == 0) {
            cellLayoutParams.addRule(ALIGN_PARENT_LEFT);

        } else {
            cellLayoutParams.addRule(RIGHT_OF, GetElementAt(rowID, columnID - 1).getId());
        }


        textview.setLayoutParams(cellLayoutParams);


        // The id is set just before addView, which findId needs so the next cell gets a new id.
        textview.setId(findId());
        textview.setClickable(true);
        textview.setOnClickListener(CellClickListener);

        table.addView(textview);

        // Auto-scale columns do not drive the row height; they are scaled to fit it afterwards.
        if (_AllowAutoScale[columnID] == false) {

            int viewHeight = Common.measureElement(context, TextSize, textview.getText().toString(), _HeaderCellsWidth[columnID]).y;


            if (MaxHeight < viewHeight) MaxHeight = viewHeight;
            if (MaxHeight < DefaultRowHeight) MaxHeight = DefaultRowHeight;

        }

        lstTextView.add(textview);
        _ElementStore.AddElement(textview, rowID, columnID);

        return MaxHeight;
    }

    /**
     * Builds every body cell into tableC (frozen columns) and tableD (the rest). With group data
     * it also builds the group bars. Then it adds the shared inline editor and edit button.
     */
    private void generateTableC_AndTable_D() {
        tableC.removeAllViews();
        tableD.removeAllViews();

        tableC.setBackgroundColor(LineColor);
        tableD.setBackgroundColor(LineColor);

        // Grouped mode: for each group row, bars are created for every path prefix not seen
        // before. Then every data row matching all group columns is built beneath them.
        if (_DataSource.tblGroupData != null && _DataSource.tblGroupData.Rows.size() > 0) {
            DataTable tblGroupData = _DataSource.tblGroupData;
            ProTextView lastRowFirstCellTextView = null;
            for (int g = 0; g < tblGroupData.Rows.size(); g++) {
                RelativeLayout lastGroupTextView = null;
                String strGroupLocation = "";
                for (int tg = 0; tg < tblGroupData.Columns.size(); tg++) {
                    // Example: group row ("North", "Shop1") yields paths "North" and
                    // "North->Shop1". A later ("North", "Shop2") reuses the "North" bar and adds
                    // only "North->Shop2".
                    strGroupLocation = strGroupLocation + (strGroupLocation == "" ? "" : "->") + StringUtil.Ex_ToString(tblGroupData.GetCell(g, tg));

                    if (_ElementStore.GetGroupAt(strGroupLocation) == null) {
                        RelativeLayout myGroup = addGroupToTable(tblGroupData, g, tg, lastGroupTextView, lastRowFirstCellTextView, strGroupLocation);

                        lastGroupTextView = myGroup;
                    }
                }


                int iOrdinalInGroup = 0;
                for (int i = 0; i < _DataSource.RowCount(); i++) {
                    boolean isMath = true;
                    // A data row matches when, for each group column, the string form of the data
                    // cell in the column with that name equals the group row's value.
                    for (int k = 0; k < tblGroupData.Columns.size(); k++) {
                        String strGroupField = tblGroupData.Columns.get(k).Name;
                        if (StringUtil.Ex_ToString(_DataSource.GetCell(i, _DataSource.Column.GetHeaderIndex(strGroupField))).equals(
                                StringUtil.Ex_ToString(tblGroupData.GetCell(g, strGroupField)))) continue;
                        isMath = false;
                        break;
                    }

                    if (isMath == false) continue;

                    // Recorded as a child of the deepest path so ChangeGroupState can collapse the
                    // row.
                    _ElementStore.AddChildToGroup(strGroupLocation, i);
                    iOrdinalInGroup++;

                    List<ProTextView> lstTextView;
                    lstTextView = new ArrayList<ProTextView>();
                    int MaxCellHeight = 0;
                    // These are the A part
                    for (int j = 0; j <= freeColumnID; j++) {

                        MaxCellHeight = addTextviewToTableCD(tableC, lstTextView, i, j, MaxCellHeight, null, 0);
                    }

                    // These are the B part
                    int iTotalColumnCount = _DataSource.ColumnCount();
                    for (int j = 0; j < iTotalColumnCount - freeColumnID - 1; j++) {
                        // Scrolling cells get the latest bar so the first matching row (ordinal 1)
                        // sits under it.
                        MaxCellHeight = addTextviewToTableCD(tableD, lstTextView, i, freeColumnID + j + 1, MaxCellHeight, lastGroupTextView, iOrdinalInGroup);
                        if (j == 0) {
                            // Keeps the first scrolling cell of the last built row; the next
                            // group's bar is placed below it.
                            lastRowFirstCellTextView = lstTextView.get(lstTextView.size() - 1);
                        }
                    }
                    // Every cell of the row gets the largest height found, so frozen and scrolling
                    // parts line up.
                    _RowHeight[i] = MaxCellHeight;
                    for (int k = 0; k < lstTextView.size(); k++) {
                        lstTextView.get(k).getLayoutParams().height = MaxCellHeight;

                        // Cells were added in column order, so the list position k equals the
                        // column index here.
                        if (_AllowAutoScale[k] == true) {
                            lstTextView.get(k).AutoScaleToFix(_HeaderCellsWidth[k], MaxCellHeight);
                        }
                    }
                }

            }
        } else {
            for (int i = 0; i < _DataSource.RowCount(); i++) {
                List<ProTextView> lstTextView;
                lstTextView = new ArrayList<ProTextView>();
                int MaxCellHeight = 0;
                // These are the A part
                for (int j = 0; j <= freeColumnID; j++) {
                    MaxCellHeight = addTextviewToTableCD(tableC, lstTextView, i, j, MaxCellHeight, null, 0);
                }

                // These are the B part
                int iTotalColumnCount = _DataSource.ColumnCount();
                for (int j = 0; j < iTotalColumnCount - freeColumnID - 1; j++) {
                    MaxCellHeight = addTextviewToTableCD(tableD, lstTextView, i, j + freeColumnID + 1, MaxCellHeight, null, 0);
                }

                _RowHeight[i] = MaxCellHeight;

                for (int k = 0; k < lstTextView.size(); k++) {
                    lstTextView.get(k).getLayoutParams().height = MaxCellHeight;

                    if (_AllowAutoScale[k] == true) {
                        lstTextView.get(k).AutoScaleToFix(_HeaderCellsWidth[k], MaxCellHeight);
                    }

                }


            }
        }

        // The editor is added after all cells so it draws on top of them in tableD.
        et = new EditText(context);
        et.setVisibility(GONE);
        et.setBackgroundColor(Color.WHITE);
        tableD.addView(et);

        // The edit button container is also added last, so it draws over cells; ShowEditButton
        // positions and shows it.
        rlContainButtonEdit = new RelativeLayout(context);
        tableD.addView(rlContainButtonEdit);
        rlContainButtonEdit.setVisibility(GONE);
        rlContainButtonEdit.setPadding(5, 5, 5, 5);

        btButtonEdit = new TextView(context);
        rlContainButtonEdit.addView(btButtonEdit);
        // addView without params gives the button default RelativeLayout params, which are then
        // stretched to fill the container.
        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) btButtonEdit.getLayoutParams();
        cp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        cp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        btButtonEdit.setTextSize(TextSize);
        btButtonEdit.setTextColor(getResources().getColor(R.color.white));
        btButtonEdit.setBackgroundResource(R.drawable.button_primary_background);
        btButtonEdit.setText("...");
        btButtonEdit.setGravity(Gravity.CENTER);
        btButtonEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerEditButtonClick != null){
                    listenerEditButtonClick.onClick(v);
                }

            }
        });
    }

    RelativeLayout rlContainButtonEdit;
    TextView btButtonEdit;
    CurrentItem EditingItem;

    /**
     * Requires a selected cell. Rows shorter than 100 px are first raised to 100 px. The editor
     * then takes the cell's layout params, so it sits over the cell, and starts with the cell's
     * text and the cursor at its end.
     */
    public void StartEdit() {
        int rID = SelectedItem.location.x;
        int h = _RowHeight[rID];
        EditingItem = SelectedItem;
        if (h < 100) {
            SetHardRowHeight(SelectedItem.location.x, 100);
        }

        et.setVisibility(VISIBLE);
        et.setLayoutParams(SelectedItem.textView.getLayoutParams());
        et.setText(SelectedItem.textView.getText());
        et.setSelection(SelectedItem.textView.getText().length());
    }

    /**
     * Shows a square, DefaultRowHeight on a side, over the cell's top-left corner. The alignment
     * rules point at the cell's id, so each call moves the button to the new cell.
     */
    public void ShowEditButton(ProTextView tv){
        rlContainButtonEdit.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) rlContainButtonEdit.getLayoutParams();
        cp.height = DefaultRowHeight;
        cp.width = DefaultRowHeight;
        cp.addRule(RelativeLayout.ALIGN_LEFT, tv.getId());
        cp.addRule(RelativeLayout.ALIGN_TOP, tv.getId());
        rlContainButtonEdit.setLayoutParams(cp);
    }

    public void HideEditButton(){
        rlContainButtonEdit.setVisibility(GONE);
    }

    /**
     * Copies the editor text back into the edited cell and re-fits that row's height. It runs on
     * every cell click through FireClickEvent.
     */
    public void EndEdit() {

        if (et.getVisibility() != GONE && EditingItem != null) {
            EditingItem.textView.setText(et.getText());
            AutoRowHeight(EditingItem.location.x);
        }
        et.setVisibility(GONE);
    }

    /**
     * Sets every cell in the row to the tallest measured text height at its column width. Unlike
     * the build in Render, no DefaultRowHeight minimum is applied.
     */
    public void AutoRowHeight(int RowID) {
        int maxH = 0;
        int iTotalColumnCount = GetColumnCount();
        for (int i = 0; i < iTotalColumnCount; i++) {
            ProTextView oTv = GetElementAt(RowID, i);
            int viewHeight = Common.measureElement(context, TextSize, oTv.getText().toString(), _HeaderCellsWidth[i]).y;
            if (maxH < viewHeight) maxH = viewHeight;
        }

        for (int i = 0; i < iTotalColumnCount; i++) {
            ProTextView oTv = GetElementAt(RowID, i);
            ViewGroup.LayoutParams cp = oTv.getLayoutParams();
            cp.height = maxH;
            oTv.setLayoutParams(cp);
        }
    }

    /**
     * Applies a fixed height to every cell of the row.
     */
    private void SetHardRowHeight(int RowID, int Height) {
        int iTotalColumnCount = GetColumnCount();
        for (int i = 0; i < iTotalColumnCount; i++) {
            ProTextView oTv = GetElementAt(RowID, i);
            ViewGroup.LayoutParams cp = oTv.getLayoutParams();
            cp.height = Height;
            oTv.setLayoutParams(cp);
        }
    }

    private void TextHTMLMode(ProTextView textview, String strContent) {
        textview.setText(Html.fromHtml("<span style='color: red'>Title tezt</span>"));
    }

    // Bodies Start
    ProTextView bodyTextView(String text) {
        ProTextView textview = new ProTextView(context);
        textview.setBackgroundColor(Color.WHITE);


        // With hideZero on, a cell whose text is exactly "0" is shown empty.
        if (hideZero && text.equals("0")) {
            text = "";
        }

        textview.setText(text);

        textview.setTextSize(TextSize);

        textview.setGravity(Gravity.CENTER);
        return textview;
    }

    public ProTextView groupTextView(int level, String text) {
        ProTextView textview = new ProTextView(context);
        textview.setText(text);
        textview.setTextColor(Color.BLACK);
        textview.setTextSize(TextSize);
        textview.setTypeface(textview.getTypeface(), Typeface.BOLD);
        return textview;
    }

    // Headers Start
    public ProTextView headerTextView(String text) {
        ProTextView textview = new ProTextView(context);
        textview.setBackgroundColor(Color.WHITE);
        textview.setText(text);

        textview.setTextSize(TextSize);
        textview.setTypeface(textview.getTypeface(), Typeface.BOLD);
        textview.setGravity(Gravity.CENTER);
        textview.setPadding(DefaultPadding, DefaultPadding, DefaultPadding, DefaultPadding);

        return textview;
    }

    /**
     * Lays an extra view over the range. It aligns to the top-left of the first cell and the
     * bottom-right of the last, so both corner cells must be in the same region. The covered cells
     * stay in place underneath. The region is chosen by fromColumn.
     */
    public ProTextView MergeCell(int fromRow, int toRow, int fromColumn, int toColumn, String text) {
        RelativeLayout.LayoutParams cellLayoutParams;

        ProTextView textview = bodyTextView(text);

        ProTextView fView = GetElementAt(fromRow, fromColumn);
        ProTextView tView = GetElementAt(toRow, toColumn);

        cellLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cellLayoutParams.setMargins(1, 1, 1, 1);

        cellLayoutParams.addRule(RelativeLayout.ALIGN_TOP, fView.getId());
        cellLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, fView.getId());
        cellLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, tView.getId());
        cellLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tView.getId());
        textview.setLayoutParams(cellLayoutParams);

        if (fromColumn <= freeColumnID) {
            tableC.addView(textview);
        } else {
            tableD.addView(textview);
        }


        return textview;
    }

    /**
     * Overlays one frozen-region view spanning rows FromRowID..ToRowID of a single field. Its
     * height is the sum of their _RowHeight values, for example 90 + 120 + 90 = 300 for three
     * rows. Failures are printed and no view is added.
     */
    public void MergeCell(int FieldID, int FromRowID, int ToRowID, String Text) {
        try {
            RelativeLayout.LayoutParams cellLayoutParams;

            ProTextView textview = bodyTextView(Text);

            TextView fView = GetElementAt(FromRowID, FieldID);
            TextView tView = GetElementAt(ToRowID, FieldID);

            cellLayoutParams = new RelativeLayout.LayoutParams(GetColumnWidth(FieldID), LayoutParams.MATCH_PARENT);

            cellLayoutParams.addRule(RelativeLayout.ALIGN_TOP, fView.getId());
            cellLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, fView.getId());
            cellLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, fView.getId());
            cellLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tView.getId());
            textview.setLayoutParams(cellLayoutParams);
            int iHeight = 0;
            for (int i = FromRowID; i <= ToRowID; i++) {
                iHeight += _RowHeight[i];
            }
            cellLayoutParams.height = iHeight;

            tableC.addView(textview);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Measures text with the unconstrained width.
     */
    private proSize measureElement(String strText) {
        return measureElement(strText, 0);
    }

    /**
     * Borrows the first view of tableA as a measuring stand: its text is swapped, it is measured,
     * and the old text is restored. When tableA is empty a temporary header view is added and
     * removed again. Needs tableA to exist, which BindingData ensures through initComponents.
     */
    private proSize measureElement(String strText, int newWidth) {
        View rowView;
        Boolean bNew = false;
        if (tableA.getChildAt(0) == null) {
            bNew = true;
            GridLayout.LayoutParams cellLayoutParams;
            cellLayoutParams = new GridLayout.LayoutParams();
            cellLayoutParams.setMargins(1, 1, 1, 1);
            cellLayoutParams.setGravity(Gravity.FILL);
            cellLayoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            TextView textview;

            textview = headerTextView("tmp");
            textview.setLayoutParams(cellLayoutParams);
            tableA.addView(textview);
        }

        rowView = tableA.getChildAt(0);
        TextView mem;
        mem = (TextView) rowView;
        String strMem = (String) mem.getText();
        mem.setText(strText);
        if (newWidth != 0) {
            mem.setWidth(newWidth);
        }
        // Returns the measured width as x and the measured height as y.
        proSize value = new proSize(viewWidth(rowView), newWidth == 0 ? viewHeight(rowView) : viewHeight(rowView, newWidth));
        mem.setText(strMem);
        if (bNew) {
            tableA.removeAllViews();
        }
        return value;

    }

    /**
     * Recolors all header views registered right now. RefreshHeader rebuilds them with the
     * progrid_header_color background, so a later refresh replaces this color.
     */
    public void SetHeaderColor(int iColor) {
        for (int index = 0; index < _ElementStore.lstHeaderLocation.size(); index++) {
            Rect location = _ElementStore.lstHeaderLocation.get(index);

            TextView tv = _ElementStore.lstHeaderTextview.get(index);
            tv.setBackgroundColor(iColor);
        }

    }

    public void SetHeaderColor(String ColorCode) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int iColor = Color.parseColor(ColorCode);
        SetHeaderColor(iColor);

    }

    /**
     * The color is stored even without data, so Render and each selection can reapply it. It
     * paints odd rows only: with 5 rows, rows 1 and 3 change and rows 0, 2 and 4 keep their color.
     */
    public void SetAlternateRowColor(int Color) {
        _AlternateRowColorStore = Color;
        if (_DataSource == null) {
            return;
        }
        int iRowCount = _DataSource.RowCount();
        int iColCount = _DataSource.ColumnCount();

        for (int y = 1; y < iRowCount; y += 2) {
            for (int x = 0; x < iColCount; x++) {
                TextView tv = _ElementStore.GetElementAt(y, x);
                if (tv == null) {
                    continue;
                }
                tv.setBackgroundColor(Color);
            }
        }


    }

    /**
     * Collects the string form of StatueColumn from each row; a null table gives an empty list.
     */
    private ArrayList<String> GenerationStudentStatueArray(DataTable tblStatueInfo, String StatueColumn) {
        ArrayList<String> arrValue = new ArrayList<String>();
        if (tblStatueInfo == null) {
            return arrValue;
        }
        for (int y = 0; y < tblStatueInfo.Rows.size(); y++) {
            arrValue.add(tblStatueInfo.Rows.get(y).getValue(StatueColumn).toString());
        }
        return arrValue;
    }

    /**
     * On the first JSONException the values gathered so far are returned.
     */
    private ArrayList<String> GenerationStudentStatueArray(JSONArray jaStatueInfo, String StatueColumn) {
        ArrayList<String> arrValue = new ArrayList<String>();
        if (jaStatueInfo == null) {
            return arrValue;
        }
        try {
            for (int y = 0; y < jaStatueInfo.length(); y++) {
                arrValue.add(jaStatueInfo.getJSONObject(y).getString(StatueColumn));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrValue;
    }

    /**
     * Block spacing without any row marked with a middle line.
     */
    public void Group5Rows() {
        Group5RowsByArray("", new ArrayList<String>());
    }

    public void Group5Rows(String FieldTrangThai, JSONArray jaStudentStatue) {
        Group5RowsByArray(FieldTrangThai, GenerationStudentStatueArray(jaStudentStatue, FieldTrangThai));
    }

    public void Group5Rows(String FieldTrangThai, DataTable tblStudentStatue) {
        Group5RowsByArray(FieldTrangThai, GenerationStudentStatueArray(tblStudentStatue, FieldTrangThai));
    }

    /**
     * Gives every fifth row (0, 5, 10, ...) a 5-px top margin so rows read in blocks of five. If a
     * status field is named, rows whose status matches a listed value get a middle line. Each
     * listed value is removed when used, so it marks only the first matching row: ["A","A","B"]
     * marks the first two "A" rows and the first "B" row. Any exception ends the work silently.
     */
    public void Group5RowsByArray(String FieldTrangThai, ArrayList<String> arrValue) {
        try {
            int iRowCount = _DataSource.RowCount();
            int iColCount = _DataSource.ColumnCount();

            for (int y = 0; y < iRowCount; y += 5) {
                for (int x = 0; x < iColCount; x++) {
                    TextView tv = _ElementStore.GetElementAt(y, x);
                    if (tv == null) {
                        continue;
                    }

                    RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                    cp.setMargins(1, 5, 1, 1);

                    tv.setLayoutParams(cp);
                }
            }

            if (FieldTrangThai.equals("") == false) {
                int iIndexStatus = _DataSource.Column.GetHeaderIndex(FieldTrangThai);
                if (iIndexStatus >= 0) {

                    for (int y = 0; y < iRowCount; y++) {
                        String strCurrentValue = _DataSource.GetCell(y, iIndexStatus).toString();
                        for (int v = 0; v < arrValue.size(); v++) {
                            if (strCurrentValue.equals(arrValue.get(v))) {
                                // The removal edits the caller's list, so it comes back without
                                // the values that matched.
                                arrValue.remove(v);

                                for (int x = 0; x < iColCount; x++) {
                                    TextView tv = _ElementStore.GetElementAt(y, x);
                                    ((ProTextView) tv).SetShowMiddleLine(true);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the two header tables are hidden; their views stay registered and can still be
     * restyled.
     */
    public void HideHeader() {
        tableA.setVisibility(GONE);
        tableB.setVisibility(GONE);

    }

    public void SetFieldFontColor(int FieldIndex, int Color) {

        int iRowCount = _DataSource.RowCount();
        for (int y = 0; y < iRowCount; y++) {
            TextView tv = _ElementStore.GetElementAt(y, FieldIndex);
            if (tv == null) {
                continue;
            }
            tv.setTextColor(Color);
        }

    }

    /**
     * A null typeface makes TextView derive the style from the default typeface.
     */
    public void SetFieldStyle(int FieldIndex, int TextStyle) {

        int iRowCount = _DataSource.RowCount();
        for (int y = 0; y < iRowCount; y++) {
            TextView tv = _ElementStore.GetElementAt(y, FieldIndex);
            if (tv == null) {
                continue;
            }
            tv.setTypeface(null, TextStyle);
        }

    }

    public void SetFieldAlign(String ColName, int TextStyle) {
        int iColIndex = _DataSource.Column.GetHeaderIndex(ColName);
        if (iColIndex >= 0) {
            SetFieldAlign(iColIndex, TextStyle);
        }

    }

    /**
     * Stores the alignment for the column and applies it to each cell already built.
     */
    public void SetFieldAlign(int FieldIndex, int Align) {

        int iRowCount = _DataSource.RowCount();
        _FieldAlign[FieldIndex] = Align;
        for (int y = 0; y < iRowCount; y++) {
            TextView tv = _ElementStore.GetElementAt(y, FieldIndex);
            if (tv == null) {
                continue;
            }
            tv.setGravity(Align);
        }

    }

    /**
     * Widens or narrows each column to its longest text, header included when asked.
     */
    public void AutoSizeFields(boolean IncludeHeader) {
        int iColCount = _DataSource.ColumnCount();
        for (int x = 0; x < iColCount; x++) {
            AutoSizeField(x, IncludeHeader, "");

        }

    }

    public void AutoSizeField(String ColName, boolean IncludeHeader) {
        AutoSizeField(ColName, IncludeHeader, "");
    }

    /**
     * Names not found in the data source are ignored.
     */
    public void AutoSizeField(String ColName, boolean IncludeHeader, String MiniumText) {
        int iIndex = _DataSource.Column.GetHeaderIndex(ColName);
        if (iIndex >= 0) {
            AutoSizeField(iIndex, IncludeHeader, MiniumText);
        }
    }

    public void AutoSizeField(int FieldIndex, boolean IncludeHeader) {
        AutoSizeField(FieldIndex, IncludeHeader, "");
    }

    /**
     * The auto-sized width is pushed through SetColumnWidth so built cells and headers follow.
     */
    public void AutoSizeField(int FieldIndex, boolean IncludeHeader, String MiniumText) {
        SetColumnWidth(FieldIndex, getAutoSizedColumnWidth(FieldIndex, IncludeHeader, MiniumText));

    }

    public void SetFieldTextColor(int FieldIndex, int Color) {
        int iRowCount = _DataSource.RowCount();
        for (int y = 0; y < iRowCount; y++) {
            TextView tv = _ElementStore.GetElementAt(y, FieldIndex);
            if (tv == null) {
                continue;
            }
            tv.setTextColor(Color);
        }
    }

    /**
     * Measures with no constraint in either direction.
     */
    public static int viewHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static int viewHeight(View view, int newWidth) {

        view.measure(newWidth, View.MeasureSpec.UNSPECIFIED);

        return view.getMeasuredHeight();
    }

    public static int viewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public void setCellClickListener(ProCellClickListener listener) {
        listenerClick = listener;
    }

    public void setCellButtonClickListener(ProCellButtonClickListener listener) {
        listenerButtonClick = listener;
    }

    public void setEditButtonClickListener(OnClickListener listener) {
        listenerEditButtonClick = listener;
    }

    /**
     * Null until the first selection; AutoScroll and StartEdit read it.
     */
    CurrentItem SelectedItem;

    public CurrentItem GetCurrentElement() {
        return SelectedItem;
    }

    public String GetHeaderText(int ColIndex) {
        return _DataSource.Column.GetHeaderText(ColIndex);
    }

    public String GetColumnName(int ColIndex) {
        return _DataSource.Column.GetHeaderName(ColIndex);
    }

    public int GetColumnIndex(String ColName) {
        return _DataSource.Column.GetHeaderIndex(ColName);
    }

    /**
     * Updates the data source header text and, when one is registered at (0, ColID), the header
     * view as well.
     */
    public void SetHeaderText(int ColID, String NewColText) {
        _DataSource.Column.SetHeaderText(ColID, NewColText);
        TextView tvHeader = GetHeaderAt(0, ColID);
        if (tvHeader != null) {
            tvHeader.setText(NewColText);
        }
    }

    public void SetHeaderText(String ColName, String NewColText) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            SetHeaderText(intValue, NewColText);
        }

    }

    public int GetColumnWidth(int ColumnID) {
        return _HeaderCellsWidth[ColumnID];
    }

    /**
     * Clamps the range: a negative start becomes 0 and an out-of-range end becomes the last
     * column. Example: widths [100, 250, 80] from -3 to 99 returns 250.
     */
    public int GetMaxColWidth(int FromColID, int ToColID) {
        int iRet = 0;
        if (FromColID < 0) {
            FromColID = 0;
        }
        if (ToColID < 0 || ToColID >= _HeaderCellsWidth.length) {
            ToColID = _HeaderCellsWidth.length - 1;
        }

        for (int i = FromColID; i <= ToColID; i++) {
            if (iRet < _HeaderCellsWidth[i]) {
                iRet = _HeaderCellsWidth[i];
            }
        }
        return iRet;

    }

    public void HideColumn(String ColName) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            HideColumn(intValue);
        }
    }

    public void HideColumn(int ColIndex) {
        SetColumnVisible(ColIndex, false);
    }

    public void ShowColumn(String ColName) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            ShowColumn(intValue);
        }
    }

    public void ShowColumn(int ColIndex) {
        SetColumnVisible(ColIndex, true);
    }

    public void SetButtonColumn(String ColName) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            SetButtonColumn(intValue);
        }

    }

    public void SetButtonColumn(String ColName, int DrawableResID) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            SetButtonColumn(intValue, DrawableResID);
        }
    }

    public void SetButtonColumn(final int ColIndex) {
        SetButtonColumn(ColIndex, R.drawable.button_primary_background);
    }

    /**
     * For each non-empty cell, a container with the cell's layout params is added to the same
     * parent, holding a Button with the cell's text. The cell's own text is then cleared. A
     * repeated call skips cells already converted, since their text is now empty.
     */
    public void SetButtonColumn(final int ColIndex, int DrawableResID) {
        for (int i = 0; i < GetRowCount(); i++) {
            final ProTextView cellView = GetElementAt(i, ColIndex);
            if (cellView == null) {
                continue;
            }

            if (((String) cellView.getText()).equals("")) {
                continue;
            }

            View parent = (View) cellView.getParent();
            RelativeLayout newRelative = new RelativeLayout(context);
            newRelative.setLayoutParams(cellView.getLayoutParams());
            ((RelativeLayout) parent).addView(newRelative);

            Button btView = new Button(context);
            btView.setText(cellView.getText());
            btView.setTextColor(getResources().getColor(R.color.white));
            btView.setPadding(0, 0, 0, 0);
            cellView.setText("");

            btView.setMaxLines(1);
            // The button text is 4 px smaller than the cell's own pixel text size.
            btView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellView.getTextSize() - 4);

            btView.setBackgroundResource(DrawableResID);

            // Copied to a final local so the click handler reports this row.
            final int rowIndex = i;
            btView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenerButtonClick != null) {
                        listenerButtonClick.onCellButtonClick(cellView, rowIndex, ColIndex);
                    }
                }
            });

            RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cp.setMargins(2, 4, 2, 4);
            cp.addRule(RelativeLayout.CENTER_IN_PARENT);
            btView.setLayoutParams(cp);
            newRelative.addView(btView);
        }
    }

    /**
     * A one-column header (right == 1) collapses to zero width and margins. A wider header shrinks
     * by the column width plus its 2 px of margins. Example: a header over three 100-px columns is
     * 304 px, and hiding one leaves 202. Showing adds the same amount back.
     */
    private void setHeaderItemVisible(int ColIndex, Rect rHeaderCell, ProTextView tv, boolean isVisible) {
        GridLayout.LayoutParams cp = (GridLayout.LayoutParams) tv.getLayoutParams();
        if (isVisible == false) {
            if (rHeaderCell.right == 1) {
                cp.width = 0;
                cp.rightMargin = 0;
                cp.leftMargin = 0;
            } else {
                cp.width = cp.width - (_HeaderCellsWidth[ColIndex] + 2);
            }
        } else {

            if (rHeaderCell.right == 1) {
                cp.width = _HeaderCellsWidth[ColIndex];
                cp.rightMargin = 1;
                cp.leftMargin = 1;
            } else {
                cp.width = cp.width + (_HeaderCellsWidth[ColIndex] + 2);
            }

        }

        tv.requestLayout();
    }

    /**
     * Hidden cells keep their place in the chain of RIGHT_OF rules but take zero width and
     * margins.
     */
    private void setCellItemVisible(int ColIndex, ProTextView tv, boolean isVisible) {
        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        if (isVisible == false) {
            cp.width = 0;
            cp.rightMargin = 0;
            cp.leftMargin = 0;
        } else {

            cp.width = _HeaderCellsWidth[ColIndex];
            cp.rightMargin = 1;
            cp.leftMargin = 1;
        }

        tv.requestLayout();
    }

    /**
     * Applies visibility to the column's headers and cells, records it and recomputes _TotalWidth
     * so group bars follow.
     */
    private void SetColumnVisible(int ColIndex, boolean isVisible) {
        List<ProTextView> outHeaderCells = new ArrayList<ProTextView>();
        List<Rect> outHeaderLocations = new ArrayList<Rect>();
        List<ProTextView> headerCells = GetHeader(ColIndex, outHeaderCells, outHeaderLocations);

//The above statement inclues the rect. struct.

        for (int i = 0; i < headerCells.size(); i++) {
            Rect rr = outHeaderLocations.get(i);

            ProTextView cellModify = headerCells.get(i);
            setHeaderItemVisible(ColIndex, rr, cellModify, isVisible);
            cellModify.requestLayout();
        }

        for (int i = 0; i < GetRowCount(); i++) {
            ProTextView cell = GetElementAt(i, ColIndex);
            if (cell == null) {
                continue;
            }

            setCellItemVisible(ColIndex, cell, isVisible);
        }

        _IsVisible[ColIndex] = isVisible;
        AutoCalculatorTotalWidth();
    }

    /**
     * Read only while Render builds the cells, so it must be set before Render.
     */
    public void SetColumnAllowAutoScale(int ColIndex, boolean allow) {
        _AllowAutoScale[ColIndex] = allow;
    }

    public void SetColumnWidth(String ColName, String DependString) {
        int intValue = _DataSource.Column.GetHeaderIndex(ColName);
        if (intValue >= 0) {
            SetColumnWidth(intValue, DependString);
        }

    }

    /**
     * Uses the text's unconstrained measured width, with no padding added, unlike auto-sizing
     * which adds DefaultPadding on both sides.
     */
    public void SetColumnWidth(int ColIndex, String DependString) throws IndexOutOfBoundsException {
        SetColumnWidth(ColIndex, measureElement(DependString).x);

    }


    /**
     * Example: widths 100, 150 (hidden) and 200 give 102 + 202 = 304. Every group bar is then
     * resized to that width.
     */
    private void AutoCalculatorTotalWidth() {
        _TotalWidth = 0;
        for (int p = 0; p < _HeaderCellsWidth.length; p++) {
            if (_IsVisible[p] == true) {
                _TotalWidth = _TotalWidth + _HeaderCellsWidth[p] + 2;
            }
        }

        if (_ElementStore.lstGroup.size() > 0) {
            for (RelativeLayout oGr : _ElementStore.lstGroup) {
                oGr.getLayoutParams().width = _TotalWidth;
                oGr.requestLayout();
            }
        }


    }

    /**
     * The new width is stored even for a hidden column and the method returns early, so ShowColumn
     * later uses it. Multi-column headers shift by the difference: 100 to 140 gives +40, so a
     * 304-px header becomes 344.
     */
    public void SetColumnWidth(int ColIndex, int newWidth) throws IndexOutOfBoundsException {
        int div = newWidth - _HeaderCellsWidth[ColIndex];
        _HeaderCellsWidth[ColIndex] = newWidth;

        if (_IsVisible[ColIndex] == false) {
            return;
        }


        List<ProTextView> outHeaderCells = new ArrayList<ProTextView>();
        List<Rect> outHeaderLocations = new ArrayList<Rect>();
        List<ProTextView> headerCells = GetHeader(ColIndex, outHeaderCells, outHeaderLocations);

//The above statement inclues the rect. struct.

        for (int i = 0; i < headerCells.size(); i++) {
            Rect rr = outHeaderLocations.get(i);

            ProTextView cellView = headerCells.get(i);
            if (rr.right == 1) {
                cellView.getLayoutParams().width = newWidth;
                continue;
            }
            cellView.getLayoutParams().width = cellView.getLayoutParams().width + div;
        }

        for (int i = 0; i < GetRowCount(); i++) {
            ProTextView cellView = GetElementAt(i, ColIndex);
            if (cellView == null) {
                continue;
            }

            cellView.getLayoutParams().width = newWidth;
        }

        AutoCalculatorTotalWidth();

    }

    /**
     * Also updates _RowHeight, which ChangeRowState uses when a collapsed row is expanded again.
     */
    public void setRowHeight(int RowIndex, int newHeight) throws IndexOutOfBoundsException {
        for (int x = 0; x < GetColumnCount(); x++) {
            ProTextView cellView = GetElementAt(RowIndex, x);
            if (cellView == null) {
                continue;
            }

            cellView.getLayoutParams().height = newHeight;
        }
        _RowHeight[RowIndex] = newHeight;
    }

    public void SetHeaderHeight(int Level, int Height) {
        _HeaderManager.SetHeaderHeight(Level, Height);
    }

    /**
     * Measures a fresh TextView with text size in pixels; it does not touch the grid.
     */
    public int getHeight(String strText, int PixelSize, int newWidth) {
        TextView memo = new TextView(context);

        memo.setText(strText);
        memo.setTextSize(TypedValue.COMPLEX_UNIT_PX, PixelSize);

        memo.measure(newWidth, 0);

        return memo.getMeasuredHeight();
    }

    /**
     * Gives the column whatever the screen width leaves after all other columns, hidden ones
     * included, and only when positive. Example: screen 1080 with others summing to 800 gives 280.
     * Only the width array changes, so views built later use it.
     */
    public void FillFreeToColumn(int ColumnIndex) {
        int needWidth = Common.getScreenSize(context).x;
        int iRemainWidth = 0;

        for (int i = 0; i < _HeaderCellsWidth.length; i++) {
            if (i == ColumnIndex) {
                continue;
            }
            iRemainWidth += _HeaderCellsWidth[i];
        }

        iRemainWidth = needWidth - iRemainWidth;
        if (iRemainWidth > 0) {
            _HeaderCellsWidth[ColumnIndex] = iRemainWidth;
        }

        AutoCalculatorTotalWidth();
    }

    public void FillColumnWidthToFix() {
        FillColumnWidthToFix(Common.getScreenSize(context).x);
    }

    /**
     * Spreads the surplus evenly and drops the division remainder. Example: 1080 px and columns
     * summing to 900 over 4 columns gives 45 px each. After Render, SetColumnWidth applies each
     * new width to the built cells and headers.
     */
    public void FillColumnWidthToFix(int MaxWidth) {
        int totalColumn = _HeaderCellsWidth.length;

        int oldWidth = 0;
        for (int i = 0; i < _HeaderCellsWidth.length; i++) {
            oldWidth = oldWidth + _HeaderCellsWidth[i];
        }

        int iDif = MaxWidth - oldWidth;

        if (iDif > 0) {
            int newdiff = iDif / totalColumn;
            for (int i = 0; i < totalColumn; i++) {
                if (bGridRenderComplete) {
                    SetColumnWidth(i, _HeaderCellsWidth[i] + newdiff);
                } else {
                    _HeaderCellsWidth[i] = _HeaderCellsWidth[i] + newdiff;
                }
            }
        }

        AutoCalculatorTotalWidth();
    }

    /**
     * Sets the width array only, clamping the range like GetMaxColWidth. It then raises level 0's
     * height for any one-cell header whose text needs more room at its new width. Built views
     * change on the next Render or RefreshHeader.
     */
    public void SetColumnWidth(int FromColIndex, int ToColIndex, int newWidth) {
        if (FromColIndex < 0) FromColIndex = 0;
        if (ToColIndex < 0 || ToColIndex >= _HeaderCellsWidth.length) ToColIndex = _HeaderCellsWidth.length - 1;

        for (int i = FromColIndex; i <= ToColIndex; i++) {
            _HeaderCellsWidth[i] = newWidth;
        }
        for (int i = 0; i < _HeaderManager.Count(); i++) {
            HeaderElement h = _HeaderManager.GetElement(i);
            if (h.iFieldIndex == h.iToFieldIndex &&
                    h.iRowIndex == h.iToRowIndex) {

                int newH = getHeight(h.sText, TextSize, _HeaderCellsWidth[h.iFieldIndex]);
                if (_HeaderManager._LevelHeight.get(0) < newH) {
                    _HeaderManager._LevelHeight.set(0, newH);
                }
            }
        }

        AutoCalculatorTotalWidth();
    }

    /**
     * Finds the first run of consecutive columns whose names contain PreColName and returns its
     * first and last index, or (-1, -1) when none. Example: names id, q1_a, q1_b, total, q1_c with
     * "q1_" give (1, 2).
     */
    public proSize GetRangerHeader(String PreColName) {
        int iStart = -1;
        int iStop = -1;

        Boolean bFound = false;

        for (int c = 0; c < _DataSource.ColumnCount(); c++) {
            if (bFound == false && _DataSource.Column.HeaderName.get(c).contains(PreColName)) {
                bFound = true;
                iStart = c;
            }


            if (bFound) {
                if (_DataSource.Column.HeaderName.get(c).contains(PreColName)) {
                    iStop = c;
                } else break;
            }
        }
        return new proSize(iStart, iStop);
    }

    /**
     * Rows are header levels counted from the bottom: 0 is the base row of titles, 1 is drawn
     * above it. With LastInsert false several headers can be added before one final call rebuilds
     * the views. Errors such as an out-of-range column are printed and the header is not added.
     * BindingData clears every definition, so headers are added after binding.
     */
    public void AddHeader(int fromRow, int toRow, int fromColumn, int toColumn, String Text, boolean LastInsert) {
        try {
            HeaderElement header = new HeaderElement();
            header.iFieldIndex = fromColumn;
            header.iToFieldIndex = toColumn;
            header.iRowIndex = fromRow;
            header.iToRowIndex = toRow;
            header.sText = Text;

            _HeaderManager.AddHeader(header);
            if (LastInsert) {
                RefreshHeader();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void AddHeader(int fromRow, int toRow, int fromColumn, int toColumn, String Text) {
        AddHeader(fromRow, toRow, fromColumn, toColumn, Text, true);
    }

    public ProTextView GetHeaderAt(int Row, int Column) {
        return _ElementStore.GetHeaderAt(Row, Column);
    }

    public List<ProTextView> GetHeader(int Column, List<ProTextView> outHeaderCells, List<Rect> outHeaderLocations) {
        return _ElementStore.GetHeader(Column, outHeaderCells, outHeaderLocations);
    }

    public int GetRowCount()
    {
        return _DataSource.RowCount();
    }

    public int GetColumnCount()
    {
        return _DataSource.ColumnCount();
    }

    /**
     * Reads the cell view's text, so it reflects edits and hideZero blanking rather than the data
     * source. It throws when no cell exists at that place.
     */
    public String GetCellData(int Row, int Column) {

        return GetElementAt(Row, Column).getText().toString();
    }

    public String GetCellData(int Row, String ColumnName) {

        return GetCellData(Row, GetColumnIndex(ColumnName));
    }

    public ProTextView GetElementAt(int Row, int Column) {
        return _ElementStore.GetElementAt(Row, Column);
    }

    public ProTextView GetElementAt(int Row, String ColumnName) {
        int Column = GetColumnIndex(ColumnName);

        return _ElementStore.GetElementAt(Row, Column);
    }

    /**
     * Missing cells are ignored; found ones go through the same path as a tap, including click
     * events.
     */
    public void SelectCell(int RowID, int ColumnID) {
        ProTextView cell = GetElementAt(RowID, ColumnID);
        if (cell != null) {
            SelectItem(cell);
        }
    }

    public void SelectCell(int RowID, String ColumnName) {
        ProTextView cell = GetElementAt(RowID, ColumnName);
        if (cell != null) {
            SelectItem(cell);
        }
    }

    public void SetCellColorResource(int RowID, String ColumnName, int resourceColorID) {
        SetCellColorResource(RowID, GetColumnIndex(ColumnName), resourceColorID);
    }

    /**
     * CellName has the form "row##column", so "3##5" addresses row 3, column 5.
     */
    public void SetCellTextColor(String CellName, int ColorID) {
        String[] args =  CellName.split("##");
        SetCellTextColor(NumberUtil.Ex_ToInt(args[0]), NumberUtil.Ex_ToInt(args[1]), ColorID);
    }

    public void SetCellTextColor(int RowID, int ColumnID, int ColorID) {
        ProTextView cell = GetElementAt(RowID, ColumnID);
        if (cell != null) {
            // ColorID is passed straight to setTextColor, so it is a color value, not a resource
            // id.
            cell.setTextColor(ColorID);
        }
    }

    public void SetCellColorResource(int RowID, int ColumnID, int resourceColorID) {
        ProTextView cell = GetElementAt(RowID, ColumnID);
        if (cell != null) {
            cell.setBackgroundResource(resourceColorID);
        }
    }

    /**
     * Sets the data.
     *
     */
    public void BindingData(FreezableGridViewData dsData) throws Exception {
        bGridRenderComplete = false;
        _DataSource = dsData;
        _HeaderManager._iMaxColumnCount = dsData.ColumnCount();
        // headers of an earlier data set no longer apply
        _HeaderManager.lstHeaderElement.clear();
        _HeaderManager._CellMark = null;

        Clear();
        initComponents();
        getTableRowHeaderCellWidth();
    }

    /**
     * Order matters: views are created, given ids and tags, and attached before any cell is built,
     * so findId and the RELATIVE rules can see them. Then base headers are registered, cells built
     * and header views rebuilt from the definitions. Alternate row color is painted last.
     */
    public void Render() throws Exception {
        Clear();
        initComponents();

        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();

        horizontalScrollViewB.addView(tableB);

        scrollViewC.addView(tableC);

        // The body sits inside a horizontal view inside a vertical view so one region scrolls both
        // ways.
        scrollViewD.addView(horizontalScrollViewD);

        horizontalScrollViewD.addView(tableD);

        addComponentToMainLayout();

        setBackgroundColor(Color.WHITE);

        addTableRowToTableA();

        addTableRowToTableB();

        generateTableC_AndTable_D();

        RefreshHeader();

        if (_AlternateRowColorStore == 0)
            _AlternateRowColorStore = getResources().getColor(R.color.alternate_row_color);

        SetAlternateRowColor(_AlternateRowColorStore);

        bGridRenderComplete = true;
    }

    /**
     * Reset scroll view.
     */
    public void ResetScrollView() {
        scrollViewC.scrollTo(0, 0);
        scrollViewD.scrollTo(0, 0);
        horizontalScrollViewB.scrollTo(0, 0);
        horizontalScrollViewD.scrollTo(0, 0);
    }

    /**
     * Gets the width needed to show the longest text of a column.
     */
    int getAutoSizedColumnWidth(int ColumnIdx, boolean IncludeHeader) {
        return getAutoSizedColumnWidth(ColumnIdx, IncludeHeader, "");
    }

    /**
     * Picks the longest string by character count among MiniumText, every cell of the column and,
     * if asked, the header. It measures that string and adds DefaultPadding on both sides.
     * Example: "7", "1234" and header "Qty" pick "1234"; a measured 60 px gives 70.
     */
    int getAutoSizedColumnWidth(int ColumnIdx, boolean IncludeHeader, String MiniumText) {
        String strText = "";
        int iRowCount = _DataSource.RowCount();
        strText = MiniumText;

        for (int i = 0; i <= iRowCount; i++) {
            // The extra pass at i == iRowCount stands for the header.
            if (i == iRowCount) {
                if (IncludeHeader) {
                    strText = _DataSource.Column.GetHeaderText(ColumnIdx);
                } else {
                    continue;
                }
            } else {
                strText = _DataSource.GetCell(i, ColumnIdx).toString();
            }

            if (MiniumText.length() < strText.length())
                MiniumText = strText;
        }

        proSize size = measureElement(MiniumText);

        return size.x + (DefaultPadding * 2);
    }

    /**
     * Allocates all per-column and per-row arrays for the bound data. Every column is visible,
     * centered and without auto-scale, with a width auto-sized to its content including the
     * header.
     */
    void getTableRowHeaderCellWidth() {
        int iColCount = _DataSource.ColumnCount();
        int iRowCount = _DataSource.RowCount();

        _HeaderCellsWidth = new int[iColCount];
        _RowHeight = new int[iRowCount];
        _FieldAlign = new int[iColCount];
        _IsVisible = new boolean[iColCount];
        _AllowAutoScale = new boolean[iColCount];
        for (int x = 0; x < iColCount; x++) {
            _FieldAlign[x] = Gravity.CENTER;
            _AllowAutoScale[x] = false;
            _IsVisible[x] = true;
            _HeaderCellsWidth[x] = 0;
            int iNewWidth = getAutoSizedColumnWidth(x, true);
            _HeaderCellsWidth[x] = Math.max(_HeaderCellsWidth[x], iNewWidth);
        }

        AutoCalculatorTotalWidth();


    }

    /**
     * Raises each single-level header's level height to its measured text height at the width of
     * its first column, then rebuilds all header views from the definitions. Each header's grid
     * area comes from GetRealElementDefine; its width sums its column widths plus 2 px per inner
     * boundary, and its height sums its level heights likewise. Example: columns 2..4 at 100, 120
     * and 80 give 304 px.
     */
    public void RefreshHeader() {

        for (int i = 0; i < _HeaderManager.Count(); i++) {
            HeaderElement h = _HeaderManager.GetElement(i);
            int newH = 0;
            if (h.iRowIndex == h.iToRowIndex) {

                if (autoSizeHeader) {
                    newH = measureElement(h.sText, _HeaderCellsWidth[h.iFieldIndex]).y;
                }

                if (_HeaderManager._LevelHeight.get(h.iRowIndex) < newH) {
                    _HeaderManager._LevelHeight.set(h.iRowIndex, newH);
                }
            }
        }

        // Old header views and their registry entries are dropped before the rebuild so lookups
        // see only the new ones.
        tableA.removeAllViews();
        tableB.removeAllViews();
        _ElementStore.ClearHeader();

        tableA.setRowCount(_HeaderManager.GetHeaderRowCount());
        tableB.setRowCount(_HeaderManager.GetHeaderRowCount());
        for (int i = 0; i < _HeaderManager.Count(); i++) {

            HeaderElement h = _HeaderManager.GetElement(i);
            // complete headerWidth
            Rect pArea = _HeaderManager.GetRealElementDefine(i);
            // Headers with no mark in _CellMark are skipped.
            if (pArea == null) continue;
            Rect cTag = new Rect(pArea.left, pArea.top, pArea.right, pArea.bottom);
            // cMark holds the first column in top, the first grid row in left, the column span in
            // right and the row span in bottom, and is handed in that form to the element store.
            Rect cMark = new Rect(pArea.top, pArea.left, pArea.right - pArea.left + 1, pArea.bottom - pArea.top + 1);

            // Scrolling headers are shifted to tableB's own columns: with freeColumnID 1, column 3
            // becomes grid column 1.
            if (cTag.left > freeColumnID) {
                cTag.left = cTag.left - (freeColumnID + 1);
                cTag.right = cTag.right - (freeColumnID + 1);
            }

            GridLayout.Spec rowSpec = GridLayout.spec(cTag.top, cTag.bottom - cTag.top + 1);
            GridLayout.Spec columnSpec = GridLayout.spec(cTag.left, cTag.right - cTag.left + 1);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            int iHline = 0;
            int iW = 0;
            for (int k = pArea.left; k <= pArea.right; k++) {
                iW += _HeaderCellsWidth[k];
            }

            for (int l = pArea.top; l <= pArea.bottom; l++) {
                // Every level after the first adds 2 px for the margins between stacked cells, so
                // two 90-px levels give 182.
                iHline = iHline + _HeaderManager._LevelHeight.get(l) + (l == pArea.top ? 0 : 2);
            }

            glp.width = iW;
            glp.width += (pArea.right - pArea.left) * (2);
            glp.height = iHline;
            glp.setMargins(1, 1, 1, 1);
            glp.setGravity(Gravity.FILL);

            ProTextView tvResult = headerTextView(h.sText);
            tvResult.setBackgroundResource(R.color.progrid_header_color);
            tvResult.setTextColor(getResources().getColor(R.color.white));
            tvResult.setLayoutParams(glp);
            tvResult.setGravity(Gravity.CENTER);
            _ElementStore.AddHeader(tvResult, cMark.top, cMark.left, cMark.right, cMark.bottom);
            // The region is chosen by the first column, so a header starting in a frozen column
            // goes to tableA.
            if (pArea.left <= freeColumnID) {
                tableA.addView(tvResult);
            } else {
                tableB.addView(tvResult);
            }

        }


    }
}
