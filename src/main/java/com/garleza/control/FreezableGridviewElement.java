/*
 * Keeps index-aligned lists that record a frozen grid's header cells, collapsible groups and body
 * cells, so the grid can find a view by position and highlight cells. Each Add method appends to
 * every list of its section at once, and a single index then points to the view, its position and
 * its focus flag. The lookups scan those lists linearly; several of them walk backwards, so the
 * most recently added entry wins when positions repeat. FocusCell paints cells and headers and
 * sets their flags, and ClearAllFocus resets only the flagged entries. Direct writes to the public
 * lists must keep the lists of a section the same length.
 */
package com.garleza.control;

import android.graphics.Color;
import android.graphics.Rect;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.type.proSize;

import java.util.ArrayList;
import java.util.List;

public class FreezableGridviewElement {
    /**
     * Hex colour parsed by FocusCell for every body cell and header cell it highlights.
     */
    private String ForcusCellColor = "#8aecc1";

    //Header
    public List<ProTextView> lstHeaderTextview = new ArrayList<ProTextView>();
    /**
     * Each Rect stores the four AddHeader arguments in constructor order (left, top, right,
     * bottom). The lookups read left as the first column, right as the number of columns spanned
     * and top as the header row.
     */
    public List<Rect> lstHeaderLocation = new ArrayList<Rect>();
    /**
     * Focus flag for the header at the same index. ClearAllFocus resets only headers whose flag is
     * true.
     */
    public List<Boolean> lstHeaderIsBeingFocus = new ArrayList<Boolean>();

    //Group
    public List<RelativeLayout> lstGroup = new ArrayList<RelativeLayout>();
    /**
     * Collapsed state per group, aligned with lstGroup. AddGroup stores false, and nothing in this
     * class sets it to true.
     */
    public List<Boolean> lstGroupCollapsed = new ArrayList<Boolean>();
    /**
     * Key string used by AddChildToGroup, GetGroupAt and GetGroupCollapseAt to find a group.
     */
    public List<String> lstGroupLocation = new ArrayList<String>();
    /**
     * Comma-separated row IDs for the group at the same index, built by AddChildToGroup.
     */
    public List<String> lstChildOfGroup = new ArrayList<String>();

    //Item
    public List<ProTextView> lstTextview = new ArrayList<ProTextView>();
    /**
     * Lookups compare x with a row and y with a column.
     */
    public List<proSize> lstLocation = new ArrayList<proSize>();
    public List<Boolean> lstIsBeingFocus = new ArrayList<Boolean>();

    public Button EditButton;

    /**
     * Appends to all three item lists so they keep one index. Duplicate positions are allowed, and
     * GetElementAt then returns the one added last.
     */
    public void AddElement(ProTextView tv, Integer Row, Integer Column) {
        proSize Size = new proSize(Row, Column);

        lstTextview.add(tv);
        lstLocation.add(Size);
        lstIsBeingFocus.add(false);
    }

    /**
     * Clears only the header lists, together, so their indexes stay aligned. Body cells and groups
     * are kept.
     */
    public void ClearHeader() {
        lstHeaderIsBeingFocus.clear();
        lstHeaderLocation.clear();
        lstHeaderTextview.clear();
    }

    /**
     * Example: AddHeader(tv, 3, 0, 2, 1) gives left 3, top 0 and right 2. GetHeader then matches
     * columns 3 and 4, and GetHeaderAt matches them only for row 0.
     */
    public void AddHeader(ProTextView tv, Integer Row, Integer Column, Integer Width, Integer Height) {
        Rect r = new Rect(Row, Column, Width, Height);

        lstHeaderTextview.add(tv);
        lstHeaderLocation.add(r);
        lstHeaderIsBeingFocus.add(false);
    }

    /**
     * A new group starts expanded with an empty child list. A repeated location string adds
     * another entry, and the lookups find the newest one.
     */
    public void AddGroup(RelativeLayout rlGroup, String strGroupLocation)
    {
        lstGroup.add(rlGroup);
        lstGroupCollapsed.add(false);
        lstGroupLocation.add(strGroupLocation);
        lstChildOfGroup.add("");
    }

    /**
     * Searches from the end, so the newest group with that location gets the row. If no group
     * matches, nothing is recorded.
     */
    public void AddChildToGroup(String strGroupLocation, int RowID) {
        int i;
        for (i = lstGroupLocation.size() -  1; i >= 0; i--)
        {
            if (lstGroupLocation.get(i).equals(strGroupLocation)) {
                // Example: the list starts as "", adding 5 gives "5", and then adding 7 gives
                // "5,7".
                lstChildOfGroup.set(i, lstChildOfGroup.get(i) + (lstChildOfGroup.get(i) != "" ? "," : "") + RowID);
                break;
            }
        }
    }

