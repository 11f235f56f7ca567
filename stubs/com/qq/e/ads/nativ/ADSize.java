/*
 * Stand-in for the GDT ads SDK (an ad service, not rebuilt): only the members this project calls.
 */
package com.qq.e.ads.nativ;

public class ADSize {
	public static final int FULL_WIDTH = -1;
	public static final int AUTO_HEIGHT = -2;

	/**
	 * The size is dropped in this stub, while the SDK's ADSize keeps its width and height.
	 */
	public ADSize(int width, int height) {
	}
}
