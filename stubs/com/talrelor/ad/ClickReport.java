package com.talrelor.ad;

import android.content.Context;
import android.util.Log;

import com.talrelor.ad.model.AdClickInfo;
import com.talrelor.ad.model.DeviceInfo;

/** Stand-in for the ad network SDK's click report: it logs the AdClickInfo instead of posting it to the server. */
public class ClickReport
{
  public ClickReport(int value, String advertId, String adSource, String currentAdvertId, Context context)
  {
    AdClickInfo info = new AdClickInfo();
    info.setValue(value);
    info.setAdvertId(advertId);
    info.setAdSource(adSource);
    info.setCurrentAdvertId(currentAdvertId);
    info.setDateCreation(System.currentTimeMillis());
    info.setDeviceInfo(new DeviceInfo(context));
    Log.i("ClickReport", info.toCurrentAdString());
  }
}
