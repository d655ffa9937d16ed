/*
 * Robolectric tests that drive the player screen through AppFlow helpers. Each test opens an MPA,
 * clicks views by id and advances the main looper's clock, then checks what the screen shows:
 * texts, the play button's drawable resource, the image's animation and the seek bar's progress.
 * The tests also cover the static language flags on MPA, the ALA screen that opens next, two ways
 * of closing the player, and TimeFormatter on its own.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.AttrIds;
import app.ui.DrawableIds;
import app.ui.OrbitAnimation;
import app.ui.TimeFormatter;
import app.ui.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Casts whatever view has this id to TextView, so a view of another type fails with
     * ClassCastException rather than a wrong comparison.
     */
    private static String text(android.app.Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /**
     * Compares resource ids, not drawables: Robolectric's shadow records which resource the
     * drawable was created from, and that tells the play art from the pause art.
     */
    private static int buttonArt(MPA player) {
        ImageView button = player.findViewById(ViewIds.playButton);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseTimesSeekOrbitAndDoubleTapRestart() throws Exception {
        MPA player = AppFlow.player(3).get();
        ImageView image = player.findViewById(ViewIds.mantraImage);
        SeekBar seekBar = player.findViewById(ViewIds.seekBar);
        // A total of 01:00 means this track runs 60 seconds, which the 61 s idle near the end
        // relies on.
        assertEquals("01:00", text(player, ViewIds.totalTime));
        assertEquals(DrawableIds.playIcon, buttonArt(player));

        AppFlow.click(player, ViewIds.playButton);
        assertEquals(DrawableIds.pauseIcon, buttonArt(player));
        assertTrue(image.getAnimation() instanceof OrbitAnimation);
        // Advances the paused main looper 3 s and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The host's frames for the orbit may move its clock further than asked
        assertTrue(seekBar.getProgress() >= 3000 && seekBar.getProgress() < 10000);
        // Compares against the formatter's output for the actual progress, because progress can
        // overshoot 3000 and a fixed string would then fail.
        assertEquals(new TimeFormatter().formatDuration(seekBar.getProgress()), text(player, ViewIds.elapsedTime));

        AppFlow.click(player, ViewIds.playButton);
        assertEquals(DrawableIds.playIcon, buttonArt(player));
        assertNull(image.getAnimation());

        // Dragged while paused, far from where it stopped
        seekBar.setProgress(42000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 42000, true);
        assertEquals("00:42", text(player, ViewIds.elapsedTime));
        assertEquals(42000, seekBar.getProgress());
        // While paused, nothing queued on the looper may move the bar back from 42000.
        AppFlow.idle();
        assertEquals(42000, seekBar.getProgress());
        AppFlow.click(player, ViewIds.playButton);
        AppFlow.idle();
        assertTrue("play goes on from the sought place", seekBar.getProgress() >= 42000);
        AppFlow.click(player, ViewIds.playButton);

        // Two clicks with no idling between them count as a double tap: it starts play and puts
        // the position back near the start.
        image.performClick();
        image.performClick();
        assertEquals(DrawableIds.pauseIcon, buttonArt(player));
        AppFlow.idle();
        assertTrue("a double tap restarts", seekBar.getProgress() < 10000);
        // 61 s is past the 60 s track, so play reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("the end shows play again", DrawableIds.playIcon, buttonArt(player));
        assertNull(image.getAnimation());
    }

    @Test
    public void languageButtonSwitchesTitleAndTextBetweenHindiAndEnglish() throws Exception {
        MPA player = AppFlow.player(2).get();
        assertEquals("सरस्वती वंदना", text(player, ViewIds.titleText));
        assertEquals("श्वेत वस्त्र धारण करने वाली देवी की वंदना।", text(player, ViewIds.mantraText));
        // The language flags are static fields on MPA and are read after each switch.
        assertTrue(MPA.hindiInitial);

        AppFlow.click(player, ViewIds.languageButton);
        assertEquals("Saraswati Vandana", text(player, ViewIds.titleText));
        assertEquals("Praise of the goddess dressed in white.", text(player, ViewIds.mantraText));
        assertTrue(!MPA.hindiInitial && !MPA.hindiShown && MPA.englishShown);

        AppFlow.click(player, ViewIds.languageButton);
        assertEquals("सरस्वती वंदना", text(player, ViewIds.titleText));
        assertTrue(!MPA.hindiInitial && MPA.hindiShown && !MPA.englishShown);
    }

    @Test
    public void lyricsOpenOnTheSameMantraInTheShownLanguage() throws Exception {
        MPA player = AppFlow.player(2).get();
        AppFlow.click(player, ViewIds.languageButton);
        AppFlow.click(player, ViewIds.lyricsButton);
        // The lyrics click must start a transition whose enter animation is openEnter.
        assertEquals(AttrIds.openEnter, shadowOf(player).getPendingTransitionEnterAnimationResourceId());
        ALA lyrics = AppFlow.next(player, ALA.class).get();
        assertEquals("Saraswati Vandana", text(lyrics, ViewIds.lyricsTitle));
        // The lyrics follow the English shown on the player; trim ignores whitespace around them.
        assertEquals("Ya Kundendu Tushara Hara Dhavala\nYa Shubhra Vastravrita",
                text(lyrics, ViewIds.lyricsText).trim());
    }

    @Test
    public void backButtonAndSystemBackCloseThePlayer() throws Exception {
        MPA player = AppFlow.player(0).get();
        AppFlow.click(player, ViewIds.backButton);
        AppFlow.assertClosed(player);

        // Each way of closing gets a fresh player, since the first one is already closed.
        MPA again = AppFlow.player(0).get();
        again.onBackPressed();
        AppFlow.assertClosed(again);
    }

    @Test
    public void formatDurationGivesMinutesAndSecondsAndHoursOnlyWhenThereAreAny() {
        TimeFormatter formatter = new TimeFormatter();
        // 65000 ms is 1 min 5 s, giving "01:05". 3725000 ms is 3725 s, which is 1 h 2 min 5 s,
        // giving "1:02:05" with an unpadded hour field that appears only when there are hours.
        assertEquals("01:05", formatter.formatDuration(65000));
        assertEquals("12:00", formatter.formatDuration(720000));
        assertEquals("1:02:05", formatter.formatDuration(3725000));
    }
}
