/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubAd;

/** A banner: loadAD fills it with a placeholder that answers a tap, and a close view. */
public class UnifiedBannerView extends FrameLayout {
	private final String appId, posId;
	private final UnifiedBannerADListener listener;
	private boolean destroyed;

	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed)
					return;
				AdError error = StubAd.noAd(appId, posId);
				if (error != null) {
					listener.onNoAD(error);
					return;
				}
				StubAd.fill(UnifiedBannerView.this, 0xFF1565C0, new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onADClicked();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onADClosed();
					}
				});
				listener.onADReceive();
				listener.onADExposure();
			}
		}, 0);
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
		StubAd.detach(this);
	}
}
