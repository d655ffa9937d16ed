/*
 * Opens the More screen from an offline home screen and checks each row: the rating dialog, share,
 * feedback by email, the developer and privacy pages, the app's system settings page, and both
 * ways of closing the screen. Each row is clicked and the activity intent it starts is read back
 * from Robolectric.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import app.ui.AttrIds;
import app.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * The app's package name, which the expected store and settings links must contain.
     */
    private static final String PACKAGE = "com.mibelor.saraswatimantraaudioandlyrics";

    /** The More screen, opened from the home screen's More button. */
    private static MnA more() throws Exception {
        MA home = AppFlow.home(false).get();
        AppFlow.click(home, ViewIds.moreButton);
        // The More screen must open with the app's open transition.
        assertEquals(AttrIds.openEnter, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        return AppFlow.next(home, MnA.class).get();
    }

    private static Intent open(MnA more, int rowId) {
        AppFlow.click(more, rowId);
        // Returns null when the click started nothing.
        return shadowOf(more).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share and feedback wrap their intents in a chooser; this checks the chooser and returns
        // the inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rateDialogNotNowClosesAndRateOpensTheStorePage() throws Exception {
        MnA more = more();
        AppFlow.click(more, ViewIds.rateLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not now must close the dialog without starting anything.
        dialog.findViewById(ViewIds.notNowButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(more).getNextStartedActivity());

        AppFlow.click(more, ViewIds.rateLayout);
        Dialog again = ShadowDialog.getLatestDialog();
        // A second dialog is shown; its Rate button must close it and open the app's store page.
        again.findViewById(ViewIds.rateButton).performClick();
        assertFalse(again.isShowing());
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    public void shareSendsTheAppsNameAndLink() throws Exception {
        Intent send = chosen(open(more(), ViewIds.shareLayout));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the app's name, a blank line and its store link.
        assertEquals("Saraswati Mantra Audio and Lyrics App\n\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackOpensAnEmailChooserOrToastsWhenThereIsNoEmailApp() throws Exception {
        MnA more = more();
        Intent email = chosen(open(more, ViewIds.feedbackLayout));
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // A bare mailto: address leaves the recipient to the user.
        assertEquals("mailto:", email.getDataString());
        assertEquals("Feedback from Saraswati Mantra Audio and Lyrics App", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, Robolectric throws when no activity can handle an intent,
        // which simulates a device with no email app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing is started, and a toast explains why.
        assertNull(open(more, ViewIds.feedbackLayout));
        assertEquals("There are no Email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void developerAndPrivacyPagesOpen() throws Exception {
        MnA more = more();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                open(more, ViewIds.developerLayout).getDataString());
        assertEquals("https://developer.example/p/privacy.html", open(more, ViewIds.privacyLayout).getDataString());
    }

    @Test
    public void settingsRowOpensTheAppsDetailsPage() throws Exception {
        Intent settings = open(more(), ViewIds.settingsLayout);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + PACKAGE, settings.getDataString());
        // Settings must open in a new task.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backButtonAndSystemBackCloseTheMoreScreen() throws Exception {
        MnA more = more();
        AppFlow.click(more, ViewIds.backButton);
        AppFlow.assertClosed(more);

        // A fresh screen is needed because the first one is already finishing.
        MnA again = more();
        again.onBackPressed();
        AppFlow.assertClosed(again);
    }
}
