/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): what its stand-in ads share. Answers
 * come on the main looper; a placeholder ad is one solid colour with the word "AD".
 */
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StubAd {

	/** Whether a request with ids is filled; only tests switch it off. */
	public static boolean fill = true;

	public static void post(Runnable r, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
	}

	/** The error for a request that gets no ad, or null when it is filled. */
	public static AdError noAd(String appId, String posId) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId))
			return new AdError(4001, "app id or position id is empty");
		return fill ? null : new AdError(5004, "no ad to fill");
	}

	public static TextView view(Context context, int color, View.OnClickListener onClick) {
		TextView ad = new TextView(context);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setGravity(Gravity.CENTER);
		ad.setBackgroundColor(color);
		ad.setOnClickListener(onClick);
		return ad;
	}

	/** Fills frame with a placeholder ad and a small close view in its top-right corner. */
	public static void fill(FrameLayout frame, int color, View.OnClickListener onClick, View.OnClickListener onClose) {
		frame.removeAllViews();
		frame.addView(view(frame.getContext(), color, onClick));
		TextView close = view(frame.getContext(), Color.DKGRAY, onClose);
		close.setText("X");
		int side = Math.round(16 * frame.getResources().getDisplayMetrics().density);
		frame.addView(close, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.RIGHT));
	}

	public static void detach(View view) {
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
	}

	public static void dialog(Context context, int color, View.OnClickListener onClick, DialogInterface.OnDismissListener onClose) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(view(context, color, onClick), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setOnDismissListener(onClose);
		dialog.show();
	}
}
