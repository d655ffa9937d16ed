package com.mibelor.saraswatimantraaudioandlyrics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import c1.k_2;
import c1.l_2;

import com.google.android.gms.ads.MobileAds;

import app.ui.AttrIds;
import app.ui.CrashReportHandler;
import app.ui.DrawableIds;
import app.ui.ImageTextAdapter;
import app.ui.LayoutIds;
import app.ui.MiscIds;
import app.ui.NotificationHelper;
import app.ui.StringIds;
import app.ui.ViewIds;

/**
 * Main home screen showing the mantra list.
 * Also handles the banner ad and the full-screen interstitial ad
 * that may appear before opening a mantra.
 */
public class MA extends AppCompatActivity {

    // Icons displayed next to the texts in the ListView
    private final int[] iconIds = {
            DrawableIds.mantraIcon1, DrawableIds.mantraIcon2, DrawableIds.mantraIcon3,
            DrawableIds.mantraIcon4, DrawableIds.mantraIcon5,
            DrawableIds.mantraIcon6, DrawableIds.mantraIcon7
    };


    // Names of the mantras
    String[] titles;

    // Banner ad view
    private AdView bannerAd;

    // Ad request for loading ads
    private AdRequest adRequest;

    // Interstitial ad shown when a user taps a mantra
    private n1.a_2 interstitialAd;

    // Notification helper
    private NotificationHelper lifecycleHelper;

    // Tracks how many mantra items the user has clicked
    private static int clickCount = 0;

    // Holds the index of the last clicked mantra
    static int selectedIndex;

    // UI elements

    //  Container that holds the banner ad view
    FrameLayout adContainer;    // this holds the ad view

    //  Resources of the app
    Resources resources;

    //  App settings and language
    Configuration configuration;

    //  progress spinner
    private ProgressBar progressBar;

    //  List of mantra names
    ListView listView;

    //  Adapter that connects mantra names + icons to the ListView
    ImageTextAdapter adapter;

    //  Button that opens the "More" screen
    ImageView moreButton;


    /********* Method: when user presses back button ******************/
    @Override
    public void onBackPressed() {
        if (bannerAd != null) bannerAd.c();

        // This method does not call super. It starts SSEA and finishes this screen instead, and
        // SSEA closes itself after 2 s.
        clickCount = 0; // Reset the counter whenever the app returns to the Splash screen

        // Navigate to the Splash screen (SSEA)
        startActivity(new Intent(MA.this, SSEA.class));
        super.finish();
        // overridePendingTransition takes effect only when it is called right after startActivity
        // or finish.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit); // Apply the closing transition
    }



    /**
     * Both loader threads only post a Runnable to the UI thread, so all view work runs on the main
     * thread. A Thread can be started only once; calling start() again on this field throws
     * IllegalThreadStateException.
     */
    private final Thread titleLoader = new Thread() {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        // Load mantra names from resources
                        resources = getResources();
                        titles = resources.getStringArray(MiscIds.mantraTitles);

                        // Show them in the ListView
                        adapter = new ImageTextAdapter(MA.this, titles, iconIds);
                        listView = findViewById(ViewIds.mantraList);
                        listView.setAdapter(adapter);
                        // selectedIndex is static, so the position survives this activity instance
                        // and stays readable after MPA is started.
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            selectedIndex = position; // Save which item was clicked
                            // clickCount is reset only in onBackPressed and onDestroy. The
                            // interstitial is reloaded only when it equals exactly 2, so taps 3
                            // and later never trigger a load until it is reset.
                            clickCount++;  // Count this click
                            showInterstitialThenOpen();  // Show ad (if available) and open the next screen
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    };



