/*
 * Turns A/B request outcomes into analytics events on the shared ActivityTracker under fixed
 * attribute keys; reportStatus only forwards a status value to the tracker.
 */
package unnamed;

import android.text.TextUtils;

public class AbTestReporter {

    private static final String ABTEST_REASON = "ab_reason";
    private static final String EVENT_BUILDER_KEY_1 = "eb_key1";
    private static final String SERVER_IDS = "server_ids";
    private static final String EVENT_BUILDER_KEY_2 = "eb_key2";
    private static final String USER_TRACE_ID = "user_trace_id";

    public static void reportStatus(int status){
        ActivityTracker.getTracker().setStatus(status);
    }


    public static void reportRequestFail(String reason , String serverIds , String code){
        reportEvent(reason, "ab_request_fail", serverIds, code, "","");
    }

    public static void reportRequestSuccess(String serverIds,String userId,String userTraceId){

        reportEvent("", "ab_request_success", serverIds, "", userId,userTraceId);

    }

    /**
     * Every event carries all five attributes. An empty or null reason, code, userId or
     * userTraceId becomes "", while serverIds is put as given, so a null there is passed on.
     */
    private static void reportEvent(String reason, String eventName,  String serverIds, String code, String userId, String userTraceId){
        EventBuilder target = ActivityTracker.getTracker().createEvent(eventName);
        target.put(ABTEST_REASON,TextUtils.isEmpty(reason) ? "" : reason);
        target.put(EVENT_BUILDER_KEY_1,TextUtils.isEmpty(code) ? "" : code);
        target.put(SERVER_IDS, serverIds);
        target.put(EVENT_BUILDER_KEY_2,TextUtils.isEmpty(userId) ? "" : userId);
        target.put(USER_TRACE_ID,TextUtils.isEmpty(userTraceId) ? "" : userTraceId);
        // The event is only dispatched when send() is called, after all attributes are in place.
        target.send();

    }
}
