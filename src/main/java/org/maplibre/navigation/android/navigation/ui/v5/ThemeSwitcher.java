package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Gives the navigation view its theme (which names the map style) and reads attributes from it.
 */
public class ThemeSwitcher {

  public static void setTheme(Context context, AttributeSet attrs) {
    context.setTheme(R.style.NavigationViewLight);
  }

  public static TypedValue resolveAttributeFromId(Context context, int resId) {
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(resId, outValue, true);
    return outValue;
  }
}
