/*
 * Four factories store a show type, an optional banner layout and a key; request() logs an
 * AdShowInfo, then appends a 50 dp blue "AD" label to the banner layout if one was given, else
 * adds an AdFloatWindow to the activity's window manager.
 */
package com.talrelor.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelor.ad.model.AdShowInfo;
import com.talrelor.ad.model.DeviceInfo;

/**
 * Stand-in for the ad network SDK's AdView, which fetches ads from the network's server. It reaches
 * no server: request() logs the AdShowInfo that it would send and shows a placeholder ad, a plain
 * "AD" view in a banner, a floating AdFloatWindow for the other kinds.
 */
public class AdView
{
  private Activity activity;
  private LinearLayout bannerLayout;
  private int showType;
  private String appKey;

  private AdView(Activity activity, LinearLayout bannerLayout, int showType, String appKey)
  {
    this.activity = activity;
    this.bannerLayout = bannerLayout;
    this.showType = showType;
    this.appKey = appKey;
  }

  public static AdView createPopup(Activity activity, String appKey)
  {
    return new AdView(activity, null, 0, appKey);
  }

  public static AdView createFullScreen(Activity activity, String appKey)
  {
    return new AdView(activity, null, 2, appKey);
  }

  public static AdView createOpenScreen(Activity activity, String appKey)
  {
    return new AdView(activity, null, 3, appKey);
  }

  public static AdView createBanner(Activity activity, LinearLayout layout, int showType, String appKey)
  {
    return new AdView(activity, layout, showType, appKey);
  }

  public void request()
  {
    AdShowInfo info = new AdShowInfo();
    info.setApiKey(appKey);
    info.setShowTypeValue(showType);
    info.setDateCreation(System.currentTimeMillis());
    info.setDeviceInfo(new DeviceInfo(activity));
    Log.i("AdView", "show " + info);
    if (bannerLayout != null)
    {
      TextView ad = new TextView(activity);
      ad.setText("AD");
      ad.setGravity(Gravity.CENTER);
      ad.setTextColor(Color.WHITE);
      ad.setBackgroundColor(Color.BLUE);
      bannerLayout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
      return;
    }
    AdFloatWindow window = new AdFloatWindow(activity, null);
    window.setUrl("about:blank");
    window.setAdvertId(String.valueOf(showType));
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(AdFloatWindow.iconWidth, AdFloatWindow.iconHeight,
        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.LEFT | Gravity.TOP;
    window.setWindowParams(params);
    activity.getWindowManager().addView(window, params);
  }
}
