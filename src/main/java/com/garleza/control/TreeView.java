/*
 * Builds a scrollable tree of rows from a TreeViewData and turns taps into expand, check and
 * selection changes. BindingData first numbers every item's depth, then RenderItem walks the tree
 * depth first and adds one flat row per item to a single vertical LinearLayout, so nesting shows
 * only as left padding and each subtree's rows follow its parent row directly. The icons and text
 * inside a row are told apart by view tags, which TreeViewItem later uses to swap images and hide
 * rows. Every click goes through ThrowEvent, which updates item state before notifying the
 * listener, and at most one item is selected at a time.
 */
package com.garleza.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.utility.Common;

import java.util.ArrayList;
import java.util.List;

public class TreeView extends RelativeLayout {
    Context Context;
    TreeViewData Data;
    LinearLayout MainLayout;
    ScrollView VScrollView;
    HorizontalScrollView HScrollView;
    List<TreeViewItem> lstSelectedItems;
    private String ForcusSelectColor = "#8aecc1";
    int iDefaultHeight = 0;
    int iDefaultWidth = 0;
    /**
     * Side length in pixels of the expand and checkbox icons and the height of each text line; the
     * constructor replaces the 40 with a measured value.
     */
    int iDefaultNumber = 40;
    int MediumTextSize;
    /**
     * When true, tapping the row text or row background also toggles expansion, not only the
     * expand icon; CheckStateChangeOnTextClick does the same for the checkbox.
     */
    boolean ExpandOnTextClick = false;
    boolean CheckStateChangeOnTextClick = false;

    public boolean IsExpandOnTextClick() {
        return ExpandOnTextClick;
    }

    public void SetExpandOnTextClick(boolean expandOnTextClick) {
        this.ExpandOnTextClick = expandOnTextClick;
    }

    public boolean IsCheckStateChangeOnTextClick() {
        return CheckStateChangeOnTextClick;
    }

    public void SetCheckStateChangeOnTextClick(boolean checkStateChangeOnTextClick) {
        this.CheckStateChangeOnTextClick = checkStateChangeOnTextClick;
    }

    public int FontSize() {
        return MediumTextSize;
    }

    public TreeView(Context context) {
        super(context);
        Context = context;
        lstSelectedItems = new ArrayList<>();
        // Divides the pixel dimension by the density to get a value for setTextSize(int), which
        // reads sp; for example 24px at density 1.5 gives 16.
        MediumTextSize = (int) (context.getResources().getDimension(R.dimen.medium_text_size) / context.getResources().getDisplayMetrics().density);
        Point DemoSize = Common.measureElement(Context, MediumTextSize, "TMP", 0);
        // Row height is the y of the point measured for a sample string at that size, plus 10
        // pixels; a measured 30 gives 40-pixel icons and rows.
        iDefaultNumber = DemoSize.y + 10;
        InitControl();
    }

    private void InitControl() {
        this.setPadding(2, 2, 2, 2);
        VScrollView = new ScrollView(Context);
        HScrollView = new HorizontalScrollView(Context);
        VScrollView.setFillViewport(true);
        HScrollView.setFillViewport(true);

        LayoutParams VScrollView_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        VScrollView.setLayoutParams(VScrollView_lp);
        VScrollView.requestLayout();

        LayoutParams HScrollView_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        HScrollView.setLayoutParams(HScrollView_lp);

        // A vertical scroll view holds a horizontal one, so wide, deeply indented trees scroll
        // both ways; MainLayout inside them receives every row.
        this.addView(VScrollView);
        VScrollView.addView(HScrollView);
        HScrollView.requestLayout();


        MainLayout = new LinearLayout(Context);
        MainLayout.setBackgroundResource(R.drawable.tree_border);
        LayoutParams MainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        MainLayout.setLayoutParams(MainLayoutParams);
        MainLayout.setPadding(0, 0, 5, 5);
        MainLayout.setOrientation(LinearLayout.VERTICAL);

        HScrollView.addView(MainLayout);
    }