    private final Thread imageLoader = new Thread() {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                try {

                    // Start the 'More Page'
                    moreButton = findViewById(ViewIds.moreButton);
                    moreButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            try {
                                Intent intent = new Intent(MA.this, MnA.class);
                                startActivity(intent);
                                overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            });
        }

    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Handle crashes properly
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));

            // Show the main screen layout
            setContentView(LayoutIds.activityMain);
            configuration = getResources().getConfiguration();

            // Enable marquee scrolling for the app title
            TextView appTitleView = findViewById(ViewIds.titleText);
            // A TextView marquee scrolls only while the view is selected or focused.
            appTitleView.setSelected(true);


            // --------------Ads------------
            // Initialize AdMob SDK
            MobileAds.a(this, new i1.c_2() {
                @Override
                public void a(i1.b_2 initializationStatus) {
                }
            });
            adRequest = new AdRequest.Builder().build(); // Common ad request used for banner and interstitial ads


            adContainer = findViewById(ViewIds.adContainer);
            bannerAd = new AdView(this); // Create and attach banner to the layout
            bannerAd.setAdUnitId(getString(StringIds.bannerAdUnitId)); // Banner ad unit id

            // The banner is attached even when offline; only loading depends on the network.
            // Clearing the container first means the banner is its only child.
            adContainer.removeAllViews();
            adContainer.addView(bannerAd);

            // Load ads only if internet is available
            if (isNetworkAvailable()) {
                loadBannerAd();
                loadInterstitialAd();
            }


            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                }
            }

            // Handle notifications based on app visibility/focus
            lifecycleHelper = new NotificationHelper(this);


            progressBar = findViewById(ViewIds.progressBar);
            // The bar is hidden on a fixed 2000 ms timer, not when the loaders finish.
            progressBar.setVisibility(View.VISIBLE); // Show progress while loading items

            // Start background threads to load UI elements
            titleLoader.start();
            imageLoader.start();

            // Hide the progress bar after 2 seconds
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Calculates the correct banner ad size for the current screen width.
     */
    private AdSize getAdSize() {

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // This converts pixels to dp. Example: 1080 px at density 2.75 gives 392.7, which the cast
        // truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }



    // Check if internet is available (ads need internet)
    private boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Returns false when there is no ConnectivityManager or no active network.
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }



    /**
     * Loads a banner ad into the adContainer
     */
    private void loadBannerAd() {

        // Work out the banner size for this screen
        AdSize adSize = getAdSize();

        // Request the ad
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }


    /**
     * Loads the interstitial ad (full-screen ad)
     * This ad may appear before opening a mantra
     */
    private void loadInterstitialAd() {

        // Load the full-screen interstitial ad
        n1.a_2.b(MA.this, getResources().getString(StringIds.interstitialAdUnitId), adRequest,
                new n1.b_2() {
                    @Override
                    public void a(l_2 adError) {
                        // A failed load leaves interstitialAd null, so the next tap takes the
                        // direct-open branch.
                        interstitialAd = null;
                    }

                    @Override
                    public void b(n1.a_2 ad) {
                        interstitialAd = ad;
                    }
                });
    }


    /**
     * Show full-screen ad if available, then open next screen
     * If ad isn't ready, just open next screen immediately
     */
    private void showInterstitialThenOpen() {
        try {
            if (bannerAd != null) bannerAd.c();

            // When an ad is present, MPA is started only from callback b() or c(), not directly here.
            if (interstitialAd != null) {
                // Ad is ready to show
                interstitialAd.e(MA.this);

                // Callback when the ad is shown, dismissed or fails to show
                interstitialAd.c(new k_2() {
                    @Override
                    public void e() {
                        // The ad was shown.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void c(c1.a_2 adError) {
                        // The ad failed to show: drop it and open the mantra page at once.
                        Log.d("TAG", "The ad failed to show.");
                        interstitialAd = null;
                        startActivity(new Intent(MA.this, MPA.class));
                        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
                    }

                    @Override
                    public void b() {
                        // The ad was dismissed
                        interstitialAd = null;

                        // Load a new ad on the second click
                        if (isNetworkAvailable() && clickCount == 2) {
                            if (interstitialAd == null) loadInterstitialAd();
                        }

                        // Open the next screen
                        Intent intent = new Intent(MA.this, MPA.class);
                        startActivity(intent);
                        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
                    }
                });
            } else {
                // Ad not ready. Just open the mantra page immediately.

                if (isNetworkAvailable() && clickCount == 2) {
                    if (interstitialAd == null) loadInterstitialAd();
                }

                startActivity(new Intent(MA.this, MPA.class));
                overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    /**
     * The result is always wantedWidth x wantedHeight in ARGB_8888. Each axis is scaled
     * independently, so the aspect ratio is not kept. Example: 200x100 to 100x100 uses scales 0.5
     * and 1.0. createBitmap throws IllegalArgumentException if either wanted size is 0 or less.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, m, new Paint());
        return output;
    }



    // this manages ads and notification when paused
    @Override
    protected void onPause() {
        if (bannerAd!=null) {
            bannerAd.c();
        }
        // The outgoing activity pauses before the incoming one resumes, so this notification is
        // followed by cancelNotifications in MnA or MPA when switching screens.
        lifecycleHelper.showNotification();
        super.onPause();
    }

    // when the activity is destroyed
    @Override
    public void onDestroy() {
        if (bannerAd!=null) {
            bannerAd.a();
        }

        // clickCount is static, so without this reset the count would carry over to the next MA
        // instance.
        clickCount=0;
        lifecycleHelper.cancelNotifications();
        super.onDestroy();

    }


    // when its resumed
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd!=null) {
            bannerAd.d();
        }

        lifecycleHelper.cancelNotifications();
    }



}
