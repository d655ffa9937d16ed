/*
 * Tests two internal helpers. Each test builds an SSEA activity only to get a real themed window
 * or context. The first test checks system bar colours and icon appearance after two calls of
 * f_2.a. The second test checks that m_2 keeps a measured text width until it is marked dirty, and
 * counts how often its delegate is called when a text appearance is applied.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;
import com.mibelor.saraswatimantraaudioandlyrics.SSEA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialInternalTest {

    @Test
    public void systemBarsGoEdgeToEdgeWithLightIconsOrKeepTheThemesDarkBars() {
        Window window = Robolectric.buildActivity(SSEA.class).setup().get().getWindow();
        // This controller reports whether the status and navigation bar icons are set to the light
        // appearance.
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(window, window.getDecorView());

        // No status bar colour: the theme's light background decides; the black one gives light icons
        f_2.a(window, true, null, Color.BLACK);
        // After this first call the test expects both bars to be transparent, dark status icons
        // from the theme's light background, and light navigation icons against the black colour.
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(Color.TRANSPARENT, window.getNavigationBarColor());
        assertTrue(bars.isAppearanceLightStatusBars());
        assertFalse(bars.isAppearanceLightNavigationBars());

        // With false and white colours the test expects an opaque status bar, and neither bar uses
        // light-appearance icons.
        f_2.a(window, false, Color.WHITE, Color.WHITE);
        assertNotEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertFalse(bars.isAppearanceLightStatusBars());
        assertFalse(bars.isAppearanceLightNavigationBars());
    }

    @Test
    public void widthIsCachedUntilMarkedDirtyAndTheDelegateHearsOfNewAppearances() {
        Activity activity = Robolectric.buildActivity(SSEA.class).setup().get();
        // notices[0] counts calls of a(), and notices[1] counts calls of onStateChange.
        int[] notices = new int[2];
        m_2.b_2 delegate = new m_2.b_2() {
            @Override
            public void a() {
                notices[0]++;
            }

            @Override
            public int[] getState() {
                // An empty state array is enough, because the test only counts notices.
                return new int[0];
            }

            @Override
            public boolean onStateChange(int[] state) {
                notices[1]++;
                return false;
            }
        };
        m_2 helper = new m_2(delegate);
        // The size is in pixels; it must be nonzero for the measured width to be positive.
        helper.e().setTextSize(20);
        float shortWidth = helper.f("mantra");
        assertTrue(shortWidth > 0);
        // A longer string returns exactly the same width, so the first measurement is cached
        // rather than measured again.
        assertEquals(shortWidth, helper.f("a much longer mantra"), 0f);
        // Marking the helper dirty lets the next call measure the new string, which is wider.
        helper.i(true);
        assertTrue(helper.f("a much longer mantra") > shortWidth);

        TextAppearance appearance = new TextAppearance(activity, R.style.TextAppearance_MaterialComponents_Headline4);
        helper.h(appearance, activity);
        assertTrue(notices[0] >= 1);
        assertEquals(1, notices[1]);
        // Applying the appearance must also copy its text size onto the helper's paint.
        assertEquals(appearance.textSize, helper.e().getTextSize(), 0f);
        int heard = notices[0];
        helper.h(appearance, activity);
        // Applying the same appearance a second time must not call a() again.
        assertEquals("the same appearance again is no news", heard, notices[0]);
    }
}
