/*
 * Holds one process-wide instance that starts the reward manager from RewardManagerFactory, keeps
 * the application context in a static field and forwards activity hooks to that manager. init must
 * run first, because it stores the context that initVersion and getAppContext rely on, then
 * initializes and loads the reward manager before reading the stored version.
 */
package com.rallevik.cash;

import android.app.Activity;
import android.content.Context;

import com.calrero.fwk.utils.PrefsFactory;

import unnamed.RewardManagerFactory;

/**
 * SDK 初始化管理器
 */
public class AppSdkManager {

    private static Context appContext;


    private static volatile AppSdkManager instance;

    private int version;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock is taken only while it is still null.
     */
    public static AppSdkManager getInstance(){
        if (instance == null){
            synchronized (AppSdkManager.class){
                if (instance == null){
                    instance = new AppSdkManager();
                }
            }
        }
        return instance;
    }


    /**
     * private constructor
     */
    private AppSdkManager() {

    }
    private void initVersion() {
        // The default of 0 marks a first run. In that case version becomes 1 and is written back,
        // so every later run reads 1.
        int old_verson = PrefsFactory.getInstance(appContext).getInt("num_verson_sp", 0);
        version = old_verson;
        if (old_verson == 0) {
            version = 1;
            PrefsFactory.getInstance(appContext).putInt("num_verson_sp", version);
        }

    }

    public void init(Context context) {
        // The application context is stored rather than the passed one, so the static field does
        // not hold on to an activity.
        appContext = context.getApplicationContext();
        RewardManagerFactory.getInstance().init(appContext, true, false);
        RewardManagerFactory.getInstance().loadData();
        initVersion();
    }

    public void attachActivity(Activity activity) {
        RewardManagerFactory.getInstance().showBanner(activity);
    }

    public void releaseActivity(Activity activity) {
        RewardManagerFactory.getInstance().showAd(activity);
    }



    public Context getAppContext() {
        return appContext;
    }

    public void detachActivity(Activity activity) {
        RewardManagerFactory.getInstance().showInPlace(activity);
    }

}
