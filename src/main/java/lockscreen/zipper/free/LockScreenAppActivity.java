/*
 * Full-screen lock screen shown above the keyguard. onCreate measures the screen, parks the zipper
 * above view, counts the launch in the adCount preference, fills the signal bars and clock, and
 * prepares an interstitial ad. It then wires the call listener and the zipper touch handler. That
 * handler reads the screen size and home button fields kept here and finishes the activity once
 * the zipper is pulled down; an off-hook call also finishes it. Back, home and several hardware
 * keys are swallowed.
 */
package lockscreen.zipper.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.div.fontlibrary.LightFont;

import com.google.android.gms.ads.AdRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LockScreenAppActivity extends Activity {
	/**
	 * Static, so requestAd() can reach the ad created by the latest loadAd() call. It is null until
	 * loadAd() has run.
	 */
	private static com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Set in onCreate before any listener reads them; the touch thresholds are fractions of these.
	 */
	int screenHeight, screenWidth;
	RelativeLayout.LayoutParams touchParams;

	ImageView homeButton;
	/**
	 * Written by HomeTouchListener on touch down with the home button's on-screen x and y.
	 */
	int homeX;
	int homeY;
	int[] homeLocation;
	/**
	 * The touch handler moves zipper vertically; BatteryReceiver sets batteryBar's width.
	 */
	View zipper, batteryBar;
	private RelativeLayout background;
	int retryCount = 0;
	/**
	 * Created with the field so it already exists when onStart registers it.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	private CallStateListener phoneListener;

	/**
	 * Must run after loadAd, which creates the static ad object.
	 */
	public static void requestAd() {
		// Load ads into Interstitial Ads
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Reads the package-named preference file. Absent keys return "1", so on the first launch
	 * adCount parses to 1 and the first stored value becomes 2.
	 */
	public String getPreference(String key) {
		SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
		return preferences.getString(key, "1");
	}

	/**
	 * Takes the first cell the telephony service reports, casts it to GSM, and maps its dBm to how
	 * many of the four tower images get the filled drawable. At -70 and above all four are filled,
	 * at -80 to -71 three, at -90 to -81 two, and at -100 to -91 one. Below -100 no image changes.
	 * Any exception, such as an empty list or a non-GSM first cell, fills all four.
	 */
	@SuppressLint("NewApi")
	public void updateSignalBars() {
		try {
			CellSignalStrengthGsm gsm = ((CellInfoGsm) ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
					.getAllCellInfo().get(0)).getCellSignalStrength();
			int signalStrength = gsm.getDbm();

			ImageView tower1, tower2, tower3, tower4;
			tower1 = (ImageView) findViewById(R.id.tower1);
			tower2 = (ImageView) findViewById(R.id.tower2);
			tower3 = (ImageView) findViewById(R.id.tower3);
			tower4 = (ImageView) findViewById(R.id.tower4);

			if (signalStrength >= -70) {
				// excellent signal
				tower1.setImageResource(R.drawable.yes_battery);
				tower2.setImageResource(R.drawable.yes_battery);
				tower3.setImageResource(R.drawable.yes_battery);
				tower4.setImageResource(R.drawable.yes_battery);
			} else if (signalStrength >= -80 && signalStrength < -70) {
				// good signal
				tower1.setImageResource(R.drawable.yes_battery);
				tower2.setImageResource(R.drawable.yes_battery);
				tower3.setImageResource(R.drawable.yes_battery);
				tower4.setImageResource(R.drawable.no_battery);

			} else if (signalStrength >= -90 && signalStrength < -80) {
				// medium
				tower1.setImageResource(R.drawable.yes_battery);
				tower2.setImageResource(R.drawable.yes_battery);
				tower3.setImageResource(R.drawable.no_battery);
				tower4.setImageResource(R.drawable.no_battery);

			} else if (signalStrength >= -100 && signalStrength < -90) {
				// bad signal
				tower1.setImageResource(R.drawable.yes_battery);
				tower2.setImageResource(R.drawable.no_battery);
				tower3.setImageResource(R.drawable.no_battery);
				tower4.setImageResource(R.drawable.no_battery);

			}
		} catch (Exception e) {

			ImageView tower1, tower2, tower3, tower4;
			tower1 = (ImageView) findViewById(R.id.tower1);
			tower2 = (ImageView) findViewById(R.id.tower2);
			tower3 = (ImageView) findViewById(R.id.tower3);
			tower4 = (ImageView) findViewById(R.id.tower4);
			tower1.setImageResource(R.drawable.yes_battery);
			tower2.setImageResource(R.drawable.yes_battery);
			tower3.setImageResource(R.drawable.yes_battery);
			tower4.setImageResource(R.drawable.yes_battery);

		}
	}

	public void setPreference(String key, String value) {
		SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Writes the current time as a 12-hour h:mm with a separate AM/PM marker, plus a day-and-month
	 * date, in the default locale. It sets the text once per call and does not refresh it.
	 */
	public void updateClock() {
		LightFont time = (LightFont) findViewById(R.id.time);
		LightFont ampm = (LightFont) findViewById(R.id.ampm);
		LightFont date = (LightFont) findViewById(R.id.date);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm");
		SimpleDateFormat ampmFormat = new SimpleDateFormat("a");
		SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM");
		time.setText(timeFormat.format(calendar.getTime()));
		ampm.setText(ampmFormat.format(calendar.getTime()));
		date.setText(dateFormat.format(calendar.getTime()));
	
	}

	/**
	 * Replaces the static interstitial with a new one on every call and attaches an AdListener.
	 */
	public void loadAd() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new AdListener(this, this));

		// onCreate has already incremented adCount, so only launches that store 5, 10, 15 and so
		// on request an ad.
		if (Integer.parseInt(getPreference("adCount")) % 5 == 0) {
			requestAd();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();

		if (code == KeyEvent.KEYCODE_HOME) {
			System.out.println("Tobias");
			return true;
		}

		return super.dispatchKeyEvent(event);

	}

	/**
	 * Shows the ad only on the same every-fifth launch that loadAd requested one, and only once it
	 * has loaded. Otherwise the unlock goes ahead with no ad.
	 */
	public void showAdIfDue() {
		if (Integer.parseInt(getPreference("adCount")) % 5 == 0) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	@Override
	public void onAttachedToWindow() {

		// Gives the window the keyguard dialog type before it finishes attaching.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();

	}

	@Override
	public void onBackPressed() {
		// Back does nothing, so it cannot dismiss the lock screen.
		return;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shows the window above the keyguard, hides the status bar, and keeps the display on
		// while it is up.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);

		// Display.getSize needs API 13; older systems use the width and height getters.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		}

		batteryBar = findViewById(R.id.batPower);
		zipper = findViewById(R.id.zipper);
		// Parks the zipper 85% of screen height above its layout position, which is the same
		// offset the touch handler subtracts from the finger.
		zipper.setY(-(screenHeight * 85 / 100));
		
		// Counts this launch before loadAd runs, so loadAd and showAdIfDue see the new value.
		setPreference("adCount", String.valueOf(Integer.parseInt(getPreference("adCount")) + 1));

		// getAllCellInfo needs API 17.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)

		{
			updateSignalBars();
		}
		updateClock();
		loadAd();


		background = (RelativeLayout) findViewById(R.id.bg);



		// finish() does not return early, so the listeners below are still set up on a kill
		// launch.
		if (getIntent() != null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
			finish();
		}

		// Failures here are logged. A failed call listener still leaves the zipper its touch
		// listener.
		try {

			phoneListener = new CallStateListener(this);
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Closes the lock screen when a call goes off hook. From Android 12 this throws while
			// the phone permission is not granted.
			try {
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.homelinearlayout);
			linearLayout.setPadding(0, 0, 0, 0);

			homeButton = (ImageView) findViewById(R.id.home);

			MarginLayoutParams homeMarginParams;
			homeMarginParams = new MarginLayoutParams(homeButton.getLayoutParams());
			// Pushes the home button down by 65% of screen height, for example 650 px on a 1000 px
			// screen.
			homeMarginParams.setMargins(0, (screenHeight * 65) / 100, 0, 0);
			LinearLayout.LayoutParams homeLayoutParams = new LinearLayout.LayoutParams(homeMarginParams);

			homeButton.setLayoutParams(homeLayoutParams);
			zipper.setOnTouchListener(new HomeTouchListener(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returns true, marking the event handled, for volume, power, camera and home. Any other
		// key returns false, and no key reaches the superclass's onKeyDown.
		return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_POWER
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA
				|| keyCode == KeyEvent.KEYCODE_HOME;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so a restarted lock screen keeps its battery
		// bar updated.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Caught because unregistering a receiver that is not registered throws
			// IllegalArgumentException.
			unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
