/*
 * Backs a selection list in a dialog with an in-memory list of items added through AddItem. An
 * item is either a header, which cannot be clicked and is drawn bold and larger on a coloured
 * background with no tick, or an entry, which is indented and shows a tick when marked selected.
 * The two text sizes are worked out once in the constructor. getView builds each row from the item
 * at the same position.
 */
package com.galrelix;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UserAlertboxAdapter extends BaseAdapter {
    List<UserAlertboxItem> li = new ArrayList<>();
    Context context;

    /**
     * Items are shown in the order they are added. ItemTag is only stored here, for code that
     * later reads it back through getItem.
     */
    public void AddItem(boolean isHeader, boolean isSelected, String ItemText, Object[] ItemTag){
        if(li == null){
            li = new ArrayList<>();
        }
        UserAlertboxItem alertboxItem = new UserAlertboxItem();
        alertboxItem.isHeader = isHeader;
        alertboxItem.isSelected = isSelected;
        alertboxItem.ItemText = ItemText;
        alertboxItem.ItemTag = ItemTag;
        li.add(alertboxItem);
    }

    /**
     * Header rows return false, so they ignore clicks.
     */
    @Override
    public boolean isEnabled(int position) {
        return !li.get(position).isHeader;
    }

    public class UserAlertboxItem{
        public boolean isHeader;
        public boolean isSelected;
        public String ItemText;
        public Object[] ItemTag;
    }

    int MediumTextSize, LargerTextSize;
    public UserAlertboxAdapter(Context context) {
        super();
        this.context = context;
        // The dimension in pixels is divided by density to get back the number that setTextSize
        // treats as sp. Example: 24 px at density 1.5 gives 16.
        MediumTextSize =  (int) (context.getResources().getDimension(R.dimen.medium_text_size)  / context.getResources().getDisplayMetrics().density );
        LargerTextSize =  (int) (context.getResources().getDimension(R.dimen.large_text_size)  / context.getResources().getDisplayMetrics().density );
    }

    @Override
    public int getCount() {
        return li.size();
    }

    @Override
    public Object getItem(int position) {
        if (li != null){
            return li.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        try{
            if (li != null && li.size() > 0){
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A new row is inflated on every call and convertView is not reused, so header
                // styling on one row cannot leak into an entry row.
                convertView = inflater.inflate(R.layout.user_alertbox_item,
                        parent, false);

                UserAlertboxItem item = li.get(position);

                TextView tvItem = (TextView) convertView.findViewById(R.id.tvItemText);

                ImageView imTick = (ImageView) convertView.findViewById(R.id.ivIsSelected);
                tvItem.setTextSize(MediumTextSize);
                if(item.isHeader){
                    tvItem.setBackgroundColor(convertView.getResources().getColor(R.color.main_color_level1));
                    tvItem.setTextColor(convertView.getResources().getColor(R.color.white));
                    tvItem.setTypeface(null, Typeface.BOLD);
                    tvItem.setTextSize(LargerTextSize);
                    tvItem.setPadding(10, 5, 0, 5);
                    // A zero width hides the tick image on header rows.
                    imTick.getLayoutParams().width = 0;
                }else{
                    tvItem.setPadding(20, 5, 0, 5);
                }
                tvItem.setText(item.ItemText);
                if(item.isSelected){
                    imTick.setBackgroundResource(R.drawable.tick);
                }
            }
        }
        catch(Exception ex){

        }

        return convertView;
    }

    /**
     * Returning false makes the list ask isEnabled for each position, which keeps headers
     * unclickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
