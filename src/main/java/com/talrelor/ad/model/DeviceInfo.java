/*
 * Records the device model, the OS release and the display size in pixels when built, and renders
 * them as a JSON object that the ad reports nest under device_info.
 */
package com.talrelor.ad.model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfo
{
    private String model = Build.MODEL;
    private String osVersion = Build.VERSION.RELEASE;
    private int screenWidth;
    private int screenHeight;

    public DeviceInfo(Context context)
    {
        // The size is read only once, so after a rotation the object keeps the old width and
        // height.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public final String toString()
    {
        return String.format("{\"model\":\"%s\",\"os_version\":\"%s\",\"screen_width\":%d,\"screen_height\":%d}", model, osVersion, screenWidth, screenHeight);
    }
}
