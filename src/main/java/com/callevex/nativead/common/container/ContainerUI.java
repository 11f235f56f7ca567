/*
 * Keeps the Activity and tag for the subclass. initView is where the subclass must set rootView
 * and answer the UIListener; getView returns null until rootView is set.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view around an ad of type T in rootView, which the subclass creates.
 */
public abstract class ContainerUI<T> {
	protected Activity activity;
	protected Object tag;
	protected ViewGroup rootView;

	public ContainerUI(Activity activity, Object tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public abstract void initView(T ad, UIListener uiListener);

	public View getView() {
		return rootView;
	}
}
