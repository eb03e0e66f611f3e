/*
 * Handles ad messages on the thread that owns the handler, chosen by message code. Codes 0, 2 and
 * 3 request popup, full-screen and open-screen ads, and code 1 opens an offers wall with a small
 * JSON payload. Codes 4 to 7 manage a single banner. The activity must set the statics mActivity,
 * adLayout and parent before messages arrive. The banner's timer thread posts back through
 * MainActivity.moHandler.
 */
package com.example.emochuans;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrelor.ad.AdView;
import com.talrelor.wall.OffersManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class o2oHandler extends Handler {

	public static String APP_KEY = "YOUR_APP_KEY";
	public static Activity mActivity;
	public static boolean banner_show = true;
	public static LinearLayout adLayout;
	public static FrameLayout parent;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			final AdView adPopup = AdView.createPopup(mActivity, APP_KEY);
			adPopup.request();
			break;
		case 1:
			try {
				JSONObject data = new JSONObject();
				data.put("userid", "123");
				data.put("data", "hello");
				OffersManager.showOffers(mActivity, APP_KEY, data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			final AdView adFullScreen = AdView.createFullScreen(mActivity, APP_KEY);
			adFullScreen.request();
			break;
		case 3:
			final AdView adOpenScreen = AdView.createOpenScreen(mActivity, APP_KEY);
			adOpenScreen.request();
			break;
		case 4:
			// A banner already exists, so it is only marked as shown, and the timer adds it back
			// on its next show tick.
			if (adLayout != null) {
				banner_show = true;

				break;
			}
			adLayout = new LinearLayout(mActivity);
			adLayout.setOrientation(LinearLayout.HORIZONTAL);

			FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			lpp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// Pins the strip to the bottom centre over the content; its parent becomes the content
			// frame that the timer stores in parent.
			mActivity.addContentView(adLayout, lpp);

			banner_show = true;
			AdView adBanner = AdView.createBanner(mActivity, adLayout, 4, APP_KEY);
			adBanner.request();

			// hide the banner after 10 s, then keep showing and hiding it in turns
			new Thread() {
				@Override
				public void run() {
					try {
						parent = (FrameLayout)adLayout.getParent();
						boolean hideNext = true;
						while (true) {
							if (hideNext) {
								Thread.sleep( 10000);
								Message msg = new Message();
								msg.what = 6;
								MainActivity.moHandler.sendMessage(msg);
								hideNext = false;
							} else {
								// Example: the banner is visible for 10 s, then hidden for 110000
								// plus 0 to 9999 ms, which is 110 s to just under 120 s, and the
								// cycle repeats; the loop ends only on an exception, which is
								// swallowed.
								Thread.sleep(110000 + new Random().nextInt(10000));
								Message msg = new Message();
								msg.what = 7;
								MainActivity.moHandler.sendMessage(msg);
								hideNext = true;
							}
						}
					} catch (Exception e) {
					}
				}
			}.start();
			break;
		case 5:
				// Clearing banner_show stops code 7 from adding the banner back, while the timer
				// keeps running.
				banner_show = false;

				if (parent != null && adLayout != null)
					parent.removeView(adLayout);

			break;
		case 6:
			parent.removeView(adLayout);
			break;
		case 7:
			// Shows the banner again only if no close message (code 5) has arrived since the last
			// open.
			if(banner_show)
				parent.addView(adLayout);
			break;
		}
		super.handleMessage(msg);
	}
}
