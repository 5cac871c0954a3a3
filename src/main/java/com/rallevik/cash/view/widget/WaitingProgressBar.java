/*
 * Shows a fixed-size progress bar built from two bitmaps: the background image always, with the
 * foreground image revealed from left to right as progress runs from 0 to 100. startAnimation
 * drives progress linearly over three seconds through a ValueAnimator, and each update recomputes
 * the rectangles and schedules a redraw. The view sizes itself to the background bitmap, and
 * onDraw erases the part of the foreground right of the current progress.
 */
package com.rallevik.cash.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallevik.cash.R;

public class WaitingProgressBar extends FrameLayout {

  /**
   * Decoded once in the constructor and drawn unscaled at the top-left corner.
   */
  private Bitmap backgroundBitmap, foregroundBitmap;
  private Paint backgroundPaint;
  private Paint foregroundPaint;
  private Paint maskPaint;
  private RectF backgroundRect;
  private RectF foregroundRect;

  private int backgroundResId;
  private int foregroundResId;

  /**
   * Percentage from 0 to 100 set by the animator.
   */
  private float progress;
  private ValueAnimator animator;

  private int measuredWidth;
  private int measuredHeight;

  public WaitingProgressBar(Context context) {
    this(context, null);
  }

  public WaitingProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WaitingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WaitingProgressBar);
    // Fallback drawables used when the attributes are missing.
    backgroundResId = ta.getResourceId(R.styleable.WaitingProgressBar_wp_bg_src, R.drawable.btn_accept_empty);
    foregroundResId = ta.getResourceId(R.styleable.WaitingProgressBar_wp_fg_src, R.drawable.btn_accept_full);

    Resources res = getContext().getResources();
    backgroundBitmap = BitmapFactory.decodeResource(res, backgroundResId);
    foregroundBitmap = BitmapFactory.decodeResource(res, foregroundResId);
    ta.recycle();
    initAnimator();
  }

  public boolean isComplete() {
    // True once the animator ends on its final value of 100, until startAnimation resets progress.
    return progress == 100;
  }

  private void initAnimator() {
    // FrameLayout skips onDraw by default; this lets the bitmaps be drawn.
    setWillNotDraw(false);
    animator = ValueAnimator.ofFloat(0, 100);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(3000);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        updateProgress();
      }
    });

    initPaints();
  }

  private void initPaints() {
    backgroundPaint = new Paint();
    backgroundPaint.setFilterBitmap(true);
    backgroundPaint.setAntiAlias(true);

    foregroundPaint = new Paint();
    foregroundPaint.setFilterBitmap(true);
    foregroundPaint.setAntiAlias(true);

    maskPaint = new Paint();
    maskPaint.setFilterBitmap(true);
    maskPaint.setAntiAlias(true);
    // DST_OUT with an opaque color clears every layer pixel the mask rectangle covers.
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    maskPaint.setColor(0xffffffff);
  }

  private void updateProgress() {
    updateRects();
    postInvalidate();
  }

  private void updateRects() {
    float fraction = progress / 100f;
    // Example: width 300 and progress 40 give fraction 0.4 and w 120, so x 120 to 300 is masked
    // and the foreground shows from 0 to 120.
    float w = measuredWidth * fraction;
    // Rectangles are created on first use; before the first measure both sizes are 0.
    if (backgroundRect == null) {
      backgroundRect = new RectF(0, 0, measuredWidth, measuredHeight);
    } else {
      backgroundRect.set(0, 0, measuredWidth, measuredHeight);
    }

    if (foregroundRect == null) {
      foregroundRect = new RectF(w, 0, measuredWidth, measuredHeight);
    } else {
      foregroundRect.set(w, 0, measuredWidth, measuredHeight);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawBitmap(backgroundBitmap, 0, 0, backgroundPaint);

    // The layer isolates the foreground so DST_OUT erases only foreground pixels, leaving the
    // background beneath intact. It needs backgroundRect, set during onMeasure.
    int count = canvas.saveLayer(backgroundRect, backgroundPaint, Canvas.ALL_SAVE_FLAG);
    canvas.drawBitmap(foregroundBitmap, 0, 0, foregroundPaint);
    canvas.drawRect(foregroundRect, maskPaint);
    canvas.restoreToCount(count);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = backgroundBitmap.getWidth();
    int height = backgroundBitmap.getHeight();

    // Exact specs from the bitmap size override whatever the parent offers.
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();
    // Rebuilds the rectangles for the new size even when no animation runs; at progress 0 the
    // foreground is fully masked.
    updateRects();
  }

  public void startAnimation() {
    // Emptying the bar at once, then cancel and start, restarts from 0 even mid-run.
    progress = 0;
    updateProgress();
    if (animator != null) {
      animator.cancel();
      animator.start();
    }
  }

  public void cancelAnimation() {
    if (animator != null) {
      // Progress keeps its last value, so the bar stays partly filled.
      animator.cancel();
    }
  }
}
