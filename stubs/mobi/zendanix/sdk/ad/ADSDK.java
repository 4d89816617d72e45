// Stand-in for the ad SDK: no ads are fetched or shown, each call only logs and keeps the state.
package mobi.zendanix.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ADSDK {
	public enum State { INITIALIZED }

	private static final String TAG = "ADSDK";
	private static ADSDK s_instance;
	private State state;

	public static synchronized ADSDK getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new ADSDK();
		}
		return s_instance;
	}

	public void start(int a, int b, int c, int d, int e) {
		state = State.INITIALIZED;
		Log.i(TAG, "start " + a + "," + b + "," + c + "," + d + "," + e);
	}

	/** INITIALIZED after start, null before it and after destory. */
	public State getState() {
		return state;
	}

	public void showRecommendApps(Activity activity) {
		Log.i(TAG, "showRecommendApps");
	}

	public void coverScreen(Activity activity) {
		Log.i(TAG, "coverScreen");
	}

	public void destory() {
		state = null;
		Log.i(TAG, "destory");
	}
}
