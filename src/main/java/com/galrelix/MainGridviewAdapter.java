/*
 * Feeds a grid of menu tiles from parallel lists that are read by position. Each tile shows the
 * text from listText, an icon and a badge counter. getCount is driven by listText alone, so
 * listPermistion, listIcon and listWebLinks must be at least as long. getView inflates
 * main_grid_item only when no recycled cell is given, caches its child views in a ViewHolder tag,
 * and then binds the text at a size fixed in the constructor. The icon comes from a drawable
 * resource or is loaded by Glide as a URL.
 */
package com.galrelix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MainGridviewAdapter extends BaseAdapter {
    private ArrayList<String> listPermistion;
    private ArrayList<String> listText;
    private ArrayList<Object> listIcon;
    private ArrayList<String> listBadge;
    private Activity activity;
    private Context context;
    private ArrayList<String> listWebLinks;
    /**
     * Text size in sp; the default 10 is always replaced in the constructor.
     */
    int SmallTextSize = 10;
    int _iTextSizeDimen = R.dimen.small2_text_size;

    public MainGridviewAdapter(Activity activity, Context context, ArrayList<String> listPermistion, ArrayList<String> listText, ArrayList<Object> listIcon, ArrayList<String> listBadge, ArrayList<String> listWebLinks) {
        this.listPermistion = listPermistion;
        this.listText = listText;
        this.listIcon = listIcon;
        this.listBadge = listBadge;
        this.activity = activity;
        this.context = context;
        this.listWebLinks = listWebLinks;
        // getDimension returns pixels, and dividing by density turns that back into the units
        // setTextSize reads as sp. For example, 20 px at density 2.0 gives 10, and the int cast
        // drops any fraction.
        SmallTextSize = (int) (activity.getResources().getDimension(R.dimen.small2_text_size) / (activity.getResources().getDisplayMetrics().density));
    }

    public void Set_TextSizeDimen(int TextSizeDimen)
    {
        this._iTextSizeDimen = TextSizeDimen;
    }

    @Override
    public int getCount() {
        return listText.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the permission string for the tile, not its title; getTitle gives the text.
        return listPermistion.get(position);
    }

    public String getTitle(int position) {
        return listText.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so callers must tell items apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled view, the cell is inflated once and its views are stored in the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.main_grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imIcon = convertView.findViewById(R.id.imIcon);
            viewHolder.tvText = convertView.findViewById(R.id.tvText);
            viewHolder.tvBadgeCounter = convertView.findViewById(R.id.tvBadgeCounter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvText.setText(listText.get(position));
        viewHolder.tvText.setTextSize(SmallTextSize);
        // The badge is hidden on every bind, so a recycled cell never keeps a badge from an
        // earlier position.
        viewHolder.tvBadgeCounter.setVisibility(View.GONE);
        viewHolder.tvBadgeCounter.setTextSize(this.SmallTextSize);

        Object icon = listIcon.get(position);
        String webLink = listWebLinks.get(position);
        // Local resource icon when there is no web link, otherwise load the icon URL
        if ((webLink.equals("null") || webLink.equals("")) && (icon instanceof Integer)) {
            // The Integer is unboxed as a drawable resource id.
            viewHolder.imIcon.setImageResource((int) icon);
        }
        else {
            // In this branch the icon must be a URL String because it is cast, so a link other
            // than empty or "null" needs a String icon at that position.
            Glide.with(context)
                    .load((String) icon)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(viewHolder.imIcon);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imIcon;
        public TextView tvText;
        public TextView tvBadgeCounter;
    }
}
