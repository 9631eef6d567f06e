// Stand-in for the ads service's listener type: the ads service is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Abstract here; the real methods do nothing.
	 */
	public abstract void onAdFailedToLoad(int errorCode);

	public abstract void onAdClosed();

	public abstract void onAdLeftApplication();

	public abstract void onAdLoaded();

	public abstract void onAdOpened();
}
