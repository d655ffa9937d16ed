/*
 * Splits clicks into single and double by the wall-clock time since the previous click.
 */
package app.ui;

import android.view.View;

public abstract class DoubleTapListener implements View.OnClickListener {
    long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Two clicks within 300 ms count as a double click
        if (clickTime - lastClickTime < 300) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        // The time is saved on every click, so a third quick click counts as another double:
        // clicks at 0, 200 and 400 ms give single, double, double.
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);
    public abstract void onDoubleClick(View v);
}
