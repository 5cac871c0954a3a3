/*
 * Extends a combination ad layout so that binding an ad also registers this view with the shared
 * AppContextHolder under the listener's placement id, and clearing it unregisters the view under
 * that id. It implements AdListener2 but ignores every callback except rewards, which it forwards
 * through AdEvents.dispatchReward with itself as the source view.
 */
package com.lorrabex.adc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorrabex.ads.CombinationAdLayout;
import com.calrero.ads.AdEvent;
import com.calrero.ads.AdEvents;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;

import unnamed.AppContextHolder;
import unnamed.AdReward;

public class AdBannerLayout extends CombinationAdLayout implements AdListener2 {
  public AdBannerLayout(@NonNull Context context) {
    super(context);
  }
  
  public AdBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
  
  public AdBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  @RequiresApi(api = 21)
  public AdBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  @Override
  public void clearListener() {
    // The placement id is read from this.listener after super.clearListener() returns, so
    // unregistering happens only if a listener is still set at that point.
    super.clearListener();
    if (this.listener != null) {
      int i = this.listener.getPlacementId();
      AppContextHolder.getInstance().unregisterView(i, this);
    } 
  }
  
  @Override
  public void onAdClicked(LoadedAd ad) {}
  
  @Override
  public void onAdClosed(LoadedAd ad) {}
  
  @Override
  public void onAdEvent(AdEvent event) {}
  
  @Override
  public void onAdFailed(LoadedAd ad) {}
  
  @Override
  public void onAdLoaded(LoadedAd ad) {}
  
  @Override
  public void onAdRewarded(LoadedAd ad, AdReward reward) {
    // The reward is passed on with this view as its origin.
    AdEvents.dispatchReward(this, ad, reward);
  }
  
  @Override
  public void setListener(LoadedAd ad) {
    // super.setListener(ad) runs first so that this.listener reflects the new ad before its
    // placement id is used for registration; with no listener, nothing is registered.
    super.setListener(ad);
    if (this.listener != null) {
      int i = this.listener.getPlacementId();
      AppContextHolder.getInstance().registerView(i, this);
    } 
  }
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
