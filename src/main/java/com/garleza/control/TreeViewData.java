/*
 * Holds the ordered top-level items that TreeView renders, indexes and searches; Add and the
 * one-item constructor append roots.
 */
package com.garleza.control;

import java.util.ArrayList;
import java.util.List;

public class TreeViewData {
    List<TreeViewItem> RootItem;

    public TreeViewData() {
        RootItem = new ArrayList<>();
    }

    public TreeViewData(TreeViewItem tvi) {
        RootItem = new ArrayList<>();
        RootItem.add(tvi);
    }

    public void Add(TreeViewItem tvi) {
        RootItem.add(tvi);
    }
}
