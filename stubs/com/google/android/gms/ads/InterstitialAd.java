// Stand-in for the ad service: it shows no ad, it logs each call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public InterstitialAd(Context context) {
		Log.i("InterstitialAd", "new");
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("InterstitialAd", "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("InterstitialAd", "loadAd");
	}

	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
