package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdsSdk;

import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;
import com.calrero.sun.SunManager;

import unnamed.AbTestManager;
import unnamed.AttributionTracker;
import unnamed.ConfigManager;
import unnamed.NtpClock;
import unnamed.SdkTracker;

/**
 * The process start: starts the frameworks that must run before any screen, in their order
 * (analytics core, attribution, server time, A/B config).
 */
public class AppApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The analytics core comes first, before any ContentProvider: SunProvider.onCreate (which
        // runs before onCreate) already reaches it.
        AdsSdk.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the companion sun app is woken when the launcher screen starts; SunProvider.onCreate made
        // the SunManager this reads (a host that starts no providers, as Robolectric, has none)
        if (SunManager.peekInstance() != null) {
            new ActivityLifecycleTracker(this);
        }
        // attribution trackers
        SdkTracker.getInstance().init(this);
        // server time, then the A/B config store (restores the saved configs) and its fetcher
        NtpClock.INSTANCE.init(this);
        SharedPrefs abPrefs = PrefsFactory.getInstance(this);
        ConfigManager.getInstance().init(this, abPrefs);
        AbTestManager.INSTANCE.init(this, abPrefs);
        // attribution record loaded and sorted
        AttributionTracker.getInstance(this);
    }
}
