/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubAd;

/** An interstitial: show() puts the placeholder in a Dialog; dismissing it closes the ad. */
public class UnifiedInterstitialAD {
	private final Activity activity;
	private final String appId, posId;
	private final UnifiedInterstitialADListener listener;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				AdError error = StubAd.noAd(appId, posId);
				if (error != null)
					listener.onNoAD(error);
				else
					listener.onADReceive();
			}
		}, 0);
	}

	public void show() {
		StubAd.dialog(activity, 0xFF2E7D32, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onADClicked();
			}
		}, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onADClosed();
			}
		});
		listener.onADOpened();
		listener.onADExposure();
	}
}
