/*
 * Stand-in for the maker's common library (com.ly.common), which no registry serves: a small
 * working replacement with only the members this project calls.
 */
package com.ly.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public class ScreenUtils {

	public static int dp2px(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Width of the window's visible display frame. */
	public static int getVisibleFrameWidth(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.width();
	}
}
