/*
 * Wraps a ListView in a RelativeLayout. BindingData fills it from a DataTable through
 * ProSimpleItem.getAdapter using the platform's single-line item layout, and item clicks are
 * forwarded to the inner list.
 */
package com.garleza.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garleza.type.ProSimpleItem;

import bravovex.prosocket.DataTable;

public class ProListView extends RelativeLayout {
    ListView listView;
    Context context;

    private void INIT(){
        LayoutParams lp;
        // The list matches the parent's width and wraps its height to its content.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        listView.setLayoutParams(lp);
        this.addView(listView);
    }

    public ProListView(Context context) {
        super(context);
        this.context = context;
        INIT();
    }

    public ProListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        INIT();
    }

    /**
     * Both path arguments go unchanged to ProSimpleItem.getAdapter, and each call replaces the
     * previous adapter.
     */
    public void BindingData(DataTable tbl, String SelectedValuePath, String DisplayMemberPath) {
        ArrayAdapter<ProSimpleItem> adapter = ProSimpleItem.getAdapter(context, tbl, SelectedValuePath, DisplayMemberPath, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

}
