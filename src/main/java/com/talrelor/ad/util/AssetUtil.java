/*
 * Reads a named asset file into a Drawable, and try-with-resources closes the stream whether
 * decoding succeeds, fails or throws.
 */
package com.talrelor.ad.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil
{
  /** The drawable of the named file in the app's assets, or null where it can't be read. */
  public static Drawable getDrawable(Context context, String name)
  {
    try (InputStream in = context.getAssets().open(name))
    {
      // Data that can't be decoded as an image also gives null here, without an exception.
      return Drawable.createFromStream(in, name);
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
