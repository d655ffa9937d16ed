/*
 * Applies edge-to-edge system bar styling to a window. a takes the bar colors from the theme's
 * statusBarColor and navigationBarColor attributes. When light bars are requested, it also lets
 * the content draw behind the bars. It then sets the icon appearance through f and e. The Integer
 * colors passed to a never become bar colors; they only decide the icon appearance when the
 * applied bar color is transparent.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

import com.google.android.material.color.MaterialColors;

public abstract class f_2 {
  public static void a(
      Window window,
      boolean isLightSystemBars,
      Integer statusBarColor,
      Integer navigationBarColor) {
    // Below Lollipop the window is left unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

    // A null argument and a zero value (Color.TRANSPARENT) are treated alike, so both end up as
    // the theme background color.
    boolean noStatusBarColor = statusBarColor == null || statusBarColor == 0;
    boolean noNavigationBarColor = navigationBarColor == null || navigationBarColor == 0;
    if (noStatusBarColor || noNavigationBarColor) {
      // Missing or transparent colors fall back to the theme background color.
      int fallbackColor =
          MaterialColors.getColor(window.getContext(), android.R.attr.colorBackground, Color.BLACK);
      if (noStatusBarColor) statusBarColor = fallbackColor;
      if (noNavigationBarColor) navigationBarColor = fallbackColor;
    }

    // With light bars the content is laid out behind the system bars; otherwise the decor keeps
    // fitting them.
    WindowCompat.setDecorFitsSystemWindows(window, !isLightSystemBars);

    int statusBarColorInt = getStatusBarColor(window.getContext(), isLightSystemBars);
    int navigationBarColorInt = getNavigationBarColor(window.getContext(), isLightSystemBars);
    window.setStatusBarColor(statusBarColorInt);
    window.setNavigationBarColor(navigationBarColorInt);

    // Example: on API 23 or later with light bars the status bar color is TRANSPARENT, so the
    // passed or fallback color decides; with a null statusBarColor and a white theme background
    // the status bar appearance becomes light.
    f(
        window,
        isUsingLightSystemBar(statusBarColorInt, MaterialColors.isColorLight(statusBarColor)));
    e(
        window,
        isUsingLightSystemBar(
            navigationBarColorInt, MaterialColors.isColorLight(navigationBarColor)));
  }

  public static void e(Window window, boolean isLight) {
    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(isLight);
  }

  public static void f(Window window, boolean isLight) {
    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(isLight);
  }

  // A bar counts as light when its own color is light, or when it is transparent over a light color.
  private static boolean isUsingLightSystemBar(
      @ColorInt int systemBarColor, boolean systemBarColorFallback) {
    return MaterialColors.isColorLight(systemBarColor)
        || (systemBarColor == Color.TRANSPARENT && systemBarColorFallback);
  }

  @ColorInt
  private static int getStatusBarColor(Context context, boolean isLightSystemBars) {
    // Before API 23 status bar icons cannot be made dark, so a light bar keeps the theme color
    // passed through setAlphaComponent with 128 instead of going transparent.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isLightSystemBars) {
      // Example: a theme color 0xFF6200EE comes back as 0x806200EE, half transparent, so the bar
      // stays visible behind icons that cannot turn dark.
      return ColorUtils.setAlphaComponent(
          MaterialColors.getColor(context, android.R.attr.statusBarColor, Color.BLACK),
          128);
    } else if (isLightSystemBars) {
      return Color.TRANSPARENT;
    } else {
      return MaterialColors.getColor(context, android.R.attr.statusBarColor, Color.BLACK);
    }
  }

  @ColorInt
  private static int getNavigationBarColor(Context context, boolean isLightSystemBars) {
    // Same scheme as getStatusBarColor, but the half-transparent theme color is kept below API 27
    // (O_MR1) instead of below API 23.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && isLightSystemBars) {
      return ColorUtils.setAlphaComponent(
          MaterialColors.getColor(context, android.R.attr.navigationBarColor, Color.BLACK),
          128);
    } else if (isLightSystemBars) {
      return Color.TRANSPARENT;
    } else {
      return MaterialColors.getColor(context, android.R.attr.navigationBarColor, Color.BLACK);
    }
  }
}
