/*
 * Shows a splash ad in a full-screen layer over the activity's main layout. When enabled,
 * enterLoadingScene adds that layer and schedules a load on the ad host for position 1003;
 * enterGame later binds the same host to the layer and shows it if ready. The flag set by
 * setIsShowSplashAd gates both steps, and m_adListener relays shown and closed events to the
 * registered SplashListener.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrero.ads.LoadedAd;
import com.calrero.ads.AdListener2;
import com.calrero.fwk.utils.LogUtils;

import unnamed.AdController;
import unnamed.AdManager;

public class SplashAdManager {
    private AppActivity m_activity;

    private boolean m_isShowSplashAd;
    private final int SPLASH_AD_POSITION = 1003;

    private boolean m_isEnterGame;

    boolean m_isRequestShow = false;
    boolean m_isRequestRemove = false;

    private SplashListener m_listener;

    private FrameLayout m_splashAdLayout;

    /**
     * Tells the listener when the splash ad shows and when it closes.
     */
    private final AdListener2 m_adListener = new AdListener2() {
        @Override
        public void onAdShown(LoadedAd ad) {
            if (m_listener != null) {
                m_listener.onSplashAdShow();
            }
        }

        @Override
        public void onAdClosed(LoadedAd ad) {
            if (m_listener != null) {
                m_listener.onSplashAdClose();
            }
        }
    };

    public SplashAdManager(AppActivity activity) {
        m_activity = activity;
        // Creating this manager also initializes the shared SdkAdDataManger, loading its saved
        // counters.
        SdkAdDataManger.getInstance().init(activity);
    }

    private void loadSplashAd() {

        // The layer exists only after enterLoadingScene, so loading before that does nothing.
        if (m_splashAdLayout == null) {
            return;
        }
        LogUtils.log("SplashAdManager", "loadSplashAd");
        AdController adHost = AdManager.getInstance().getAdHost(SPLASH_AD_POSITION);
        adHost.bindView(m_splashAdLayout, 0);
        adHost.bindActivity(m_activity);
        adHost.addListener(m_adListener);
        adHost.refresh();
    }

    public void enterGame() {

        if (m_activity == null) {
            return;
        }
        m_activity.runOnUiThread(() -> {

            LogUtils.log("SplashAdManager", "enterGame");

            // Showing needs the flag, the layer and a live activity; m_isEnterGame is set even
            // when nothing is shown.
            if (m_isShowSplashAd && m_splashAdLayout != null && !m_activity.isFinishing()) {
                AdController adHost = AdManager.getInstance().getAdHost(SPLASH_AD_POSITION);
                adHost.bindActivity(m_activity);
                adHost.bindView(m_splashAdLayout, 0);
                adHost.showIfReady();
            }
            m_isEnterGame = true;
        });
    }

    public void enterLoadingScene() {

        // With the flag off no layer is made, so enterGame will also skip showing.
        if (!m_isShowSplashAd) {
            return;
        }
        LogUtils.log("SplashAdManager", "enterLoadingScene");
        m_splashAdLayout = new FrameLayout(m_activity);
        m_splashAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_activity.getMainLayout().addView(m_splashAdLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one; posting defers the load until the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Checked again at run time, since the flag or the activity may have changed after
                // posting.
                if (m_isShowSplashAd && m_activity != null && !m_activity.isFinishing()) {
                    loadSplashAd();
                }
            }
        });

    }

    public boolean isShowSplashAd() {
        return m_isShowSplashAd;
    }

    public void setIsShowSplashAd(boolean isShowSplashAd) {
        m_isShowSplashAd = isShowSplashAd;
    }

    public void setListener(SplashListener splashListener) {
        this.m_listener = splashListener;
    }

    void onDestroy(){

    }

    void onResume(){

    }
    /**
     * Callbacks for the splash ad closing and showing.
     */
    public interface SplashListener {

        void onSplashAdClose();
        void onSplashAdShow();
    }

}
