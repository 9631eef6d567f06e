/*
 * Starts MyService and finishes at once, so launching it shows no screen of its own.
 */
package lockscreen.zipper.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartLockScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, MyService.class));
		finish();
	}

}
