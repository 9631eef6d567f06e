/*
 * Drives the zipper unlock gesture, sharing its state through the activity's fields. On touch down
 * it records the home button's screen position. On each move it pulls the zipper after the finger.
 * Once the zipper's top is within 5% of screen height of the top edge, it shows a due ad and
 * finishes the activity. On release away from the home button, it resets the view's left margin to
 * zero.
 */
package lockscreen.zipper.free;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class HomeTouchListener implements View.OnTouchListener {

	final LockScreenAppActivity activity;

	HomeTouchListener(LockScreenAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Stored before the switch so the release branch can reset this view's margin.
		this.activity.touchParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			int[] homeOnScreen = new int[2];
			this.activity.homeLocation = new int[2];
			this.activity.homeButton.getLocationOnScreen(homeOnScreen);
			this.activity.homeX = homeOnScreen[0];
			this.activity.homeY = homeOnScreen[1];
			return true;
		}
		case MotionEvent.ACTION_MOVE: {
			// Unset keys read as "1" here, so vibration runs only after the setting is stored as
			// "on". It then buzzes for 50 ms on every move event.
			if (this.activity.getPreference("vibrate").equals("on")) {
				((Vibrator) this.activity.getBaseContext().getSystemService(
						Context.VIBRATOR_SERVICE)).vibrate(50);
			}
			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();

			// On a 1000 px screen the zipper starts at -850 and the threshold is -50. A finger at
			// raw y 500 puts it at -350; a finger at raw y 800 puts it at -50, and the next check
			// unlocks.
			if (this.activity.zipper.getY() < -(this.activity.screenHeight * 5 / 100)) {
				this.activity.zipper
						.setY(rawY - this.activity.screenHeight
								* 85 / 100);
			}

			if (this.activity.zipper.getY() >= -(this.activity.screenHeight * 5 / 100)) {
				System.out.println("home overlapps");
				System.out
						.println("homeee" + this.activity.homeX + "  "
								+ ((int) event.getRawX()) + "  " + rawX + " "
								+ this.activity.homeLocation[0]);
				System.out
						.println("homeee" + this.activity.homeY + "  "
								+ ((int) event.getRawY()) + "  " + rawY + " "
								+ this.activity.homeLocation[1]);
				this.activity.showAdIfDue();
				this.activity.finish();
				break;
			}

			System.out.println("homeee" + this.activity.homeX + "  "
					+ ((int) event.getRawX()) + "  " + rawX + " "
					+ this.activity.homeLocation[0]);
			System.out.println("homeee" + this.activity.homeY + "  "
					+ ((int) event.getRawY()) + "  " + rawY + " "
					+ this.activity.homeLocation[1]);
			System.out.println("home notttt overlapps");
			break;
		}
		case MotionEvent.ACTION_UP: {
			int upX = (int) event.getRawX();
			int upY = (int) event.getRawY();

			// A release counts as over the home button when it lies at most 5/24 of screen width
			// to the right of it, 4/24 to its left, and 5/32 of screen height above its top. On a
			// 720 px width that is 150 px right and 120 px left.
			if (upX - this.activity.homeX <= (this.activity.screenWidth / 24)
					* 5
					&& this.activity.homeX - upX <= (this.activity.screenWidth / 24)
							* 4
					&& this.activity.homeY - upY <= (this.activity.screenHeight / 32)
							* 5) {
				System.out.println("home overlapps");
				System.out.println("homeee" + this.activity.homeX + "  "
						+ ((int) event.getRawX()) + "  " + upX + " "
						+ this.activity.homeLocation[0]);
				System.out.println("homeee" + this.activity.homeY + "  "
						+ ((int) event.getRawY()) + "  " + upY + " "
						+ this.activity.homeLocation[1]);

			} else {
				this.activity.touchParams.leftMargin = 0;
				view.setLayoutParams(this.activity.touchParams);

			}
			break;
		}
		}

		// Each event is reported as consumed, including unmatched ones, so the view keeps
		// receiving the whole gesture.
		return true;
	}

}
