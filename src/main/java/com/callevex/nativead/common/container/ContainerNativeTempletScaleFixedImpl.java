/*
 * Subclasses implement the two loads and hand the finished ad view to addContainer. addContainer
 * adds it to android.R.id.content and keeps it in container, so close and destroy can take it off
 * later. loadLy1280x720 is the failure report. Both reporting paths skip a null listener.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A native ad in a fixed 1280x720 template, attached over the Activity's content.
 */
public abstract class ContainerNativeTempletScaleFixedImpl {
	protected Object tag;
	private View container;

	public ContainerNativeTempletScaleFixedImpl() {
	}

	public ContainerNativeTempletScaleFixedImpl(Object tag) {
		this.tag = tag;
	}

	public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

	public abstract void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener);

	/**
	 * Attaches view full width at the 1280x720 aspect, its top at y times the visible height (0 is
	 * the top), and reports success.
	 */
	protected void addContainer(Activity activity, View view, float y, ADLoadListener adLoadListener) {
		// Removes any earlier ad first, so one instance never leaves two views attached.
		close();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Example: a frame 1080 wide gives 1080 by 607, because 1080*720/1280 = 607.5 and int
		// division drops the fraction.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(frame.width(), frame.width() * 720 / 1280);
		// With y 0.5 and a visible height of 1920, the top margin is 960.
		lp.topMargin = (int) (frame.height() * y);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, lp);
		container = view;
		if (adLoadListener != null) {
			adLoadListener.onADLoadSuccess();
		}
	}

	public void close() {
		// Does nothing when no view is held or it has no parent, so close can run before any add,
		// or twice.
		if (container != null && container.getParent() != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
		container = null;
	}

	public void destroy() {
		close();
	}

	/**
	 * The fallback to the maker's own ads, which this project does not hold: it reports that the
	 * channel failed.
	 */
	protected void loadLy1280x720(String channelTag, Activity activity, Object tag, float y, ADLoadListener adLoadListener) {
		if (adLoadListener != null) {
			adLoadListener.onADLoadFailed(channelTag + " native ad failed");
		}
	}
}
