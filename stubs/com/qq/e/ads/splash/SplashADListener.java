/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
	void onADTick(long millisUntilFinished);

	void onADPresent();

	void onADExposure();

	void onNoAD(AdError error);

	void onADDismissed();

	void onADClicked();
}
