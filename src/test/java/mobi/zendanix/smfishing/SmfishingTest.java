/*
 * Checks the Smfishing activity by what its collaborators log, read back through ShadowLog, and by
 * the state the shared ADSDK instance keeps. Each test drives the activity to a lifecycle point,
 * then asserts on log entries, system UI flags, Umeng preferences, toasts or the key id from an
 * injected signature. The send helper pairs sendString with a main-looper drain, so posted work
 * runs before the assertions.
 */
package mobi.zendanix.smfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import java.security.MessageDigest;
import java.util.Base64;

import mobi.zendanix.sdk.ad.ADSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmfishingTest {
	/**
	 * Tests mask the view's flags with this, so other bits may be set without failing.
	 */
	private static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private static boolean logged(String tag, String message) {
		// Needs an exact message match, and entries build up during a test until ShadowLog.clear.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	private static void send(String content) {
		Smfishing.sendString(content);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void createStartsTheServices() {
		Smfishing activity = Robolectric.buildActivity(Smfishing.class).create().get();
		assertTrue(logged("UpdateService", "start"));
		assertTrue(logged("ADSDK", "start 1,3,2,4,5"));
		assertEquals(ADSDK.State.INITIALIZED, ADSDK.getInstance(activity).getState());
		assertTrue(logged("UmengUpdateAgent", "update"));
	}

	@Test
	public void systemBarsStayHidden() {
		ActivityController<Smfishing> controller = Robolectric.buildActivity(Smfishing.class).setup();
		View decor = controller.get().getWindow().getDecorView();
		// Clearing the flags first shows that resume sets them again; the next clear shows the
		// same for a visibility change.
		decor.setSystemUiVisibility(0);
		controller.pause().resume();
		assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
	}

	@Test
	public void umengRecordsTheSession() throws InterruptedException {
		Smfishing activity = Robolectric.buildActivity(Smfishing.class).setup().pause().get();
		SharedPreferences config = activity.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		// Waits up to 100 polls of 100 ms, about 10 s, for the session end time, which may be
		// written after pause returns.
		for (int i = 0; i < 100 && config.getLong("session_end_time", 0) == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(config.getLong("session_start_time", 0) > 0);
		assertTrue(config.getLong("session_end_time", 0) > 0);
	}

	@Test
	public void destroyReleasesTheAds() {
		ActivityController<Smfishing> controller = Robolectric.buildActivity(Smfishing.class).setup();
		controller.pause().stop().destroy();
		// getState is null unless start ran with no later destory, so this expects destroy to
		// release the SDK.
		assertFalse(ADSDK.getInstance(controller.get()).getState() == ADSDK.State.INITIALIZED);
	}

	@Test
	public void messagesFromTheGame() {
		Smfishing activity = Robolectric.buildActivity(Smfishing.class).setup().get();
		send("ad_list");
		assertTrue(logged("ADSDK", "showRecommendApps"));
		send("ad_popup");
		assertTrue(logged("ADSDK", "coverScreen"));
		send("feed_back");
		assertTrue(logged("FeedbackAgent", "startFeedbackActivity"));
		send("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		ADSDK.getInstance(activity).destory();
		// Clears earlier entries so the coverScreen logged above cannot satisfy the check; the
		// test expects ad_popup to skip the SDK once its state is null.
		ShadowLog.clear();
		send("ad_popup");
		assertFalse(logged("ADSDK", "coverScreen"));
	}

	@Test
	public void keyIdIsTheCertificateDigest() throws Exception {
		Smfishing activity = Robolectric.buildActivity(Smfishing.class).create().get();
		byte[] certificate = "certificate".getBytes("UTF-8");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] { new Signature(certificate) };
		// SHA-1 gives 20 bytes, which Base64 turns into 28 characters ending in one '='.
		String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
		assertEquals(expected, Smfishing.getKeyId());

		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[0];
		assertEquals("", Smfishing.getKeyId());
	}
}
