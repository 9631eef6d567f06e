/*
 * Click handler for the on/off switch, keyed by the onoff preference. When it is "on", a click
 * stops MyService, shows the off image, greys the background and hides the vibrate controls. When
 * it is "off", a click starts the service and reverses each of those steps. Any other stored value
 * makes the click do nothing.
 */
package lockscreen.zipper.free;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class ServiceToggleListener implements View.OnClickListener {

	final MainActivity activity;

	ServiceToggleListener(MainActivity it) {
		this.activity = it;

	}

	@Override
	public void onClick(View v) {
		if (activity.getPreference("onoff").equals("on")) {

			Intent serviceIntent = new Intent(activity, MyService.class);
			activity.stopService(serviceIntent);
			activity.onOffButton.setImageResource(R.drawable.off);
			activity.rootLayout.setBackgroundColor(Color.parseColor("#686868"));

			activity.setPreference("onoff", "off");
			activity.vibrateButton.setVisibility(View.INVISIBLE);
			activity.vibrateText.setVisibility(View.INVISIBLE);
		} else if (activity.getPreference("onoff").equals("off")) {

			Intent serviceIntent = new Intent(activity, MyService.class);
			activity.startService(serviceIntent);
			activity.onOffButton.setImageResource(R.drawable.on);
			activity.rootLayout.setBackgroundColor(Color.parseColor("#06da88"));
			activity.setPreference("onoff", "on");
			activity.vibrateButton.setVisibility(View.VISIBLE);
			activity.vibrateText.setVisibility(View.VISIBLE);
		}
	}
}
