/*
 * A draggable 45 dp ad icon placed in its own WindowManager window. The caller passes the window's
 * layout params through setWindowParams and sets the URL and advert id. Dragging moves the window
 * so the touch point stays under the finger, and releasing snaps the icon to the left or right
 * screen edge. A tap that moves at most 5 px on each axis opens AdActivity with the URL and
 * reports the click. Screen and icon sizes are read into static fields at construction. The status
 * bar height is read once by reflection and cached.
 */
package com.talrelor.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talrelor.ad.listener.AdListener;
import com.talrelor.ad.util.AssetUtil;

public class AdFloatWindow
  extends LinearLayout
{
  /**
   * Cached in pixels; 0 means not yet read, so a failed lookup is retried on each touch and 0 is
   * subtracted in the meantime.
   */
  private static int statusBarHeight = 0;
  public static int screenWidth = 0;
  public static int screenHeight = 0;
  public static int iconWidth = 0;
  public static int iconHeight = 0;
  private WindowManager.LayoutParams layoutParams;
  private WindowManager windowManager;
  private float downX;
  private float downY;
  private float downRawX;
  private float downRawY;
  private float curRawX;
  private float curRawY;
  private String url = "";
  private String advertId = "";
  private AdListener listener;

  /**
   * Each construction overwrites the static screen and icon sizes shared by all instances.
   */
  public AdFloatWindow(Context context, AdListener adListener)
  {
    super(context);
    listener = adListener;
    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    screenWidth = windowManager.getDefaultDisplay().getWidth();
    screenHeight = windowManager.getDefaultDisplay().getHeight();
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    Drawable background = AssetUtil.getDrawable(context, "oto_capture.png");
    layout.setBackgroundDrawable(background);
    // Converts 45 dp to pixels for this display. The width is used when snapping to the right
    // edge.
    iconWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0F, context.getResources().getDisplayMetrics());
    iconHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0F, context.getResources().getDisplayMetrics());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    addView(layout, params);
  }

  public final void setWindowParams(WindowManager.LayoutParams params)
  {
    layoutParams = params;
  }

  public final void setAdvertId(String advertId)
  {
    this.advertId = advertId;
  }

  public final void setUrl(String url)
  {
    this.url = url;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();

        downRawX = event.getRawX();
        // Raw Y is shifted by the status bar height so it matches window y coordinates below the
        // bar.
        downRawY = event.getRawY() - getStatusBarHeight();

        curRawX = event.getRawX();
        curRawY = event.getRawY() - getStatusBarHeight();
        break;
      case MotionEvent.ACTION_MOVE:
        curRawX = event.getRawX();
        curRawY = event.getRawY() - getStatusBarHeight();
        // Subtracting the view-local down point keeps the finger on the same spot of the icon;
        // setWindowParams must have been called first. Example: down at (20,15) in the view and
        // the finger at raw (300,560) with a 60 px bar gives x=280, y=485.
        layoutParams.x = (int)(curRawX - downX);
        layoutParams.y = (int)(curRawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
        break;
      case MotionEvent.ACTION_UP:
        // barely moved: treat as a tap and open the ad, otherwise snap to the nearer edge
        if ((Math.abs(downRawX - curRawX) <= 5.0F) && (Math.abs(downRawY - curRawY) <= 5.0F))
        {
          Intent intent = new Intent();
          intent.setClass(getContext(), AdActivity.class);
          // NEW_TASK is required because the view's context may not be an Activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("url", url);
          intent.putExtra("advertId", advertId);
          intent.putExtra("iswebview", true);
          getContext().startActivity(intent);
          // The click side effects run after the activity starts: a ClickReport for this advert,
          // the listener's callback if one is set, then AdTracker.
          new ClickReport(0, advertId, "0", null, getContext());
          if (listener != null)
          {
            listener.onAdClick();
          }
          AdTracker.onClick(getContext(), listener);
        }
        else if (layoutParams != null)
        {
          // Example: on a 1080 px screen with 135 px icons (45 dp at density 3), a release at x
          // 700 is past 540, so x becomes 945 and the icon touches the right edge.
          if (curRawX > screenWidth / 2)
          {
            layoutParams.x = screenWidth - iconWidth;
            updateLayout(layoutParams);
          }
          else
          {
            layoutParams.x = 0;
            updateLayout(layoutParams);
          }
        }
        break;
    }

    // Consuming every event keeps later moves and the release coming to this view.
    return true;
  }

  private void updateLayout(WindowManager.LayoutParams params)
  {
    windowManager.updateViewLayout(this, params);
  }

  private int getStatusBarHeight()
  {
    if (statusBarHeight == 0) try
    {
      // Reads the platform's internal status_bar_height resource id by reflection, then resolves
      // it to pixels.
      Class dimenClass = Class.forName("com.android.internal.R$dimen");
      Object dimen = dimenClass.newInstance();

      int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());

      statusBarHeight = getResources().getDimensionPixelSize(resId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return statusBarHeight;
  }
}
