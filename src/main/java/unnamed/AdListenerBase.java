/*
 * Adapts ad SDK callbacks (AdListener2) to an AdInitParams listener. Each callback logs its name
 * in debug builds; then, if a listener is still set, it builds an info object from the ad's code
 * through the subclass's createInfo and forwards it. Exceptions from createInfo or the listener
 * are printed and swallowed, so they do not reach the caller of the callback.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.DebugMode;

public abstract class AdListenerBase implements AdListener2 {

  private String cachedName = "";

  /**
   * After clearListener sets this to null, every callback only logs.
   */
  protected AdInitParams listener;

  public AdListenerBase(AdInitParams listener) {
    this.listener = listener;
  }

  /**
   * The subclass's name is looked up on first use and cached; an empty name falls back to
   * "CnBaseListenter".
   */
  private String resolveName() {
    if (TextUtils.isEmpty(cachedName)) {
      String listenerName = getListenerName();
      cachedName = TextUtils.isEmpty(listenerName) ? "CnBaseListenter" : listenerName;
    }
    return cachedName;
  }

  /**
   * 清除监听器
   */
  protected void clearListener() {
    this.listener = null;
  }

  /**
   * 获取监听器名称，便于调试
   *
   * @return 监听器名称
   */
  protected abstract String getListenerName();

  @Override
  public void onAdClick(LoadedAd ad) {
    if(DebugMode.isBuild()){
      DebugMode.debugLog(resolveName(), "onAdClick");
    }
    if (listener != null) {
      try {
        // A null ad throws inside this try, so the event is dropped rather than forwarded.
        listener.onAdClicked(createInfo(ad.getCode()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onAdFinish(LoadedAd ad) {
    if(DebugMode.isBuild()){
      DebugMode.debugLog(resolveName(), "onAdFinish");
    }
    if (listener != null) {
      try {
        listener.onAdFinish(createInfo(ad.getCode()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onAdClose(LoadedAd ad) {
    if (DebugMode.isBuild()) {
      DebugMode.debugLog(resolveName(), "onAdClose");
    }
    if (listener != null) {
      try {
        listener.onAdClosed(createInfo(ad.getCode()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onAdShow(LoadedAd ad) {
    if (DebugMode.isBuild()) {
      DebugMode.debugLog(resolveName(), "onAdShow");
    }
    if (listener != null) {
      try {
        listener.onAdShowed(createInfo(ad.getCode()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onAdFail(AdEvent event) {
    if (DebugMode.isBuild()) {
      DebugMode.debugLog(resolveName(), "onAdFail");
    }
    if (listener != null) {
      try {
        // A failure carries no ad, so its info is built with code 0.
        listener.onAdFail(createInfo(0));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onRewarded(LoadedAd ad, AdReward rewardItem) {
    if (DebugMode.isBuild()) {
      DebugMode.debugLog(resolveName(), "onRewarded");
    }
    if (listener != null) {
      try {
        // Only whether the reward is earned is passed on.
        listener.onReward(rewardItem.isValid());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Subclasses turn an ad's code into the info object passed to the listener; the result is marked
   * non-null.
   */
  @NonNull
  protected abstract AdInitParams.AdInfo createInfo(@NonNull int code);

}
