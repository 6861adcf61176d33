// Stand-in for the ad service: it builds a request object and logs it.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			Log.i("AdRequest", "build");
			return new AdRequest();
		}
	}
}
