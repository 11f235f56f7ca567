/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StubAd;

/** One express native ad: render() fills it with a placeholder that answers a tap, and a close view. */
public class NativeExpressADView extends FrameLayout {
	private final NativeExpressAD.NativeExpressADListener listener;
	private boolean destroyed;

	NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
		super(context);
		this.listener = listener;
	}

	public void render() {
		StubAd.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed)
					return;
				StubAd.fill(NativeExpressADView.this, 0xFFC62828, new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onADClicked(NativeExpressADView.this);
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onADClosed(NativeExpressADView.this);
					}
				});
				listener.onRenderSuccess(NativeExpressADView.this);
			}
		}, 0);
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
		StubAd.detach(this);
	}
}
