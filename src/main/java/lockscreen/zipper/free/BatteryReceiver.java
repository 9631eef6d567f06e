/*
 * Receives battery-changed broadcasts for the lock screen and resizes the activity's battery bar
 * to match the charge level.
 */
package lockscreen.zipper.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

class BatteryReceiver extends BroadcastReceiver {

			final LockScreenAppActivity activity;

			BatteryReceiver(LockScreenAppActivity activity) {
				super();
				this.activity = activity;
			}

			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing level extra reads as 0, which sets the bar to zero width.
				int level = intent.getIntExtra("level", 0);
				ViewGroup.LayoutParams layoutParams = this.activity.batteryBar.getLayoutParams();
				// The width is 65% of the level in pixels. For example, level 80 gives 52 px.
				layoutParams.width = level * 65 / 100;
				this.activity.batteryBar.setLayoutParams(layoutParams);
			}
		}
