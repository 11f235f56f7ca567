/*
 * Builds the on-screen wrapper for a rendered ad: a FrameLayout holding the ad view at full size
 * plus a 20dp close button in the top-right corner. initView adds both children and then reports
 * success before it returns, so the caller's success handling runs inside that call. A click on
 * the button is forwarded to the listener's onClosed.
 */
package com.callevex.nativead.tencent;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;

public class TXTempletContainerOnePic1280x720UI extends ContainerUI<View> {

	public TXTempletContainerOnePic1280x720UI(Activity activity, Object tag) {
		super(activity, tag);
		// The root frame exists from construction on; initView only adds children to it.
		rootView = new FrameLayout(activity);
	}

	@Override
	public void initView(View adView, final UIListener uiListener) {
		ScreenUtils.getVisibleFrameWidth(activity);

		// The ad view fills the whole frame; the close button is added after it so it is drawn on
		// top.
		FrameLayout.LayoutParams layoutParamsAd = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rootView.addView(adView, layoutParamsAd);

		CloseImageView btClose = new CloseImageView(activity, Color.WHITE, 4);
		// ARGB value with alpha 0x11 (17 of 255, about 7%) gives a faint black backing.
		btClose.setBackgroundColor(0x11000000);
		// 5dp padding on each side of a 20dp box leaves a 10dp area for the icon.
		btClose.setPadding(ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5));
		FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 20), ScreenUtils.dp2px(activity, 20));
		lp_close.gravity = Gravity.TOP | Gravity.RIGHT;
		btClose.setLayoutParams(lp_close);
		btClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uiListener.onClosed();
			}
		});
		rootView.addView(btClose);

		// Success is reported at the end of initView.
		if (uiListener != null) {
			uiListener.onViewInitSuccess();
		}
	}

}
