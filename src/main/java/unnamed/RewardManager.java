/*
 * Declares a reward ad manager with four kinds of operations: lifecycle control (release, refresh,
 * pause, resume), preloading, loading, binding and showing ads, getters for its tasks, prices,
 * index, state, play count, money, priority and slot, and addMoney. The load, show, bind and
 * in-place actions each come in up to three overloads: an Activity with a ViewGroup and
 * TrackParams, an Activity with an AdListener2 and TrackParams, or a ViewGroup alone. canShow
 * decides for an Activity and TrackParams whether an ad may be shown.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.calrero.ads.AdListener2;

import java.util.List;

public interface RewardManager {
    /**
     * 激励广告调度
     */

    //重置状态
    void release();

    //刷新广告
    void refresh();

    //暂停加载
    void pause();

    //继续加载
    void resume();

    //显示适配
    boolean canShow(Activity activity, TrackParams whichStat);


    /**
     * 调度器归档，用于管理：加载、渲染
     * */

    //注册代理
    void preloadFullAd(Activity activity);

    /**
     * 加载器
     */

    //指定广告容器，回调加载结果
    void loadInto(Activity activity, ViewGroup container, TrackParams whichStat);

    void loadInto(Activity activity, AdListener2 listener, TrackParams whichStat);

    void loadInto(ViewGroup container);

    //指定发放时机
    void showAd(Activity activity, ViewGroup container, TrackParams whichStat);

    void showAd(ViewGroup container);

    /**
     * 渲染器
     */
    void bindView(Activity activity, ViewGroup container, TrackParams whichStat);

    void bindView(Activity activity, AdListener2 listener, TrackParams whichStat);

    void bindView(ViewGroup container);

    //立即展示
    void showInPlace(Activity activity, ViewGroup container, TrackParams whichStat);

    void showInPlace(Activity activity, AdListener2 listener, TrackParams whichStat);

    void showInPlace(ViewGroup container);


    /**
     * 数据提供者
     */

    //广告数据集
    List<RewardTask> getItems();

    //返回动态配置的offsets数据集
    List<Double> getPrices();

    int getIndex();

    //获取广告数据
    AdConfig getAdInfo();

    //返回广告加载数量
    int getPlayTimes();

    //加载状态
    int getState();

    long getCurrentMoney();

    /**
     * 广告配置器
     */

    //优先级
    int getPriority();

    //重置时间间隔
    void addMoney(long interval);

    /**
     * 派生关系
     */

    //返回槽位
    int getSlotId();

}
