package com.garleza.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Gives an empty drawable for each image of an HTML text and fills it from Glide when the image has
 * loaded; the text view is then laid out again.
 */
public class GlideImageGetter implements Html.ImageGetter {
	private final Context context;
	private final TextView textView;

	public GlideImageGetter(Context context, TextView textView)
	{
		this.context = context;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source)
	{
		final LevelListDrawable holder = new LevelListDrawable();
		Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
			{
				resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
				holder.addLevel(1, 1, resource);
				holder.setBounds(resource.getBounds());
				holder.setLevel(1);
				textView.setText(textView.getText());
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder)
			{
			}
		});
		return holder;
	}
}
