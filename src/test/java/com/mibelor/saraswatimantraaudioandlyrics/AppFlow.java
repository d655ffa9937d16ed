package com.mibelor.saraswatimantraaudioandlyrics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.ui.AttrIds;
import app.ui.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Walks the app as a user does, from its start. */
final class AppFlow {

    /** Starts MA online or offline and waits for its two loaders to fill the screen. */
    static ActivityController<MA> home(boolean online) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        ActivityController<MA> home = Robolectric.buildActivity(MA.class).setup();
        for (int i = 0; i < 500 && !loaded(home.get()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("home screen loaded", loaded(home.get()));
        return home;
    }

    private static boolean loaded(MA home) {
        ListView list = home.findViewById(ViewIds.mantraList);
        return list.getAdapter() != null && home.findViewById(ViewIds.moreButton).hasOnClickListeners();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(MA home, int position) {
        ListView list = home.findViewById(ViewIds.mantraList);
        shadowOf(list).performItemClick(position);
    }

    static void click(android.app.Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        view.performClick();
    }

    /** Opens the player on a row with a one-minute clip, offline so that no interstitial comes first. */
    static ActivityController<MPA> player(int position) throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MA home = home(false).get();
        tapRow(home, position);
        return next(home, MPA.class);
    }

    /** Asserts that the screen is closing with the app's close transition. */
    static void assertClosed(android.app.Activity screen) {
        assertTrue(screen.isFinishing());
        org.junit.Assert.assertEquals(AttrIds.closeEnter, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        org.junit.Assert.assertEquals(AttrIds.closeExit, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    /** Builds the screen that the activity started last, which must be of the given class. */
    static <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
