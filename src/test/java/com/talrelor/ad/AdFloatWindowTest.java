/*
 * Tests AdFloatWindow as it floats over MainActivity after start. A drag moves its window
 * position, and a release snaps it to one screen edge. A tap that hardly moves opens AdActivity
 * with the ad's URL and id, or calls the listener when one is given. The report models render
 * JSON, with the device info nested as an object.
 */
package com.talrelor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.example.emochuans.StartedMainActivity;
import com.talrelor.ad.model.AdClickInfo;
import com.talrelor.ad.model.AdShowInfo;
import com.talrelor.ad.model.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdFloatWindowTest extends StartedMainActivity {

	/** A touch at the raw position, on the window's point 10,10. */
	private static void touch(AdFloatWindow window, int action, float rawX, float rawY) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
		// Only the local coordinates move to 10,10; the raw coordinates stay at rawX, rawY, so the
		// window sees the finger 10 pixels into itself.
		event.offsetLocation(10 - rawX, 10 - rawY);
		// onTouchEvent is called directly, so no dispatch or interception runs.
		window.onTouchEvent(event);
	}

	private static int x(AdFloatWindow window) {
		return ((WindowManager.LayoutParams) window.getLayoutParams()).x;
	}

	@Test
	public void dragMovesTheWindowUnderTheFinger() {
		AdFloatWindow window = floatingWindows().get(0);
		// The status bar height is read from the framework's internal resources, because the
		// window's y is measured below the status bar.
		int statusBar = window.getResources().getDimensionPixelSize(com.android.internal.R.dimen.status_bar_height);
		touch(window, MotionEvent.ACTION_DOWN, 100, 200);
		touch(window, MotionEvent.ACTION_MOVE, 150, 300);
		// Finger at raw x 150, touching the window's point 10, gives x = 150 − 10 = 140.
		assertEquals(140, x(window));
		// Raw y 300, less the status bar and the 10-pixel touch point, gives the window's y.
		assertEquals(300 - statusBar - 10, ((WindowManager.LayoutParams) window.getLayoutParams()).y);
	}

	@Test
	public void releaseSnapsToTheNearerEdge() {
		AdFloatWindow window = floatingWindows().get(0);
		int middle = AdFloatWindow.screenWidth / 2;
		touch(window, MotionEvent.ACTION_DOWN, 10, 200);
		// Releases one pixel apart, at middle + 1 here and at middle below, land on opposite
		// edges: right here, left below.
		touch(window, MotionEvent.ACTION_MOVE, middle + 1, 200);
		touch(window, MotionEvent.ACTION_UP, middle + 1, 200);
		assertEquals(AdFloatWindow.screenWidth - AdFloatWindow.iconWidth, x(window));

		touch(window, MotionEvent.ACTION_DOWN, 300, 200);
		touch(window, MotionEvent.ACTION_MOVE, middle, 200);
		// The second drag starts from wherever the first snap left the window; the release at
		// exactly the middle snaps x to 0.
		touch(window, MotionEvent.ACTION_UP, middle, 200);
		assertEquals(0, x(window));
	}

	@Test
	public void tapOpensTheAdAndTellsTheListener() {
		touch(floatingWindows().get(0), MotionEvent.ACTION_DOWN, 100, 200);
		// Moving 2 and 3 pixels between down and up still counts as a tap and opens the ad.
		touch(floatingWindows().get(0), MotionEvent.ACTION_UP, 102, 203);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("about:blank", intent.getStringExtra("url"));
		// The advert id "0" is the show type of the first floated window.
		assertEquals("0", intent.getStringExtra("advertId"));
		// Starting AdActivity with that same intent checks that its WebView loads the url extra.
		ViewGroup page = Robolectric.buildActivity(AdActivity.class, intent).setup().get().findViewById(android.R.id.content);
		assertEquals("about:blank", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());

		boolean[] clicked = new boolean[1];
		AdFloatWindow window = new AdFloatWindow(activity, () -> clicked[0] = true);
		// The window is given its own layout params, as floated windows get, so the touch handling
		// has params to update.
		window.setWindowParams(new WindowManager.LayoutParams());
		touch(window, MotionEvent.ACTION_DOWN, 100, 200);
		touch(window, MotionEvent.ACTION_UP, 100, 200);
		assertTrue(clicked[0]);
	}

	@Test
	public void reportsAreJsonWithTheDeviceNested() throws Exception {
		AdClickInfo click = new AdClickInfo();
		click.setAdvertId("7");
		click.setCurrentAdvertId("8");
		click.setDeviceInfo(new DeviceInfo(activity));
		AdShowInfo show = new AdShowInfo();
		show.setShowTypeValue(4);
		show.setDeviceInfo(new DeviceInfo(activity));
		assertEquals("7", new JSONObject(click.toString()).getString("advert_id"));
		// The current-ad string carries current_advert_id, and device_info as a nested JSON object
		// rather than a quoted string.
		JSONObject current = new JSONObject(click.toCurrentAdString());
		assertEquals("8", current.getString("current_advert_id"));
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
				current.getJSONObject("device_info").getInt("screen_width"));
		assertEquals(4, new JSONObject(show.toString()).getInt("show_type_value"));
		assertTrue(new JSONObject(show.toString()).getJSONObject("device_info").has("model"));
	}
}
