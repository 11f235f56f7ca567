/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubAd;

import java.util.ArrayList;
import java.util.List;

/** Express native ads: loadAD(n) gives n views to render. */
public class NativeExpressAD {
	private final Context context;
	private final String appId, posId;
	private final NativeExpressADListener listener;

	public interface NativeExpressADListener {
		void onNoAD(AdError adError);

		void onADLoaded(List<NativeExpressADView> list);

		void onRenderFail(NativeExpressADView view);

		void onRenderSuccess(NativeExpressADView view);

		void onADExposure(NativeExpressADView view);

		void onADClicked(NativeExpressADView view);

		void onADClosed(NativeExpressADView view);

		void onADLeftApplication(NativeExpressADView view);

		void onADOpenOverlay(NativeExpressADView view);

		void onADCloseOverlay(NativeExpressADView view);
	}

	public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
		this.context = context;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	/**
	 * Ignored in this stub, unlike the SDK, which applies the option to the video ads it loads.
	 */
	public void setVideoOption(VideoOption option) {
	}

	public void loadAD(final int count) {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				AdError error = StubAd.noAd(appId, posId);
				if (error != null) {
					listener.onNoAD(error);
					return;
				}
				List<NativeExpressADView> views = new ArrayList<>();
				for (int i = 0; i < count; i++)
					views.add(new NativeExpressADView(context, listener));
				listener.onADLoaded(views);
			}
		}, 0);
	}
}
