/*
 * Gathers device, app and attribution properties into one EventParams shared with the analytics
 * layer. The constructor reads package info, build, locale and screen data, cached IMSI and IMEI,
 * the uuid, the AB value and the install source, then registers for attribution updates. If the
 * package lookup fails, the constructor stops there, leaving all later properties unset and
 * recorder null. onAttributionReady overwrites the four attribution fields and flushes the host's
 * event queue. getProperties reads google_aid on every call, fills uuid when it is empty and fills
 * memory once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.DayUtils;
import com.calrero.fwk.utils.DeviceInfo;
import com.calrero.fwk.utils.DisplayUtils;
import com.calrero.fwk.utils.FromRecorder;
import com.calrero.fwk.utils.MemoryUtils;

import java.util.Locale;


public class StatsInfoProvider implements StatsInfo
,FromRecorder .Listener{
  EventParams properties = new EventParams();
  FromRecorder recorder;
  String uuid;

  @Override
  public int getVersionCode() {
    return versionCode;
  }

  @Override
  public String getVersionName() {
    return versionName;
  }
  public StatsInfoProvider(AppEnvironment host) {
    try {
      // host is set first because getImsi, getImei and getUuid read from it.
      this.host = host;
      Context context = host.getContext();
 
      String packageName = context.getPackageName();

      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      firstInstallTime = packageInfo.firstInstallTime;
      lastUpdateTime = packageInfo.lastUpdateTime;
      versionName = packageInfo.versionName;
      versionCode = packageInfo.versionCode;

      int productId = AnalyticsConfig.getProductId(context);
      properties.put("product_id",productId);
      properties.put("package_name",packageName);

      properties.put("os",1);
      properties.put("phone_model", TextUtils.isEmpty(Build.MODEL)?"":Build.MODEL);
      properties.put("os_version", TextUtils.isEmpty(Build.VERSION.RELEASE)? "": Build.VERSION.RELEASE);

      String imsi = getImsi();
      properties.put("imsi", imsi);

      String imei = getImei();
      properties.put("imei", imei);

      uuid = getUuid();
      properties.put("uuid", uuid);

      Resources resources = context.getResources();
 
      Locale locale;
      // From API 24 on, the first locale of the resource configuration is used; earlier versions
      // use the JVM default.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        locale = resources.getConfiguration().getLocales().get(0);
      } else {
        locale = Locale.getDefault();
      }

      properties.put("os_language", locale.getLanguage());
      properties.put("country", locale.getCountry());

      properties.put("dpi",DisplayUtils.getDpi());

      Point screenSize = DisplayUtils.getScreenSize(context);
      properties.put("screen_wh", screenSize.x + "×" + screenSize.y);
      properties.put("screen_inchu", DisplayUtils.getScreenInches(context));
      String timeText = System.currentTimeMillis()+"";
      int hash = timeText.hashCode();
      // Hashes the current milliseconds as text and reduces it modulo 1000 to give a per-process
      // tag.
      int processUuid = Math.abs(hash)%1000;
      properties.put("process_uuid", processUuid);

      properties.put("client_ab", host.getAbConfig().getAbValue());

      // Version fields and the stats SDK version are sent only for users whose app has been
      // updated since install.
      if(isUpgradeUser()) {
        properties.put("is_upgrade_user", 1);
        properties.put("version_name", versionName);
        properties.put("version_code", versionCode);
        properties.put("stats_sdk_version", "0.0.8.40d9552");
      }
      recorder = FromRecorder.get(context);
      properties.put("media_source", recorder.getMediaSource());
      properties.put("campaign", recorder.getCampaign());
      properties.put("adset", recorder.getAdset());
      properties.put("adgroup", recorder.getAdgroup());

      recorder.addListener(this, false);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Values are read from prefs first and saved only when non-empty, so a failed device read is
   * retried on the next call and gives "" meanwhile; getImei follows the same steps.
   */
  private String getImsi() {
 
    String imsi = host.getPreferences().getString("imsi", null);
    if(!TextUtils.isEmpty(imsi)) {
      return imsi;
    }
    imsi = DeviceInfo.readImsi(host.getContext());
 
    if(!TextUtils.isEmpty(imsi)) {
      host.getPreferences().edit().putString("imsi", imsi).apply();
    }else {
      imsi = "";
    }

    return imsi;
  }

  private String getImei() {
 
    String imei = host.getPreferences().getString("imei", null);
    if(!TextUtils.isEmpty(imei)) {
      return imei;
    }

    imei = DeviceInfo.readImei(host.getContext());
 
    if(!TextUtils.isEmpty(imei)) {
      host.getPreferences().edit().putString("imei", imei).apply();
    }else {
      imei = "";
    }

    return imei;
  }

  public String getGoogleAid() {

      // Not cached; read from the device on each call.
      String aid = DeviceInfo.readGoogleAid(host.getContext());

    return aid;
  }



  @Override
  public int getStartDayIndex() {
    // Both day indexes come from DayUtils using the current time.
    long timeMillis = System.currentTimeMillis();
    return DayUtils.startDayIndex(host.getContext(), timeMillis);
  }

  @Override
  public int getCurrentDayIndex() {
    long timeMillis = System.currentTimeMillis();
    return DayUtils.currentDayIndex(host.getContext(), timeMillis);
  }

  @Override
  public void onAttributionReady(FromRecorder fromRecorder) {
    properties.put("media_source", fromRecorder.getMediaSource());
    properties.put("campaign", fromRecorder.getCampaign());
    properties.put("adset", fromRecorder.getAdset());
    properties.put("adgroup", fromRecorder.getAdgroup());
    host.getEventQueue().flush();
  }


  int cachedMemoryKb;
  //缓存属性
  @Override
  public EventParams getProperties() {

    // Retries the uuid when the constructor got none.
    if(TextUtils.isEmpty(uuid)) {
      uuid = getUuid();
      properties.put("uuid", uuid);
    }
    String googleAid = getGoogleAid();
    properties.put("google_aid", googleAid);

    // 0 means not yet read; the total is divided by 1024, and a result of 0 is read again on the
    // next call.
    if(cachedMemoryKb == 0) {
      cachedMemoryKb= (int)( MemoryUtils.getTotalMemory()/1024);
        properties.put("memory", cachedMemoryKb);
    }

    return properties;
  }

   public String getUuid() {
    return DeviceInfo.readUuid(host.getContext());
  }

  @Override
  public boolean isUpgradeUser() {

    // False on a fresh install, where both times are equal.
    return  lastUpdateTime > firstInstallTime;
  }
  /**
   * Field initializers run before the constructor body, so the constructor's values replace these
   * defaults.
   */
  long firstInstallTime = 0;
   long lastUpdateTime = 0;
   String versionName = "";
   int versionCode = 0;
   AppEnvironment host;
}
