/*
 * Shows the splash layout and then finishes itself 2000 ms later through a delayed post on the
 * main looper. The home screen's back handler starts this screen and finishes itself, so closing
 * the splash leaves that task.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.CrashReportHandler;
import app.ui.LayoutIds;

public class SSEA extends Activity {


    /********* Method: when user presses back button ******************/
    public void onBackPressed() {

        // Finish/close 'this' current activity
        super.onBackPressed();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
            setContentView(LayoutIds.activitySplash);

            // The delay is measured from onCreate, and finish() runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {

                    finish();

                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }


}
