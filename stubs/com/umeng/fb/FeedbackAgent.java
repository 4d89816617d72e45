// Stand-in for Umeng's feedback SDK: there is no feedback service here, so each call only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";

	public FeedbackAgent(Context context) {
		Log.i(TAG, "created");
	}

	public void startFeedbackActivity() {
		// Umeng's agent opens its feedback screen, but this one starts nothing.
		Log.i(TAG, "startFeedbackActivity");
	}
}
