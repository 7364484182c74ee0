/*
 * Feeds the gallery pager one SlideImageFragment per url and gives the indicator one icon url per
 * page. The two arrays are parallel, and the page count is fixed to the url array's length when
 * the adapter is built.
 */
package com.galrelix.imagegallery;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

public class SlidingImageAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	private Context context;
	private String[] _ImageUrl={};
	private String[] _FileName={};
	private int _Count = 0;

	public SlidingImageAdapter(Context context, FragmentManager fm, String[] ImageUrl, String[] FileName) {
		super(fm);
		this.context = context;
		_ImageUrl=ImageUrl;
		_FileName=FileName;
		// Later changes to the arrays' contents do not change the page count.
		_Count=_ImageUrl.length;
	}

	@Override
	public Fragment getItem(int position) {
		return SlideImageFragment.newInstance(_ImageUrl[position], _FileName[position]);
	}

	@Override
	public String getIconULR(int index) {
		return _ImageUrl[index];
	}

	@Override
	public int getIconResId(int index) {
		// No drawable resource backs any icon; each page's icon is only the url from getIconULR.
		return 0;
	}

	@Override
	public int getCount() {
		return _Count;
	}

}
