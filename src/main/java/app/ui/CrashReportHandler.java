/*
 * Turns an uncaught exception into a text report and passes it to another screen. It prints the
 * throwable's stack trace into a string and appends device and firmware fields from Build. It then
 * starts AnA with that text under the "error" extra, finishes the held activity and ends the
 * process.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.mibelor.saraswatimantraaudioandlyrics.AnA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final String lineSeparator = "\n";

    public CrashReportHandler(Activity context) {
        activity = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // The StringWriter collects what printStackTrace writes, so the whole trace, including any
        // chained causes, becomes one string.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        exception.printStackTrace(printWriter);
        String stacktrace = result.toString();

        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;
        // Build.VERSION.SDK holds the API level as a string.
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;

        String err = "************ CAUSE OF ERROR ************\n"
                + "\n" + stacktrace
                + "\n************ DEVICE INFORMATION ***********"
                + lineSeparator + "Brand: " + brand
                + lineSeparator + "Device: " + device
                + lineSeparator + "Model: " + model
                + lineSeparator + "Id: " + id
                + lineSeparator + "Product: " + product
                + "\n\n************ FIRMWARE ************"
                + lineSeparator + "SDK: " + sdk
                + lineSeparator + "Release: " + release
                + lineSeparator + "Incremental: " + incremental + lineSeparator;
        // The report travels only as the "error" string extra, so the receiving screen must read
        // that exact key.
        Intent intent = new Intent(activity, AnA.class);
        intent.putExtra("error", err);
        activity.startActivity(intent);
        activity.finish();
        // The process is killed right after the activity start is requested; System.exit(10) is
        // reached only if the kill has not yet ended this thread.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
