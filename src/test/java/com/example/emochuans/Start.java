/*
 * Launches whatever activity the manifest marks as the launcher, through Robolectric's full
 * lifecycle setup, and waits for queued main-thread work to finish. It then prints each window the
 * window manager holds as an indented tree of views, giving each view's class, its text where it
 * has any, its position and its size.
 */
package com.example.emochuans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the app in Robolectric the way Android starts it, and prints what is on screen: the
 * README's start command (mvn test -Dtest=Start), not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher is taken from the manifest, not named in code. With no launcher entry this
		// returns null and the next line throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the work still queued on the main thread, such as handler messages posted during
		// setup, so the printout shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Running " + activity.getClass().getName() + " in " + context.getPackageName());
		// Every window is printed, including ad windows added beside the activity's own.
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			print(window, "");
		}
	}

	private static void print(View view, String indent) {
		// Only TextViews and their subclasses show text, in quotes; other views show only class,
		// position and size.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + text + " at " + view.getLeft() + "," + view.getTop()
				+ " size " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
