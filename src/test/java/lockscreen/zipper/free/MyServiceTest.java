/*
 * Checks that MyService starts the lock screen in a new task on screen-off only while it exists,
 * and that StartLockScreen starts the service and finishes.
 */
package lockscreen.zipper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void screenOffBringsUpTheLockScreenOnlyWhileRunning() {
		// create alone runs onCreate, which registers the receiver; the service is never started
		// or bound.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Idling the main looper delivers the broadcast before the started activity is read.
		shadowOf(app.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenAppActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(app.getMainLooper()).idle();
		// After destroy the receiver is unregistered, so no activity is recorded.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void quickStartStartsTheServiceAndCloses() {
		// Only create runs, so the service start and finishing must both happen in onCreate.
		StartLockScreen activity = Robolectric.buildActivity(StartLockScreen.class).create().get();

		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
