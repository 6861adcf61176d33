// Stand-in for the ad service: it shows no ad, it logs each call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public static void init(Context context, String developerId, String appId) {
		Log.i("StartAppAd", "init " + developerId + " " + appId);
	}

	public StartAppAd(Context context) {
		Log.i("StartAppAd", "new");
	}

	public void loadAd() {
		Log.i("StartAppAd", "loadAd");
	}

	public void showAd() {
		Log.i("StartAppAd", "showAd");
	}
}
