package com.talrelor.wall;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the ad network SDK's offer wall, which loads offers from the server: it logs what it would open the wall with. */
public class OffersManager
{
  public static void showOffers(Activity activity, String appKey, JSONObject data)
  {
    Log.i("OffersManager", "offers for " + appKey + " with " + data);
  }
}
