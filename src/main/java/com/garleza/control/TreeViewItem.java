/*
 * Represents one node of the tree: its parent and children, expand and check flags, level, text,
 * tag and the row view TreeView assigns while rendering. Check and view state changes update the
 * icons in that row, found by tag, and carry the change through the tree, so they may be called
 * only after the item has a view. Checking cascades down to every descendant and recomputes each
 * ancestor from its children; collapsing hides every descendant row.
 */
package com.garleza.control;

import android.view.View;
import android.widget.ImageView;

import com.garleza.R;

import java.util.ArrayList;
import java.util.List;

public class TreeViewItem {
    TreeViewItem Parent = null;
    List<TreeViewItem> Childs = null;
    boolean IsExpandable = true;
    boolean IsCheckable = true;
    /**
     * Stays null until TreeView.BindingData assigns depths; GetLevel unboxes it, so reading it
     * before binding throws a NullPointerException.
     */
    Integer Level;
    String Tag;
    String Text;
    String ID;
    Integer CheckState = CHECKSTATE_UNCHECK;
    Integer ViewState = VIEWSTATE_EXPAND;
    View view;

    public static int CHECKSTATE_CHECK = 1;
    /**
     * Given to a parent whose children are neither all checked nor all unchecked.
     */
    public static int CHECKSTATE_THREE = 2;
    public static int CHECKSTATE_UNCHECK = 0;
    public static int VIEWSTATE_EXPAND = 1;
    public static int VIEWSTATE_COLLAPSE = 0;

    public TreeViewItem() {

    }

    public TreeViewItem(String Text) {
        this.Text = Text;
    }

    public TreeViewItem(String Text, Boolean IsCheckable) {
        this.Text = Text;
        this.IsCheckable = IsCheckable;
    }

    public TreeViewItem(String Text, String Tag) {
        this.Text = Text;
        this.Tag = Tag;
    }

    /**
     * Also sets the back-link that upward check propagation follows; the child list is created on
     * the first add.
     */
    public void Add(TreeViewItem tvi) {
        if (Childs == null) Childs = new ArrayList<>();
        Childs.add(tvi);
        tvi.Parent = this;
    }

    public TreeViewItem GetParent() {
        return Parent;
    }

    public void SetView(View view) {
        this.view = view;
    }

    public View GetView() {
        return this.view;
    }

    public int GetLevel() {
        return Level;
    }

    public void SetLevel(int Level) {
        this.Level = Level;
    }

    public String GetID() {
        return this.ID;
    }

    public void SetID(String ID) {
        this.ID = ID;
    }

    public String GetTag() {
        return this.Tag;
    }

    public void SetTag(String Tag) {
        this.Tag = Tag;
    }

    public String GetText() {
        return this.Text;
    }

    public void SetText(String Text) {
        this.Text = Text;
    }

    /**
     * Childs stays null until the first Add, so call this only on items that have children.
     */
    public int GetChildsCount() {
        return Childs.size();
    }

    public List<TreeViewItem> GetChilds() {
        return Childs;
    }

    public TreeViewItem GetChildsAt(int Index) {
        return Childs.get(Index);
    }

