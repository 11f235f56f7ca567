/*
 * Subclasses report the load through the listener; show plays the loaded video, and destroy
 * releases it.
 */
package com.callevex.video.common;

import android.app.Activity;

/**
 * A reward video of one ad network: load, then show.
 */
public abstract class VideoContainerImpl {

	public abstract void loadVideoAD(Activity activity, VideoADListener videoADListener);

	public abstract void show();

	public abstract void destroy();
}
