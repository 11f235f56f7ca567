/*
 * record reads the stored int, which is 0 when the key is absent, adds one and writes it back with
 * apply. apply updates memory at once and disk later, so the next read sees the new count. The new
 * count is then written to the debug log under "RecordAd".
 */
package com.callevex.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Counts every step of every ad in the app's SharedPreferences named {@link #PREFS}, one int per
 * type and action under the key "Type_action" (for example "Banner_req"), and logs it.
 */
public class RecordAd {

	public static final String PREFS = "record_ad";

	public enum Type {
		Banner, Splash, Spot, SpotVideo, Nat, Award
	}

	public enum Action {
		req, ready, show, click, fail
	}

	public static void record(Context context, Type type, Action action) {
		// An enum's toString is its constant name, so Spot and fail give "Spot_fail".
		String key = type + "_" + action;
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int count = sp.getInt(key, 0) + 1;
		sp.edit().putInt(key, count).apply();
		Log.d("RecordAd", key + " " + count);
	}
}
