/*
 * Run as a program, main hands the class to JUnitCore, so home runs inside Robolectric and the
 * exit status reports whether it passed. NATIVE graphics mode makes drawing produce real pixels,
 * so the saved PNG shows the laid-out screen.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.ViewIds;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric (not a test): launches MA, lets 2 s of its main looper
 * pass, prints the home screen's title and rows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Exits with 0 when every test passed and with 1 otherwise.
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void home() throws Exception {
        MA home = AppFlow.home(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Title: " + ((TextView) home.findViewById(ViewIds.titleText)).getText());
        ListView list = home.findViewById(ViewIds.mantraList);
        // Prints each adapter item's string form, numbering rows from 1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("Row " + (i + 1) + ": " + list.getAdapter().getItem(i));
        }
        View screen = home.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws;
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png");
    }
}
