/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubAd;

/** A splash, started on construction: shown in the container, it ticks each second for 5 s and dismisses. */
public class SplashAD {
	private static final long DURATION = 5000;
	private boolean done;

	public SplashAD(final Activity activity, final ViewGroup container, final String appId, final String posId,
			final SplashADListener listener) {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				AdError error = StubAd.noAd(appId, posId);
				if (error != null) {
					listener.onNoAD(error);
					return;
				}
				container.addView(StubAd.view(activity, 0xFFEF6C00, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!done) {
							done = true;
							listener.onADClicked();
						}
					}
				}));
				listener.onADPresent();
				listener.onADExposure();
				tick(listener, DURATION);
			}
		}, 0);
	}

	private void tick(final SplashADListener listener, final long left) {
		if (done)
			return;
		if (left <= 0) {
			done = true;
			listener.onADDismissed();
			return;
		}
		listener.onADTick(left);
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				tick(listener, left - 1000);
			}
		}, 1000);
	}
}
