/*
 * Keeps one static instance that holds the registered wrappers, the index of the wrapper whose
 * banner is up, and the last container given to showBanner. init must run before showBanner, and
 * showBanner before errorOrClickNextBanner, which reuses that container.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Rotates the banner through the wrappers the app registers, in the container it was asked to fill.
 */
public class SdkManager {

	private static SdkManager sdkManager;

	private ISdk[] sdks;
	private int current;
	private ViewGroup bannerContainer;

	private SdkManager() {
	}

	public static SdkManager getInstance() {
		if (sdkManager == null)
			sdkManager = new SdkManager();
		return sdkManager;
	}

	/**
	 * Registers the wrappers in rotation order and inits each with act.
	 */
	public void init(Activity act, ISdk... sdks) {
		this.sdks = sdks;
		// Starting again at 0 means a second init shows the first wrapper's banner again.
		current = 0;
		for (ISdk sdk : sdks) {
			sdk.init(act);
		}
	}

	public void showBanner(ViewGroup viewGroup) {
		bannerContainer = viewGroup;
		sdks[current].showBanner(viewGroup);
	}

	/**
	 * Closes the current banner and shows one again in the same container: the next wrapper's when
	 * next is true, else the same wrapper's.
	 */
	public void errorOrClickNextBanner(boolean next) {
		// Nothing has been shown yet, so there is no container to refill.
		if (bannerContainer == null)
			return;
		sdks[current].closeBanner(bannerContainer);
		// With two wrappers, current goes 0, 1, 0, and so on.
		if (next)
			current = (current + 1) % sdks.length;
		sdks[current].showBanner(bannerContainer);
	}
}
