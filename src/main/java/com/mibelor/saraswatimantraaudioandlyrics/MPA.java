/*
 * Runs the player screen for the mantra picked on the home list: it loads that mantra's title and
 * short text, creates a MediaPlayer for its audio and connects the play button, a tap or double
 * tap on the image, and the seek bar to that player. While the audio plays, a runnable on the
 * main-thread handler refreshes the seek bar and elapsed time every 500 ms, and the image circles
 * with an endless animation; play() and pause() start and stop both together. The static position
 * and language flags are written here and read by the lyrics screen. A notification is posted
 * while the screen is in the background, and the player is released when the screen is destroyed.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.AttrIds;
import app.ui.CrashReportHandler;
import app.ui.DatabaseHelper;
import app.ui.DimenIds;
import app.ui.DoubleTapListener;
import app.ui.DrawableIds;
import app.ui.IntegerIds;
import app.ui.LayoutIds;
import app.ui.NotificationHelper;
import app.ui.OrbitAnimation;
import app.ui.TimeFormatter;
import app.ui.ViewIds;

/**
 * Player screen of the mantra at MA.selectedIndex: its audio, title and short text in Hindi or
 * English, and the way to its lyrics (ALA), which reads the flags below.
 */
public class MPA extends Activity {

    /**
     * Zero-based row index copied from MA.selectedIndex in onCreate; it picks the entry in
     * audioIds, and plus one it is the database row id.
     */
    public static int selectedPosition;
    /**
     * Static, so they outlive this screen and are reset in each onCreate; opening gives (true,
     * false, false), the first toggle gives (false, false, true) and a second toggle gives (false,
     * true, false).
     */
    public static boolean hindiInitial, hindiShown, englishShown;

    // Audio of each mantra, in list order
    private final int[] audioIds = {
            IntegerIds.mantraAudio1, IntegerIds.mantraAudio2, IntegerIds.mantraAudio3,
            IntegerIds.mantraAudio4, IntegerIds.mantraAudio5,
            IntegerIds.mantraAudio6, IntegerIds.mantraAudio7
    };

    /**
     * Posts a notification in onPause and cancels it in onResume and onDestroy.
     */
    private NotificationHelper lifecycleHelper;
    private DatabaseHelper database;
    private Typeface hindiTypeface;
    private TextView titleView, mantraTextView, elapsedView, totalView;
    private ImageView mantraImage, playButton;
    private SeekBar seekBar;
    private MediaPlayer player;
    private OrbitAnimation orbit;
    private final TimeFormatter timeFormatter = new TimeFormatter();
    /**
     * Bound to the main looper, so progressUpdater runs on the UI thread, where it may touch the
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Follows the playing position every half second until the audio stops
    private final Runnable progressUpdater = new Runnable() {
        public void run() {
            showPosition();
            // The chain reschedules itself only while audio plays, so it ends on its own after a
            // pause or at the end of the clip; play() starts it again.
            if (player.isPlaying()) handler.postDelayed(this, 500);
        }
    };


    /********* Method: when user presses back button ******************/
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the screen first, so the close transition set next
        // applies to that exit; the on-screen back button also comes here.
        super.onBackPressed();
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Installed before any other setup step so a crash later in onCreate is already
            // handled; it replaces the default handler for every thread in the process.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
            setContentView(LayoutIds.activityPlayer);
            lifecycleHelper = new NotificationHelper(this);

            // The player opens in Hindi
            selectedPosition = MA.selectedIndex;
            // These are static, so values left by an earlier player screen must be cleared here
            // before the Hindi text is shown.
            hindiInitial = true;
            hindiShown = false;
            englishShown = false;

            database = new DatabaseHelper(this);
            // prepareDatabase must run before openDatabase: on first use it copies the srm.db
            // asset into the app's databases directory, as DatabaseHelperTest checks.
            database.prepareDatabase();
            database.openDatabase();
            // Loaded once here and reused each time showHindi runs.
            hindiTypeface = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");

            titleView = findViewById(ViewIds.titleText);
            mantraTextView = findViewById(ViewIds.mantraText);
            elapsedView = findViewById(ViewIds.elapsedTime);
            totalView = findViewById(ViewIds.totalTime);
            mantraImage = findViewById(ViewIds.mantraImage);
            playButton = findViewById(ViewIds.playButton);
            seekBar = findViewById(ViewIds.seekBar);
            // A TextView must be selected before a marquee ellipsis will scroll, so this lets a
            // long title move.
            titleView.setSelected(true);
            showHindi();

