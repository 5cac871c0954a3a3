/*
 * Process-wide singleton that follows screen-off, screen-on and user-present broadcasts and passes
 * the result to every ad session in AdSessionRegistry. init must supply a context before start,
 * which registers the receiver and pushes the current value to the sessions. stop unregisters the
 * receiver and resets the flag and the listener. The screenOn field holds true while the screen is
 * off, so isScreenOn and updateAdSessionVolume both invert it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

public class ScreenStateMonitor {
    @SuppressLint("StaticFieldLeak")
    private static ScreenStateMonitor instance = new ScreenStateMonitor();

    private BroadcastReceiver screenReceiver;
    private boolean screenOn;
    private Context appContext;
    private boolean started;

    public interface ScreenStateListener {
        void onScreenStateChanged(boolean screenOn);
    }

    private ScreenStateListener listener;

    private ScreenStateMonitor() {
    }

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    /**
     * Sessions and listener are updated only on a real change and only after start. Before start,
     * the value is just recorded.
     */
    private void setScreenOn(boolean screenOn) {
        if (this.screenOn != screenOn) {
            this.screenOn = screenOn;
            if (started) {
                updateAdSessionVolume();
                if (listener != null)
                    listener.onScreenStateChanged(isScreenOn());
            }
        }
    }

    private void registerReceiver() {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent != null) {
                    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                        // SCREEN_OFF sets the field true, which isScreenOn reports as off.
                        setScreenOn(true);
                    } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                        setScreenOn(false);
                    } else {
                        // SCREEN_ON counts as on only when no keyguard restricts input. Otherwise
                        // the USER_PRESENT broadcast after unlocking sets it.
                        if (!"android.intent.action.SCREEN_ON".equals(intent.getAction()))
                            return;
                        KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
                        // Without a KeyguardManager, a SCREEN_ON broadcast leaves the state
                        // unchanged.
                        if (km != null) {
                            if (km.inKeyguardRestrictedInputMode())
                                return;
                            setScreenOn(false);
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        // init must run first, because appContext is set only there.
        appContext.registerReceiver(screenReceiver, filter);
    }

    private void unregisterReceiver() {
        // Calling this again, or before start, does nothing.
        if (appContext != null && screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    private void updateAdSessionVolume() {
        // The value passed is the same one isScreenOn() returns.
        boolean muted = !screenOn;
        for (com.iab.omid.library.adcolony.adsession.jk_6b adSession : AdSessionRegistry.getInstance().getSessions()) {
            adSession.B5a6J().e225(muted);
        }
    }

    public void start() {
        registerReceiver();
        started = true;
        // Pushes the current value to the sessions right away, since setScreenOn only does so when
        // the value changes.
        updateAdSessionVolume();
    }

    public void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void stop() {
        unregisterReceiver();
        this.started = false;
        // Resetting the field to false makes isScreenOn read as on after stop.
        this.screenOn = false;
        this.listener = null;
    }

    public boolean isScreenOn() {
        // Inverted because the field is true while the screen is off.
        return !screenOn;
    }
}
