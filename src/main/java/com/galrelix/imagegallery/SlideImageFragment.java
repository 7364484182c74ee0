/*
 * Shows one gallery image in a zoomable PhotoView, with buttons to rotate it in 90-degree steps
 * and to download it. newInstance stores the url and file name in fields. onSaveInstanceState
 * writes them as a two-element array, and onCreate reads them back, so a recreated fragment still
 * knows its image. onCreateView inflates the page, wires the three buttons and starts a Glide load
 * of the url into the image view.
 */
package com.galrelix.imagegallery;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrelix.R;
import com.photoview.PhotoView;
import com.garleza.control.TextViewFontAwesome;

public class SlideImageFragment extends Fragment {

    /**
     * Bundle key for the saved pair, stored as an array with the url first and the name second.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    Context _Context;
    View _RootView;
    /**
     * Rotation in degrees, shared by both rotate buttons and never wrapped, so four right turns
     * give 360 and one left turn from 0 gives -90.
     */
    private int _Angle=0;

    TextViewFontAwesome btRotateLeft,btDownLoad,btRotateRight;
    private String _ImageUrl="";
    private String _FileName="";


    /**
     * Url and name live in fields, set here and kept across a recreation through the saved state.
     */
    public static SlideImageFragment newInstance(String ImageUrl,String FileName) {
        SlideImageFragment instance = new SlideImageFragment();
        instance._ImageUrl=ImageUrl;
        instance._FileName=FileName;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has this key; a fresh one keeps the values newInstance put in
        // the fields.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            String[] content = savedInstanceState.getStringArray(KEY_CONTENT);
            _ImageUrl = content[0];
            _FileName = content[1];
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View swipeView = inflater.inflate(R.layout.slidingimages_layout, container, false);
        _RootView = swipeView;
        // Context taken from the inflated view and used later by the download listener and by
        // Glide.
        _Context=swipeView.getContext();
        final PhotoView imageView = (PhotoView) swipeView.findViewById(R.id.image);


        btDownLoad=(TextViewFontAwesome)swipeView.findViewById(R.id.btDownLoad);
        btDownLoad.setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Builds a system download request for the url that may use wifi or mobile data,
                  // is titled with the file name and saves to the public Downloads folder under
                  // that name. The system shows a notification while the download runs and after
                  // it completes.
                  Uri downloadUri = Uri.parse(_ImageUrl);
                  DownloadManager downloadManager = (DownloadManager)_Context.getSystemService(Context.DOWNLOAD_SERVICE);
                  DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                  request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                          .setTitle(_FileName)
                          .setDescription("Đang tải về tập tin "+_FileName);
                  request.allowScanningByMediaScanner();
                  request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                          .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, _FileName)
                          .setMimeType("*/*");
                  downloadManager.enqueue(request);
              }
          }
        );

        btRotateRight=(TextViewFontAwesome)swipeView.findViewById(R.id.btRotateRight);
        btRotateRight.setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  _Angle = _Angle + 90;
                  // Rotates to the absolute angle held in _Angle rather than by a delta, so both
                  // buttons stay in step through one counter.
                  imageView.setRotationTo(_Angle);
              }
          }
        );

        btRotateLeft=(TextViewFontAwesome)swipeView.findViewById(R.id.btRotateLeft);
        btRotateLeft.setOnClickListener(
          new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              _Angle=_Angle-90;
              imageView.setRotationTo(_Angle);
          }
        }
      );

        // Caches both the downloaded original and the transformed result on disk, so revisiting a
        // page can skip the network.
        RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(_Context).load(_ImageUrl).apply(myOptions).into(imageView);

        return swipeView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray(KEY_CONTENT, new String[]{_ImageUrl, _FileName});
    }

}
