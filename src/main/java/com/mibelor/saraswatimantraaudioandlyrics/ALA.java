/*
 * Shows the title and lyrics of one entry in Hindi or English and lets the user switch language
 * and step the lyrics text size up or down. onCreate reads the entry index and language flags from
 * static fields of MPA, loads the rows through DatabaseHelper, wires the four buttons and places a
 * banner ad. Three boolean flags decide which text refreshPageText, togglePageText and the size
 * methods act on. Pausing shows a notification and resuming or destroying cancels it, and the ad
 * view gets a call in each of these steps.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import app.ui.AttrIds;
import app.ui.CrashReportHandler;
import app.ui.DatabaseHelper;
import app.ui.DimenIds;
import app.ui.LayoutIds;
import app.ui.NotificationHelper;
import app.ui.StringIds;
import app.ui.ViewIds;

public class ALA extends Activity
{
    private NotificationHelper lifecycleHelper;
    /**
     * Static, so the sizes outlive this instance, but onCreate overwrites both from dimension
     * resources, so steps made with the size buttons last only until the next onCreate.
     */
    private static int largeTextSize = 23;
    private static int smallTextSize = 19;
    /**
     * Copies of the MPA flags taken in onCreate; changes made here are not written back.
     * hindiInitial and hindiShown both mean Hindi is shown and englishShown means English, checked
     * in that order.
     */
    private boolean hindiInitial = false;
    private boolean hindiShown = false;
    private boolean englishShown = false;
    private Typeface hindiTypeface;
    private DatabaseHelper database;
    private TextView titleView;
    private TextView lyricsView;
    ImageView backButton, languageButton, sizeUpButton, sizeDownButton;
    Configuration configuration;
    /**
     * Flips on every togglePageText call and selects which of its two branches runs; only the
     * first branch looks at hindiInitial.
     */
    private boolean toggled = false;
    private AdView adView;
    private AdRequest adRequest;
    FrameLayout container;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back button's click handler also ends up here, so both exits play this closing
        // animation.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Any exception during setup is only printed, so a failure partway through leaves later
        // views unwired; for example, a missing font asset makes createFromAsset throw before any
        // click listener is set.
        try {
            super.onCreate(bundle);
            // Replaces the uncaught-exception handler for every thread in the process, not only
            // for this screen.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
            setContentView(LayoutIds.activityLyrics);
            configuration = getResources().getConfiguration();
            adRequest = new AdRequest.Builder().build();
            container = findViewById(ViewIds.lyricsAdContainer);
            adView = new AdView(this);
            adView.setAdUnitId(getString(StringIds.lyricsBannerAdUnitId));
            // Clearing first leaves exactly one ad view in the container.
            container.removeAllViews();
            container.addView(adView);
            // The banner is requested only if a network is up at creation time; nothing here
            // retries it later.
            if (isNetworkConnected()) {
                loadBanner();
            }
            lifecycleHelper = new NotificationHelper(this);
            // Dividing the pixel dimension by density gives the value later passed to setTextSize,
            // which reads it as sp; for example, 46 px at density 2.0 gives 23.
            largeTextSize = (int) (getResources().getDimension(DimenIds.hindiTextSize) / getResources().getDisplayMetrics().density);
            smallTextSize = (int) (getResources().getDimension(DimenIds.englishTextSize) / getResources().getDisplayMetrics().density);
            database = new DatabaseHelper(this);
            database.prepareDatabase();
            // An android.database.SQLException here is unchecked: the outer catch only prints it.
            database.openDatabase();
            // Loaded once per onCreate and reused every time the Hindi text is shown.
            hindiTypeface = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");
            titleView = findViewById(ViewIds.lyricsTitle);
            lyricsView = findViewById(ViewIds.lyricsText);
            backButton = findViewById(ViewIds.lyricsBack);
            languageButton = findViewById(ViewIds.lyricsLanguage);
            sizeUpButton = findViewById(ViewIds.sizeUp);
            sizeDownButton = findViewById(ViewIds.sizeDown);
            titleView.setSelected(true);
            hindiInitial = MPA.hindiInitial;
            hindiShown = MPA.hindiShown;
            englishShown = MPA.englishShown;
            try {
                refreshPageText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onBackPressed();
                        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            languageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        togglePageText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sizeUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        increaseCurrentTextSize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sizeDownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        decreaseCurrentTextSize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Switches the shown lyrics between the Hindi and the English text.
    private void togglePageText() {
        try {
            // Trace: starting with only hindiInitial set, the first call shows English, the second
            // shows Hindi and sets hindiShown, and the third shows English again, so the text
            // alternates on each press.
            if (!toggled) {
                toggled = true;

                if (hindiInitial) {
                    hindiInitial = false;
                    // Database rows are 1-based, so list position 0 reads row 1.
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1)));
                    lyricsView.setTextSize(smallTextSize);
                    englishShown = true;
                    return;
                } else if (hindiShown) {
                    hindiShown = false;
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1)));
                    lyricsView.setTextSize(smallTextSize);
                    englishShown = true;
                    return;
                } else if (!englishShown) {
                    // No text was shown, so nothing changes, although toggled has already flipped.
                    return;
                } else {
                    englishShown = false;
                    titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(hindiTypeface);
                    lyricsView.setText(Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1)));
                    lyricsView.setTextSize(largeTextSize);
                }
                // Reached only after switching to Hindi; each English branch returns before it.
                hindiShown = true;
            } else {
                toggled = false;

                if (hindiShown) {
                    hindiShown = false;
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1)));
                    lyricsView.setTextSize(smallTextSize);
                    englishShown = true;
                    return;
                } else if (!englishShown) {
                    return;
                } else {
                    englishShown = false;
                    titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(hindiTypeface);
                    lyricsView.setText(Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1)));
                    lyricsView.setTextSize(largeTextSize);
                }
                hindiShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPageText() {
        try {
            // With all three flags false the views keep the text from the layout.
            if (hindiInitial) {
                titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                lyricsView.setTypeface(hindiTypeface);
                lyricsView.setText(Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1)));
                lyricsView.setTextSize(largeTextSize);
            } else if (hindiShown) {
                titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                lyricsView.setTypeface(hindiTypeface);
                lyricsView.setText(Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1)));
                lyricsView.setTextSize(largeTextSize);
            } else if (englishShown) {
                titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                lyricsView.setText(Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1)));
                lyricsView.setTextSize(smallTextSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize buildAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The screen width is converted from pixels to dp first; for example, 1080 px at density
        // 2.625 gives 411.
        return AdSize.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    private boolean isNetworkConnected() {
        // A missing service or no active network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadBanner() {
        adView.setAdSize(buildAdSize());
        adView.loadAd(adRequest);
    }

    private void increaseSmallTextSize(int i, TextView textView) {
        // Steps of 2 up to a cap: from 19 the size goes 21, 23, 25, 27 and then stops, since 27 is
        // not below 27.
        if (i < 27) {
            smallTextSize = i + 2;
            textView.setTextSize(smallTextSize);
        }
    }

    private void increaseLargeTextSize(int i, TextView textView) {
        // From 23 the size goes 25, 27, 29, 31 and then stops, since 31 is not below 31.
        if (i < 31) {
            largeTextSize = i + 2;
            textView.setTextSize(largeTextSize);
        }
    }

    private void increaseCurrentTextSize() {
        try {
            if (hindiInitial) {
                // Both Hindi flags share largeTextSize. Only the lyrics view is resized; the title
                // keeps its size.
                increaseLargeTextSize(largeTextSize, lyricsView);
            } else if (hindiShown) {
                increaseLargeTextSize(largeTextSize, lyricsView);
            } else if (englishShown) {
                increaseSmallTextSize(smallTextSize, lyricsView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decreaseSmallTextSize(int i, TextView textView) {
        // From 19 the size goes 17, 15, 13 and then stops, since 13 is not above 14.
        if (i > 14) {
            smallTextSize = i - 2;
            textView.setTextSize(smallTextSize);
        }
    }

    private void decreaseLargeTextSize(int i, TextView textView) {
        // From 23 the size goes 21, 19 and then stops, since 19 is not above 19.
        if (i > 19) {
            largeTextSize = i - 2;
            textView.setTextSize(largeTextSize);
        }
    }

    private void decreaseCurrentTextSize() {
        try {
            if (hindiInitial) {
                decreaseLargeTextSize(largeTextSize, lyricsView);
            } else if (hindiShown) {
                decreaseLargeTextSize(largeTextSize, lyricsView);
            } else if (englishShown) {
                decreaseSmallTextSize(smallTextSize, lyricsView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null if onCreate threw before creating it, hence the check here and in
        // onPause and onResume.
        if (adView != null) {
            adView.a();
        }
        // lifecycleHelper is used without a null check here and in onPause and onResume, so
        // onCreate must have reached its creation.
        lifecycleHelper.cancelNotifications();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // showNotification runs on every pause, while onResume and onDestroy call
        // cancelNotifications.
        lifecycleHelper.showNotification();
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
        lifecycleHelper.cancelNotifications();
    }
}
