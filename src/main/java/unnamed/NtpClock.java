/*
 * Supplies the current time corrected by an NTP reading: until setNtpTime's task has run,
 * getCurrentTimeMillis returns the system clock, and afterwards the NTP time plus the time elapsed
 * since that reading was applied. init must be called first, since it loads the preferences and
 * records the first install time there; setNtpTime also keeps the first NTP time it sees.
 * Listeners hear the corrected time on each sync, and run starts the AB test load.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.calrero.fwk.utils.PrefsFactory;
import com.calrero.fwk.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Date;

public class NtpClock implements Runnable{

    public static NtpClock INSTANCE = new NtpClock();
    private ArrayList<TickListener> listeners = new ArrayList<>();
    private long elapsedBaseTime;
    private long ntpBaseTime;
    private volatile boolean synced;
    private SharedPrefs prefs;

    private void saveInstallTimeIfAbsent() {
        long loadInstallTime = prefs.getLong("system_time_install", 0L);
        if(loadInstallTime == 0){
            prefs.putLong("system_time_install", System.currentTimeMillis());
        }
    }

    private void notifyListeners(){
        for (TickListener listener : listeners){
            listener.onTick(getCurrentTimeMillis());
        }
    }

    /**
     * 当前时间
     * @return
     */
    public long getCurrentTimeMillis(){
        if(!synced){
            return System.currentTimeMillis();
        }
        // elapsedRealtime does not move when the wall clock is changed; for example NTP time
        // 1,000,000 applied at elapsed 5,000 and read at elapsed 8,000 gives 1,003,000.
        return ntpBaseTime + (SystemClock.elapsedRealtime() - elapsedBaseTime);
    }

    /**
     * 同步时间
     * @param time
     */
    public void setNtpTime(final long time){

        // Runs on the ThreadUtils worker, so isSynced stays false until the task runs. Non-positive times
        // are ignored.
        ThreadUtils.postOnWorker(() -> {
            if(time <= 0){
                return;
            }

            saveNtpTimeIfAbsent(time);

            ntpBaseTime = time;
            //开机以来的时间
            elapsedBaseTime = SystemClock.elapsedRealtime();

            // Written after both base values, so a thread that reads synced as true also sees the
            // new bases.
            synced = true;
            notifyListeners();

            if(com.calrero.fwk.utils.LogUtil.isDebug()) {
                com.calrero.fwk.utils.LogUtil.debug("ABTestAPI", "Ntp,NtpTime=", new Date(time).toString(), "--cu:" + time);
            }
        });
    }

    public void init(Context context){

        prefs = PrefsFactory.getInstance(context);

        saveInstallTimeIfAbsent();
    }

    public boolean isSynced() {
        return synced;
    }

    @Override
    public void run() {
        AbTestManager.INSTANCE.loadAsync();
    }

    public void saveNtpTimeIfAbsent(long ntpTime) {
        long loadNtpTimeInstall = prefs.getLong("ntp_time_install", 0L);
        if(loadNtpTimeInstall == 0){
            prefs.putLong("ntp_time_install", ntpTime);
        }
    }
}
