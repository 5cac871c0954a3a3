/*
 * Banner layout that counts seconds of on-screen exposure on each Refresher tick, and asks the
 * placement's AdController to reload once the count passes the configured interval. Binding an ad
 * resets the count and reads the interval from the controller's config. Attaching starts the
 * Refresher, while detaching or clearing the ad stops it. canRefresh gates ticks on the last
 * reported visibility, the view's own visibility and window focus, which the visibility and focus
 * callbacks keep current.
 */
package com.lorrabex.adc;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calrero.ads.LoadedAd;
import com.calrero.fwk.utils.AdLog;
import com.calrero.fwk.utils.Refresher;

import unnamed.AdController;
import unnamed.AppContextHolder;

public class AdRefreshViewGroupLayout extends AdBannerLayout implements Refresher.Callback {
  /**
   * Ticks counted while part of the view was on screen; reset to 0 on binding and after each
   * reload request.
   */
  int exposureSeconds;
  
  /**
   * A value of 0 disables reloads; config values above 0 are raised to at least 10.
   */
  int refreshIntervalSeconds = 120;
  
  Refresher refresher;
  
  boolean windowFocused = true;
  
  /**
   * Last value from onVisibilityChanged; it starts at 0, which is View.VISIBLE.
   */
  int visibility;
  
  public AdRefreshViewGroupLayout(@NonNull Context context) {
    super(context);
  }
  
  public AdRefreshViewGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
  
  public AdRefreshViewGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  @RequiresApi(api = 21)
  public AdRefreshViewGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  private void startRefresh() {
    Refresher refresher = this.refresher;
    // The first call creates the Refresher, sets mode 1 and subscribes without calling start();
    // later calls resubscribe and start it.
    if (refresher == null) {
      this.refresher = new Refresher();
      this.refresher.setMode(1);
      this.refresher.addCallback(this);
    } else {
      refresher.addCallback(this);
      this.refresher.start();
    } 
  }
  
  private void stopRefresh() {
    Refresher refresher = this.refresher;
    if (refresher != null) {
      refresher.removeCallback(this);
      this.refresher.stop();
    } 
  }
  
  /**
   * Does nothing without a listener, or without a controller for the listener's placement id.
   */
  public void requestNewAd() {
    if (this.listener != null) {
      int i = this.listener.getPlacementId();
      AdController adController = AppContextHolder.getInstance().getController(i);
      if (adController != null)
        adController.reload();
    } 
  }
  
  @Override
  public boolean canRefresh() {
    boolean canRefresh;
    // All three must hold: the last reported visibility and the view's own visibility are both
    // VISIBLE (0), and the window has focus.
    if (this.visibility == 0 && getVisibility() == 0 && this.windowFocused) {
      canRefresh = true;
    } else {
      canRefresh = false;
    } 
    return canRefresh;
  }
  
  @Override
  public void onTick() {
    getLocationOnScreen(new int[] { 0, 0 });
    // Exposure only grows when getLocalVisibleRect reports some part of the view visible; the
    // location array is filled and then discarded.
    boolean visible = getLocalVisibleRect(new Rect());
    if (visible)
      this.exposureSeconds++; 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("banner计时/展示时长：");
    stringBuilder.append(this.exposureSeconds);
    stringBuilder.append("/");
    stringBuilder.append(this.refreshIntervalSeconds);
    stringBuilder.append("  ->本视图可见：");
    stringBuilder.append(visible);
    AdLog.log("AdcAPI", stringBuilder.toString());
    // The test is strictly greater than, so with an interval of 120 the reload fires on the tick
    // where the count reaches 121, and the count then restarts at 0.
    if (this.refreshIntervalSeconds > 0 && this.exposureSeconds > this.refreshIntervalSeconds) {
      AdLog.log("AdcAPI", "banner计时：到时，请求");
      this.exposureSeconds = 0;
      requestNewAd();
    } 
  }
  
  @Override
  public void clearListener() {
    super.clearListener();
    AdLog.log("AdcAPI", "onUnBinAd：");
    stopRefresh();
  }
  
  @Override
  public void setListener(LoadedAd ad) {
    super.setListener(ad);
    AdLog.log("AdcAPI", "onBinAdfinish：");
    if (this.listener != null) {
      int i = this.listener.getPlacementId();
      AdController adController = AppContextHolder.getInstance().getController(i);
      // The interval is left unchanged if the controller, its config or its adConfig is missing.
      if (!(adController == null || adController.getConfig() == null || adController.getConfig().adConfig == null)) {
        i = adController.getConfig().adConfig.getRefreshSeconds();
        if (i > 0) {
          // Positive intervals get a 10-second floor, e.g. 5 becomes 10 and 30 stays 30; 0 or a
          // negative value disables reloads.
          this.refreshIntervalSeconds = Math.max(10, i);
        } else {
          this.refreshIntervalSeconds = 0;
        } 
      } 
    } 
    // Each newly bound ad counts its exposure from zero before refreshing resumes.
    this.exposureSeconds = 0;
    startRefresh();
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startRefresh();
  }
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopRefresh();
  }
  
  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    this.visibility = visibility;
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    this.windowFocused = hasWindowFocus;
  }
  
  /**
   * Presets the exposure count; e.g. 100 with an interval of 120 triggers a reload after 21 more
   * visible ticks.
   */
  public void setShowSecond(int seconds) {
    this.exposureSeconds = seconds;
  }
}