    /**
     * Body cells go back to white and headers to the header colour resource. Unflagged views are
     * left as they are.
     */
    public void ClearAllFocus() {
        for(int i = 0;i < lstLocation.size();i++) {
            if (lstIsBeingFocus.get(i)) {
                ((TextView)lstTextview.get(i)).setBackgroundColor(Color.WHITE);
                lstIsBeingFocus.set(i, false);
            }
        }
        for (int i = 0; i < lstHeaderLocation.size(); i++) {
            if (lstHeaderIsBeingFocus.get(i)) {
                ((TextView)lstHeaderTextview.get(i)).setBackgroundResource(R.color.progrid_header_color);
                lstHeaderIsBeingFocus.set(i, false);
            }
        }
    }

    /**
     * Location is an index into lstLocation, not a row. Style 0 marks the exact cell, 1 its row
     * (same x), 2 its column (same y) and 3 both. Earlier highlights are not removed here.
     * Example: if the index points to (2,4), style 3 paints every cell in row 2 and column 4.
     */
    public void FocusCell(int Location, int selectItemStyle){
        proSize Size = lstLocation.get(Location);
        for(int i = 0;i < lstTextview.size();i++) {
            proSize Size2 =  lstLocation.get(i);
            if (((selectItemStyle == 0  && (Size.x == Size2.x && Size.y == Size2.y))
               || ((selectItemStyle == 1 || selectItemStyle == 3) && Size.x == Size2.x)
               || ((selectItemStyle == 2 || selectItemStyle == 3) && Size.y == Size2.y)))
            {
                ((TextView)lstTextview.get(i)).setBackgroundColor(Color.parseColor(ForcusCellColor));
                lstIsBeingFocus.set(i, true);
            }
        }

        // Only headers spanning a single column (right == 1) whose left equals the cell's column
        // are painted, and only for styles 0, 2 and 3. Style 1 paints no header.
        for(int i = 0;i < lstHeaderTextview.size();i++) {
            Rect Size2 =  lstHeaderLocation.get(i);
            if (Size2.right == 1 && ((selectItemStyle == 0  && Size.y == Size2.left)
                || ((selectItemStyle == 2 || selectItemStyle == 3) && Size.y == Size2.left)))
            {
                ((TextView)lstHeaderTextview.get(i)).setBackgroundColor(Color.parseColor(ForcusCellColor));
                lstHeaderIsBeingFocus.set(i, true);
            }
        }
    }

    /**
     * Appends every non-null header whose span covers Column, from any header row, to the caller's
     * two lists, and returns the caller's text-view list itself. Example: left 3 and right 2 cover
     * column 4, because 3 <= 4 and 3+2-1 = 4.
     */
    public List<ProTextView> GetHeader(int Column, List<ProTextView> lstrTextView, List<Rect> lstrLocation) {
        for(int i = 0;i < lstHeaderTextview.size();i++) {
            Rect Size =  lstHeaderLocation.get(i);
            if (Size.left <= Column && (Size.left + Size.right - 1) >= Column) {
                ProTextView tv = lstHeaderTextview.get(i);
                if (tv != null) {
                    lstrTextView.add(tv);
                    lstrLocation.add(Size);
                }
            }
        }
        return lstrTextView;
    }

    /**
     * Returns the first match in insertion order, or null when no header covers that row and
     * column.
     */
    public ProTextView GetHeaderAt(int Row, int Column) {
        for(int i = 0;i < lstHeaderTextview.size();i++) {
            Rect Size =  lstHeaderLocation.get(i);
            if (Size.left <= Column && (Size.left + Size.right - 1) >= Column && Size.top == Row) {
                return lstHeaderTextview.get(i);
            }
        }
        return null;
    }

    /**
     * Scans backwards, so the latest element added at that position is returned. Returns null when
     * none matches.
     */
    public ProTextView GetElementAt(int Row, int Column){
        for(int i = lstLocation.size() -  1;i >= 0;i--) {
            proSize Size = lstLocation.get(i);
            if (Size.x == Row && Size.y == Column){
                return lstTextview.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the newest group registered under that location, or null.
     */
    public RelativeLayout GetGroupAt(String strGroupLocation){
        int i;
        for(i = lstGroupLocation.size() -  1;i >= 0;i--) {
            if (lstGroupLocation.get(i).equals(strGroupLocation)){
                return lstGroup.get(i);
            }
        }
        return null;
    }

    /**
     * Returns false both for an expanded group and for an unknown location.
     */
    public boolean GetGroupCollapseAt(String strGroupLocation){
        int i;
        for(i = lstGroupLocation.size() -  1;i >= 0;i--) {
            if (lstGroupLocation.get(i).equals(strGroupLocation)){
                return lstGroupCollapsed.get(i);
            }
        }
        return false;
    }
}
