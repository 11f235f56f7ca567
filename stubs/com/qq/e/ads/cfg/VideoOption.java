/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.cfg;

/** Video play options; the stand-in plays no video, so the builder ignores them. */
public class VideoOption {

	public static class Builder {

		public Builder setAutoPlayPolicy(int policy) {
			return this;
		}

		public Builder setAutoPlayMuted(boolean muted) {
			return this;
		}

		public VideoOption build() {
			return new VideoOption();
		}
	}
}
