// Stand-in for the Cocos2d-x engine's activity: the engine and its renderer are not rebuilt here,
// so onCreate only sets a plain content view where the game's surface would be.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		Log.i("Cocos2dxActivity", "onCreate");
	}
}
