/*
 * Loads one full-width native express ad from the qq.e SDK for the 1280x720 picture slot, wraps it
 * in a container UI with a close button, and hands the result to the parent's addContainer. On
 * Android M and later, loading only starts once storage and phone-state permissions are both
 * granted. Each stage (request, ready, show, click, fail) is logged through RecordAd. A no-fill, a
 * render failure or a view-init failure falls back to loadLy1280x720 with the GDT tag. The
 * nativeExpressADView field holds the current ad and is released by destroy, which runs before
 * each load and on either close path.
 */
package com.callevex.nativead.tencent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.callevex.manager.RecordAd;
import com.callevex.manager.RecordAd.Action;
import com.callevex.manager.RecordAd.Type;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeTempletScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class TXNativeTempletOnePic1280x720Container extends ContainerNativeTempletScaleFixedImpl {
	/**
	 * Ad view from the latest load; onADLoaded destroys the previous one before replacing it, and
	 * destroy releases and nulls it.
	 */
	private NativeExpressADView nativeExpressADView;
	/**
	 * A new wrapper is built for every load attempt and used when rendering succeeds.
	 */
	private TXTempletContainerOnePic1280x720UI containerUI;

	public TXNativeTempletOnePic1280x720Container() {
		super();
	}

	public TXNativeTempletOnePic1280x720Container(Object tag) {
		super(tag);
	}

	@Override
	public void destroy() {
		// After the superclass cleanup the SDK view is released; nulling it lets repeated destroy
		// calls from close and reload skip it.
		super.destroy();
		if (nativeExpressADView != null) {
			nativeExpressADView.destroy();
			nativeExpressADView = null;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void loadNativeADTemplet1280x720(final Activity activity, final float y, final ADLoadListener adLoadListener) {
		// If either permission is missing, both are requested with request code 0 and the method
		// returns without loading or calling the listener, so the caller must load again after the
		// grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
			activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
		} else {
			// Releases any earlier ad before a new request starts.
			destroy();
			String app_id = MySDK.getIdModel(PChannel.TAG_GDT).getAppid();
			String natid = MySDK.getIdModel(PChannel.TAG_GDT).getNatid_pic_1280x720();
			RecordAd.record(activity, Type.Nat, Action.req);
			containerUI = new TXTempletContainerOnePic1280x720UI(activity, tag);
			// FULL_WIDTH with AUTO_HEIGHT asks the SDK to fill the width and choose the height
			// itself.
			NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), app_id, natid, new NativeExpressAD.NativeExpressADListener() {
				@Override
				public void onNoAD(AdError adError) {
					Log.d("gdt", "native onNoAD  adError:" + adError);
					RecordAd.record(activity, Type.Nat, Action.fail);
					// On no fill, the same activity, tag, y and listener are passed to the
					// fallback loader.
					loadLy1280x720(PChannel.TAG_GDT, activity, tag, y, adLoadListener);
				}

				@Override
				public void onADLoaded(List<NativeExpressADView> list) {
					if (nativeExpressADView != null) {
						nativeExpressADView.destroy();
					}
					Log.d("gdt", "native onready");
					// Only the first element is used, matching the single ad requested by
					// loadAD(1).
					nativeExpressADView = list.get(0);
					// The render outcome arrives through onRenderSuccess or onRenderFail.
					nativeExpressADView.render();
					RecordAd.record(activity, Type.Nat, Action.ready);
				}

				@Override
				public void onRenderFail(NativeExpressADView nativeExpressADView) {
					// Closes through the superclass first, then falls back to the other loader.
					close();
					Log.d("gdt", "native onRenderFail");
					loadLy1280x720(PChannel.TAG_GDT, activity, tag, y, adLoadListener);
					RecordAd.record(activity, Type.Nat, Action.fail);
				}

				@Override
				public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
					Log.d("gdt", "native onRenderSuccess");
					// Uses the callback's view parameter, which hides the field of the same name.
					containerUI.initView(nativeExpressADView, new UIListener() {

						@Override
						public void onViewInitSuccess() {
							Log.d("gdt", "native show finish");
							// The container is added at vertical position y only after the UI
							// reports success, so a failed init never shows a half-built view.
							addContainer(activity, containerUI.getView(), y, adLoadListener);
							RecordAd.record(activity, Type.Nat, Action.show);
						}

						@Override
						public void onViewInitFailed(String msg) {
							Log.d("gdt", "native show fail");
							loadLy1280x720(PChannel.TAG_GDT, activity, tag, y, adLoadListener);
							RecordAd.record(activity, Type.Nat, Action.fail);
						}

						@Override
						public void onClosed() {
							// The close button in the wrapper ends the ad the same way as an SDK
							// close.
							destroy();
						}

						@Override
						public void onClicked(View clickView) {
							RecordAd.record(activity, Type.Nat, Action.click);
						}
					});
				}

				@Override
				public void onADExposure(NativeExpressADView nativeExpressADView) {
					Log.d("gdt", "native onADExposure");
				}

				@Override
				public void onADClicked(NativeExpressADView nativeExpressADView) {
				}

				@Override
				public void onADClosed(NativeExpressADView nativeExpressADView) {
					destroy();
				}

				@Override
				public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
				}

				@Override
				public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
				}

				@Override
				public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

				}
			});

			// Video creatives start muted.
			nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
			nativeExpressAD.loadAD(1);
		}
	}

	@Override
	public void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener) {
		loadNativeADTemplet1280x720(activity, y, adLoadListener);
	}

}
