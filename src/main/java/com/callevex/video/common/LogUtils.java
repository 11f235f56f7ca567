/*
 * Debug-logs under the tag "video", joining a detail to the message with one space.
 */
package com.callevex.video.common;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "video";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String msg, String detail) {
		Log.d(TAG, msg + " " + detail);
	}
}
