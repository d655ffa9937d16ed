/*
 * Gives the app's "more" screen, where each row starts one outside action: a rating dialog,
 * sharing, a feedback email, the developer and privacy web pages, or this app's system settings.
 * onCreate looks up every row and gives each one a click listener that calls one private helper.
 * Each listener and helper catches its own exceptions and prints them, so a failed launch leaves
 * this screen open. The rating flow keeps its dialog in rateDialog, which the dialog's two button
 * handlers later dismiss. lifecycleHelper shows a notification on pause and cancels notifications
 * on resume and destroy.
 */
package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.AttrIds;
import app.ui.CrashReportHandler;
import app.ui.LayoutIds;
import app.ui.NotificationHelper;
import app.ui.StringIds;
import app.ui.StyleIds;
import app.ui.ViewIds;

/**
 * A plain Activity with no ads; it is reached from the home screen's "More" button and returns
 * there with the close transition.
 */
public class MnA extends Activity {

    // This is a Dialog Box for a nice rating
    Dialog rateDialog;

    /******************These are the variables for User Interface objects**************************/
    ImageView backButton;
    /**
     * Assigned in onCreate from the activity_more layout; they stay null if setContentView or the
     * lookups throw.
     */
    LinearLayout rateLayout, shareLayout, feedbackLayout, developerLayout, privacyLayout, settingsLayout, legacyLayout;

    /**
     * Created in onCreate; onPause, onResume and onDestroy call it without a null check, so it
     * must be set before any of those callbacks run.
     */
    private NotificationHelper lifecycleHelper;



    private void sendFeedbackEmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

            // Email to send the feedback to
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});

            // Subject line
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(StringIds.appName) + " App");

            // Message body
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write here.....");

            try {
                // Wrapping the intent in a chooser lets the user pick a mail app each time instead
                // of using a saved default.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } catch (ActivityNotFoundException ex) {
                // Thrown when no installed app resolves the mailto intent; the user sees a short
                // toast and the screen stays as it is.
                Toast.makeText(this, "There are no Email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void openDeveloperPage() {

        try {
            // Intent to open the developer's Play Store page
            String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
            // ACTION_VIEW on an https URI hands the link to whatever app claims it, usually a
            // browser or the store app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openPrivacyPage() {

        try {
            // Intent to open the privacy policy page
            String privacyUrl = "https://developer.example/p/privacy.html";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private void openAppPage() {

        // Intent to open the app's Play Store page
        try {
            // Built from getPackageName(), so the link follows the installed package id;
            // rateAppFromDialog also reaches the store through this method.
            String Link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds.appName) + " App" + "\n" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent,"Please, share this to friends..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // if the user selects not now
    private void dismissRateDialog(View v) {
        try {
            // rateDialog is set by showRateDialog before these button handlers can be attached, so
            // it is not null when this runs.
            rateDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // if the user chooses to rate
    private void rateAppFromDialog(View v) {
        try {
            // The dialog is dismissed before the store opens, so it is not still on screen when
            // the user comes back.
            rateDialog.dismiss();
            openAppPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openAppSettings() {
        try {
            // The app-details settings screen is opened only on API 23 and above; on older
            // versions nothing starts, and onCreate hides this row there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // These flags start settings in its own task and keep it out of history and the
                // recents list, so leaving settings does not return into a settings stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   // if user wants to rate
    private void showRateDialog() {

        // Showing rate dialog
        rateDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        // Android requires window features to be requested before content is added, so this call
        // must come before setContentView.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the rate_dialog layout draw its own shape over the
        // fullscreen theme.
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        rateDialog.setContentView(LayoutIds.rateDialog);
        rateDialog.setTitle("");
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog; only the two buttons do.
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.setCancelable(false);
        // The animation style is set on the window's attributes before show(), so the opening uses
        // it.
        rateDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        rateDialog.show();


        // The buttons are looked up on the dialog, not the activity, because they belong to the
        // dialog's content view.
        Button notNowButton = rateDialog.findViewById(ViewIds.notNowButton);
        // Close the dialog
        notNowButton.setOnClickListener(view -> dismissRateDialog(view));


        Button rateButton = rateDialog.findViewById(ViewIds.rateButton);
        // Close the dialog and open the store page
        rateButton.setOnClickListener(view -> rateAppFromDialog(view));
    }



    /********* Method: when user presses back button ******************/
    public void onBackPressed() {
        // Finish/close 'this' current activity
        super.onBackPressed();
        // super.onBackPressed() finishes the activity, and the close transition then replaces the
        // default exit animation.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Replaces the process-wide default handler, so it also applies to uncaught exceptions
            // on threads other than this screen's.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
            setContentView(LayoutIds.activityMore);

            // Handle notifications based on app visibility/focus
            lifecycleHelper = new NotificationHelper(this);



            backButton = findViewById(ViewIds.backButton);
            rateLayout = findViewById(ViewIds.rateLayout);
            shareLayout = findViewById(ViewIds.shareLayout);
            feedbackLayout = findViewById(ViewIds.feedbackLayout);
            developerLayout = findViewById(ViewIds.developerLayout);
            privacyLayout = findViewById(ViewIds.privacyLayout);
            settingsLayout = findViewById(ViewIds.settingsLayout);
            legacyLayout = findViewById(ViewIds.legacyLayout);


            // Shown only on API 23 and above, which matches the version guard inside
            // openAppSettings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                settingsLayout.setVisibility(View.VISIBLE);
            }else {
                settingsLayout.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                legacyLayout.setVisibility(View.VISIBLE);
            }else {
                legacyLayout.setVisibility(View.GONE);
            }



            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The back button runs the same path as the system back key.
                        onBackPressed();
                        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showRateDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        shareApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            feedbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sendFeedbackEmail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            developerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openDeveloperPage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            privacyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openPrivacyPage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            settingsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openAppSettings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onPause() {
       // A notification is posted whenever this screen leaves the foreground; onResume and
       // onDestroy cancel it again.
       lifecycleHelper.showNotification();
        super.onPause();
    }

    @Override
    public void onDestroy() {

        lifecycleHelper.cancelNotifications();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        lifecycleHelper.cancelNotifications();
    }


}
