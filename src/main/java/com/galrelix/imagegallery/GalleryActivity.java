/*
 * Shows the image attachments passed in the starting intent as swipeable pages with an icon
 * indicator. onCreate parses the attachment JSON from the FileDinhKem extra and drops entries
 * whose extension marks an office document, archive or PDF. It collects the remaining links and
 * names in two parallel arrays. init then hands those arrays to SlidingImageAdapter and moves to
 * the page whose FileID matches the SelectedIndex extra.
 */
package com.galrelix.imagegallery;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galrelix.R;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GalleryActivity extends FragmentActivity {
	
	Context context;
	private static ViewPager mPager;

	//define array of images:
	private String[] _ImageUrl = {};
	private String[] _FileName = {};

	//current selected item
	String _SelectedIndex;
	/**
	 * Page to open first; it stays 0 when no kept entry's FileID matches.
	 */
	int Idx = 0;
	
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gallery);
		context = this;
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle Extras=getIntent().getExtras();
		String value_FileDinhKem=Extras.getString("FileDinhKem");
		_SelectedIndex=Extras.getString("SelectedIndex");

		List<String> ImageUrl = new ArrayList<String>();
		List<String> FileName = new ArrayList<String>();
		try
		{
			// Each element is read for FileName, Link and FileID strings; a missing key or bad
			// JSON jumps to the catch, and the entries collected before the failure are still
			// shown.
			JSONArray jarray = new JSONArray(value_FileDinhKem);
			for (int i = 0; i < jarray.length(); i++)
			{
				String strTenFile = jarray.getJSONObject(i).getString("FileName");
				// The extension runs from the last dot and is lowercased, so "A.PDF" becomes
				// ".pdf". A name with no dot is taken whole, which matches no extension below.
				String strTypeFile = strTenFile.substring(Math.max(strTenFile.lastIndexOf("."), 0)).toLowerCase();

				// Anything not on this list counts as an image, including names with no extension.
				if(
						(!strTypeFile.equals(".doc")) &&
						(!strTypeFile.equals(".docx")) &&
							(!strTypeFile.equals(".xls")) &&
								(!strTypeFile.equals(".xlsx")) &&
									(!strTypeFile.equals(".ppt")) &&
										(!strTypeFile.equals(".pptx")) &&
											(!strTypeFile.equals(".zip")) &&
												(!strTypeFile.equals(".rar")) &&
													(!strTypeFile.equals(".pdf")))
				{
					ImageUrl.add(jarray.getJSONObject(i).getString("Link"));
					FileName.add(strTenFile);

					if (jarray.getJSONObject(i).getString("FileID").equals(_SelectedIndex)){
						// position within the filtered image list, not the attachment array
						Idx = ImageUrl.size() - 1;
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Both arrays are filled in the same loop, so they have equal length and index i in one
		// matches index i in the other.
		_ImageUrl = ImageUrl.toArray(new String[0]);
		_FileName = FileName.toArray(new String[0]);

		init();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The action bar's up arrow arrives as android.R.id.home and closes the gallery.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		} else {
			return super.onMenuItemSelected(featureId, item);
		}
	}

	private void init() {
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(new SlidingImageAdapter(context, getSupportFragmentManager(),  _ImageUrl, _FileName));

		IconPageIndicator indicator = (IconPageIndicator)findViewById(R.id.indicator);
		indicator.setBackgroundResource(R.drawable.image_view_border);
		indicator.setViewPager(mPager);
		// Called only after setViewPager has linked the indicator to the pager whose adapter holds
		// the filtered pages.
		indicator.setCurrentItem(Idx);
	}


}
