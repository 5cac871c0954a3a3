package org.cocos2dx.javascript;

import android.app.Application;

/**
 * The process start: starts the frameworks that must run before any screen, in their order
 * (analytics core, attribution, server time, A/B config).
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
