/*
 * Clips a RelativeLayout, its background and its children to a rectangle with rounded corners,
 * choosing which corners by roundMode, or a round shape when isCircle is set. updatePath keeps one
 * Path built from the current width, height and radius and rebuilds it only when one of these
 * changes. draw clips the canvas with that path on Android P and later; on older versions it draws
 * into an offscreen layer and then erases everything outside the path.
 */
package com.rallevik.cash.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rallevik.cash.R;
import com.rallevik.cash.utils.ScreenUtils;

public class RoundRectLayout extends RelativeLayout {
  private Path path;
  private Paint paint;
  // 0: no rounding, 1: all corners, 2: left, 3: top, 4: right, 5: bottom
  private int roundMode = 1;
  public int defaultRadius;
  private float cornerRadius;

  /**
   * Size and radius the cached path was last built for; a mismatch with the current values
   * triggers a rebuild.
   */
  private int lastWidth;
  private int lastHeight;
  private float lastRadius;

  private boolean isCircle;

  public RoundRectLayout(Context context) {
    super(context);
    initView();
  }

  public RoundRectLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
    // defaultRadius is already 8dp here because initView ran first; the one-argument constructor
    // skips this, so its radius stays 0 and mode 1 gives square corners.
    cornerRadius = ta.getDimension(R.styleable.RoundRectLayout_corner, defaultRadius);
    isCircle = ta.getBoolean(R.styleable.RoundRectLayout_iscir, false);
    ta.recycle();
  }

  private void updatePath() {
    // The radius is part of the key, so setCornerRadius takes effect on the next draw without
    // other resets.
    if (getWidth() == lastWidth && getHeight() == lastHeight && lastRadius == cornerRadius) {
      return;
    }

    lastWidth = getWidth();
    lastHeight = getHeight();
    if (isCircle) {
      // The radius becomes half the width on every rebuild, replacing any value from attributes or
      // setCornerRadius; a 100 by 100 view gets radius 50, a circle.
      cornerRadius = lastWidth * 1.0f / 2;
    }
    lastRadius = cornerRadius;

    path.reset();
    // Each radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left in
    // that order. A mode outside 1 to 5 leaves the path empty after the reset.
    switch (roundMode) {
      case 1:
        // all corners
        path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), cornerRadius, cornerRadius,
            Path.Direction.CW);
        break;
      case 2:
        // left corners
        path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
            new float[] {
                cornerRadius,cornerRadius,
                0,0,
                0,0,
                cornerRadius,cornerRadius
            }, Path.Direction.CW);
        break;
      case 3:
        // top corners
        path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
            new float[] {
                cornerRadius,cornerRadius,
                cornerRadius,cornerRadius,
                0,0,
                0,0
            }, Path.Direction.CW);
        break;
      case 4:
        // right corners
        path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
            new float[] {
                0,0,
                cornerRadius,cornerRadius,
                cornerRadius,cornerRadius,
                0,0
            }, Path.Direction.CW);
        break;
      case 5:
        // bottom corners
        path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
            new float[] {
                0,0,
                0,0,
                cornerRadius,cornerRadius,
                cornerRadius,cornerRadius
            }, Path.Direction.CW);
        break;
    }
  }

  private void initView() {
    // A ViewGroup that will not draw has its draw skipped, so without this the clipping override
    // would not run.
    setWillNotDraw(false);
    defaultRadius = ScreenUtils.dpToPx(getContext(), 8);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(0xFFFFFFFF);
    path = new Path();
    // EVEN_ODD is the resting fill type; the pre-P branch flips it to inverse only while erasing.
    path.setFillType(Path.FillType.EVEN_ODD);
  }

  @Override public void draw(Canvas canvas) {
    if (roundMode == 0) {
      super.draw(canvas);
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      int id = canvas.save();
      // Turns on anti-aliasing and bitmap filtering for every paint used while drawing, softening
      // the clipped edge.
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      updatePath();
      // Clipping before super.draw cuts the background, content and children alike.
      canvas.clipPath(path);
      super.draw(canvas);
      canvas.restoreToCount(id);
    } else {
      // The layer keeps the DST_OUT of the area outside the path confined to this view's content
      // instead of the window below; it clears the corners.
      int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      updatePath();
      super.draw(canvas);
      // DST_OUT uses the paint's opaque white only for its alpha, fully clearing the pixels it
      // covers.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      // The inverse fill covers everything outside the rounded shape, so only the corners are
      // erased.
      path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
      canvas.drawPath(path, paint);
      // Restoring the fill type keeps the cached path valid for the next draw.
      path.setFillType(Path.FillType.EVEN_ODD);
      // Composites the layer, with corners now transparent, onto the canvas below.
      canvas.restoreToCount(id);
      paint.setXfermode(null);
    }
  }

  /**
   * Radius in pixels; it is applied on the next draw because it no longer equals lastRadius.
   */
  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  /**
   * The cached path is rebuilt for the new mode on the next draw.
   */
  public void setRoundMode(int roundMode) {
    this.roundMode = roundMode;
    // No real width equals -1, so the next updatePath always rebuilds.
    lastWidth = -1;
  }
}
