/*
 * Sizes the view to the tight pixel bounds of its text's glyphs instead of the usual line height
 * and padding, then draws the text shifted so those bounds start at the view's top-left corner.
 * onMeasure fills minRect and onDraw reads it, so a measure pass must come before any draw.
 */
package com.rallevik.cash.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

  public NoPaddingTextView(Context context) {
    super(context);
  }

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Glyph bounds measured from a baseline origin, so top is normally negative.
   */
  private Rect minRect;

  @Override protected void onDraw(Canvas canvas) {
    String text = getText().toString();
    int left = minRect.left;
    int top = minRect.top;
    Paint paint = getPaint();
    paint.setColor(getCurrentTextColor());
    // Example: bounds left 2, top -20 draw the text at (-2, 20), putting the glyphs' top-left at
    // (0, 0).
    canvas.drawText(text, -left, -top, paint);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (minRect == null) {
      minRect = new Rect();
    }
    getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
    // Replaces the size super computed, regardless of the parent's specs.
    setMeasuredDimension(minRect.width(), minRect.height());
  }
}
