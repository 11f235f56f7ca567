/*
 * Reports whether the view was built (with a message on failure), plus closes and clicks, giving
 * the clicked view.
 */
package com.callevex.nativead.common.container;

import android.view.View;

/**
 * Events of a ContainerUI.
 */
public interface UIListener {

	void onViewInitSuccess();

	void onViewInitFailed(String msg);

	void onClosed();

	void onClicked(View clickView);
}
