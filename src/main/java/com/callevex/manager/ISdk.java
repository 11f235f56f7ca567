/*
 * SdkManager itself calls only init, on registration, and showBanner and closeBanner, when it
 * rotates banners; the other calls reach a wrapper directly.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad network's wrapper, as SdkManager and the app drive it. init comes first.
 */
public interface ISdk {

	void init(Activity act);

	void showBanner(ViewGroup viewGroup);

	void closeBanner(ViewGroup viewGroup);

	void showSplash(ViewGroup view);

	void loadSpot();

	void showSpot(ViewGroup viewGroup);

	void onDestory();
}
