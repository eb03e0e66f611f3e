/*
 * Tests the ad messages sent through MainActivity.moHandler. Each send runs the main looper so the
 * message is handled at once, and the test then checks whether the banner layout is in the content
 * frame, how many floating ad windows there are, and what the offer wall logs.
 */
package com.example.emochuans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class o2oHandlerTest extends StartedMainActivity {

	private void send(int what) {
		// the banner's timer thread sets parent as it starts
		while (o2oHandler.parent == null) {
			Thread.yield();
		}
		MainActivity.moHandler.sendEmptyMessage(what);
		// Idling the main looper handles the message now rather than leaving it queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean bannerShown() {
		// The banner counts as shown only while its layout is a direct child of the content frame.
		return o2oHandler.adLayout.getParent() == activity.findViewById(android.R.id.content);
	}

	@Test
	public void startShowsTheBannerAtTheBottomAndAFloatingWindow() {
		assertTrue(bannerShown());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) o2oHandler.adLayout.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
		assertEquals("AD", ((TextView) o2oHandler.adLayout.getChildAt(0)).getText().toString());
		assertEquals(1, floatingWindows().size());
		assertNotNull(floatingWindows().get(0).getChildAt(0).getBackground());
	}

	@Test
	public void timerMessagesHideAndShowTheBanner() {
		// Message 6 detaches the banner and message 7 attaches it again, as the timer does.
		send(6);
		assertNull(o2oHandler.adLayout.getParent());
		send(7);
		assertTrue(bannerShown());
	}

	@Test
	public void closedBannerStaysOffUntilShownAgain() {
		LinearLayout banner = o2oHandler.adLayout;
		// After message 5 closes the banner, a later 7 leaves it detached.
		send(5);
		send(7);
		assertNull(banner.getParent());
		// Message 4 allows the banner again, so the next 7 brings back the same layout object.
		send(4);
		send(7);
		assertSame(banner, o2oHandler.adLayout);
		assertTrue(bannerShown());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Two children, the game view and one banner, show that showing it again adds no
		// duplicate.
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void popupFullScreenAndOpenScreenEachFloatAWindow() {
		// Messages 0, 2 and 3 each float one more window on top of the one made at start, giving
		// four.
		send(0);
		send(2);
		send(3);
		assertEquals(4, floatingWindows().size());
	}

	@Test
	public void openUrlOpensTheOfferWallWithUseridAndData() {
		activity.openUrl();
		shadowOf(Looper.getMainLooper()).idle();
		// OffersManager logs the JSON data it is given under its own tag, so the first entry shows
		// the userid and data sent.
		String offers = ShadowLog.getLogsForTag("OffersManager").get(0).msg;
		assertTrue(offers, offers.contains("\"userid\":\"123\"") && offers.contains("\"data\":\"hello\""));
	}
}
