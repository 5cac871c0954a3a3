/*
 * Keeps lists of game entries and orders them by whether their package is installed on the device.
 * The helpers check each entry with PackageUtils and route it: addInstalledExp puts installed
 * entries into installedMap, and checkNeverInstall puts missing ones into neverInstallMap. Later,
 * collectNeverInstall and sortExpLists copy those maps into lists, and sorting also refreshes each
 * entry's coin totals and today-opened flag from SunManager. Neither map is created here, so
 * callers must assign them before the add and check helpers run; the collect and sort steps clear
 * their lists and return when their map is null.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.PackageUtils;
import com.calrero.sun.SunManager;
import com.calrero.sun.explosion.bean.ExpState;
import com.calrero.sun.explosion.bean.GameInfo;
import com.calrero.sun.explosion.bean.TipGameInfo;
import com.calrero.sun.explosion.bean.WhiteList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppExpManager {

    protected List<GameInfo> allExps;
    protected List<GameInfo> sortedExps;//经过排序的应用
    protected List<GameInfo> expList;
    protected WhiteList whiteList;
    protected Context context;
    protected Map<Integer, GameInfo> installedMap;//已装的应用
    protected List<GameInfo> neverInstallList;//被判断为从未安装的应用
    protected Map<Integer, GameInfo> neverInstallMap;//检测发现从未安装的应用的Map
    TipGameInfo defaultExp;
    /**
     * installedList and uninstalledList are scratch buffers rebuilt on every sortExpLists call;
     * the combined result ends up in sortedExps.
     */
    List<GameInfo> installedList = new ArrayList<>();//已安装列表
    List<GameInfo> uninstalledList = new ArrayList<>();//识别出来的未安装列表
    List<GameInfo> neverInstallTmp = new ArrayList<>();//用于过渡的neverInstallList

    public AppExpManager(Context context) {
        this.context = context;
        // Must stay after the context assignment, because initLists builds the WhiteList from
        // context.
        initLists();
    }

    private void initLists() {
        allExps = new ArrayList<>();
        expList = new ArrayList<>();
        sortedExps = new ArrayList<>();
        neverInstallList = new ArrayList<>();
        whiteList = new WhiteList(context);
    }

    /**
     * 刷新游戏的总金币和今日金币
     */
    private void refreshCoins(GameInfo expData) {
        if (expData == null) return;
        String pkg = expData.getPackageName();
        //当天获得金币多少
        long coins = SunManager.peekInstance().getIncomeByKey(pkg);
        //历史总金币
        long totalCoins = SunManager.peekInstance().getRecordTotalByKey(pkg);
        LogUtils.d(SunManager.TAG, "刷新金币数据，包名=" + pkg + "  历史金币=" + totalCoins + "   今日金币=" + coins);
        expData.setTodayCoins(coins);
        expData.setTotalCoins(totalCoins);
    }

    /**
     * 刷新登陆状态
     */
    private void refreshLoginState(GameInfo expData) {
        String pkg = expData.getPackageName();
        boolean isOpened = SunManager.peekInstance().isOpenedToday(pkg);
        LogUtils.d(SunManager.TAG, "刷新登陆状态，包名=" + pkg + "  今日是否登陆=" + isOpened);
        expData.setOpenedToday(isOpened);
    }

    /**
     * Returns true when the package is installed, or when it is missing but whitelisted, since
     * markWhiteList can set completed back to true. In that case the state still stays UNINSTALL.
     */
    protected boolean refreshInstallState(GameInfo app) {
        boolean isInstalled = PackageUtils.isInstalled(context, app.getPackageName());
        ExpState expState = isInstalled ? ExpState.INSTALLED : ExpState.UNINSTALL;
        app.setState(expState);

        app.setCompleted(isInstalled);
        if (!isInstalled) {
            markWhiteList(app);
            return app.isCompleted();
        }

        return isInstalled;
    }

    /**
     * The tip entry is created once and reused, but it is appended on every call. Because
     * collectNeverInstall clears neverInstallList, the entry survives only if this runs after
     * collectNeverInstall.
     */
    protected void initDefaultExp() {
        if (defaultExp == null) {
            defaultExp = TipGameInfo.create(context);
        }
        neverInstallList.add(defaultExp);
    }

    protected void markWhiteList(GameInfo expData) {
        String pkg = expData.getPackageName();
        List<String> whitesList = whiteList.getPackages();
        // A null package list means nothing is whitelisted, and only an exact package-name match
        // marks the entry completed.
        if (whitesList != null && whitesList.contains(pkg)) {
            expData.setCompleted(true);
        }
    }

    /**
     * 按状态重新排序List
     */
    protected void sortExpLists() {
        installedList.clear();
        uninstalledList.clear();
        sortedExps.clear();
        // The lists are cleared before this check, so a null installedMap leaves sortedExps empty.
        if (installedMap == null) return;
        Set<Map.Entry<Integer, GameInfo>> sets = installedMap.entrySet();
        for (Map.Entry<Integer, GameInfo> entry : sets) {
            GameInfo data = entry.getValue();
            LogUtils.d(SunManager.TAG, "mInstalledExpsMap遍历到一条数据=" + data.getId() + "  " + data.getPackageName());
            refreshCoins(data);//刷新游戏的总金币和今日金币
            refreshLoginState(data);//刷新登陆状态
            ExpState downloadState = data.getState();
            // Any state other than INSTALLED goes to the second group, for example an entry whose
            // state was set to UNINSTALL after it entered the map.
            if (downloadState == ExpState.INSTALLED) {
                installedList.add(data);
            } else {
                uninstalledList.add(data);
            }
        }
        // Installed entries come first, then the rest, each group in the map's iteration order.
        if (installedList.size() > 0) {
            sortedExps.addAll(installedList);
        }
        if (uninstalledList.size() > 0) {
            sortedExps.addAll(uninstalledList);
        }
    }

    protected void addInstalledExp(GameInfo tipsData) {
        boolean isInstalled = PackageUtils.isInstalled(context, tipsData.getPackageName());
        tipsData.setCompleted(isInstalled);
        ExpState expState = isInstalled ? ExpState.INSTALLED : ExpState.UNINSTALL;
        tipsData.setState(expState);
        // Entries that are not installed are only marked, never stored. When the package is
        // installed, installedMap must be non-null.
        if (!isInstalled) {
            return;
        }
        installedMap.put(tipsData.getId(), tipsData);
        LogUtils.d(SunManager.TAG, "检测到一个已安装包名:" + tipsData.getPackageName());
    }

    protected void collectNeverInstall() {
        neverInstallTmp.clear();
        neverInstallList.clear();
        if (neverInstallMap == null) return;
        Set<Map.Entry<Integer, GameInfo>> sets = neverInstallMap.entrySet();
        for (Map.Entry<Integer, GameInfo> entry : sets) {
            GameInfo data = entry.getValue();
            LogUtils.d(SunManager.TAG, "mNeverInstallExpsMap遍历到一条数据=" + data.getId() + "  " + data.getPackageName());
            neverInstallTmp.add(data);
        }
        if (neverInstallTmp.size() > 0) {
            neverInstallList.addAll(neverInstallTmp);
        }
    }

    protected void checkNeverInstall(GameInfo tipsData) {
        boolean isInstalled = PackageUtils.isInstalled(context, tipsData.getPackageName());
        LogUtils.d(SunManager.TAG, "判断是否安装:" + tipsData.getPackageName() + "-->" + isInstalled);
        ExpState expState = isInstalled ? ExpState.INSTALLED : ExpState.UNINSTALL;
        tipsData.setState(expState);
        // Installed entries are not stored and keep their earlier completed flag. The map is keyed
        // by id, so a repeated id replaces the earlier entry.
        if (!isInstalled) {
            tipsData.setCompleted(false);
            neverInstallMap.put(tipsData.getId(), tipsData);
            LogUtils.d(SunManager.TAG, "检测到一个未安装包名:" + tipsData.getPackageName());
        }
    }

}
