// Stand-in for the ads service's interstitial: the ads service is not rebuilt here. With no
// network, a requested ad counts as loaded, and showing it writes a line to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class f {
	private String adUnitId;
	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b request) {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.i("ads", "interstitial shown: " + adUnitId);
	}
}
