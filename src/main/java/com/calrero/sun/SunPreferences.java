/*
 * Stores sun settings in the "sun_data_sp" preference store: a conversion rate, a welcome-reward
 * flag and, per package, the day it was last opened. getRateFor picks a rate tier from total
 * income for the sun product and otherwise returns the stored rate, which the constructor and
 * setRate keep within (0, 1]. Day strings from today() are compared as plain text to tell whether
 * a package was opened today.
 */
package com.calrero.sun;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.PrefStore;
import com.calrero.fwk.utils.PrefStores;

import java.util.Calendar;

public class SunPreferences {
    private static SunPreferences instance;

    public static SunPreferences peekInstance() {
        return instance;
    }

    /** 1.00 = 100% */
    private float rate;

    private PrefStore prefs;

    private SunPreferences(Context context) {

        this.prefs = PrefStores.get(context.getApplicationContext(),"sun_data_sp");
        float storedRate = prefs.getFloat("sun_r", 1.00f);
        // Values outside (0, 1), and the stored or default 1, give a rate of 1.
        if (storedRate <= 0 || storedRate >= 1){
            this.rate = 1;
        } else {
            this.rate = storedRate;
        }
    }


    public static SunPreferences getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        // Not synchronized; the first caller's application context builds the store.
        instance = new SunPreferences(context);
        return instance;
    }

    /**
     * Ignored when no instance exists, the rate is unchanged, it lies outside (0, 1], or this app
     * is the sun product. Otherwise the rate is kept in memory and saved under "sun_r".
     */
    public static void setRate(float rate) {
        if (instance == null) {
            return;
        }
        if (instance.rate == rate) {
            return;
        }
        if (rate <= 0 || rate > 1){
            return;
        }
        if (SunManager.peekInstance().isSunProduct()){
            return;
        }
        instance.rate = rate;
        instance.prefs.putFloat("sun_r", instance.rate);
    }


    public void markWelcomeRewardFinished() {
        prefs.putBoolean("finish_check_welcome_reward", true);
    }

    /**
     * Example: a total of 8,500,000 reaches the 8,000,000 tier and gives 0.2, while anything below
     * 2,000,000 gives 0.4. SunManager must be initialized for the product check below.
     */
    public float getRateFor(long total) {
        float currentRate = 0.4f;
        if (total >= 9800000) {
            currentRate = 0.001f;
        } else if (total >= 9600000) {
            currentRate = 0.005f;
        } else if (total >= 9400000) {
            currentRate = 0.02f;
        } else if (total >= 9200000) {
            currentRate = 0.05f;
        } else if (total >= 8600000) {
            currentRate = 0.1f;
        } else if (total >= 8000000) {
            currentRate = 0.2f;
        } else if (total >= 6000000) {
            currentRate = 0.25f;
        } else if (total >= 4000000) {
            currentRate = 0.3f;
        } else if (total >= 2000000) {
            currentRate = 0.35f;
        }

        if (SunManager.peekInstance().isSunProduct()) {
            return currentRate;
        }

        //自身非太阳产品时
        if (this.rate > 0 && this.rate <= 1.f) {
            return this.rate;
        }
        return currentRate;
    }

    public boolean isWelcomeRewardFinished() {
        return this.prefs.getBoolean("finish_check_welcome_reward");
    }


    /**
     * Calendar months count from 0, hence the +1; fields are not zero-padded and use the default
     * time zone.
     */
    private String today() {
        String text = "";

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        month += 1;
        text += calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
        return text;
    }


    public String getLastOpenDay(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        // The preference key is "sun_last_open_day" plus the absolute hash code of the package
        // name; an empty name reads nothing and gives "".
        int key = pkg.hashCode();
        key = Math.abs(key);
        return this.prefs.getString("sun_last_open_day" + key, "");
    }

    public void setLastOpenDay(String pkg, String openDay) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(openDay)) {
            return;
        }
        int key = pkg.hashCode();
        key = Math.abs(key);
        prefs.putString("sun_last_open_day" + key, openDay);
    }


    /**
     * An empty pkg gets "" from getLastOpenDay, which never equals today's text, so the answer is
     * false.
     */
    public boolean isOpenedToday(String pkg) {
        return TextUtils.equals(today(), getLastOpenDay(pkg));
    }

    public void markOpenedToday(String pkg) {
        setLastOpenDay(pkg, today());
    }

}
