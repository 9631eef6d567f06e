/*
 * Base ad callback handler that keeps a Context. Every callback shown has an empty body, and the
 * error-code switch has no cases.
 */
package lockscreen.zipper.free;

import android.content.Context;

public class BaseAdListener extends com.google.android.gms.ads.AdListener {
	private Context context;

	public BaseAdListener(Context context) {
		this.context = context;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		}
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdOpened() {
		
	}

	@Override
	public void onAdClosed() {
	}

}