            // The position must be 0 to 6 to index audioIds; an index outside that range throws,
            // and the catch below takes the exception.
            player = MediaPlayer.create(this, audioIds[selectedPosition]);
            // At completion the player has already stopped, so only the views need to return to
            // the stopped state.
            player.setOnCompletionListener(mp -> pause());
            // The seek bar counts milliseconds like the player, so progress and player position
            // can be exchanged directly; a 60000 ms clip gives a maximum of 60000.
            seekBar.setMax(player.getDuration());
            totalView.setText(timeFormatter.formatDuration(player.getDuration()));
            // Shows position 0 before any playback starts.
            showPosition();

            // The radius is the dimension resource in pixels; each lap takes 4000 ms and repeats
            // until pause() calls clearAnimation.
            orbit = new OrbitAnimation(mantraImage, getResources().getDimension(DimenIds.orbitRadius));
            orbit.setDuration(4000);
            orbit.setRepeatCount(Animation.INFINITE);

            playButton.setOnClickListener(view -> togglePlayback());
            mantraImage.setOnClickListener(new DoubleTapListener() {
                @Override
                public void onSingleClick(View v) {
                    togglePlayback();
                }

                @Override
                public void onDoubleClick(View v) {
                    // Restart from the beginning
                    player.seekTo(0);
                    // Calling play() while audio is already playing is harmless, because play()
                    // removes any pending progress updates before it posts a new one.
                    play();
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // The player reports its old position until the seek completes
                    if (fromUser) {
                        // showPosition's setProgress also triggers this callback, with fromUser
                        // false; without this check every progress refresh would seek the player
                        // again.
                        player.seekTo(progress);
                        elapsedView.setText(timeFormatter.formatDuration(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });

            findViewById(ViewIds.languageButton).setOnClickListener(view -> toggleLanguage());
            findViewById(ViewIds.lyricsButton).setOnClickListener(view -> {
                // ALA gets no extras; it reads the static position and language flags of this
                // class.
                startActivity(new Intent(MPA.this, ALA.class));
                overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
            });
            // Goes through onBackPressed so the on-screen button gets the same close transition as
            // system back.
            findViewById(ViewIds.backButton).setOnClickListener(view -> onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rows are keyed by list position plus one, as in ALA
    private void showHindi() {
        titleView.setText(database.getTtlHindi(selectedPosition + 1));
        titleView.setTypeface(hindiTypeface);
        mantraTextView.setText(database.getTxtHindi2(selectedPosition + 1));
        mantraTextView.setTypeface(hindiTypeface);
    }

    private void showEnglish() {
        titleView.setText(database.getTtlEnglish(selectedPosition + 1));
        // Replaces the Hindi typeface with the system serif face.
        titleView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
        mantraTextView.setText(database.getTxtEnglish2(selectedPosition + 1));
        mantraTextView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
    }

    // Leaves the flags as ALA reads them: the first one set is the language shown
    private void toggleLanguage() {
        // Any state except English shown, including the initial Hindi state, switches to English;
        // hindiInitial is cleared here and stays false until the next onCreate.
        if (englishShown) {
            showHindi();
            englishShown = false;
            hindiShown = true;
        } else {
            showEnglish();
            hindiInitial = false;
            hindiShown = false;
            englishShown = true;
        }
    }

    private void togglePlayback() {
        if (player.isPlaying()) {
            // The player is paused here; pause() itself changes only the views, because at
            // completion the player has already stopped.
            player.pause();
            pause();
        } else {
            play();
        }
    }

    private void play() {
        player.start();
        playButton.setImageResource(DrawableIds.pauseIcon);
        mantraImage.startAnimation(orbit);
        // Removing first ensures that a restart during playback leaves only one update chain
        // running.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    // Shows the stopped state, after a pause or at the end of the audio
    private void pause() {
        playButton.setImageResource(DrawableIds.playIcon);
        mantraImage.clearAnimation();
        // The update chain has stopped by now, so this final refresh shows the exact position
        // where playback stopped.
        showPosition();
    }

    private void showPosition() {
        // Both views read the player's position in milliseconds, the same unit as the seek bar's
        // maximum.
        seekBar.setProgress(player.getCurrentPosition());
        elapsedView.setText(timeFormatter.formatDuration(player.getCurrentPosition()));
    }


    @Override
    protected void onPause() {
        // The notification is shown as the screen leaves the foreground; onResume on this screen
        // or on the next one cancels it.
        lifecycleHelper.showNotification();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.cancelNotifications();
    }

    @Override
    public void onDestroy() {
        lifecycleHelper.cancelNotifications();
        // Pending updates are removed before release so the runnable never calls a released
        // player.
        handler.removeCallbacks(progressUpdater);
        // The player is null if onCreate failed before the player was created.
        if (player != null) player.release();
        super.onDestroy();
    }
}
