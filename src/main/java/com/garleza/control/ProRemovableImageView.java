/*
 * Inflates a layout holding a photo and a close button into this FrameLayout. The close button is
 * wired so that a tap first calls the remove listener and then detaches the view from its parent.
 * The photo starts from the src attribute; setImageURI later loads a file chosen by MIME type and
 * records its URI, which makes _realFileUri the only public file field this class writes.
 */
package com.garleza.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garleza.R;

public class ProRemovableImageView extends FrameLayout {

    private View mRoot;

    private Context mContext;

    private ImageView mImgPhoto;

    private TextViewFontAwesome mBtnClose;

    private OnClickListener _mRemoveClickListener = null;
    public String _serverLink = "";
    public String _fileID = "";
    public String _fileName = "";
    public Uri _realFileUri;

    /**
     * The two shorter constructors chain here, passing null attributes and defStyle 0.
     */
    public ProRemovableImageView( final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ProRemovableImageView( final Context context) {
        this(context, null);
    }

    public ProRemovableImageView( final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int src;
    private void init( final Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProRemovableImageView);
            // src becomes -1 when the attribute is absent and stays 0 when no attributes are given
            // at all.
            src = ta.getResourceId(R.styleable.ProRemovableImageView_src,-1);
        }

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = null;
        // Inflating with this view as the root attaches the layout's children here and returns
        // this same view. finalCustomView is therefore this control, and the close button removes
        // the whole control.
        if(inflater != null) customView = inflater.inflate(R.layout.layout_removable_imageview, this);

        // Without an inflater no children exist, so the getters return null.
        if(customView == null) {
            return;
        }
        final View finalCustomView = customView;

        mRoot = customView.findViewById(R.id.root);

        mImgPhoto = (ImageView) customView.findViewById(R.id.img_photo);
        mImgPhoto.setImageResource(src);

        mBtnClose = (TextViewFontAwesome) customView.findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, while the view is still attached, and is passed this
                // control rather than the close button.
                if(_mRemoveClickListener!=null) _mRemoveClickListener.onClick(finalCustomView);
                ((ViewGroup) finalCustomView.getParent()).removeView(finalCustomView);
            }
        });
    }

    public View getRoot() {
        return mRoot;
    }

    public ImageView getImgPhoto() {
        return mImgPhoto;
    }

    public View getBtnClose() {
        return mBtnClose;
    }

    public void setImageDrawable(Drawable drawable) {
        mImgPhoto.setImageDrawable(drawable);
    }

    /**
     * setImageURI passes a MIME type here, and the check is only a prefix test: image/jpeg
     * matches, while null does not.
     */
    public static boolean isImageFile( String filePath) {
        return filePath != null && filePath.startsWith("image");
    }

    public static boolean isVideoFile( String filePath) {
        return filePath != null && filePath.startsWith("video");
    }

    /**
     * Images and videos are both loaded through setImageURI, and any other type shows the icoblank
     * drawable. The URI is recorded in every case, including the placeholder case.
     */
    public void setImageURI(Uri uri, String mimeType) {
        _realFileUri = uri;
        if (isImageFile(mimeType)) {
            mImgPhoto.setImageURI(uri);
        } else if (isVideoFile(mimeType)) {
            mImgPhoto.setImageURI(uri);
        } else {
            mImgPhoto.setImageResource(R.drawable.icoblank);
        }
    }

    public void setOnRemoveClickListener( OnClickListener listener){
        this._mRemoveClickListener = listener;
    }
}
