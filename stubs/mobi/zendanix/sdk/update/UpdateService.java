// Stand-in for the publisher's update service: there is no update server here, so start only logs.
package mobi.zendanix.sdk.update;

import android.content.Context;
import android.util.Log;

public class UpdateService {
	public static void start(Context context) {
		Log.i("UpdateService", "start");
	}
}
