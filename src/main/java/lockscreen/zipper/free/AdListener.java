/*
 * Ad callbacks for the lock screen's interstitial ad. It holds the activity, and its failure and
 * opened callbacks only pass on to the base handler.
 */
package lockscreen.zipper.free;

import android.content.Context;

class AdListener extends BaseAdListener {

			final LockScreenAppActivity activity;

			AdListener(LockScreenAppActivity activity, Context context) {
				super(context);
				this.activity = activity;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		}
