/*
 * Runs the game in a Cocos2dx activity backed by the native "game" library, starting the update,
 * ad and feedback services in onCreate and keeping the window in sticky immersive mode. The static
 * fields s_instance, adsdk and agent are set in onCreate and read by the static sendString and
 * getKeyId, so those two depend on onCreate having run first. sendString turns command strings
 * into ad, feedback or toast actions, and getKeyId hashes the app's signing certificate.
 */
package mobi.zendanix.smfishing;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mobi.zendanix.sdk.ad.ADSDK;
import mobi.zendanix.sdk.update.UpdateService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Smfishing extends Cocos2dxActivity{
	private static Smfishing s_instance;
	private static ADSDK adsdk;
	private static FeedbackAgent agent;


	
	 static{
		 // Runs once when the class loads, before any activity method is called.
		 System.loadLibrary("game");
	 } 
	 
	@Override
	@SuppressLint("NewApi")

	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	    UpdateService.start(this);
	    adsdk = ADSDK.getInstance(this);
	    adsdk.start(1, 3, 2, 4, 5);
	    s_instance = this;
	    //友盟升级
	    UmengUpdateAgent.update(this);
	    //友盟反馈
	    agent = new FeedbackAgent(this);
	    // The listener and the flags it reapplies need API 19 (KitKat); on older devices nothing
	    // is registered.
	    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
	    	 getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// Reapplying the flags on every visibility change hides the bars again after
					// the user swipes them in.
					toggleHideyBar();					
				}
			});
	    }
   }
	 
		@Override
		public void onResume() {
			super.onResume();
			//友盟
			MobclickAgent.onResume(this);
			// Sets the flags again each time the activity returns to the foreground.
			toggleHideyBar();
		}
		
		@SuppressLint("NewApi")
		public void toggleHideyBar(){
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				// Starting from zero means any other system UI flags on the decor view are
				// cleared.
				int newUiOptions =0;
				newUiOptions |=View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		   	 	newUiOptions |=View.SYSTEM_UI_FLAG_FULLSCREEN;
		   	 	newUiOptions |=View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			   	getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
			}
		}
		
		@Override
		public void onPause() {
			super.onPause();
			//友盟
			MobclickAgent.onPause(this);
		}
		
		@Override
		 protected void onDestroy() {
        super.onDestroy();
        adsdk.destory();
		}
	public static void sendString(final String content){
		// The work is posted to the UI thread, so the caller returns at once.
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(content.equals("ad_list")){
					adsdk.showRecommendApps(s_instance);
				}else if(content.equals("ad_popup")){
					// The popup is skipped without notice unless the SDK reports INITIALIZED.
					if(adsdk.getState() == ADSDK.State.INITIALIZED){
						adsdk.coverScreen(s_instance);
					}
				}else if(content.equals("feed_back")){
					agent.startFeedbackActivity();
					
				}else{
				// Any other string, such as "hello", is shown as a short toast.
				Toast.makeText(s_instance, content, Toast.LENGTH_SHORT).show();
				}
		}
		});
	}
	public static String getKeyId(){
		MessageDigest md = null;
		String strDes = "";
		try {
			PackageInfo packageInfo = s_instance.getPackageManager()
					.getPackageInfo(s_instance.getPackageName(),
							PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			// only the first signing certificate is hashed
			if (signs.length > 0) {
				Signature sign = signs[0];
				md = MessageDigest.getInstance("SHA");
				md.update(sign.toByteArray());
				// Base64.DEFAULT can insert line breaks, so spaces and newlines are stripped next.
				strDes = Base64.encodeToString(md.digest(),Base64.DEFAULT);
				strDes = strDes.replaceAll(" ", "");
				strDes = strDes.replaceAll("\n", "");
			}
		} catch (PackageManager.NameNotFoundException e) {
			
		} catch (NoSuchAlgorithmException e) {
			
		} 
		// Stays "" if the lookup or digest throws or no signature is listed.
		return strDes;
	
	}
	

}
