/*
 * Steps a view around a circle of the given radius, centered on the view's own center, making one
 * turn per animation cycle that starts at 90 degrees. initialize records the center as the first
 * previous point. On each frame, applyTransformation computes the new point on the circle, sets
 * the matrix to the step between it and the previous point, and stores that point and step.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrbitAnimation extends Animation {
    private float centerX;
    private float centerY;
    private float radius;
    private float prevX;
    private float prevY;
    private float offsetX;
    private float offsetY;
    private View target;

    public OrbitAnimation(View target, float radius) {
        this.target = target;
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float x;
        float y;
        float mx;
        float my;
        // At time 0, the last stored step is applied again without moving prevX and prevY.
        if (interpolatedTime == 0) {
            mx = offsetX;
            my = offsetY;
            t.getMatrix().setTranslate(mx, my);
            return;
        }

        // Point on the circle, starting at 90 degrees
        float angle = (360 * interpolatedTime + 90) % 360;
        float rad = (float) Math.toRadians(angle);
        x = (float)(centerX + radius * Math.cos(rad));
        y = (float)(centerY + radius * Math.sin(rad));
        // The translation is the previous point minus the new one, not the new point's offset from
        // the center. With radius 10, the first frame after the start, near 90 degrees, gives the
        // point (centerX, centerY + 10) and a translation of (0, -10).
        mx = prevX - x;
        my = prevY - y;
        prevX = x;
        prevY = y;
        offsetX = mx;
        offsetY = my;
        t.getMatrix().setTranslate(mx, my);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // The center is the view's left and top in its parent plus half the animated size; width /
        // 2 is integer division, so a width of 101 adds 50.
        centerX = target.getLeft() + (width / 2);
        centerY = target.getTop() + (height / 2);
        prevX = centerX;
        prevY = centerY;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
