/*
 * Robolectric tests of the Tencent native and reward video containers, run against the
 * StubAd-driven SDK classes. Each test builds a real Activity and usually grants the two
 * permissions the containers check. It then runs the main looper so the posted SDK callbacks fire.
 * Finally it checks the listener events appended to one string and the RecordAd counts.
 */
package com.callevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.callevex.manager.RecordAd;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.tencent.TXNativeTempletOnePic1280x720Container;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.tencent.TXRewardVideoContainer;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.StubAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContainersTest {
	private Activity activity;
	private ViewGroup content;
	/**
	 * Every callback appends a token ending in ';', so both the order and the number of events
	 * show in one string.
	 */
	private final StringBuilder events = new StringBuilder();

	private final ADLoadListener adLoadListener = new ADLoadListener() {
		@Override
		public void onADLoadSuccess() {
			events.append("success;");
		}

		@Override
		public void onADLoadFailed(String msg) {
			events.append("failed ").append(msg).append(';');
		}
	};

	private final VideoADListener videoADListener = new VideoADListener() {
		@Override
		public void onReady() {
			events.append("ready;");
		}

		@Override
		public void onReward() {
			events.append("reward;");
		}

		@Override
		public void onNoReward() {
			events.append("noReward;");
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
	}

	@After
	public void tearDown() {
		// StubAd.fill is static, so a no-fill test would otherwise carry over into the next test.
		StubAd.fill = true;
	}

	/**
	 * Without these two grants the containers only request permissions and load nothing, as the
	 * permissions test checks.
	 */
	private void grant() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE);
	}

	private int count(String key) {
		return activity.getSharedPreferences(RecordAd.PREFS, 0).getInt(key, 0);
	}

	private void idle() {
		// Runs the main looper's due tasks, which is where the SDK callbacks are posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nativeAdIsAttachedWithACloseButtonThatRemovesIt() {
		grant();
		// y 0.5 puts the ad's top at half the visible height.
		new TXNativeTempletOnePic1280x720Container().loadNativeAD(activity, 0.5f, 1f, adLoadListener);
		idle();
		assertEquals("success;", events.toString());
		// The ad UI is the last child added to content. Its children are the ad view and then the
		// close button.
		ViewGroup ui = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertTrue(ui.getChildAt(0) instanceof NativeExpressADView);
		int width = ScreenUtils.getVisibleFrameWidth(activity);
		assertTrue(width > 0);
		assertEquals(width, ui.getLayoutParams().width);
		// This matches addContainer's 1280x720 aspect: for example, width 480 gives 270.
		assertEquals(width * 720 / 1280, ui.getLayoutParams().height);
		assertEquals(1, count("Nat_req"));
		assertEquals(1, count("Nat_ready"));
		assertEquals(1, count("Nat_show"));
		int before = content.getChildCount();
		((CloseImageView) ui.getChildAt(1)).performClick();
		assertEquals(before - 1, content.getChildCount());
		assertNull(ui.getParent());
	}

	@Test
	public void rewardVideoIsReadyThenPaysOnShow() {
		grant();
		TXRewardVideoContainer video = new TXRewardVideoContainer();
		video.loadVideoAD(activity, videoADListener);
		idle();
		assertEquals("ready;", events.toString());
		video.show();
		assertEquals("ready;reward;", events.toString());
		assertEquals(1, count("Award_req"));
		assertEquals(1, count("Award_ready"));
		assertEquals(1, count("Award_show"));

		// destroyed before the load answers
		video.loadVideoAD(activity, videoADListener);
		video.destroy();
		idle();
		// Award_ready still reaches 2, so destroy does not stop the pending load from counting
		// ready.
		assertEquals(2, count("Award_ready"));
	}

	@Test
	public void withoutPermissionsBothContainersOnlyRequestThem() {
		new TXNativeTempletOnePic1280x720Container().loadNativeAD(activity, 0f, 1f, adLoadListener);
		// The native container asked for permissions instead of loading.
		assertNotNull(shadowOf(activity).getLastRequestedPermission());
		new TXRewardVideoContainer().loadVideoAD(activity, videoADListener);
		idle();
		// Neither listener fired, and no request was counted.
		assertEquals("", events.toString());
		assertEquals(0, count("Nat_req"));
		assertEquals(0, count("Award_req"));
	}

	@Test
	public void noFillFallsBack() {
		grant();
		StubAd.fill = false;
		new TXNativeTempletOnePic1280x720Container().loadNativeAD(activity, 0f, 1f, adLoadListener);
		new TXRewardVideoContainer().loadVideoAD(activity, videoADListener);
		idle();
		// The native message is the channel tag plus " native ad failed", as loadLy1280x720 builds
		// it. The video reports noReward rather than an error.
		assertEquals("failed gdt native ad failed;noReward;", events.toString());
		assertEquals(1, count("Nat_fail"));
		assertEquals(1, count("Award_fail"));
	}
}
