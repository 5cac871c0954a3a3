/*
 * Persists share-install state in the SharedPrefs store named ShareInstallRecord. This covers the
 * user's own invite code, whether the server activation and reward count were applied, a local
 * rewarded-user count, a cached install referrer, and first-activation and app-activated flags.
 * Some values are cached in fields at construction and written through on change; others are read
 * from the store on each call. Each set method is write-once: later calls log or are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calrero.fwk.utils.DeviceUtils;
import com.calrero.fwk.utils.Logger;
import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

public class ShareInstallRecord {

    /**
     * Marks where myCode came from: g- for an id from DeviceUtils.requestId, u- for the device-id
     * fallback. isGenericCode and isUniqueCode test only this prefix.
     */
    private static String GENERIC_CODE_PREFIX = "g-";
    private static String UNIQUE_CODE_PREFIX = "u-";

    private Context appContext;
    private SharedPrefs recordStore;

    private String myCode;

    private boolean hasFinishServerActivate;
    private boolean hasFinishServerRewardCount;
    private int localRewardCount;
    private int localNoRewardCount;

    public ShareInstallRecord(Context context) {
        // Only the application context is kept, for the later id requests.
        this.appContext = context.getApplicationContext();
        recordStore = PrefsFactory.getPrefs(context, "ShareInstallRecord");

        // myCode is "" until fetchMyCode has stored one, which hasLocalCode relies on.
        myCode = recordStore.getString("sp_key_my_code", "");
        hasFinishServerActivate = recordStore.getBoolean("sp_key_has_finish_server_activate", false);
        hasFinishServerRewardCount = recordStore.getBoolean("sp_key_has_finish_server_reward_count", false);
        localRewardCount = recordStore.getInt("sp_key_local_reward_count", 0);
        localNoRewardCount = recordStore.getInt("sp_key_local_no_reward_count", 0);

        Logger.d("ShareInstallAPI_Local", "[init] local rewarded user count = " + localRewardCount+ ", local wait user count = " + localNoRewardCount + " (hasFinishServerRewardCount="+hasFinishServerRewardCount+")");
    }

    /**
     * A null or empty code is neither generic nor unique.
     */
    public static boolean isGenericCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return code.startsWith(GENERIC_CODE_PREFIX);
    }

    public static boolean isUniqueCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return code.startsWith(UNIQUE_CODE_PREFIX);
    }

    public boolean isActivateAppFinished() {
        return recordStore.getBoolean("sp_key_activate_app_finish_event", false);
    }

    /**
     * Always returns true; repeated calls just rewrite the same flag.
     */
    public boolean markActivateAppFinished() {
        recordStore.putBoolean("sp_key_activate_app_finish_event", true);
        return true;
    }

    interface MyCodeCallback {
        void onResult(boolean isNew, String code);
    }

    /**
     * @return 本地记录的已奖励用户数
     */
    public int getLocalRewardCount() {
        return localRewardCount;
    }

    /**
     * Applies the server count once per install. The local count is raised only when count is
     * positive and larger, never lowered: local 3 and server 5 gives 5, while local 3 and server 2
     * stays 3. The done flag is set even when nothing changed, so a later, larger count is
     * ignored.
     */
    public void setFinishServerRewardCount(int count) {
        if (hasFinishServerRewardCount) {
            Logger.d("ShareInstallAPI_Local", "finishServerRewardCount(" + count + "), there are already finish");
            return;
        }
        if(count>0 && (count-localRewardCount)>0){
            localRewardCount = count;
            recordStore.putInt("sp_key_local_reward_count", localRewardCount);
        }
        hasFinishServerRewardCount = true;
        recordStore.putBoolean("sp_key_has_finish_server_reward_count", hasFinishServerRewardCount);
    }

    /**
     * Writes only while the cached referrer is null or empty. An empty argument can therefore be
     * stored and replaced by a later call.
     */
    public void setInstallReferrer(String referrerCache) {
        if(TextUtils.isEmpty(getInstallReferrerCache())){
            recordStore.putString("sp_key_install_referrer_cache", referrerCache);
        }else{
            Logger.d("ShareInstallAPI_Local", "updateInstallReferrer:  failed, there are already cached =" + referrerCache);
        }
    }

    public void fetchMyCode(ShareInstallRecord.MyCodeCallback callback) {
        // Until the first-time flag is cleared, asks DeviceUtils.requestId for an id and reports
        // isNew=true from its callback. After that, it reports the stored code with isNew=false
        // right away.
        boolean isFirsetLoaded = recordStore.getBoolean("sp_key_first_time_check", true);
        if(isFirsetLoaded){
            DeviceUtils.requestId(appContext, new DeviceUtils.IdCallback() {
                @Override
                public void onResult(String inviteCode) {

                    // Checked again inside the callback, so only the first callback to arrive
                    // builds and reports the code. A callback arriving after the flag is cleared
                    // does nothing, and its caller gets no result.
                    if (recordStore.getBoolean("sp_key_first_time_check", true)) {
                        //只执行一次
                        recordStore.putBoolean("sp_key_first_time_check", false);

                        String f_id = DeviceUtils.getDeviceId(appContext);
                        // A non-empty requested id wins and gets g-; otherwise a non-empty device
                        // id gets u-. If both are empty, myCode keeps its previous value, yet it
                        // is still saved and reported.
                        if(TextUtils.isEmpty(inviteCode)){
                            if(!TextUtils.isEmpty(f_id)){
                                myCode = UNIQUE_CODE_PREFIX + f_id;
                            }
                        }else{
                            myCode = GENERIC_CODE_PREFIX + inviteCode;
                        }
                        recordStore.putString("sp_key_my_code", myCode);
                        if(callback!=null){
                            callback.onResult(true, myCode);
                        }
                    }
                }
            });
        }else if(callback!=null){
            callback.onResult(false, myCode);
        }
    }

    /**
     * Only the first result is stored; later calls log the kept result and return.
     * getActivateResult reads false until a result is stored.
     */
    public void setFinishServerActivate(boolean result) {
        if (hasFinishServerActivate) {
            Logger.d("ShareInstallAPI_Local", "finishServerActivate(" + result + "), there are already finish and result = "+ getActivateResult());
            return;
        }
        hasFinishServerActivate = true;
        recordStore.putBoolean("sp_key_has_finish_server_activate", hasFinishServerActivate);

        recordStore.putBoolean("sp_key_activate_result", result);
    }

    public boolean getActivateResult() {
        return recordStore.getBoolean("sp_key_activate_result", false);
    }

    public String getInstallReferrerCache() {
        return recordStore.getString("sp_key_install_referrer_cache", null);
    }

    /**
     * The write-once guard is the key's presence, not its value, so a stored false also blocks
     * later writes. isActivateFirstTime reads false while the key is unset.
     */
    public void setActivateFirstTime(boolean is) {
        if(recordStore.contains("sp_key_activate_first_time")){
            //重复
            Logger.d("ShareInstallAPI_Local", "updateFirstTimeActivate:  failed, there are already cached =" + isActivateFirstTime());
            return;
        }
        recordStore.putBoolean("sp_key_activate_first_time", is);
    }

    public boolean isActivateFirstTime() {
        return recordStore.getBoolean("sp_key_activate_first_time", false);
    }

    public String getMyCode() {
        return myCode;
    }

    public boolean isFinishServerActivate() {
        return hasFinishServerActivate;
    }

    public boolean isFinishServerRewardCount() {
        return hasFinishServerRewardCount;
    }

    /**
     * A null or "" myCode, e.g. before fetchMyCode has stored one, counts as no code and is
     * logged.
     */
    public boolean hasLocalCode() {
        boolean hasCode = !TextUtils.isEmpty(myCode);
        if(!hasCode){
            Logger.d("ShareInstallAPI_Local", "Local Code is null !");
        }
        return hasCode;
    }
}