    /**
     * Levels must be assigned first because RenderItem reads each level for the row indent. Rows
     * are then appended to MainLayout in depth-first order, roots in list order.
     */
    public void BindingData(TreeViewData D) {
        Data = D;
        AutoSetLevel();
        for (int i = 0; i < Data.RootItem.size(); i++) {
            RenderItem(MainLayout, Data.RootItem.get(i));
        }
    }

    /**
     * Gives each child its parent's level plus one and recurses, so a grandchild of a root ends at
     * level 2; a null or empty child list stops the walk.
     */
    private void AutoSetChildLevel(TreeViewItem tvi) {
        if (tvi.Childs == null || tvi.Childs.size() == 0) {
            return;
        }

        int ParentLe = tvi.Level;
        for (int i = 0; i < tvi.Childs.size(); i++) {
            TreeViewItem treeViewItem = tvi.Childs.get(i);
            treeViewItem.SetLevel(ParentLe + 1);
            AutoSetChildLevel(treeViewItem);
        }
    }

    private void AutoSetLevel() {
        for (int i = 0; i < Data.RootItem.size(); i++) {
            TreeViewItem treeViewItem = Data.RootItem.get(i);
            treeViewItem.SetLevel(0);
            AutoSetChildLevel(treeViewItem);
        }
    }

    int idFinder = 1;

    /**
     * Returns the first id, counting up from idFinder, that no view under this tree carries. The
     * counter is not advanced when the id is free, so the view holding the returned id must be
     * attached before the next call, or the same id comes back.
     */
    public int findId() {
        View fidView = findViewById(idFinder);
        if (fidView == null) {
            return idFinder;
        } else {
            do
                fidView = findViewById(++idFinder);
            while (fidView != null);
            return idFinder;
        }
    }

