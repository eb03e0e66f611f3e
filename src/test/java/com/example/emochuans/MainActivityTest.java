/*
 * Robolectric tests that move MainActivity through its lifecycle with the base class's controller.
 * They check that the game view is the first content child and that the tilt listener is
 * registered, that the back key finishes and exits with status 0, that tilt moves the player only
 * while the game runs, and that shifouheiping lets only the first lifecycle halt reach GameState
 * until a tap clears it.
 */
package com.example.emochuans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.qishita.GameState;

import game.GameView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

public class MainActivityTest extends StartedMainActivity {

	@Test
	public void startsWithTheGameAndTheTiltListener() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.myView, content.getChildAt(0));
		assertTrue(activity.myView instanceof GameView);
		assertTrue(shadowOf(activity.sensorMgr).hasListener(activity.lsn, activity.sensor));
	}

	@Test
	public void backKeyFinishesAndEndsTheProcess() {
		// This security manager turns System.exit into an exception, so the test JVM survives and
		// the exit status can be checked.
		System.setSecurityManager(new SecurityManager() {
			// An empty override allows every permission check, so that installing this manager and
			// later removing it are not refused.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the process was not ended");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removing it in finally means a failed assertion can't leave exit blocked for the
			// tests that follow.
			System.setSecurityManager(null);
		}
		// This is checked after exit threw, so finish must already have been called before
		// System.exit was reached.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherKeysGoToTheActivitysOwnHandling() {
		// Keys other than back make onKeyDown return false, which leaves them to the default
		// handling.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void activateFlagsAreKeptPerName() {
		assertFalse(MainActivity.getActivateFlag("full"));
		MainActivity.setActivateFlag("full", true);
		assertTrue(MainActivity.getActivateFlag("full"));
		assertFalse(MainActivity.getActivateFlag("other"));
	}

	@Test
	public void tiltMovesThePlayerOnlyWhileTheGameRuns() {
		// Of the readings {0, 5, 0}, only the second is 5, and the assertion shows that it becomes
		// movex unchanged.
		shadowOf(activity.sensorMgr).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(activity.sensor).setValues(new float[] {0, 5, 0}).build());
		assertEquals(5, MainActivity.movex, 0);
		float start = activity.myView.playerX;
		// One draw call runs onDraw once, which stands for one frame and moves the player by
		// movex.
		frame();
		assertEquals(start + 5, activity.myView.playerX, 0);

		// Once paused, onDraw skips the move, so a further frame leaves playerX at start + 5.
		controller.pause();
		frame();
		assertEquals(start + 5, activity.myView.playerX, 0);
	}

	@Test
	public void pauseThenStopReachGameStateOnce() {
		// The first halt sets shifouheiping, so the stop that follows the manual resume does not
		// reach GameState and the game keeps running.
		controller.pause();
		assertFalse(GameState.isRunning());
		GameState.resume();
		controller.stop();
		assertTrue(GameState.isRunning());
	}

	@Test
	public void tapResumesTheGameAndTheNextPauseHaltsItAgain() {
		controller.pause();
		activity.myView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertTrue(GameState.isRunning());
		// The tap cleared shifouheiping, so this pause halts the game again.
		controller.resume().pause();
		assertFalse(GameState.isRunning());
	}

	private void frame() {
		// The 320×470 canvas only receives the drawing; the clamp uses the view's own laid-out
		// width, not this size.
		activity.myView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
	}
}
