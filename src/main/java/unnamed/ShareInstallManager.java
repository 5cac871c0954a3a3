/*
 * Runs the share-install flow for an invited install. On init it loads the device's own code,
 * reads the install referrer when none is cached, asks the server to activate the invite code
 * found in that referrer, and downloads the server's reward count into ShareInstallRecord. The
 * work runs on a worker thread through ThreadUtils; stage and result reports go to the
 * AdStateListener on the main thread. The callbacks built in the constructor link these steps, and
 * progress is reported as numbered stages such as 1 for the code check, 3 for activation and 5 for
 * the reward cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInstallManager {
    /**
     * The single instance, created by init. setStageCallback does nothing until it exists.
     */
    private static ShareInstallManager instance;
    private Context appContext;
    private ShareInstallRecord shareStore;
    private ShareServerAction serverAction;

    private AdStateListener stageCallback;
    private InstallReferrerHelper referrerHelper;
    private boolean initialized = false;

    private ShareInstallManager(Context context) {

        // Runs once the own code has been fetched. Without a local code, nothing further starts.
        // With one: an empty referrer cache starts the referrer lookup, a cached referrer not yet
        // activated on the server starts activation, and the reward download starts unless the
        // server reward count is already finished.
        checkCallback = new ShareInstallRecord.MyCodeCallback() {
            @Override
            public void onResult(boolean isFirstCheck, final String localCode) {
                LogUtil.debug("ShareInstallAPI", "[initCheck]- MyCode = " + localCode + " (isFirstCheck = " + isFirstCheck + ")");
                if (ShareInstallManager.this.appContext == null) {
                    return;
                }
                if (ShareInstallManager.this.shareStore == null) {
                    return;
                }
                // Stage 1 succeeds when a non-empty own code is stored.
                ShareInstallManager.this.postStageResult(1, !TextUtils.isEmpty(ShareInstallManager.this.shareStore.getMyCode()));
                boolean finishActivtate = ShareInstallManager.this.shareStore.isFinishServerActivate();
                boolean activateResult = ShareInstallManager.this.shareStore.getActivateResult();
                String installReferrerCache = ShareInstallManager.this.shareStore.getInstallReferrerCache();
                LogUtil.debug("ShareInstallAPI", "[initCheck]- The installation hasFinishActivate = " + finishActivtate + "(result=" + activateResult + ") installReferrerCache = " + installReferrerCache);
                if (ShareInstallManager.this.shareStore.hasLocalCode()) {
                    if (TextUtils.isEmpty(installReferrerCache)) {
                        LogUtil.debug("ShareInstallAPI", "[initCheck]-" + " InstallReferrer >>>>");
                        if (ShareInstallManager.this.referrerHelper != null) {
                            ShareInstallManager.this.referrerHelper.connect();
                        }
                    } else if (finishActivtate) {

                    } else {
                        LogUtil.debug("ShareInstallAPI", "[initCheck]-" + " CheckActivtate >>>>");
                        ShareInstallManager.this.startCheckActivate();
                    }

                    if (ShareInstallManager.this.shareStore.isFinishServerRewardCount()) {

                    } else {
                        LogUtil.debug("ShareInstallAPI", "[initCheck]-" + " CheckServerRewardCount >>>>");
                        ShareInstallManager.this.startDownloadReward();
                    }
                }
            }
        };

        // Runs once the install referrer is read. It caches the referrer, then starts activation
        // and the reward download, each unless it is already finished on the server.
        referrerCallback = new InstallReferrerCallback() {
            @Override
            public void onReferrerReceived(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
                LogUtil.debug("ShareInstallAPI", "[IRCallback]- installReferrer = " + installReferrer);
                if (ShareInstallManager.this.appContext == null) {
                    return;
                }
                if (ShareInstallManager.this.shareStore == null) {
                    return;
                }
                ShareInstallManager.this.shareStore.setInstallReferrer(installReferrer);
                boolean finishActivate = ShareInstallManager.this.shareStore.isFinishServerActivate();
                if (finishActivate) {

                } else {
                    LogUtil.debug("ShareInstallAPI", "[IRCallback]-" + " CheckActivtate >>>>");
                    ShareInstallManager.this.startCheckActivate();
                }
                if (ShareInstallManager.this.shareStore.isFinishServerRewardCount()) {

                } else {
                    LogUtil.debug("ShareInstallAPI", "[IRCallback]-" + " CheckServerRewardCount >>>>");
                    ShareInstallManager.this.startDownloadReward();
                }
            }

            @Override
            public void onNotSupported() {
                LogUtil.info("ShareInstallAPI", "[IRCallback]-" + " Google IR not support ,should not activate, so finish activite  way");
                // With no referrer support there is nothing to activate with, so activation is
                // recorded as not activated on the server and marked finished.
                ShareInstallManager.this.shareStore.setFinishServerActivate(false);
                ShareInstallManager.this.shareStore.markActivateAppFinished();
            }
        };

        new ShareStepCallback() {
            @Override
            public void onStep(int step) {
                ShareInstallManager.this.postStage(step, null);
            }
        };
        new RewardStepCallback() {
            @Override
            public void onStep(int step) {
                ShareInstallManager.this.postStage(step, null);
            }
        };

        activateCallback = new ActivationListener() {
            @Override
            public void onResult(boolean active, boolean serverResponded, boolean isFirstTimeActivate, @Nullable String message) {

                LogUtil.debug("ShareInstallAPI", "[ActivateCallback]-" + " finishActivate :  activate success = " + active + " isFirstTimeActivate = " + isFirstTimeActivate);
                // A success is stored only if server activation is not yet recorded as finished,
                // and only when the server actually responded. Along with it, the code stores
                // whether this was the first activation and sends a success_invite_friends event.
                if (active) {
                    if (ShareInstallManager.this.shareStore.isFinishServerActivate()) {
                    } else {
                        if (serverResponded) {
                            //label server activate is finish
                            ShareInstallManager.this.shareStore.setFinishServerActivate(active);
                            //label server activate first or repeat
                            ShareInstallManager.this.shareStore.setActivateFirstTime(isFirstTimeActivate);
                            //report plantform
                            ShareInstallManager.this.getPlatform().newEvent("success_invite_friends").send();
                        }
                        // A first-time activation closes the listener on the main thread, even
                        // when the server did not respond.
                        if (isFirstTimeActivate) {
                            ShareInstallManager.this.postToMain(() -> closeStage());
                        }
                    }
                } else {
                    // A failure is recorded as finished only when the server responded, so a
                    // request with no response can be retried.
                    if (serverResponded) {
                        //label server activate is finish
                        ShareInstallManager.this.shareStore.setFinishServerActivate(active);
                    }
                }
                // Stage 3 succeeds only for a result that is both active and first-time.
                ShareInstallManager.this.postStageResult(3, active && isFirstTimeActivate);
            }

            private void closeStage() {
                if (ShareInstallManager.this.stageCallback != null) {
                    ShareInstallManager.this.stageCallback.onClose();
                }
            }

            @Override
            public void onStep(int step) {
                ShareInstallManager.this.postStage(step, null);
            }
        };
        cacheCallback = new ConfigCallback() {
            @Override
            public void onStep(int step) {
                ShareInstallManager.this.postStage(step, null);
            }

            @Override
            public void onResult(boolean success, boolean finish, ResponseData response, @Nullable String message) {
                ShareInstallManager.this.postStageResult(5, success);
                if (success && finish) {
                    int serverRewardCounnt = 0;
                    if (response != null) {
                        try {
                            serverRewardCounnt = Integer.parseInt(response.getValue());
                        } catch (NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                        }
                    }
                    // The before value is read ahead of setFinishServerRewardCount so the log
                    // shows the count both before and after the update.
                    String syncCacheMessage = "[ShareGetCacheCallback]-" + "finishGetCache: serverRewardCounnt = " + serverRewardCounnt + " ,so update local rewarded count | before=" + ShareInstallManager.this.shareStore.getLocalRewardCount();
                    ShareInstallManager.this.shareStore.setFinishServerRewardCount(serverRewardCounnt);
                    LogUtil.debug("ShareInstallAPI", syncCacheMessage + ", after=" + ShareInstallManager.this.shareStore.getLocalRewardCount());
                    return;
                }
            }
        };
        new ReportStepCallback() {
            @Override
            public void onStep(int step) {
                ShareInstallManager.this.postStage(step, null);
            }
        };

        if (initialized) {
            return;
        }
        initialized = true;

        appContext = context.getApplicationContext();
        String host = "";

        try {
            // The host comes from the sharein_sdk object in the analytics config and is set on
            // ApiUrls before any request. If that object is missing, the exception is only
            // printed, ApiUrls.setHost is skipped and host stays empty in the log.
            JSONObject jsonObject = AnalyticsConfig.getConfig(appContext).getJSONObject("sharein_sdk");
            host = jsonObject.optString("host");
            ApiUrls.setHost(host);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // The referrer helper, record and server action must exist before startInit, because the
        // worker tasks and callbacks return early or report failure while they are null.
        referrerHelper = new InstallReferrerHelper(appContext, referrerCallback);
        shareStore = new ShareInstallRecord(appContext);

        serverAction = new ShareServerAction(appContext);
        LogUtil.info("ShareInstallAPI", "ShareInstallAPI init finish, from " + host);
        // Starts the chain by queuing the own-code check on the worker thread.
        startInit();
    }

    private ShareInstallRecord.MyCodeCallback checkCallback;
    private InstallReferrerCallback referrerCallback;
    private ConfigCallback cacheCallback;
    private ActivationListener activateCallback;

    /**
     * Public entry that queues the reward-count download on the worker thread. The code-check and
     * referrer callbacks both call it.
     */
    public void startDownloadReward() {
        postToWorker(() -> downloadServerReward());
    }

    /**
     * Requests the server's cached reward count under a key built from the own code. Without a
     * local code it reports stage 5 as failed; with no server action it reports stage 2 as failed.
     * A null record does nothing.
     */
    private void downloadServerReward() {
        ShareInstallRecord store = shareStore;
        if (store != null) {
            boolean hasCode = store.hasLocalCode();
            if (hasCode) {
                String cacheKey = buildCacheKey();
                CacheKeyParam param = new CacheKeyParam(cacheKey);
                LogUtil.debug("ShareInstallAPI", "[checkDownloadServerRewardCache]-" + "param beforeRequest>>>" + "\n" + param.toString());
                if (serverAction != null) {
                    LogUtil.debug("ShareInstallAPI", "[checkDownloadServerRewardCache]-" + " : doAction>>>");
                    serverAction.fetchCache(param, cacheCallback);

                } else {
                    LogUtil.debug("ShareInstallAPI", "[checkDownloadServerRewardCache]-" + ": Action null");
                    postStageResult(2, false);
                }
            } else {
                LogUtil.info("ShareInstallAPI", "[checkDownloadServerRewardCache]-" + " MyCode Verify Failed");
                postStageResult(5, false);
                return;
            }
        }
    }

    private String buildCacheKey() {
        // The key is the app key, then the literal "-shareincache-", then the own code. For
        // example, app key K and code C give "K-shareincache-C".
        String cacheKey = AnalyticsConfig.getAppKey(appContext) + "-shareincache-";
        cacheKey = cacheKey + shareStore.getMyCode();
        return cacheKey;
    }

    private void postStageResult(int stage, boolean success) {
        // Posts to the main thread so the listener gets results there, whatever thread the caller
        // is on.
        postToMain(() -> dispatchStageResult(stage, success));
    }

    private void dispatchStageResult(int stage, boolean success) {
        if (stageCallback != null) {
            stageCallback.onProgress(stage, success);
        }
    }

    private void startInit() {
        postToWorker(() -> startInitCheck());
    }

    public void startCheckActivate() {
        postToWorker(() -> checkActivate());
    }

    /**
     * Reports stage 1 before fetching the own code; the result arrives in checkCallback.
     */
    private void startInitCheck() {
        if (shareStore != null) {
            postStage(1, null);
            shareStore.fetchMyCode(checkCallback);
        }
    }

    /**
     * Decides whether an activation request is needed. It stops with stage 3 failed when there is
     * no own code or activation is already marked finished. If the server has already answered, a
     * repeat or failed activation is marked finished, and a first-time success closes the listener
     * on the main thread. Otherwise the invite code is read from the cached referrer and sent to
     * the server.
     */
    private void checkActivate() {
        if (shareStore == null) return;
        boolean hasCode = shareStore.hasLocalCode();
        if (!hasCode) {
            LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " MyCode Verify Failed");
            postStageResult(3, false);
            return;
        }
        boolean activateFinished = shareStore.isActivateAppFinished();
        if (activateFinished) {
            LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " Activtate Event has Finish");
            postStageResult(3, false);
            return;
        }

        boolean finishServerActivate = shareStore.isFinishServerActivate();
        if (finishServerActivate) {
            boolean activateFirstTime = shareStore.isActivateFirstTime();
            if (activateFirstTime == false) {
                LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " had asked the server,and no first time, so finish activite way ");
                shareStore.markActivateAppFinished();
                return;
            }

            boolean activteResult = shareStore.getActivateResult();
            if (activteResult && activateFirstTime) {
                LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " had asked the server, but app no handle, so call app active now");
                postToMain(() -> notifyActivated());
                return;
            } else if (activteResult == false) {
                LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " had asked the server, but active failed，so finish activite way ");
                shareStore.markActivateAppFinished();
                return;
            }
        }
        // The invite code is the "sac_iref" parameter of the cached referrer, passed through
        // Encryptor.decode with UTF-8; a value that does not decode gives no code.
        String referrerParam = QueryParamParser.getParam("sac_iref", shareStore.getInstallReferrerCache());
        String inviteCode = "";
        try {
            inviteCode = Encryptor.decode(referrerParam, "UTF-8");
        } catch (IllegalArgumentException notEncoded) {
            LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " sac_iref does not decode");
        }
        String myCode = shareStore.getMyCode();
        String packageName = appContext.getPackageName();


        ActivateParam param = new ActivateParam(inviteCode, myCode, packageName);
        LogUtil.debug("ShareInstallAPI", "[CheckActivtate]-" + "param beforeRequest>>>" + "\n" + param.toString());
        // An empty invite code, or one that is neither a generic nor a unique code by
        // ShareInstallRecord's checks, ends activation: it is recorded as not activated on the
        // server, marked finished, and stage 3 is reported as failed.
        if (TextUtils.isEmpty(param.inviteCode) || !ShareInstallRecord.isGenericCode(param.inviteCode) && !ShareInstallRecord.isUniqueCode(param.inviteCode)) {
            LogUtil.info("ShareInstallAPI", "[CheckActivtate]-" + " inviteCode Verify Failed ,should not activate, so finish activite  way");
            shareStore.setFinishServerActivate(false);
            shareStore.markActivateAppFinished();
            postStageResult(3, false);
        } else if (serverAction != null) {
            LogUtil.debug("ShareInstallAPI", "[CheckActivtate]-" + " : doAction>>>");
            // The server's answer comes back through activateCallback.
            serverAction.activate(param, activateCallback);
        } else {
            LogUtil.debug("ShareInstallAPI", "[CheckActivtate]-" + ": Action null");
            postStageResult(3, false);
        }
    }

    private void postToWorker(Runnable runnable) {
        // A null runnable is dropped instead of being posted.
        if (runnable != null) {
            ThreadUtils.postOnWorker(runnable);
        }
    }

    private void postToMain(Runnable runnable) {
        if (runnable != null) {
            ThreadUtils.postOnMain(runnable);
        }
    }

    /**
     * Closes the listener. checkActivate uses it when a stored first-time success is found on a
     * later check.
     */
    private void notifyActivated() {
        if (stageCallback != null) {
            stageCallback.onClose();
        }
    }

    public static void init(Context context) {
        // Creates the instance on the first call only; later calls, even with a different context,
        // are ignored.
        if (instance == null) {
            instance = new ShareInstallManager(context);
        }
    }

    /**
     * Sets who is told the stages, their results and the close; init must have run.
     */
    public static void setStageCallback(AdStateListener callback) {
        if (instance != null) {
            instance.stageCallback = callback;
        }
    }

    private void postStage(int step, String message) {
        // Sends the step to the listener's onStep on the main thread.
        postToMain(() -> dispatchStage(step));
    }

    private void dispatchStage(int step) {
        // Assigning the AdStateListener to a StepListener means the same listener receives steps,
        // results and the close.
        StepListener stepListener = stageCallback;
        if (stepListener != null) {
            stepListener.onStep(step);
        }
    }

    private ActivityTracker getPlatform() {
        // Uses the existing tracker, or initializes one with the app context when none exists yet.
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        return activityTracker == null ? ActivityTracker.init(appContext) : activityTracker;
    }
}
