/*
 * Image viewer that hides the action bar and starts from two intent extras: FileDinhKem, a JSON
 * array of attachments with FileName, Link and FileID, and SelectedIndex, a FileID. onCreate keeps
 * only attachments whose extension is not an office, archive or PDF type, and stores their links
 * and names in two parallel arrays. init then pages through them with SlidingImageAdapter and an
 * icon indicator opened at the selected image.
 */
package com.galrelix.ui.notifications;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galrelix.R;
import com.galrelix.imagegallery.SlidingImageAdapter;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class XemAnhFragment extends FragmentActivity {
    private static ViewPager mPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private  String[] _ImageUrl = new String[]{};
    private String [] _FileName = new String[]{};
    Context context;
    /**
     * Position to open in the pager; stays 0 when no kept attachment has the selected FileID.
     */
    int Idx = 0;
    String _SelectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xem_anh);

        context = this;

        ActionBar actionBar = this.getActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }

        Bundle bundle = getIntent().getExtras();

        String FileDinhKem =  bundle.getString("FileDinhKem");
        _SelectedIndex = bundle.getString("SelectedIndex");

        List<String> listLink = new ArrayList<String>();
        List<String> listFileName = new ArrayList<String>();
        try {
            JSONArray ja = new JSONArray(FileDinhKem);
            for(int i=0; i<ja.length();i++){

                String IpaFileName = ja.getJSONObject(i).getString("FileName");
                int dotIndex = IpaFileName.lastIndexOf(".");
                // The extension is compared in lower case, so "a.JPG" gives ".jpg"; a name without
                // a dot gives "" and is kept as an image.
                String ext = dotIndex >= 0 ? IpaFileName.substring(dotIndex).toLowerCase() : "";
                // E.g. attachments a.pdf, b.jpg and c.png with c's FileID selected keep b.jpg and
                // c.png and set Idx to 1.
                if( !ext.equals(".doc") && !ext.equals(".docx") && !ext.equals(".xls") && !ext.equals(".xlsx") && !ext.equals(".ppt")&& !ext.equals(".pptx") && !ext.equals(".zip") && !ext.equals(".rar") && !ext.equals(".pdf")) {
                    listLink.add(ja.getJSONObject(i).getString("Link"));
                    listFileName.add(IpaFileName);

                    // position within the image list, not the attachment list
                    if(ja.getJSONObject(i).getString("FileID").equals(_SelectedIndex))
                        Idx = listLink.size() - 1;

                }
            }
        } catch (JSONException e) {
            // A malformed array or a missing key stops the scan; images collected before that
            // point are still shown.
            e.printStackTrace();
        }
        // Both arrays keep the same order, so index i gives one image's link and its name.
        _ImageUrl = listLink.toArray(new String[0]);
        _FileName = listFileName.toArray(new String[0]);
        init();


    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // app icon in action bar clicked; close the viewer
                finish();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    private void init() {

        mPager = (ViewPager) findViewById(R.id.pager);

        mPager.setAdapter(new SlidingImageAdapter(context, getSupportFragmentManager(),_ImageUrl, _FileName));

        IconPageIndicator mIndicator = findViewById(R.id.indicator);

        mIndicator.setBackgroundResource(R.drawable.image_view_border);

        mIndicator.setViewPager(mPager);

        // The indicator forwards this to the bound pager, so it must come after setViewPager.
        mIndicator.setCurrentItem(Idx);
    }



}
