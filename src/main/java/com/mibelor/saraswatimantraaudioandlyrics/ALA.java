package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;

import app.ui.AttrIds;
import app.ui.CrashReportHandler;
import app.ui.DatabaseHelper;
import app.ui.DimenIds;
import app.ui.LayoutIds;
import app.ui.NotificationHelper;
import app.ui.StringIds;
import app.ui.ViewIds;

/**
 * Shows the title and lyrics of the entry at MPA.selectedPosition in Hindi or English, with a
 * banner and text size buttons.
 */
public class ALA extends Activity
{
    private NotificationHelper adManager;
    /**
     * Sizes in sp, shared by all instances. onCreate resets them from dimensions, so size changes
     * last only until the next onCreate.
     */
    private static int largeTextSize = 23;
    private static int smallTextSize = 19;
    private boolean hindiInitial = false;
    private boolean hindiShown = false;
    private boolean englishShown = false;
    private Typeface hindiTypeface;
    private DatabaseHelper database;
    private TextView titleView;
    private TextView lyricsView;
    ImageView render, gainFocus, r_id_one, show;
    Configuration configuration;
    private boolean toggled = false;
    private AdView adView;
    private AdRequest adRequest;
    FrameLayout container;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition has to follow the finish started by super.onBackPressed to apply to it.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Any Exception during setup is only printed, which can leave the screen partly set up.
        // The Error below is not an Exception and still propagates.
        try {
            super.onCreate(bundle);
            // Replaces the handler for uncaught exceptions on every thread in the process.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
            setContentView(LayoutIds.activityLyrics);
            configuration = getResources().getConfiguration();
            adRequest = new AdRequest.Builder().build();
            container = (FrameLayout) findViewById(ViewIds.lyricsAdContainer);
            adView = new AdView(this);
            adView.setAdUnitId(getString(StringIds.lyricsBannerAdUnitId));
            // Clears the container so the banner is its only child.
            container.removeAllViews();
            container.addView(adView);
            // The banner is loaded only here, so a connection that appears later loads no ad in
            // this instance.
            if (isNetworkConnected()) {
                loadBanner();
            }
            adManager = new NotificationHelper(this);
            // Dimension pixels divided by density give a whole number used as sp: 46 px at density
            // 2.0 gives 23. The cast truncates.
            largeTextSize = (int) (getResources().getDimension(DimenIds.hindiTextSize) / getResources().getDisplayMetrics().density);
            smallTextSize = (int) (getResources().getDimension(DimenIds.englishTextSize) / getResources().getDisplayMetrics().density);
            database = new DatabaseHelper(this);
            database.prepareDatabase();
            try {
                database.openDatabase();
            } catch (SQLException e) {
                // android.database.SQLException is unchecked, so the rethrow lands in the outer
                // catch and is only printed.
                throw e;
            }
            hindiTypeface = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");
            titleView = (TextView) findViewById(ViewIds.lyricsTitle);
            lyricsView = (TextView) findViewById(ViewIds.lyricsText);
            render = (ImageView) findViewById(ViewIds.lyricsBack);
            gainFocus = (ImageView) findViewById(ViewIds.lyricsLanguage);
            r_id_one = (ImageView) findViewById(ViewIds.sizeUp);
            show = (ImageView) findViewById(ViewIds.sizeDown);
            titleView.setSelected(true);
            // Language flags are copied from MPA, and changes made here are not written back.
            hindiInitial = MPA.hindiInitial;
            hindiShown = MPA.hindiShown;
            englishShown = MPA.englishShown;
            try {
                refreshPageText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            render.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        onBackPressed();
                        // onBackPressed already sets this transition, so this call repeats it.
                        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gainFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        togglePageText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            r_id_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        increaseCurrentTextSize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            show.setOnClickListener(new View.OnClickListener() {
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
            // toggled flips on every call, even when no language flag is set and nothing changes.
            // This branch also handles hindiInitial, which is cleared on the first switch and
            // never set again here.
            if (!toggled) {
                toggled = true;

                if (hindiInitial) {
                    hindiInitial = false;
                    // Rows are keyed by list position plus one: position 0 reads row 1.
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    Spanned fromHtml = Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(fromHtml);
                    lyricsView.setTextSize((float) smallTextSize);
                    englishShown = true;
                    return;
                } else if (hindiShown) {
                    hindiShown = false;
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    Spanned fromHtml2 = Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(fromHtml2);
                    lyricsView.setTextSize((float) smallTextSize);
                    englishShown = true;
                    return;
                } else if (!englishShown) {
                    return;
                } else {
                    englishShown = false;
                    titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                    Spanned fromHtml3 = Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(hindiTypeface);
                    lyricsView.setText(fromHtml3);
                    lyricsView.setTextSize((float) largeTextSize);
                }
                // Reached only from the English-to-Hindi branch, because the other branches return
                // early.
                hindiShown = true;
            } else {
                toggled = false;

                if (hindiShown) {
                    hindiShown = false;
                    titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                    Spanned fromHtml4 = Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                    lyricsView.setText(fromHtml4);
                    lyricsView.setTextSize((float) smallTextSize);
                    englishShown = true;
                    return;
                } else if (!englishShown) {
                    return;
                } else {
                    englishShown = false;
                    titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                    Spanned fromHtml5 = Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1));
                    lyricsView.setTypeface(hindiTypeface);
                    lyricsView.setText(fromHtml5);
                    lyricsView.setTextSize((float) largeTextSize);
                }
                hindiShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text for the first set flag in the order hindiInitial, hindiShown, englishShown.
     * With none set, the views keep their current text. Hindi uses hindiTypeface and the large
     * size, English uses serif and the small size.
     */
    private void refreshPageText() {
        try {
            if (hindiInitial) {
                titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                Spanned fromHtml = Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1));
                lyricsView.setTypeface(hindiTypeface);
                lyricsView.setText(fromHtml);
                lyricsView.setTextSize((float) largeTextSize);
            } else if (hindiShown) {
                titleView.setText(database.getTtlHindi(MPA.selectedPosition + 1));
                Spanned fromHtml2 = Html.fromHtml(database.getTxtHindi(MPA.selectedPosition + 1));
                lyricsView.setTypeface(hindiTypeface);
                lyricsView.setText(fromHtml2);
                lyricsView.setTextSize((float) largeTextSize);
            } else if (englishShown) {
                titleView.setText(database.getTtlEnglish(MPA.selectedPosition + 1));
                Spanned fromHtml3 = Html.fromHtml(database.getTxtEnglish(MPA.selectedPosition + 1));
                lyricsView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                lyricsView.setText(fromHtml3);
                lyricsView.setTextSize((float) smallTextSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize buildAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp, truncated: 1080 px at density 2.625 gives 411.
        return AdSize.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    private boolean isNetworkConnected() {
        // "connectivity" is the system service name of ConnectivityManager. A missing service or
        // no active network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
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
        // Steps of 2 while below 27, so the size stops at 27 or 28: from 19 it goes 21, 23, 25,
        // 27. Only the lyrics view changes, and the title keeps its size.
        if (i < 27) {
            smallTextSize = i + 2;
            textView.setTextSize((float) smallTextSize);
        }
    }

    private void increaseLargeTextSize(int i, TextView textView) {
        // The large size stops at 31 or 32: from 23 it goes 25, 27, 29, 31.
        if (i < 31) {
            largeTextSize = i + 2;
            textView.setTextSize((float) largeTextSize);
        }
    }

    /**
     * hindiInitial and hindiShown both adjust the large size. With no flag set nothing changes.
     */
    private void increaseCurrentTextSize() {
        try {
            if (hindiInitial) {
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
        // Steps down while above 14, so the smallest reachable size is 13 or 14.
        if (i > 14) {
            smallTextSize = i - 2;
            textView.setTextSize((float) smallTextSize);
        }
    }

    private void decreaseLargeTextSize(int i, TextView textView) {
        // Steps down while above 19, so the large size bottoms out at 18 or 19: from 23 it goes
        // 21, 19.
        if (i > 19) {
            largeTextSize = i - 2;
            textView.setTextSize((float) largeTextSize);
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
        BaseAdView banner = adView;
        if (banner != null) {
            banner.a();
        }
        // adManager is used without a null check here and in onPause and onResume, so onCreate
        // must have reached its creation.
        adManager.cancelNotifications();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // showNotification runs on every pause, while onResume and onDestroy call
        // cancelNotifications.
        adManager.showNotification();
        BaseAdView banner = adView;
        if (banner != null) {
            banner.c();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseAdView banner = adView;
        if (banner != null) {
            banner.d();
        }
        adManager.cancelNotifications();
    }
}
