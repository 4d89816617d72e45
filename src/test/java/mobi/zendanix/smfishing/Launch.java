/*
 * Runs the Smfishing activity to resumed under Robolectric, optionally swaps in a certificate file
 * as the package signature and prints the key id derived from it, then sends each comma-separated
 * message to Smfishing and prints any toast it raised before tearing down.
 */
package mobi.zendanix.smfishing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts Smfishing in its host here, Robolectric, and plays the game's native side:
 * mvn -q test -Dtest=Launch -Dmessages=hello,ad_list -Dsignature=cert.der
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		// Routes android.util.Log output to the console so each call's logs show there.
		ShadowLog.stream = System.out;
		ActivityController<Smfishing> controller = Robolectric.buildActivity(Smfishing.class).create().start().resume();
		String signature = System.getProperty("signature", "");
		if (!signature.isEmpty()) {
			shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo(controller.get().getPackageName()).signatures =
					new Signature[] { new Signature(Files.readAllBytes(Paths.get(signature))) };
			System.out.println("key id: " + Smfishing.getKeyId());
		}
		// An unset property yields one empty entry and "a,,b" an empty middle one; both are
		// skipped.
		for (String message : System.getProperty("messages", "").split(",")) {
			if (message.isEmpty()) {
				continue;
			}
			Smfishing.sendString(message);
			shadowOf(Looper.getMainLooper()).idle();
			Toast toast = ShadowToast.getLatestToast();
			if (toast != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				// Clearing keeps a later message that raises no toast from printing this one
				// again.
				ShadowToast.reset();
			}
		}
		controller.pause().stop().destroy();
	}
}
