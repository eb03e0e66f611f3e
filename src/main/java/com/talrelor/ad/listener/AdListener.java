/*
 * A single callback that AdFloatWindow calls when its ad is tapped.
 */
package com.talrelor.ad.listener;

public interface AdListener
{
  void onAdClick();
}
