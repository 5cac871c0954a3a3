/*
 * Keeps one parsed A/B experiment per server id in memory; init restores them from preferences and
 * updateFromResponse replaces them when a server reply arrives. Each id can have listeners, told
 * through onSuccess with a flag that is true for data read from preferences and false for network
 * data. getConfig turns an experiment into a caller-chosen response class and caches that object
 * on the experiment. After each reply, reportResults splits the ids into those with and without a
 * usable first configure entry. init must run before updateFromResponse, because it sets the
 * preference store that updateFromResponse saves into.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calrero.fwk.utils.DebugFlags;
import com.calrero.fwk.utils.LogUtils;
import com.calrero.fwk.utils.SharedPrefs;

public class ConfigManager {


    private static ConfigManager instance;

    /**
     * Creation is synchronized, and so is updateFromResponse; the maps below have no lock of their
     * own.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Keyed by server id; a later parse for the same id replaces the earlier experiment.
     */
    private HashMap<Integer, Experiment> experiments = new HashMap<>();

    /**
     * Listener lists per id. CopyOnWriteArrayList lets a listener be removed while notifyListeners
     * is iterating, because iteration runs over a snapshot.
     */
    private HashMap<Integer, CopyOnWriteArrayList<ExperimentListener>> listeners =
            new HashMap<>();

    private AbTestConfig configStore;
    private SharedPrefs prefs;


    /**
     * Calls onSuccess on every non-null listener registered for the id; with no map entry or an
     * empty list, it does nothing.
     */
    private void notifyListeners(int serverId, boolean fromCache) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        if (!listeners.containsKey(serverId)) return;
        {
            List<ExperimentListener> list = listeners.get(serverId);
            if (list != null && list.size() > 0) {
                for (ExperimentListener listener : list) {
                    if (listener != null) {
                        listener.onSuccess(serverId, fromCache);
                    }
                }
            }
        }
    }


    /**
     * Builds comma-joined id lists from the reply. For ab_list [{server_id:3,
     * configures:[{configure_id:7, user_trace_id:9}]}, {server_id:5, configures:[]}], it gives
     * success "3:7", ids "3", trace ids "9" and empty ids "5". An item counts as empty when
     * configures is missing or has no entries, or when its first entry is missing or has no keys;
     * only the first entry is read.
     */
    private void reportResults(JSONObject baseResponse) {
        JSONArray abList = baseResponse.optJSONArray("ab_list");
        if (abList == null) return;
        StringBuilder emptyServerIds = new StringBuilder();
        StringBuilder sucServerIds = new StringBuilder();
        StringBuilder serverIds = new StringBuilder();
        StringBuilder user_trace_ids = new StringBuilder();

        int count = abList.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = abList.optJSONObject(i);
            // optInt yields 0 when server_id is absent.
            int serverId = item.optInt("server_id");
            JSONArray configures = item.optJSONArray("configures");
            if (configures == null
                    || configures.length() == 0
                    || configures.optJSONObject(0) == null
                    || configures.optJSONObject(0).length() == 0) {
                if (!emptyServerIds.toString().isEmpty()) {
                    emptyServerIds.append(",");
                }
                emptyServerIds.append(serverId);
            } else {

                if (!sucServerIds.toString().isEmpty()) {
                    sucServerIds.append(",");
                }
                // configure_id and user_trace_id fall back to -1 when missing. One value is
                // appended per success, so the id list and the trace list stay aligned by
                // position.
                sucServerIds.append(serverId + ":" +
                        configures.optJSONObject(0).optInt("configure_id", -1));

                if (!serverIds.toString().isEmpty()) {
                    serverIds.append(",");
                }
                serverIds.append(serverId);

                if (!user_trace_ids.toString().isEmpty()) {
                    user_trace_ids.append(",");
                }
                user_trace_ids.append(
                        configures.optJSONObject(0).optInt("user_trace_id", -1));
            }
        }

        if (LogUtils.isDebug()) {
            LogUtils.d("ABTestAPI", "emptyServerIds=" + emptyServerIds.toString());
            LogUtils.d("ABTestAPI", "sucServerIds=" + sucServerIds.toString());
        }
        // Each report is sent only when its list is non-empty.
        if (!sucServerIds.toString().isEmpty()) {
            AbTestReporter.reportRequestSuccess(serverIds.toString(), sucServerIds.toString(),
                    user_trace_ids.toString());
        }
        if (!emptyServerIds.toString().isEmpty()) {
            if (LogUtils.isDebug()) {
                LogUtils.d("ABTestAPI", "fails =" + emptyServerIds.toString());
            }
            AbTestReporter.reportRequestFail("", emptyServerIds.toString(), "5");
        }
    }


    /**
     * Returns null when nothing is stored for the id. The cached conversion is reused only when
     * its class equals objClass exactly. A subclass or a different class builds a new instance
     * through the no-arg constructor, fills it with copyFrom and replaces the cached one, so
     * alternating between two classes rebuilds the object each time. If instantiation fails, null
     * is returned.
     */
    @Nullable
    public <T extends ServerConfigResponse> T getConfig(int serverId, Class<T> objClass) {

        if (experiments.isEmpty()) {
            return null;
        }
        Experiment experiment = experiments.get(serverId);
        if (experiment == null || experiment.isEmpty()) return null;

        ServerConfigResponse response = experiment.getConvertedConfig();

        if (response != null && response.getClass() == objClass) {
            return (T) response;
        }
        response = null;
        {
            try {
                response = objClass.newInstance();
                response.copyFrom(experiment);
                experiment.setConvertedConfig(response);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return (T) response;
        }

    }


    public void removeStateListener(int serverId, ExperimentListener listener) {
        CopyOnWriteArrayList<ExperimentListener> list =
                listeners.get(serverId);
        if (list != null) {
            LogUtils.i("ABTestAPI", "移除--" + listener);
            list.remove(listener);
        }
    }

    /**
     * 监听某个类型的服务配置，等到配置可用或者服务配置更新时通知
     *
     * @param serverId          要监听的配置
     * @param listener          监听器
     * @param callIfInitialized 如果缓存中有可用配置，是否立即调用listener
     */
    public void addStateListener(final int serverId, final ExperimentListener listener,
                            boolean callIfInitialized) {
        // Null listeners are ignored, and a listener already in the list is not added twice, so
        // repeated calls are harmless.
        if (listener == null) {
            return;
        }
        try {
            CopyOnWriteArrayList<ExperimentListener> list =
                    listeners.get(serverId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(serverId, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
            // The immediate call passes fromCache true and happens only if an experiment is
            // already stored for this id.
            if (callIfInitialized) {
                if (experiments.size() > 0) {
                    Experiment experiment = experiments.get(serverId);
                    if (experiment != null) {
                        listener.onSuccess(serverId, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener like addStateListener and starts a fetch of every configured id, so
     * the listener also hears the network reply.
     */
    public void requestConfig(int serverId, ExperimentListener listener, boolean callIfInitialized) {
        addStateListener(serverId, listener, callIfInitialized);
        AbTestManager.INSTANCE.loadAsync();
    }

    /**
     * Test mode (the test A/B URLs) is on while the "testmode" debug flag is set.
     */
    public boolean isTestMode() {
        return DebugFlags.isSet("testmode");
    }

    /**
     * For each configured id, reads the JSON saved under "service_<id>", restores it and notifies
     * that id's listeners with fromCache true. Missing or empty entries are skipped; a malformed
     * one is skipped after printing the error. With no configured ids, nothing is loaded.
     */
    public void init(Context context, SharedPrefs prefs) {
        this.configStore = AbTestConfig.getInstance(context);
        this.prefs = prefs;
        if (configStore.serverIds == null) return;
        for (int serverId : configStore.serverIds) {
            String str = this.prefs.getString("service_" + serverId, null);
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject configObj = new JSONObject(str);
                    Experiment experiment = new Experiment();
                    experiment.parseJSON(configObj);
                    experiments.put(serverId, experiment);
                    LogUtils.d("ABTestAPI","Cache:"+experiment);
                    notifyListeners(serverId, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Each ab_list item is parsed, stored by its own server id, and its raw JSON saved under the
     * same "service_<id>" key that init reads, so the next start begins from this reply. The
     * update time is written only when updateLocal is true. Listeners are told per item with
     * fromCache false, before results are reported for the whole reply.
     */
    public synchronized void updateFromResponse(JSONObject baseResponse, final boolean updateLocal) {

        JSONArray abList = baseResponse.optJSONArray("ab_list");

        if (abList == null) return;

        for (int i = 0; i < abList.length(); i++) {
            JSONObject item = abList.optJSONObject(i);

            Experiment experiment =
                    new Experiment();
            experiment.parseJSON(item);
            experiments.put(experiment.mServerId, experiment);

            prefs.putString("service_" + experiment.mServerId,
                    item.toString());

            if (updateLocal) {
                prefs.putLong("update_time_" + experiment.mServerId
                        , System.currentTimeMillis());
            }
            LogUtils.d("ABTestAPI","Net:"+experiment);
            notifyListeners(experiment.mServerId, false);
        }
        //Report results
        reportResults(baseResponse);
    }

}
