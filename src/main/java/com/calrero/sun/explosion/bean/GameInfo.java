package com.calrero.sun.explosion.bean;

import android.text.TextUtils;

/**
 * One cross-promotion game. The descriptive fields come from the game's JSON entry (these field
 * names); install state, completion, coins and the opened-today flag are filled in on the device
 * (AppExpManager, RecordManager).
 */
public class GameInfo {
    private int id;
    private String packageName;
    private String gameName;
    private String subTitle;
    /**
     * A drawable name of this app or an image URL.
     */
    private String icon;
    private String gifIcon;
    /**
     * Download link: a Google Play link (market:// or play.google.com) opens the store.
     */
    private String url;
    private long rewardMoney;

    private ExpState state = ExpState.UNINSTALL;
    private boolean completed;
    private long todayCoins;
    private long totalCoins;
    private boolean openedToday;

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getGifIcon() {
        return gifIcon;
    }

    void setGifIcon(String gifIcon) {
        this.gifIcon = gifIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGooglePlayLink() {
        return !TextUtils.isEmpty(url) && (url.startsWith("market://") || url.contains("play.google.com"));
    }

    public long getRewardMoney() {
        return rewardMoney;
    }

    public ExpState getState() {
        return state;
    }

    public void setState(ExpState state) {
        this.state = state;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getTodayCoins() {
        return todayCoins;
    }

    public void setTodayCoins(long todayCoins) {
        this.todayCoins = todayCoins;
    }

    public long getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(long totalCoins) {
        this.totalCoins = totalCoins;
    }

    public boolean isOpenedToday() {
        return openedToday;
    }

    public void setOpenedToday(boolean openedToday) {
        this.openedToday = openedToday;
    }
}
