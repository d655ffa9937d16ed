package com.mibelor.saraswatimantraaudioandlyrics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.LayoutIds;
import app.ui.ViewIds;

/**
 * Crash report screen that CrashReportHandler opens: shows the report from the "error" extra.
 */
public class AnA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityReport);
        TextView reportView = findViewById(ViewIds.reportText);
        reportView.setText(getIntent().getStringExtra("error"));
    }
}
