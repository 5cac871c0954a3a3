/*
 * Holds the app-wide sun setup. It reads the "sun" JSON config for the sun package and the welcome
 * reward, decides whether this app is the sun product, and tags the log name. getInstance creates
 * and initializes the singleton once, which also creates RecordManager and registers an ads event
 * interceptor. Several query methods delegate to RecordManager and need getInstance to have run,
 * since recordManager is set only in init.
 */
package com.calrero.sun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.fwk.utils.PackageUtils;
import com.calrero.fwk.utils.TrackerUtils;
import com.calrero.sun.explosion.bean.GameInfo;

import org.json.JSONObject;

import unnamed.AdsSdk;
import unnamed.Env;
import unnamed.EventBuilder;
import unnamed.EventInterceptor;
import unnamed.WelcomeRewardDialog;

public class SunManager {
    /**
     * Mutable: init appends a bracketed suffix once, so anything logged earlier uses the bare
     * value.
     */
    public static String TAG = "SunAPI";

    public boolean isSunProduct() {
        return sunProduct;
    }

    private boolean sunProduct;


    public Context getContext() {
        return context;
    }

    private Context context;
    private String sunPackageName;

    private static SunManager instance;
    private RecordManager recordManager;
    public static synchronized SunManager peekInstance() {
        return instance;
    }


    /**
     * Keeps the application context, which is also what launchSunApp starts from.
     */
    private SunManager(Context context) {
        this.context = context.getApplicationContext();
    }



    private void init() {

        // A missing config leaves sunPackageName null and welcomeReward 0; optLong also gives 0
        // for a missing key.
        JSONObject configAPI = ConfigUtils.getJsonConfig(context,"sun");
        if (configAPI != null){
            sunPackageName = configAPI.optString("sun_package_name");
            this.welcomeReward = configAPI.optLong("welcome_reward");
        }

        String localPkg = context.getPackageName();
        // An empty name means this app is treated as the sun product, and a matching name does
        // too; a different name makes it third party.
        if (TextUtils.isEmpty(sunPackageName)){
            TrackerUtils.info(TAG,"[没配置太阳产品]");
            sunProduct = true;
        }
        else if (!TextUtils.equals(sunPackageName,localPkg)){
            sunProduct = false;
        }else
        {
            TrackerUtils.info(TAG,"[自身为太阳产品]");
            sunProduct = true;
        }

        String suffix = "";
        if (sunProduct){
            suffix = "太阳";
        }
        else{
            // Third-party apps use their channel from ConfigUtils as the suffix.
            suffix += ConfigUtils.getChannel(context);
        }
        TAG += "["+suffix+"]";
        Env.init(getContext());
        recordManager = RecordManager.getInstance(context);

        //监听
        AdsSdk.getInstance().addEventInterceptor(callback);
    }


    public static synchronized  SunManager getInstance(Context context)
    {
        if (instance == null) {
            // instance is assigned before init, so code reached from init on this thread already
            // sees it through peekInstance; other threads wait on the class lock until init ends.
            instance = new SunManager(context);
            instance.init();
        }
        return instance;
    }


    public String getSunPackageName() {
        return sunPackageName;
    }

    private EventInterceptor callback = new EventInterceptor() {
        // Returns true only for event 511 named "app_resumed"; everything else gives false.
        @Override
        public boolean intercept(int event,String eventName )
        {
            if (event == 511
                    && "app_resumed".equals(eventName))
               {
                return true;
            }
            return false;
        }

        // After the base class fills the builder, records this app's own package as opened today.
        @Override
        public void fillCommit(EventBuilder builder) {
            super.fillCommit(builder);
            SunPreferences.getInstance(context).markOpenedToday(SunManager.this.context.getPackageName());
        }
    };

    /**
     * 获取单个key下的记录
     * @param key 记录的key
     * @return 该key下的总金额
     */
    public long getRecordTotalByKey(String key) {

        return recordManager.getTotalByKey(key);
    }


    /**
     * 添加金额监听器
     * @param listener 监听器
     */
    public void addListener(RecordListener listener) {
        recordManager.addListener(listener);
    }


    public void launchWithCallback(Activity activity, CoinBill.CommitCallback callback) {
        WelcomeRewardDialog.showWelcomeReward(activity ,callback);
    }


    public void registerBean(GameInfo bean) {
        recordManager.register(bean);
    }
    public float getCurrentRate() {
        return recordManager.getCurrentRate();
    }

    private long welcomeReward;
    public long getWelcomeReward(){
        return welcomeReward;
    }

    public long getIncomeByKey(String key) {
        return recordManager.getIncomeByKey(key);
    }

    public boolean isSunInstalled() {
        return PackageUtils.isInstalled(context, sunPackageName);
    }

    public boolean isThirdParty() {
        return !sunProduct;
    }

    public void launchSunApp() {
        // Does nothing when this app is the sun product, when no sun package is configured, or
        // when that package is not installed.
        if (isSunProduct() || TextUtils.isEmpty(sunPackageName)) {
            return;
        }

        try {

            if (PackageUtils.isInstalled(context, sunPackageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(this.sunPackageName);
                if (intent != null) {
                    // NEW_TASK is required because the stored context is the application context,
                    // not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {

                    TrackerUtils.warn(TAG, "未安装:" + this.sunPackageName + ", 请检查程序问题");
                }
            }
        } catch (Exception e) {
            // Any failure while launching is printed and not passed on.
            e.printStackTrace();

        }

    }

    public long getTotalAmount() {
        return recordManager.getTotalAmount();
    }

    public boolean isOpenedToday(String pkg) {
        return SunPreferences.getInstance(context).isOpenedToday(pkg);
    }

}
