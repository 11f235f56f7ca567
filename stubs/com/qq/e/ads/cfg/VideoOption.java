/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.cfg;

/** Video play options; the stand-in plays no video, so they are only kept. */
public class VideoOption {
	private int autoPlayPolicy;
	private boolean autoPlayMuted;

	public static class Builder {
		private final VideoOption option = new VideoOption();

		public Builder setAutoPlayPolicy(int policy) {
			option.autoPlayPolicy = policy;
			return this;
		}

		public Builder setAutoPlayMuted(boolean muted) {
			option.autoPlayMuted = muted;
			return this;
		}

		public VideoOption build() {
			return option;
		}
	}
}
