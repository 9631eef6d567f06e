/*
 * Registers a screen-off receiver in onCreate and removes it in onDestroy, so the lock screen is
 * started only between those calls; onBind returns null, so nothing can bind to it.
 */
package lockscreen.zipper.free;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Lock service. While it runs, each screen-off brings up the lock screen.
 */
public class MyService extends Service {
	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
	}
}
