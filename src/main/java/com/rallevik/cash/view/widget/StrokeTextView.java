/*
 * Draws outlined text by stacking two text views: an inner TextView built from the same attributes
 * paints the glyphs as strokes in the outline color, and this view paints the fill over it. The
 * inner view has no parent, so this class forwards its measure, layout, layout params and text to
 * it and draws it itself at the start of onDraw. Stroke width and color come from st_size and
 * st_color.
 */
package com.rallevik.cash.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rallevik.cash.R;

public class StrokeTextView extends AppCompatTextView {
  private float mStrokeSize;
  private int mStrokeColor;
  /**
   * Unattached view that renders only the outline; it is created in the constructor before init
   * reads it.
   */
  private TextView borderText = null;

  /**
   * Passed straight to getDimension as a default, so it means 10 pixels.
   */
  private static final float DEFAULT_SIZE = 10;
  /**
   * A color resource id, resolved when the attribute is missing.
   */
  private static final int DEFAULT_COLOR = R.color.color_white;

  public StrokeTextView(Context context) {
    this(context, null);
  }

  public StrokeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    borderText = new TextView(context, attrs, defStyle);
    init(attrs);
  }

  @SuppressLint("ResourceAsColor") public void init(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
    mStrokeSize = typedArray.getDimension(R.styleable.StrokeTextView_st_size, DEFAULT_SIZE);
    // Resolves the resource id to a color int for use when st_color is absent.
    mStrokeColor = typedArray.getColor(R.styleable.StrokeTextView_st_color, getContext().getColor(DEFAULT_COLOR));
    typedArray.recycle();
    TextPaint borderPaint = borderText.getPaint();
    borderPaint.setStrokeWidth(mStrokeSize);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderText.setTextColor(mStrokeColor);
    // Gravity is copied only once, here.
    borderText.setGravity(getGravity());
  }

  @Override protected void onDraw(Canvas canvas) {
    // Drawn first so the fill covers the inner half of the stroke.
    borderText.draw(canvas);
    TextPaint fillPaint = getPaint();
    fillPaint.setStrokeWidth(1);
    // FILL_AND_STROKE with a 1px stroke thickens the fill glyphs slightly; reset on every draw.
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    borderText.layout(left, top, right, bottom);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    CharSequence borderSeq = borderText.getText();
    CharSequence seq = getText();
    // Text is copied only when it differs, and postInvalidate schedules a redraw with the new
    // outline.
    if (borderSeq == null || !borderSeq.equals(seq)) {
      borderText.setText(getText());
      postInvalidate();
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Same specs as this view, so both lay out the text at the same size.
    borderText.measure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public void setLayoutParams(ViewGroup.LayoutParams params) {
    super.setLayoutParams(params);
    borderText.setLayoutParams(params);
  }

  /**
   * Updates the outline text before the fill text so both change together.
   */
  public void setNewText(CharSequence sequence) {
    if (borderText != null) {
      borderText.setText(sequence);
    }
    setText(sequence);
  }
}
