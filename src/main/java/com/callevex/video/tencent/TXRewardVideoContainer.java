/*
 * Loads and plays a rewarded video through the qq.e SDK, passing readiness, reward and failure on
 * to a VideoADListener and logging request, ready, show, click and fail through RecordAd.
 * loadVideoAD uses the same permission gate as the native loader, drops any earlier ad, builds a
 * RewardVideoAD and starts the load. show plays the ad only once one exists. onReady is forwarded
 * only for an unshown ad more than one second before it expires; otherwise the case is just logged
 * and the listener gets neither onReady nor onNoReward.
 */
package com.callevex.video.tencent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.RecordAd;
import com.callevex.manager.RecordAd.Action;
import com.callevex.manager.RecordAd.Type;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class TXRewardVideoContainer extends VideoContainerImpl {
	private RewardVideoAD rewardVideoAD;

	public TXRewardVideoContainer() {
	}

	@Override
	public void show() {
		// Does nothing before any load or after destroy.
		if (rewardVideoAD != null) {
			rewardVideoAD.showAD();
		}
	}

	@Override
	public void destroy() {
		// Only drops the reference; no SDK release call is made here.
		rewardVideoAD = null;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
			activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
		} else {
			destroy();
			RecordAd.record(activity, Type.Award, Action.req);
			AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_GDT);
			String app_id = adIdModel.getAppid();
			String award_id = adIdModel.getAwardid();
			// A one-element array lets the listener, which is built as a constructor argument,
			// reach the very instance it belongs to, even if a later load replaces the field.
			final RewardVideoAD[] ad = new RewardVideoAD[1];
			rewardVideoAD = ad[0] = new RewardVideoAD(activity, app_id, award_id, new RewardVideoADListener() {

				@Override
				public void onADLoad() {
					RecordAd.record(activity, Type.Award, Action.ready);
					if (!ad[0].hasShown()) {
						// treat the ad as expired slightly before its actual expiry time
						long delta = 1000;
						// Example: with an expire timestamp of 600000 ms, onReady fires only while
						// elapsedRealtime is below 599000.
						if (SystemClock.elapsedRealtime() < (ad[0].getExpireTimestamp() - delta)) {
							videoADListener.onReady();
						} else {
							LogUtils.log("激励视频广告已过期，请再次请求广告后进行广告展示！");
						}
					} else {
						LogUtils.log("此条广告已经展示过，请再次请求广告后进行广告展示！");
					}
				}

				@Override
				public void onADShow() {
					RecordAd.record(activity, Type.Award, Action.show);
				}

				@Override
				public void onReward() {
					if (videoADListener != null) {
						videoADListener.onReward();
					}
				}

				@Override
				public void onADClick() {
					RecordAd.record(activity, Type.Award, Action.click);
				}

				@Override
				public void onError(AdError adError) {
					RecordAd.record(activity, Type.Award, Action.fail);
					// Load errors are reported as onNoReward, so the caller is never left waiting
					// for onReady.
					if (videoADListener != null) {
						videoADListener.onNoReward();
					}
					LogUtils.log("视频广告加载失败", adError.getErrorCode() + adError.getErrorMsg());
				}

				@Override
				public void onVideoComplete() {
				}

				@Override
				public void onADClose() {
				}

				@Override
				public void onVideoCached() {
				}

				@Override
				public void onADExpose() {
				}

			});
			// The outcome arrives through onADLoad or onError.
			rewardVideoAD.loadAD();
		}
	}
}
