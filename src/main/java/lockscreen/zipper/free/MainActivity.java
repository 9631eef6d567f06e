/*
 * Settings screen with an on/off switch and a vibrate switch. On creation it asks the activity
 * manager whether MyService is running. Only if it is does it show the on state and reveal the
 * vibrate controls; either way it rewrites the onoff preference to agree. The vibrate image comes
 * from its stored preference. The two toggle listeners handle the clicks, reading and writing
 * these views and preferences through this activity.
 */
package lockscreen.zipper.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends Activity {
	ImageView onOffButton, vibrateButton;
	TextView vibrateText;
	RelativeLayout rootLayout;

	/**
	 * Scans every running service the activity manager reports and matches on the fully qualified
	 * class name.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public String getPreference(String key) {
		SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
		// Absent keys read as "off" here, while the lock screen reads the same file with a "1"
		// default; so these toggles treat an unset vibrate as off.
		return preferences.getString(key, "off");
	}

	public void setPreference(String key, String value) {
		SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
		preferences.edit().putString(key, value).apply();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainview);

		onOffButton = (ImageView) findViewById(R.id.onOff);
		vibrateButton = (ImageView) findViewById(R.id.vibrate);
		vibrateText = (TextView) findViewById(R.id.vibText);
		rootLayout = (RelativeLayout) findViewById(R.id.rl);

		// The running service, not the stored flag, decides the on state. The flag is rewritten to
		// match.
		if (isServiceRunning(MyService.class)) {

			onOffButton.setImageResource(R.drawable.on);
			rootLayout.setBackgroundColor(Color.parseColor("#06da88"));
			setPreference("onoff", "on");
			vibrateButton.setVisibility(View.VISIBLE);
			vibrateText.setVisibility(View.VISIBLE);
		} else {
			setPreference("onoff", "off");
		}
		if (getPreference("vibrate").equals("on")) {
			vibrateButton.setImageResource(R.drawable.on);

		}

		onOffButton.setOnClickListener(new ServiceToggleListener(this));
		vibrateButton.setOnClickListener(new VibrateToggleListener(this));

	}
}
