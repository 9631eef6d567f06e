/*
 * Click handler for the vibrate switch. It flips the vibrate preference between on and off and
 * swaps the switch image to match. The lock screen's touch handler reads this preference to decide
 * whether to vibrate.
 */
package lockscreen.zipper.free;

import android.view.View;

class VibrateToggleListener implements View.OnClickListener {

	final MainActivity activity;

	VibrateToggleListener(MainActivity it) {
		this.activity = it;
	}

	@Override
	public void onClick(View v) {
		if (activity.getPreference("vibrate").equals("on")) {

			activity.vibrateButton.setImageResource(R.drawable.off);
			activity.setPreference("vibrate", "off");
		} else if (activity.getPreference("vibrate").equals("off")) {

			activity.vibrateButton.setImageResource(R.drawable.on);
			activity.setPreference("vibrate", "on");
		}
	}
}
