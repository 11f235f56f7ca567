/*
 * Robolectric tests of the QQSdk and QQSdkV wrappers, called both through SdkManager and directly.
 * Each test sets a fresh FrameLayout as content and registers QQSdk, then QQSdkV. It idles the
 * main looper so the posted SDK callbacks run. It then checks the views left in the root, the
 * dialogs shown and the RecordAd counts for banner, splash, spot and video spot.
 */
package com.callevex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.StubAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QQSdkTest {
	private Activity activity;
	private FrameLayout root;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);
		// SdkManager keeps its state in a static instance, so re-initing here sets the rotation
		// back to QQSdk at index 0.
		SdkManager.getInstance().init(activity, QQSdk.getInstance(), QQSdkV.getInstance());
	}

	@After
	public void tearDown() {
		StubAd.fill = true;
	}

	private int count(String key) {
		return activity.getSharedPreferences(RecordAd.PREFS, 0).getInt(key, 0);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private UnifiedBannerView banner() {
		// The root holds one wrapper view, whose first child is the banner.
		return (UnifiedBannerView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bannerIsShownBottomCentreAndReloadsOnClick() {
		SdkManager.getInstance().showBanner(root);
		idle();
		assertEquals(1, root.getChildCount());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getChildAt(0).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		ViewGroup.LayoutParams bannerLp = banner().getLayoutParams();
		assertEquals(size.x, bannerLp.width);
		// Height is the width divided by 6.4, rounded: 1080 wide gives 169, from 168.75.
		assertEquals(Math.round(size.x / 6.4f), bannerLp.height);
		assertEquals(1, count("Banner_req"));
		assertEquals(1, count("Banner_ready"));
		assertEquals(1, count("Banner_show"));

		// The banner's first child is the tap target. A click is counted and loads a fresh banner,
		// so ready reaches 2.
		banner().getChildAt(0).performClick();
		idle();
		assertEquals(1, count("Banner_click"));
		assertEquals(2, count("Banner_ready"));
	}

	@Test
	public void bannerCloseRotatesToTheNextWrapper() {
		SdkManager.getInstance().showBanner(root);
		idle();
		UnifiedBannerView first = banner();
		// Child 1 is the close view. Closing rotates SdkManager to QQSdkV, whose new banner
		// replaces the old one, and the old banner is emptied.
		first.getChildAt(1).performClick();
		idle();
		assertEquals(1, root.getChildCount());
		UnifiedBannerView second = banner();
		assertNotSame(first, second);
		assertEquals(0, first.getChildCount());
		assertEquals(2, count("Banner_show"));
		// the banner on screen now is QQSdkV's: its closeBanner destroys it
		QQSdkV.getInstance().closeBanner(root);
		assertEquals(0, second.getChildCount());
	}

	@Test
	public void closeBannerEmptiesTheContainerAndDestroysTheBanner() {
		SdkManager.getInstance().showBanner(root);
		idle();
		UnifiedBannerView banner = banner();
		QQSdk.getInstance().closeBanner(root);
		// The root empties at once and is still empty after idling, so no pending load adds a
		// banner back.
		assertEquals(0, root.getChildCount());
		assertEquals(0, banner.getChildCount());
		idle();
		assertEquals(0, root.getChildCount());
	}

	@Test
	public void splashIsClearedOnDismissAndByQQSdkVAfterFiveSeconds() {
		QQSdk.getInstance().showSplash(root);
		idle();
		assertEquals(1, root.getChildCount());
		assertEquals(1, count("Splash_show"));
		// Five seconds of looper time end QQSdk's splash: it ticks each second, then dismisses,
		// and the root is cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, root.getChildCount());

		QQSdkV.getInstance().showSplash(root);
		idle();
		// Clicking QQSdkV's splash clears it at once and counts one click.
		root.getChildAt(0).performClick();
		assertEquals(0, root.getChildCount());
		assertEquals(1, count("Splash_click"));
		// A view added afterwards is still gone after 5 s, so QQSdkV's timer clears the whole
		// root, not only its own view.
		root.addView(new View(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, root.getChildCount());
		assertEquals(2, count("Splash_req"));
	}

	@Test
	public void spotLoadsAndShowsThenShowsAPreloadedOne() {
		// With nothing preloaded, showSpot loads and then shows, counting one request and one
		// show.
		QQSdk.getInstance().showSpot(root);
		idle();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertEquals(1, count("Spot_req"));
		assertEquals(1, count("Spot_show"));
		ShadowDialog.getLatestDialog().dismiss();

		// Ready reaches 2 because the first load-and-show also counted ready.
		QQSdk.getInstance().loadSpot();
		idle();
		assertEquals(2, count("Spot_ready"));
		// A ready preload shows at once, with no idle and no new request.
		QQSdk.getInstance().showSpot(root);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals(true, shown.isShowing());
		assertEquals(2, count("Spot_req"));
		assertEquals(2, count("Spot_show"));
		shown.dismiss();

		// a shown preload is not shown again, and a preload overtaken by loadShow is not marked ready
		QQSdk.getInstance().loadSpot();
		// This is called before idling, so the preload has not answered and showSpot makes its own
		// request.
		QQSdk.getInstance().showSpot(root);
		idle();
		assertEquals(4, count("Spot_req"));
		assertEquals(3, count("Spot_show"));
		ShadowDialog.getLatestDialog().dismiss();
		// The overtaken preload was not kept as ready, so this call loads again: request 5, show
		// 4.
		QQSdk.getInstance().showSpot(root);
		idle();
		assertEquals(5, count("Spot_req"));
		assertEquals(4, count("Spot_show"));
	}

	@Test
	public void videoSpotShowsAPreloadedVideo() {
		// loadSpot only preloads: no dialog appears until showSpot.
		QQSdkV.getInstance().loadSpot();
		assertNull(ShadowDialog.getLatestDialog());
		idle();
		assertEquals(1, count("SpotVideo_ready"));
		// The preloaded video shows at once, counting its request and its show.
		QQSdkV.getInstance().showSpot(root);
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, count("SpotVideo_req"));
		assertEquals(1, count("SpotVideo_show"));
		ShadowDialog.getLatestDialog().dismiss();

		// The preload is used up, so showSpot loads again before showing, adding a second request
		// and a second show.
		QQSdkV.getInstance().showSpot(root);
		idle();
		assertEquals(2, count("SpotVideo_req"));
		assertEquals(2, count("SpotVideo_show"));
	}

	@Test
	public void noFillCountsFail() {
		// With no fill, the banner counts a failure and never a ready.
		StubAd.fill = false;
		SdkManager.getInstance().showBanner(root);
		idle();
		assertEquals(1, count("Banner_fail"));
		assertEquals(0, count("Banner_ready"));
	}
}
