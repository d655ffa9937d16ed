/*
 * Drives the home screen through AppFlow under Robolectric: what appears at start, how a row tap
 * reaches the player with and without an interstitial, the exit splash on back, the notification
 * posted on pause, and the crash report screen. Each test stores its controller in the field so
 * the @After method can destroy the screen.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ads.AdView;
import app.ui.AttrIds;
import app.ui.ViewIds;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by every test, because leave() dereferences it.
     */
    private ActivityController<MA> home;

    @After
    public void leave() {
        // MA's onDestroy resets its static tap count for the next test
        home.destroy();
    }

    @Test
    public void startShowsTitleRowsProgressMoreAndBanner() throws Exception {
        // Online, so both the banner and the interstitial are requested.
        home = AppFlow.home(true);
        MA ma = home.get();
        TextView title = ma.findViewById(ViewIds.titleText);
        assertEquals("Saraswati Mantra Audio and Lyrics", title.getText().toString());
        assertTrue(title.isSelected());
        ListView list = ma.findViewById(ViewIds.mantraList);
        // Seven rows, matching the seven audio clips in MPA.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Saraswati Vandana", ((TextView) row.findViewById(ViewIds.itemTitle)).getText().toString());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(ViewIds.itemImage)).getDrawable();
        int thumb = (int) ma.getResources().getDimension(app.ui.DimenIds.thumbWidth);
        // Row images must come out as squares whose side is the thumbWidth dimension in pixels.
        assertEquals(thumb, icon.getBitmap().getWidth());
        assertEquals(thumb, icon.getBitmap().getHeight());
        assertTrue(ma.findViewById(ViewIds.moreButton).isShown());
        View progress = ma.findViewById(ViewIds.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Two seconds of main-looper time is enough for the progress bar to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, progress.getVisibility());
        FrameLayout adContainer = ma.findViewById(ViewIds.adContainer);
        AdView banner = (AdView) adContainer.getChildAt(0);
        // Online the banner holds one child view; offline it has none, as a later test checks.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void tapOpensPlayerAfterInterstitialAndSecondTapLoadsAnother() throws Exception {
        home = AppFlow.home(true);
        MA ma = home.get();
        AppFlow.tapRow(ma, 2);
        // peek does not consume the intent, so the same queue is read again after idling.
        assertNull("the interstitial comes first", shadowOf(ma).peekNextStartedActivity());
        // Idling runs the work posted for the interstitial, after which the player has been
        // started.
        AppFlow.idle();
        Intent player = shadowOf(ma).getNextStartedActivity();
        assertEquals(MPA.class.getName(), player.getComponent().getClassName());
        assertEquals(2, MA.selectedIndex);
        assertEquals(AttrIds.openEnter, shadowOf(ma).getPendingTransitionEnterAnimationResourceId());

        // The first interstitial has been used up, so the player intent is expected at once.
        AppFlow.tapRow(ma, 4);
        assertEquals("no interstitial left: the player opens at once",
                MPA.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
        // Idling gives the newly requested interstitial time to load before the next tap.
        AppFlow.idle();
        AppFlow.tapRow(ma, 5);
        assertNull("the second tap loaded a new interstitial", shadowOf(ma).peekNextStartedActivity());
        AppFlow.idle();
        assertEquals(MPA.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, MA.selectedIndex);
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensThePlayerAndIsDropped() throws Exception {
        home = AppFlow.home(true);
        MA ma = home.get();
        // Reflection replaces the loaded ad in MA's private interstitialAd field with a stub.
        java.lang.reflect.Field loaded = MA.class.getDeclaredField("interstitialAd");
        loaded.setAccessible(true);
        loaded.set(ma, new n1.a_2() {
            private c1.k_2 events;

            @Override
            public void c(c1.k_2 callback) {
                // Keeps the callback MA registers, so e can report back through it.
                events = callback;
            }

            @Override
            public void e(android.app.Activity activity) {
                // The report is posted instead of sent at once, so it arrives after the call that
                // opened the ad has returned, as an asynchronous result would; the test's name
                // calls this a failure to show.
                new android.os.Handler(Looper.getMainLooper()).post(() -> events.c(new c1.a_2()));
            }
        });
        AppFlow.tapRow(ma, 1);
        AppFlow.idle();
        assertEquals(MPA.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
        // After the failure the field must be cleared, so the next tap opens the player directly.
        assertNull(loaded.get(ma));
        AppFlow.tapRow(ma, 3);
        assertEquals(MPA.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheBannerStaysEmptyAndTheTapOpensThePlayerAtOnce() throws Exception {
        // Offline, so no ad loads and a tap needs no interstitial.
        home = AppFlow.home(false);
        MA ma = home.get();
        FrameLayout adContainer = ma.findViewById(ViewIds.adContainer);
        assertEquals(0, ((AdView) adContainer.getChildAt(0)).getChildCount());
        AppFlow.tapRow(ma, 6);
        assertEquals(MPA.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, MA.selectedIndex);
    }

    @Test
    public void backShowsTheExitSplashWhichClosesAfterTwoSeconds() throws Exception {
        home = AppFlow.home(false);
        MA ma = home.get();
        // Back must finish the home screen with the close transition and start SSEA.
        ma.onBackPressed();
        assertTrue(ma.isFinishing());
        assertEquals(AttrIds.closeEnter, shadowOf(ma).getPendingTransitionEnterAnimationResourceId());
        SSEA splash = AppFlow.next(ma, SSEA.class).get();
        // The splash must still be open at 1900 ms and finishing once the clock reaches 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pausePostsTheNotificationAndTheNextScreenCancelsIt() throws Exception {
        home = AppFlow.home(false);
        MA ma = home.get();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) ma.getSystemService(Context.NOTIFICATION_SERVICE));
        // More is opened before the pause so its intent can be built into a resumed screen
        // afterwards.
        AppFlow.click(ma, ViewIds.moreButton);
        Intent more = shadowOf(ma).getNextStartedActivity();
        // Pausing the home screen must post exactly one notification.
        home.pause();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("Saraswati Mantra", shadowOf(notification).getContentTitle().toString());
        assertEquals("Tap to return to the mantras", shadowOf(notification).getContentText().toString());
        assertEquals("uas_channel_id", notification.getChannelId());
        assertEquals(ma.getColor(app.ui.ColorIds.notificationColor), notification.color);
        assertEquals(app.ui.DrawableIds.notificationSmallIcon, notification.getSmallIcon().getResId());
        assertTrue(notification.getLargeIcon() != null);
        // Tapping the notification must lead back to MA.
        Intent back = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MA.class.getName(), back.getComponent().getClassName());

        // setup() runs MnA's onResume, which must cancel the notification.
        Robolectric.buildActivity(MnA.class, more).setup();
        assertEquals(0, notifications.size());
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashReport() throws Exception {
        home = AppFlow.home(false);
        MA ma = home.get();
        // Grants every permission but makes any System.exit call during crash handling throw, so
        // the test JVM keeps running.
        SecurityManager exitRefused = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitRefused);
        try {
            // The exception is thrown on a separate thread so that nothing catches it and it
            // reaches the default uncaught-exception handler.
            Thread screen = new Thread(() -> {
                throw new IllegalStateException("mantra list broke");
            });
            screen.start();
            // join waits until the handler has finished, so its effects are visible to the checks
            // below.
            screen.join();
        } finally {
            // Restored in finally so later tests run without the exit guard.
            System.setSecurityManager(null);
        }
        assertTrue(ma.isFinishing());
        AnA report = AppFlow.next(ma, AnA.class).get();
        String shown = ((TextView) report.findViewById(ViewIds.reportText)).getText().toString();
        // The report must include the exception's type and message, the device brand and the SDK
        // level of the test environment.
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: mantra list broke"));
        assertTrue(shown, shown.contains("Brand: "));
        assertTrue(shown, shown.contains("SDK: 35"));
    }
}
