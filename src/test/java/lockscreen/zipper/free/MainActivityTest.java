/*
 * Checks the settings screen reached through the launcher intent. Its on/off switch follows
 * whether the ActivityManager lists MyService as running, not the stored flag, and the screen
 * writes that state back as onoff in the package-named preferences. The vibrate button and label
 * show only while the switch is on, and clicks start or stop the service and flip the stored
 * strings.
 */
package lockscreen.zipper.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private String stored(String key) {
		// Reads the preferences file named after the package in private mode 0, giving null for a
		// key never stored.
		return app.getSharedPreferences(app.getPackageName(), 0).getString(key, null);
	}

	private void store(String key, String value) {
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString(key, value).commit();
	}

	/** Opens the activity that the manifest names as the launcher. */
	private MainActivity launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails first if the manifest's launcher entry is not MainActivity, then builds the
		// activity from that same intent.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private static int background(MainActivity activity) {
		// Throws ClassCastException unless the root background is a plain color.
		return ((ColorDrawable) activity.rootLayout.getBackground()).getColor();
	}

	private static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensShowingTheRunningServiceAndStoredVibrate() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, MyService.class);
		// Makes the ActivityManager shadow report MyService among running services.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		store("vibrate", "on");

		MainActivity activity = launch();

		assertEquals(R.drawable.on, image(activity.onOffButton));
		// 0xff06da88 is the background while on; 0xff686868 further down is the one while off.
		assertEquals(0xff06da88, background(activity));
		// onoff was never stored, yet launch writes on because the service is listed as running.
		assertEquals("on", stored("onoff"));
		assertEquals(View.VISIBLE, activity.vibrateButton.getVisibility());
		assertEquals(View.VISIBLE, activity.vibrateText.getVisibility());
		assertEquals(R.drawable.on, image(activity.vibrateButton));
	}

	@Test
	public void switchStartsAndStopsTheServiceEvenAfterAStaleOnFlag() {
		// The service died with "on" stored: the screen shows off and the first tap starts it.
		store("onoff", "on");
		MainActivity activity = launch();
		// The stale on is overwritten with off because no running service is listed.
		assertEquals("off", stored("onoff"));
		assertEquals(R.drawable.off, image(activity.onOffButton));
		assertEquals(View.INVISIBLE, activity.vibrateButton.getVisibility());

		activity.onOffButton.performClick();
		// Reads the start recorded by the first tap; the second tap is checked through the
		// separate stopped-service record.
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.on, image(activity.onOffButton));
		assertEquals(0xff06da88, background(activity));
		assertEquals("on", stored("onoff"));
		assertEquals(View.VISIBLE, activity.vibrateButton.getVisibility());
		assertEquals(View.VISIBLE, activity.vibrateText.getVisibility());

		activity.onOffButton.performClick();
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.off, image(activity.onOffButton));
		assertEquals(0xff686868, background(activity));
		assertEquals("off", stored("onoff"));
		assertEquals(View.INVISIBLE, activity.vibrateButton.getVisibility());
		assertEquals(View.INVISIBLE, activity.vibrateText.getVisibility());
	}

	@Test
	public void vibrateToggleFlipsTheStoredSetting() {
		MainActivity activity = launch();

		// vibrate starts unstored here; the first click stores on and the second off, each with
		// the matching image.
		activity.vibrateButton.performClick();
		assertEquals("on", stored("vibrate"));
		assertEquals(R.drawable.on, image(activity.vibrateButton));

		activity.vibrateButton.performClick();
		assertEquals("off", stored("vibrate"));
		assertEquals(R.drawable.off, image(activity.vibrateButton));
	}
}