    private void RenderItem(LinearLayout MainLayout, final TreeViewItem tvi) {
        RelativeLayout rl = new RelativeLayout(Context);

        rl.setClickable(true);
        // The row is attached before its contents are built, so getLayoutParams returns the
        // LinearLayout params for the cast below and its icons become reachable by findId's
        // search.
        MainLayout.addView(rl);
        LinearLayout.LayoutParams rlLayout = (LinearLayout.LayoutParams) rl.getLayoutParams();
        rlLayout.setMargins(0, 5, 0, 5);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThrowEvent(tvi, rl);
            }
        });
        tvi.SetView(rl);

        try {
            final ImageView ivExpand = new ImageView(Context);
            RelativeLayout.LayoutParams ivExpandLayout = new RelativeLayout.LayoutParams(iDefaultNumber, iDefaultNumber);
            ivExpandLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            // Indents 20 pixels per level: a level-2 item starts 40 pixels in.
            rl.setPadding((tvi.GetLevel() * 20), 0, 0, 0);
            ivExpand.setImageResource(R.drawable.blank);
            ivExpand.setLayoutParams(ivExpandLayout);
            // The RIGHT_OF rules below need a real id; a new view has View.NO_ID, which is -1.
            if (ivExpand.getId() == -1) ivExpand.setId(findId());

            ivExpand.setTag("ivExpand");

            // With children and expandable, the minus icon matches the default expanded state;
            // with children but not expandable, the icon shrinks to zero width; a leaf keeps a
            // full-width blank icon so its checkbox and text line up with its siblings.
            if (tvi.Childs != null && tvi.Childs.size() > 0) {
                if (tvi.GetIsExpandable() == false) {
                    ivExpand.getLayoutParams().width = 0;
                    ivExpand.setImageResource(R.drawable.blank);
                } else {
                    ivExpand.getLayoutParams().width = iDefaultNumber;
                    ivExpand.setImageResource(R.drawable.view_minus);
                }
            } else {
                ivExpand.getLayoutParams().width = iDefaultNumber;
                ivExpand.setImageResource(R.drawable.blank);
            }

            ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThrowEvent(tvi, ivExpand);
                }
            });
            // Attached here, before the checkbox calls findId, so the checkbox receives a
            // different id.
            rl.addView(ivExpand);

            final ImageView ivCheckbox = new ImageView(Context);
            RelativeLayout.LayoutParams ivCheckboxLayout = new RelativeLayout.LayoutParams(iDefaultNumber, iDefaultNumber);
            ivCheckboxLayout.addRule(RelativeLayout.RIGHT_OF, ivExpand.getId());
            ivCheckboxLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            ivCheckbox.setImageResource(R.drawable.state_uncheck);
            ivCheckbox.setLayoutParams(ivCheckboxLayout);
            if (ivCheckbox.getId() == -1) ivCheckbox.setId(findId());
            ivCheckbox.setTag("ivCheckbox");

            // A non-checkable item hides its checkbox by zero width, which keeps the RIGHT_OF
            // chain from expand icon to text intact.
            if (tvi.GetIsCheckable() == false) {
                ivCheckbox.getLayoutParams().width = 0;
                ivCheckbox.setImageResource(R.drawable.blank);
            }

            ivCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThrowEvent(tvi, ivCheckbox);
                }
            });

            rl.addView(ivCheckbox);

            LayoutParams lvTextLayout = new LayoutParams(LayoutParams.MATCH_PARENT, iDefaultNumber);
            lvTextLayout.addRule(RelativeLayout.RIGHT_OF, ivCheckbox.getId());
            lvTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lvTextLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivExpandLayout.height = iDefaultNumber;

            final TextView tvHeader = new TextView(Context);
            tvHeader.setTag("tvHeader");
            tvHeader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // The text gets 20 pixels of left padding only when the item is neither checkable nor
            // expandable.
            int pLeftHeader = 20;
            if (tvi.GetIsCheckable() || tvi.GetIsExpandable()) pLeftHeader = 0;

            tvHeader.setText(tvi.Text);
            tvHeader.setPadding(pLeftHeader, 0, 10, 0);
            tvHeader.setTextSize(MediumTextSize);
            tvHeader.setLayoutParams(lvTextLayout);
            tvHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThrowEvent(tvi, tvHeader);
                }
            });
            rl.addView(tvHeader);
        } catch (Exception ex) {

        }

        if (tvi.Childs == null || tvi.Childs.size() == 0) {
            return;
        }

        for (int i = 0; i < tvi.Childs.size(); i++) {
            RenderItem(MainLayout, tvi.Childs.get(i));
        }
    }

    /**
     * Behavior depends on the clicked view's tag. A click on an icon whose feature is disabled
     * falls through to the text branch and selects the item, as does a click on the row container,
     * which has no tag.
     */
    private void AfterClickItem(TreeViewItem tvi, View view) {
        try {
            if (tvi.GetIsExpandable() && "ivExpand".equals(view.getTag())) {
                tvi.NextViewState();
            } else if (tvi.GetIsCheckable() && "ivCheckbox".equals(view.getTag())) {
                tvi.NextCheckState();
            } else {
                if (tvi.GetIsExpandable() && ExpandOnTextClick) {
                    tvi.NextViewState();
                }
                if (tvi.GetIsCheckable() && CheckStateChangeOnTextClick) {
                    tvi.NextCheckState();
                }
                SetSelectedItem(tvi);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Resets the previous highlight to white, then highlights tvi's text; null just clears the
     * selection. Headers are found through each item's stored row view, so only rendered items may
     * be passed.
     */
    public void SetSelectedItem(TreeViewItem tvi) {
        for (int i = 0; i < lstSelectedItems.size(); i++) {
            TextView tvHeader = (TextView) lstSelectedItems.get(i).view.findViewWithTag("tvHeader");
            tvHeader.setBackgroundResource(R.color.white);
        }
        lstSelectedItems.clear();

        if (tvi == null) return;
        lstSelectedItems.add(tvi);
        TextView tvHeader = (TextView) tvi.view.findViewWithTag("tvHeader");
        tvHeader.setBackgroundColor(Color.parseColor(ForcusSelectColor));
    }

    public void SetSelectedItemByTag(String ItemTag) {
        TreeViewItem tvi = GetItemByTag(ItemTag);
        if (tvi == null) return;
        SetSelectedItem(tvi);
        // Scrolls vertically so the row's top, measured within MainLayout, reaches the top of the
        // view; the horizontal position is left as it is.
        VScrollView.scrollTo(0, tvi.view.getTop());
    }

    /**
     * State changes first so the listener sees the new expand, check and selection state;
     * exceptions from either step are printed and not passed on.
     */
    private void ThrowEvent(final TreeViewItem tvi, final View view) {
        try {
            AfterClickItem(tvi, view);
            if (listener != null) listener.onItemClick(tvi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TreeViewItem GetSelectedItem() {
        if (lstSelectedItems != null && lstSelectedItems.size() > 0) {
            return lstSelectedItems.get(0);
        }
        return null;
    }

    /**
     * Collects items at exactly level AtLevel whose state is CHECKSTATE_CHECK; mixed items are not
     * collected. For AtLevel 1, each root is only descended through, its direct children that are
     * checked are added, and nothing deeper is visited.
     */
    public List<TreeViewItem> GetAllCheckedNode(int AtLevel) {
        List<TreeViewItem> lst = new ArrayList<>();
        for (int i = 0; i < Data.RootItem.size(); i++) {
            GetAllCheckedNode(AtLevel, Data.RootItem.get(i), lst);
        }
        return lst;
    }

    private void GetAllCheckedNode(int AtLevel, TreeViewItem tvi, List<TreeViewItem> lst) {
        if (tvi.Level > AtLevel) return;
        if (tvi.Level < AtLevel) {
            List<TreeViewItem> lstChilds = tvi.GetChilds();
            if (lstChilds == null) return;
            for (int i = 0; i < lstChilds.size(); i++) {
                GetAllCheckedNode(AtLevel, lstChilds.get(i), lst);
            }
        } else //tvi.Level == AtLevel
        {
            if (tvi.CheckState == TreeViewItem.CHECKSTATE_CHECK) {
                lst.add(tvi);
            }
            return;
        }
    }

    /**
     * Index counts only top-level items, not their descendants.
     */
    public TreeViewItem GetItemAt(int Index) {
        return Data.RootItem.get(Index);
    }

    public TreeViewItem GetItemByTag(String ItemTag) {
        return GetItemByTag(Data.RootItem, ItemTag);
    }

    /**
     * Depth-first, pre-order search returning the first item whose Tag equals ItemTag; an item's
     * own tag is checked before its children, items with a null Tag never match, and null comes
     * back when nothing matches.
     */
    public TreeViewItem GetItemByTag(List<TreeViewItem> Items, String ItemTag) {
        for (int i = 0; i < Items.size(); i++) {
            if (Items.get(i).Tag != null && Items.get(i).Tag.equals(ItemTag)) {
                return Items.get(i);
            } else if (Items.get(i).Childs != null && Items.get(i).Childs.size() > 0) {
                TreeViewItem found = GetItemByTag(Items.get(i).Childs, ItemTag);
                if (found != null) return found;
            }
        }
        return null;
    }

    private myItemClickListener listener = null;

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notification.
     */
    public void setItemClickListener(myItemClickListener listener) {
        this.listener = listener;
    }

    private OnSizeChangeListener listenerSizeChange = null;

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.listenerSizeChange = listener;
    }

    public interface myItemClickListener {
        public void onItemClick(TreeViewItem item);
    }

    public interface OnSizeChangeListener {
        public void onSizeChange(int height);
    }
}