    /**
     * Downward calls pass ApplyToParent false and upward calls pass ApplyToAllChild false, so
     * propagation never bounces back. Example: a parent with three children, two checked and one
     * unchecked, becomes mixed, and the same count then runs at its own parent, up to the root.
     */
    private void SetCheckState(int CheckState, boolean ApplyToAllChild, boolean ApplyToParent) {
        this.CheckState = CheckState;
        ImageView ivCheckBox = (ImageView) view.findViewWithTag("ivCheckbox");
        if (this.CheckState == CHECKSTATE_CHECK) {
            ivCheckBox.setImageResource(R.drawable.state_check);
        } else if (this.CheckState == CHECKSTATE_UNCHECK) {
            ivCheckBox.setImageResource(R.drawable.state_uncheck);
        } else if (this.CheckState == CHECKSTATE_THREE) {
            ivCheckBox.setImageResource(R.drawable.state_three);
        }

        if (ApplyToAllChild) {
            // The mixed state is never pushed to children; only check and uncheck cascade.
            if (CheckState != CHECKSTATE_THREE) {
                if (Childs != null && Childs.size() != 0) {
                    for (int i = 0; i < Childs.size(); i++) {
                        Childs.get(i).SetCheckState(this.CheckState, true, false);
                    }
                }
            }
        }
        if (ApplyToParent) {
            if (Parent == null) return;

            int iNumChildrenChecked = 0;
            int iNumChildrenUnChecked = 0;
            // Children in the mixed state count as neither, so any such child makes the parent
            // mixed.
            for (int i = 0; i < Parent.Childs.size(); i++) {
                if (Parent.Childs.get(i).GetCheckState() == CHECKSTATE_CHECK) {
                    iNumChildrenChecked++;
                } else if (Parent.Childs.get(i).GetCheckState() == CHECKSTATE_UNCHECK) {
                    iNumChildrenUnChecked++;
                }
            }
            if (iNumChildrenChecked == Parent.Childs.size()) {
                Parent.SetCheckState(CHECKSTATE_CHECK, false, true);
            } else if (iNumChildrenUnChecked == Parent.Childs.size()) {
                Parent.SetCheckState(CHECKSTATE_UNCHECK, false, true);
            } else {
                Parent.SetCheckState(CHECKSTATE_THREE, false, true);
            }
        }
    }

    public void SetCheckState(int CheckState) {
        SetCheckState(CheckState, true, true);
    }

    public Integer GetCheckState() {
        return this.CheckState;
    }

    public void NextCheckState() {
        // Toggles between 0 and 1; from the mixed state 2 it gives 1, so a mixed item becomes
        // checked and checks its whole subtree.
        SetCheckState((this.CheckState + 1) % 2);
    }

    public Integer GetViewState() {
        return this.ViewState;
    }

    /**
     * A leaf only stores the state and shows a blank icon. Collapsing hides every descendant row;
     * expanding shows the children and restores deeper rows according to each child's own state.
     */
    public void SetViewState(int ViewState) {
        this.ViewState = ViewState;

        ImageView ivExpand = (ImageView) view.findViewWithTag("ivExpand");
        if (Childs == null || Childs.size() == 0) {
            ivExpand.setImageResource(R.drawable.blank);
            return;
        }

        if (ViewState == VIEWSTATE_COLLAPSE) {
            ivExpand.setImageResource(R.drawable.view_plus);
            HideAllChild(this);
        } else if (ViewState == VIEWSTATE_EXPAND) {
            ivExpand.setImageResource(R.drawable.view_minus);
            RestoreAllChild(this);
        }
    }

    public void NextViewState() {
        // Flips 1, expanded, to 0, collapsed, and back.
        SetViewState((this.ViewState + 1) % 2);
    }

    public boolean GetIsExpandable() {
        return this.IsExpandable;
    }

    public void SetIsExpandable(boolean IsExpandable) {
        this.IsExpandable = IsExpandable;
    }

    public boolean GetIsCheckable() {
        return this.IsCheckable;
    }

    public void SetIsCheckable(boolean IsCheckable) {
        this.IsCheckable = IsCheckable;
    }

    /**
     * Hides the whole subtree without changing the descendants' own view states, which the next
     * restore reads.
     */
    private void HideAllChild(TreeViewItem tvi) {
        if (tvi.Childs == null || tvi.Childs.size() == 0) return;
        for (int i = 0; i < tvi.Childs.size(); i++) {
            TreeViewItem item = tvi.Childs.get(i);
            item.view.setVisibility(View.GONE);
            HideAllChild(item);
        }
    }

    private void RestoreAllChild(TreeViewItem tvi) {
        if (tvi.Childs == null || tvi.Childs.size() == 0) return;
        for (int i = 0; i < tvi.Childs.size(); i++) {
            TreeViewItem item = tvi.Childs.get(i);
            // every child of an expanded node shows; its own children only while it is expanded
            item.view.setVisibility(View.VISIBLE);
            if (item.GetViewState() == VIEWSTATE_EXPAND) RestoreAllChild(item);
            else HideAllChild(item);
        }
    }

}
