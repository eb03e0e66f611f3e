package com.talrelor.ad;

import android.content.Context;
import android.util.Log;

import com.talrelor.ad.listener.AdListener;

/** Stand-in for the ad network SDK's tracker, which reports clicks to the server: it logs the click. */
public class AdTracker
{
  public static void onClick(Context context, AdListener listener)
  {
    Log.i("AdTracker", "click in " + context.getPackageName());
  }
}
