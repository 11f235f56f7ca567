/*
 * Success comes once the view is attached; failure carries a message such as "gdt native ad
 * failed".
 */
package com.callevex.nativead.common.container;

/**
 * Tells the caller of a native ad container how the load ended.
 */
public interface ADLoadListener {

	/** The ad is on screen. */
	void onADLoadSuccess();

	void onADLoadFailed(String msg);
}
