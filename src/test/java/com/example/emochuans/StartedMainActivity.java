/*
 * The base class for the Robolectric tests. Before each test it resets the static game and tilt
 * state, registers an accelerometer and runs MainActivity through setup; after each test it
 * interrupts the banner's timer threads. Subclasses use controller to move the lifecycle on and
 * activity to reach its fields.
 */
package com.example.emochuans;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.qishita.GameState;
import com.talrelor.ad.AdFloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts MainActivity, with an accelerometer, as Android does; the base of the tests that run through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedMainActivity {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startMainActivity() {
		// static state lives on from one test to the next
		GameState.resume();
		MainActivity.shifouheiping = false;
		MainActivity.movex = 0;
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The sensor is added before setup runs the lifecycle, so it exists by the time
		// MainActivity registers its tilt listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// setup() runs create, start, postCreate, resume and visible, in that order.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** The ad windows floating over the activity, in the order they were floated. */
	protected List<AdFloatWindow> floatingWindows() {
		List<AdFloatWindow> windows = new ArrayList<>();
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			// Only AdFloatWindow views are kept; the activity's own window is skipped.
			if (view instanceof AdFloatWindow) {
				windows.add((AdFloatWindow) view);
			}
		}
		return windows;
	}

	@After
	public void stopBannerTimers() {
		// the banner's timer thread sleeps for real and would send to a later test's handler
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Threads made from o2oHandler's inner or anonymous classes have binary names
			// beginning "o2oHandler$", which is how the timer threads are picked out; interrupting
			// them wakes them from their sleep.
			if (thread.getClass().getName().startsWith(o2oHandler.class.getName() + "$")) {
				thread.interrupt();
			}
		}
	}
}
