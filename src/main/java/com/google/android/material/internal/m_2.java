/*
 * Keeps a TextPaint styled by a TextAppearance and caches the width of text measured with it. h
 * applies a new appearance to the paint, marks the width stale and notifies the delegate. The font
 * callback marks the width stale again when an asynchronously loaded font arrives or fails. f
 * measures only while the stale flag is set, so callers that change the text must call i(true)
 * first; the delegate is held weakly and notifications are skipped once it is gone.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class m_2 {
  @NonNull private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private TextAppearance textAppearance;
  private float textWidth;
  // Whether the cached text width has to be measured again.
  private boolean textWidthDirty = true;
  /**
   * Starts empty so lookups return null until g sets a delegate; the constructor does so at once.
   */
  private WeakReference<b_2> delegateReference = new WeakReference<>(null);
  @NonNull
  private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
    @Override
    public void onFontRetrievalFailed(int reason) {
      textWidthDirty = true;
      b_2 delegate = delegateReference.get();
      if (delegate != null) {
        delegate.a();
      }
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface tf, boolean isFallback) {
      // A fallback typeface leaves the width flag and the delegate untouched; only the final font
      // triggers a new measurement.
      if (isFallback) return;

      textWidthDirty = true;
      b_2 delegate = delegateReference.get();
      if (delegate != null) {
        delegate.a();
      }
    }
  };

  public m_2(b_2 delegate) {
    g(delegate);
  }

  @NonNull
  public TextPaint e() {
    return textPaint;
  }

  private float calculateTextWidth(CharSequence text) {
    // A null text measures as 0.
    return text != null ? textPaint.measureText(text, 0, text.length()) : 0;
  }

  public float f(String text) {
    // The cache is not keyed on the text: f("ab") followed by f("abcdef") returns the width of
    // "ab" twice unless i(true) is called in between.
    if (!textWidthDirty) return textWidth;

    textWidth = calculateTextWidth(text);
    textWidthDirty = false;
    return textWidth;
  }

  public void i(boolean dirty) {
    textWidthDirty = dirty;
  }

  public void g(@Nullable b_2 delegate) {
    delegateReference = new WeakReference<>(delegate);
  }

  public TextAppearance d() {
    return textAppearance;
  }

  public void h(TextAppearance textAppearance, Context context) {
    // Identity check, so reapplying the same instance does nothing; a null appearance still
    // replaces the stored one and notifies the delegate, but leaves the paint and the width flag
    // as they were.
    if (this.textAppearance == textAppearance) return;

    this.textAppearance = textAppearance;
    if (textAppearance != null) {
      textAppearance.updateMeasureState(context, textPaint, fontCallback);
      b_2 textDrawableDelegate = delegateReference.get();
      if (textDrawableDelegate != null) {
        // The delegate's drawable state is put on the paint between updateMeasureState and
        // updateDrawState.
        textPaint.drawableState = textDrawableDelegate.getState();
      }
      textAppearance.updateDrawState(context, textPaint, fontCallback);
      textWidthDirty = true;
    }

    b_2 delegate = delegateReference.get();
    if (delegate != null) {
      delegate.a();
      delegate.onStateChange(delegate.getState());
    }
  }

  public void j(Context context) {
    // Requires h to have stored a non-null appearance first; otherwise this throws
    // NullPointerException.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  /**
   * Implemented by the owner of the text: a is called whenever the width may have changed,
   * getState supplies the drawable state copied onto the paint, and onStateChange receives that
   * state after an appearance change.
   */
  public interface b_2 {
    void a();

    int[] getState();

    boolean onStateChange(int[] state);
  }
}
