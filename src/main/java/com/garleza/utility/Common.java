package com.garleza.utility;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import bravovex.prosocket.ProPack;

public class Common {
	/** ErrorNumber the server gives when the token is no longer valid. */
	public static final int SESSION_EXPIRED = 999999999;

	/**
	 * Turns a reply into its result. Null on failure (no reply, a server error or an undecodable
	 * reply), after showing the message; callers treat non-null as success.
	 */
	public static CallBackResult CheckResult_v1(Context ctx, byte[] bs)
	{
		return CheckResult_v1(ctx, bs, false);
	}

	/**
	 * With returnSessionExpired true, a reply with ErrorNumber SESSION_EXPIRED is handed back
	 * without a message, so the caller can sign in again.
	 */
	public static CallBackResult CheckResult_v1(Context ctx, byte[] bs, boolean returnSessionExpired)
	{
		if (bs == null) {
			ShowDialog(ctx, "Không kết nối được máy chủ, vui lòng thử lại sau!");
			return null;
		}
		Object o;
		try {
			o = new ProPack().Unpack(bs);
		} catch (Exception ex) {
			o = new RuntimeException(ex.getMessage());
		}
		if (!(o instanceof HashMap)) {
			ShowDialog(ctx, o instanceof RuntimeException ? ((RuntimeException) o).getMessage() : "Dữ liệu trả về không hợp lệ!");
			return null;
		}
		CallBackResult rs = CallBackResult.fromHashMap((HashMap) o);
		if (rs.ErrorNumber == SESSION_EXPIRED && returnSessionExpired)
			return rs;
		if (rs.ErrorNumber != 0) {
			ShowDialog(ctx, rs.ErrorMessage);
			return null;
		}
		return rs;
	}

	public static void ShowDialog(Context ctx, String msg)
	{
		com.galrelix.libs.Common.showAlertDialog(ctx, msg);
	}

	public static void ShowConfirmDialog(Context ctx, String msg, String yesText, DialogInterface.OnClickListener onYes,
			String noText, DialogInterface.OnClickListener onNo)
	{
		new AlertDialog.Builder(ctx).setTitle("Thông báo").setMessage(msg).setCancelable(false)
				.setPositiveButton(yesText, onYes).setNegativeButton(noText, onNo).show();
	}

	public static void ShowToast(Context ctx, String msg, int duration)
	{
		Toast.makeText(ctx, msg, duration).show();
	}

	/** The version code, as a string of digits. */
	public static String GetVersion(Context ctx)
	{
		try {
			return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	/** Opens the app's store page, in the store app when there is one, else in the browser. */
	public static void AutoNavigateCHPLAY(Context ctx)
	{
		try {
			goToUrl(ctx, "market://details?id=" + ctx.getPackageName());
		} catch (ActivityNotFoundException e) {
			goToUrl(ctx, "https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
		}
	}

	public static void goToUrl(Context ctx, String url)
	{
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static Point getScreenSize(Context ctx)
	{
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/** The size of text at textSize (sp), wrapped at maxWidth pixels; 0 means unwrapped. */
	public static Point measureElement(Context ctx, float textSize, String text, int maxWidth)
	{
		TextView tv = new TextView(ctx);
		tv.setTextSize(textSize);
		tv.setText(text);
		int widthSpec = maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tv.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Point(tv.getMeasuredWidth(), tv.getMeasuredHeight());
	}

	/** A dimension divided by the density: a number that setTextSize takes as sp. */
	public static int GetDevideFontSize(Context ctx, int dimenId)
	{
		return (int) (ctx.getResources().getDimension(dimenId) / ctx.getResources().getDisplayMetrics().density);
	}
}
