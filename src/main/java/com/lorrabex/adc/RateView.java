/*
 * ImageView that spins endlessly around its centre, one full turn per durationMs (1000 by
 * default). Setting it VISIBLE restarts the rotation, and hiding or detaching the view clears it.
 */
package com.lorrabex.adc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RateView extends ImageView {
  private Animation rotateAnimation;
  
  private int durationMs;
  
  public RateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.durationMs = 1000;
    initAnimation();
  }
  
  private void initAnimation() {
    // Type 1 is Animation.RELATIVE_TO_SELF, so the pivot at 0.5, 0.5 is the view's centre.
    this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
    this.rotateAnimation.setInterpolator(new LinearInterpolator());
    this.rotateAnimation.setDuration(this.durationMs);
    // -1 is Animation.INFINITE, so the rotation repeats until cleared.
    this.rotateAnimation.setRepeatCount(-1);
    this.rotateAnimation.setFillAfter(true);
    startAnimation(this.rotateAnimation);
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Re-applying the current visibility restarts the spin after reattaching, since detaching
    // clears it.
    setVisibility(getVisibility());
  }
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    clearAnimation();
  }
  
  public void setDuration(int durationMs) {
    this.durationMs = durationMs;
    // Changes the duration on the same animation object, so a restart uses the new speed.
    this.rotateAnimation.setDuration(this.durationMs);
  }
  
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    clearAnimation();
    if (visibility == 0)
      startAnimation(this.rotateAnimation); 
  }
}
