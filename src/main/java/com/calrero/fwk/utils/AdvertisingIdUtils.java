package com.calrero.fwk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Google advertising id, read from the Play services' advertising-id service over its binder
 * interface (the client library is not on Maven Central). The last answer is kept in the prefs
 * "advertising_id" with the limit-ad-tracking flag.
 */
public class AdvertisingIdUtils {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int GET_ID = 1;
    private static final int IS_LIMIT_AD_TRACKING = 2;

    /**
     * Reads the id on a new thread and hands it to callback (may be null) on that thread; "" when
     * the device has no advertising-id service or it does not answer within 10 s.
     */
    public static void fetch(Context context, DeviceUtils.IdCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            String id = read(appContext);
            if (callback != null) {
                callback.onResult(id);
            }
        }, "advertising-id").start();
    }

    /**
     * The id of the last fetch ("" if it found none), null before any fetch finished.
     */
    static String getStoredId(Context context) {
        return PrefsFactory.getPrefs(context, "advertising_id").getString("id", null);
    }

    static boolean isTrackingAllowed(Context context) {
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "advertising_id");
        String id = prefs.getString("id", "");
        return !id.isEmpty() && !prefs.getBoolean("limited", true);
    }

    private static String read(Context context) {
        String id = "";
        boolean limited = true;
        Intent intent = new Intent(ACTION).setPackage(GMS_PACKAGE);
        if (context.getPackageManager().resolveService(intent, 0) != null) {
            LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (service != null) {
                        binders.offer(service);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            try {
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    IBinder binder = binders.poll(10, TimeUnit.SECONDS);
                    if (binder != null) {
                        Parcel reply = call(binder, GET_ID);
                        id = reply.readString();
                        reply.recycle();
                        reply = call(binder, IS_LIMIT_AD_TRACKING);
                        limited = reply.readInt() != 0;
                        reply.recycle();
                    }
                }
            } catch (Exception e) {
                LogUtils.w("AdvertisingIdUtils", "advertising id: ", e);
            } finally {
                try {
                    context.unbindService(connection);
                } catch (Exception ignored) {
                }
            }
        }
        if (id == null) {
            id = "";
        }
        SharedPrefs prefs = PrefsFactory.getPrefs(context, "advertising_id");
        prefs.putString("id", id);
        prefs.putBoolean("limited", limited);
        return id;
    }

    private static Parcel call(IBinder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (code == IS_LIMIT_AD_TRACKING) {
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
