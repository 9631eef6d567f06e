// Stand-in for the ads service's interstitial: the ads service is not rebuilt here. With no
// network, a requested ad counts as loaded, and showing it writes a line to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Listener dropped; the real ad calls it.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("ads", "interstitial shown: " + adUnitId);
	}
}
