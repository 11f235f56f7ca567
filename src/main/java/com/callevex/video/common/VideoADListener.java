/*
 * A load reports onReady; showing the video pays onReward; a load with no fill reports onNoReward.
 */
package com.callevex.video.common;

/**
 * Events of a reward video container.
 */
public interface VideoADListener {

	void onReady();

	void onReward();

	void onNoReward();
}
