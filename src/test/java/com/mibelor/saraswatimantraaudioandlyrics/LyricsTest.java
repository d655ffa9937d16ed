/*
 * Opens the lyrics screen for the first mantra from the player, which always starts in Hindi. The
 * tests check language switching, the font size bounds for each language, and both ways of closing
 * the screen. The text size is read back in sp so the expected values do not depend on the display
 * density.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    /** The lyrics of the first mantra, opened from the player as it opens: in Hindi. */
    private static ALA lyrics() throws Exception {
        // Row 0 is the first mantra, database row 1.
        MPA player = AppFlow.player(0).get();
        AppFlow.click(player, ViewIds.lyricsButton);
        return AppFlow.next(player, ALA.class).get();
    }

    private static String title(ALA lyrics) {
        return ((TextView) lyrics.findViewById(ViewIds.lyricsTitle)).getText().toString();
    }

    private static float textSize(ALA lyrics) {
        TextView text = lyrics.findViewById(ViewIds.lyricsText);
        // Dividing the pixel size by scaledDensity gives back the size in sp.
        return text.getTextSize() / lyrics.getResources().getDisplayMetrics().scaledDensity;
    }

    private static void tap(ALA lyrics, int viewId, int times) {
        for (int i = 0; i < times; i++) AppFlow.click(lyrics, viewId);
    }

    @Test
    public void languageButtonAlternatesHindiAndEnglish() throws Exception {
        ALA lyrics = lyrics();
        assertEquals("सरस्वती बीज मंत्र", title(lyrics));
        // Hindi opens at 23 sp.
        assertEquals(23f, textSize(lyrics), 0f);
        String[] expected = {"Saraswati Beej Mantra", "सरस्वती बीज मंत्र", "Saraswati Beej Mantra", "सरस्वती बीज मंत्र"};
        for (String shown : expected) {
            AppFlow.click(lyrics, ViewIds.lyricsLanguage);
            assertEquals(shown, title(lyrics));
        }
        // The fifth click of the loop sequence leaves English shown, at 19 sp.
        AppFlow.click(lyrics, ViewIds.lyricsLanguage);
        TextView text = lyrics.findViewById(ViewIds.lyricsText);
        assertEquals("Om Aim Saraswatyai Namah\nChant it 108 times in the morning.", text.getText().toString().trim());
        assertEquals(19f, textSize(lyrics), 0f);
    }

    @Test
    public void textSizeStepsByTwoWithinEachLanguagesBounds() throws Exception {
        ALA lyrics = lyrics();
        tap(lyrics, ViewIds.sizeUp, 1);
        // Each tap changes the size by 2: 23 becomes 25.
        assertEquals(25f, textSize(lyrics), 0f);
        tap(lyrics, ViewIds.sizeUp, 5);
        // Three of the five taps reach 31, the Hindi maximum, and the other two change nothing.
        assertEquals(31f, textSize(lyrics), 0f);
        tap(lyrics, ViewIds.sizeDown, 10);
        // Ten taps down stop at 19, the Hindi minimum.
        assertEquals(19f, textSize(lyrics), 0f);

        AppFlow.click(lyrics, ViewIds.lyricsLanguage);
        tap(lyrics, ViewIds.sizeUp, 10);
        // English caps at 27.
        assertEquals(27f, textSize(lyrics), 0f);
        tap(lyrics, ViewIds.sizeDown, 1);
        assertEquals(25f, textSize(lyrics), 0f);
        tap(lyrics, ViewIds.sizeDown, 10);
        // Ten taps down from 25 stop at 13, the English minimum.
        assertEquals(13f, textSize(lyrics), 0f);
    }

    @Test
    public void backButtonAndSystemBackCloseTheLyrics() throws Exception {
        ALA lyrics = lyrics();
        AppFlow.click(lyrics, ViewIds.lyricsBack);
        AppFlow.assertClosed(lyrics);

        // A fresh screen is needed because the first one is already finishing.
        ALA again = lyrics();
        again.onBackPressed();
        AppFlow.assertClosed(again);
    }
}
