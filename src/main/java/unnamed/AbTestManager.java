/*
 * Fetches A/B test values from a server and routes the result into the app's configuration. init
 * stores the context and prefs and loads AbTestConfig, so it must run before loadAsync. It starts
 * a fetch on a worker thread only when the installed version code is higher than the one last
 * stored. fetchAb hands the configured server ids to an AbTestClient, with this manager as
 * listener, and does so only while the network is connected. onValues checks the JSON reply, sets
 * NtpClock from the server time, reports ab_value and passes response_data to ConfigManager. Parse
 * failures and a missing or empty ab_list go to onValuesWithLabel with labels "2", "3" or "4".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrero.fwk.utils.Logger;
import com.calrero.fwk.utils.NetUtils;
import com.calrero.fwk.utils.PackageUtils;
import com.calrero.fwk.utils.SharedPrefs;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see IntegerListListener
 */
public class AbTestManager implements IntegerListListener {

  /**
   * Shared instance; context, prefs and config stay null until init runs.
   */
  public static AbTestManager INSTANCE = new AbTestManager();
  private Context context;
  private SharedPrefs prefs;
  private AbTestConfig config;

  private void showFailToast(String error) {
    Toast.makeText(context, "get AB fail：" + error, Toast.LENGTH_SHORT).show();
  }

  private void applyServerTime(JSONObject object) {
    // A reply without unix_ms passes 0 to NtpClock.
    long serverTime = object.optLong("unix_ms", 0);
    NtpClock.INSTANCE.setNtpTime(serverTime);
  }

  private void fetchAb(int[] serverIds, boolean silent) {
    if (NetUtils.isConnected(context)) {
      AbTestClient client = new AbTestClient(context);
      client.setServerIds(serverIds);
      client.setSilent(silent);
      client.setListener(this);
      Logger.debug("ABTestAPI", "net ok,is trigger =" + silent);
      client.execute();
    } else {
      Logger.debug("ABTestAPI", "no net");
    }
  }

  /**
   * On first run "last_vc" is absent, so it defaults to the current code and the result is false.
   * The current code is stored on every call, so true comes once per upgrade: stored 41 and
   * installed 42 gives true and stores 42, and the next call gives false. A downgrade also gives
   * false.
   */
  private boolean hasVersionChanged(Context context) {
    int currentVersionCode = PackageUtils.getVersionCode(context, context.getPackageName());
    int prevVersionCode = prefs.getInt("last_vc", currentVersionCode);
    prefs.putInt("last_vc", currentVersionCode);
    return currentVersionCode > prevVersionCode;
  }

  private void refreshAb() {
    // The silent flag is always true here and comes back as isTrigger in the listener callbacks.
    fetchAb(config.serverIds, true);
  }

  private boolean isSuccess(JSONObject response) {
    if (response != null) {
      String status = response.optString("status");
      return TextUtils.equals("success", status);
    }
    return false;
  }

  public void loadAsync() {
    ThreadUtils.postOnWorker(() -> {
      refreshAb();
    });
  }

  public void init(Context context, SharedPrefs prefs) {
    this.prefs = prefs;
    this.context = context;
    config = AbTestConfig.getInstance(context);
    if (hasVersionChanged(context)) {
      Logger.warn("ABTestAPI", "new versionCode,requset new data..");
      loadAsync();
    }
  }

  @Override
  public void onValues(String response, List<Integer> serverIds, boolean isTrigger) {
    // A null or empty response is dropped without any failure report.
    if (!TextUtils.isEmpty(response)) {
      Logger.debug("ABTestAPI", "onSuccess: ", response);

      JSONObject object;
      try {
        object = new JSONObject(response);
      } catch (JSONException e) {
        e.printStackTrace();
        onValuesWithLabel("", serverIds, isTrigger, "2");
        return;
      }

      // A reply whose status is not "success" returns quietly, without a failure report or toast.
      if (!isSuccess(object)) {
        return;
      }
      applyServerTime(object);

      JSONObject responseData;
      try {
        // response_data holds JSON as a string, so it is parsed a second time; if the key is
        // missing, optString gives "", which fails to parse and is reported as label "2".
        responseData = new JSONObject(object.optString("response_data"));
      } catch (JSONException e) {
        e.printStackTrace();
        onValuesWithLabel("", serverIds, isTrigger, "2");
        return;
      }
      // Defaults to -2 when absent, and that value is still reported.
      int abValue = responseData.optInt("ab_value", -2);
      Logger.info("ABTestAPI", "ab_value:" + abValue);
      AbTestReporter.reportStatus(abValue);

      JSONArray abList = responseData.optJSONArray("ab_list");
      if (abList == null) {
        onValuesWithLabel("",serverIds, isTrigger, "3");
        return;
      }
      if (abList.length() == 0) {
        onValuesWithLabel("", serverIds, isTrigger, "4");
        return;
      }

      ConfigManager.getInstance().updateFromResponse(responseData, isTrigger);
    }
  }

  @Override
  public void onValuesWithLabel(String error, List<Integer> serverIds, boolean isTrigger, String label) {
    if (serverIds != null) {
      int[] serverIdsArray = new int[serverIds.size()];
      // Copies each list element into the same index of the array, so the reported order matches
      // the list.
      for (int i = serverIds.size() - 1; i >= 0; i--) {
        serverIdsArray[i] = serverIds.get(i);
      }
      AbTestReporter.reportRequestFail(error, Arrays.toString(serverIdsArray),label);
    }
    // The error toast is posted to the main thread and shown only when logging is enabled.
    if (Logger.isEnabled()) {
      Logger.error("ABTestAPI", "get AB fail：", error);
      ThreadUtils.postOnMain(() -> showFailToast(error));
    }
  }
}
