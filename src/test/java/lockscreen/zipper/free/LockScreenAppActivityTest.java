/*
 * Drives the lock screen activity under Robolectric and checks what it shows and when it closes.
 * Each test builds it through launch(), which runs the full setup, then acts on package-visible
 * fields such as zipper, touchParams and batteryBar. Cell info and call state are set on the
 * telephony shadow, and closing is read through isFinishing. Permissions are granted before every
 * test, and one test swaps in a telephony shadow whose listen throws.
 */
package lockscreen.zipper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.div.fontlibrary.LightFont;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class LockScreenAppActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void grantPermissions() {
		// Runs before each test, so any permission check for phone state, fine location or
		// vibration passes.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.VIBRATE);
	}

	private LockScreenAppActivity launch() {
		return Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Puts the finger on the zipper and moves it down to y. */
	private static void drag(LockScreenAppActivity activity, int y) {
		long now = SystemClock.uptimeMillis();
		// Both events share one timestamp and x 160; the down lands at y 10, and only the move's y
		// differs between calls.
		activity.zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 10, 0));
		activity.zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, y, 0));
	}

	private int[] bars(LockScreenAppActivity activity) {
		int[] ids = { R.id.tower1, R.id.tower2, R.id.tower3, R.id.tower4 };
		int[] drawn = new int[4];
		for (int i = 0; i < 4; i++) {
			// getCreatedFromResId gives the drawable resource each tower image was set from, so
			// bars come back as resource ids in tower order 1 to 4.
			drawn[i] = shadowOf(((ImageView) activity.findViewById(ids[i])).getDrawable()).getCreatedFromResId();
		}
		return drawn;
	}

	@Test
	public void showsClockSignalAndZipperAboveItsPlace() {
		// Formats the expected text with the patterns the activity is checked against: h:mm for
		// the time, a for the am/pm marker and d MMMM for the date.
		String time = new SimpleDateFormat("h:mm").format(new Date());
		LockScreenAppActivity activity = launch();

		assertEquals(time, ((LightFont) activity.findViewById(R.id.time)).getText().toString());
		assertEquals(new SimpleDateFormat("a").format(new Date()),
				((LightFont) activity.findViewById(R.id.ampm)).getText().toString());
		assertEquals(new SimpleDateFormat("d MMMM").format(new Date()),
				((LightFont) activity.findViewById(R.id.date)).getText().toString());
		// 470 * 85 / 100 is 399 in integer math, so the zipper must start at y -399, and the delta
		// of 0 demands an exact match.
		assertEquals(-(470 * 85 / 100), activity.zipper.getY(), 0);

		int yes = R.drawable.yes_battery, no = R.drawable.no_battery;
		// No cell can be read: all four bars.
		assertEquals(Arrays.toString(new int[] { yes, yes, yes, yes }),
				Arrays.toString(bars(activity)));

		// Each row is an RSSI in dBm followed by the four expected tower drawables: -65 lights
		// four bars, -75 three, -85 two and -95 one.
		int[][] bands = { { -65, yes, yes, yes, yes }, { -75, yes, yes, yes, no }, { -85, yes, yes, no, no },
				{ -95, yes, no, no, no } };
		for (int[] band : bands) {
			CellInfo cell = CellInfoGsmBuilder.newBuilder()
					.setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(band[0]).build()).build();
			shadowOf(telephony()).setAllCellInfo(Collections.singletonList(cell));
			// Refreshes the bars from the cell list just set; the assertion message names the dBm
			// row that failed.
			activity.updateSignalBars();
			assertEquals("dBm " + band[0], Arrays.toString(new int[] { band[1], band[2], band[3], band[4] }),
					Arrays.toString(bars(activity)));
		}
	}

	@Test
	public void lightFontViewsDrawInTheBundledFont() {
		LightFont time = (LightFont) launch().findViewById(R.id.time);

		assertNotEquals(Typeface.DEFAULT, time.getTypeface());
		assertTrue(shadowOf(time.getTypeface()).getFontDescription().getFamilyName().endsWith("font/light.otf"));
	}

	@Test
	public void batteryBroadcastSetsTheBarWidth() {
		LockScreenAppActivity activity = launch();

		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
		// Delivers the queued broadcast on the main looper before the width is read.
		shadowOf(app.getMainLooper()).idle();

		// A level extra of 80 must yield a battery bar 52 pixels wide.
		assertEquals(52, activity.batteryBar.getWidth());
	}

	@Test
	public void draggingTheZipperHomeUnlocks() {
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString("vibrate", "on").commit();
		LockScreenAppActivity activity = launch();

		drag(activity, 200);
		assertFalse(activity.isFinishing());
		// Reaching y 200 leaves the lock screen open but must already have vibrated for 50 ms,
		// since vibrate was stored as on before launch.
		assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// A release away from the home button puts the zipper back to the left edge.
		activity.touchParams.leftMargin = 30;
		long now = SystemClock.uptimeMillis();
		activity.zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(0, ((RelativeLayout.LayoutParams) activity.zipper.getLayoutParams()).leftMargin);

		// Dragging to y 470 is far enough to unlock, so the activity finishes.
		drag(activity, 470);
		assertTrue(activity.isFinishing());
	}

	/** A phone where, as from Android 12, listening for calls needs the phone permission. */
	@Implements(TelephonyManager.class)
	public static class PhonePermissionDenied extends ShadowTelephonyManager {
		@Implementation
		@Override
		protected void listen(PhoneStateListener listener, int events) {
			// Every call-listener registration fails under this shadow; the test below expects
			// unlocking to still finish the activity.
			throw new SecurityException("READ_PHONE_STATE not granted");
		}
	}

	@Test
	@Config(shadows = PhonePermissionDenied.class)
	public void unlocksWithoutThePhonePermission() {
		LockScreenAppActivity activity = launch();

		drag(activity, 470);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void everyFifthLockScreenShowsAnAdOnUnlock() {
		// In a fresh test the first launch already reads adCount 2, and each later launch raises
		// it by one.
		for (int launch = 2; launch <= 6; launch++) {
			ShadowLog.clear();
			LockScreenAppActivity activity = launch();
			assertEquals(String.valueOf(launch), activity.getPreference("adCount"));
			drag(activity, 470);
			// Logs are cleared each pass, so this counts only this unlock: showing the ad writes
			// one line under the ads tag, and only the pass with adCount 5 may do so.
			assertEquals("launch " + launch, launch == 5 ? 1 : 0, ShadowLog.getLogsForTag("ads").size());
		}
	}

	@Test
	public void goingOffHookClosesTheLockScreen() {
		// Set up and then destroyed first, so its call-state listener must be gone before the live
		// activity is launched.
		ActivityController<LockScreenAppActivity> closed = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		closed.pause().stop().destroy();
		LockScreenAppActivity activity = launch();

		// Ringing alone keeps the lock screen; only going off hook closes it.
		shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.isFinishing());

		shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
		// A destroyed lock screen no longer hears calls.
		assertFalse(closed.get().isFinishing());
	}

	@Test
	public void keysDoNotLeaveTheLockScreen() {
		LockScreenAppActivity activity = launch();

		activity.onBackPressed();
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_VOLUME_UP,
				KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_CAMERA }) {
			// Neither onBackPressed nor key-down events for back, home, volume, power or camera
			// may finish the activity.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		}
		assertFalse(activity.isFinishing());
		// Returning true from onKeyDown marks volume-up as consumed by the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void killExtraClosesAtOnce() {
		Intent kill = new Intent(app, LockScreenAppActivity.class).putExtra("kill", 1);

		// Only create runs, so a kill extra of 1 must finish the activity already in onCreate.
		assertTrue(Robolectric.buildActivity(LockScreenAppActivity.class, kill).create().get().isFinishing());
	}
}
