/*
 * Loads an ad batch for one module, either from the shared AdOrderManager cache or from a
 * NetworkRequest whose result comes back through onNetFinish. loadAd stores the config and ends in
 * one of three ways: an error, a delivered cached batch, or a network request that startRequest
 * sends with this object as its callback. onNetFinish saves a non-empty batch to the cache before
 * delivering it. setCallback must be called before loadAd, and the callback is cleared after the
 * first success or error, so it receives at most one outcome.
 */
package unnamed;

import android.content.Context;

import com.calrero.ads.AdEvent;
import com.calrero.ads.AdLog;
import com.calrero.ads.AdRuntimeCheck;
import com.calrero.fwk.utils.NetworkUtils;

public class AdRequester implements NetworkRequest.Callback
{
    private AdOrderCallback callback;
    private AdLoadConfig config;


    /**
     * 读取缓存数据
     */
    private AdBatch getCacheEntry(int moduleId){
        AdOrderManager manager = getCacheManager();
        return manager.getOrderConfig(moduleId);
    }

    /**
     * 开始网络请求配置
     */
    private void startRequest()
    {
        NetworkRequest request = new NetworkRequest(this.config.getContext());

        request.setModuleId(this.config.getModuleId());
        request.setCallback(this);
        request.start();
    }

    private void reportError(AdEvent error){
        if(callback == null){
            return;
        }

        callback.onError(error);
        // Once cleared, later reports from the same load do nothing, including a network result
        // that follows a cached delivery.
        callback = null;
    }

    private void deliverResult(AdBatch result)
    {
        if(callback == null){
            return;
        }

        callback.onSuccess(result);
        callback = null;
    }

    /**
     * 广告配置缓存器
     */
    private AdOrderManager getCacheManager()
    {
        return AdOrderManager.getInstance();
    }

    /**
     * 设置请求结果回调
     * */
    public AdRequester setCallback(AdOrderCallback callback)
    {
        this.callback = callback;

        return this;
    }


    /**
     * 请求广告配置信息
     * @param config 参数
     */
    public void loadAd(AdLoadConfig config)
    {
        this.config = config;

        Context context = config.getContext();
        int interval = config.getRefreshInterval();
        int moduleId = config.getModuleId();

        AdBatch cacheData = null;

        //取出缓存
        if(config.getRefreshInterval() > 0) {
            // The cache and the blocking check are used only when the refresh interval is above
            // zero; with 0 or less, cacheData stays null and the flow goes straight to the network
            // check.
            cacheData = getCacheEntry(moduleId);

            AdRuntimeCheck adListener = config.getAdListener();

            // A blocked listener ends the load with BLOCKED before any cached or network result is
            // used.
            if(adListener != null && adListener.isBlocked()){
                reportError(AdEvent.BLOCKED);

                return;
            }
        }

        // A cached batch that is not yet expired is reported as STALE and nothing is delivered;
        // only an expired cached batch reaches the delivery branch below.
        if(cacheData != null && !cacheData.isExpired()){
            reportError(AdEvent.STALE);

            return;
        }

        if(cacheData != null){

            AdLog.log("cache："+cacheData.toString());
            //回调缓存数据
            deliverResult(cacheData);

            // After the cached batch is delivered, a network refresh starts only when the batch is
            // not fresh for the interval and the network is available.
            if(cacheData.isFresh(interval)
                    || !NetworkUtils.isNetworkAvailable(context)){
                return;
            }
        }else if(!NetworkUtils.isNetworkAvailable(context))
        {
            // With no cached batch and no network, the load fails with REQUEST_ERROR and no
            // request is sent.
            reportError(AdEvent.REQUEST_ERROR);

            AdLog.error("AdsAPI", " module_id:" + moduleId + ", Network Request Error ");
            return;
        }

        startRequest();
    }

    @Override
    public void onNetFinish (AdBatch list, String error)
    {
        // A null batch means the request failed; an empty batch is rejected below, so only
        // non-empty batches are cached.
        if(list == null){

            reportError(AdEvent.NET_FAILED);

            AdLog.error("onNetFinish:"+AdEvent.NET_FAILED);
            return;
        }

        if(list.isEmpty()){
            reportError(AdEvent.NO_DATA);

            AdLog.error("onNetFinish:"+AdEvent.NET_FAILED);
            return;
        }

        //缓存管理器写入数据
        getCacheManager().saveOrderConfig(list);

        // The batch is saved first so a later loadAd can read it through getCacheEntry; if a
        // cached batch was already delivered, the cleared callback leaves the cache update as the
        // only effect.
        deliverResult(list);
    }
}
