/*
 * One WebView fills the activity and loads the intent's "url" extra on creation; the saved state
 * goes only to the superclass, so a recreated activity loads the page again.
 */
package com.talrelor.ad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page of the ad that AdFloatWindow opens, from the extra "url". */
public class AdActivity
  extends Activity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra("url"));
  }
}
