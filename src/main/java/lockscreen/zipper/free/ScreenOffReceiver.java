package lockscreen.zipper.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the lock screen in a new task when the screen turns off.
 */
class ScreenOffReceiver extends BroadcastReceiver {

	final MyService service;

	ScreenOffReceiver(MyService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent lockIntent = new Intent(this.service, LockScreenAppActivity.class);
		// Required to start an activity from a service, which has no task of its own.
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.service.startActivity(lockIntent);
	}
}
