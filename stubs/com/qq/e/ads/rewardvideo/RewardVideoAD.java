/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubAd;

/** A reward video: a load stays valid 30 min; showAD() plays it in a Dialog and pays the reward. */
public class RewardVideoAD {
	private static final long VALID_MILLIS = 30 * 60 * 1000;
	private final Context context;
	private final String appId, posId;
	private final RewardVideoADListener listener;
	private boolean shown;
	private long expireTimestamp;

	public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
		this.context = context;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				AdError error = StubAd.noAd(appId, posId);
				if (error != null) {
					listener.onError(error);
					return;
				}
				shown = false;
				expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
				listener.onADLoad();
				listener.onVideoCached();
			}
		}, 0);
	}

	public boolean hasShown() {
		return shown;
	}

	/** In SystemClock.elapsedRealtime() time. */
	public long getExpireTimestamp() {
		return expireTimestamp;
	}

	public void showAD() {
		shown = true;
		StubAd.dialog(context, 0xFF6A1B9A, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onADClick();
			}
		}, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onADClose();
			}
		});
		listener.onADShow();
		listener.onADExpose();
		// Here the reward and completion fire the moment the dialog opens, unlike the SDK, which
		// sends them only after the video has played.
		listener.onReward();
		listener.onVideoComplete();
	}
}
