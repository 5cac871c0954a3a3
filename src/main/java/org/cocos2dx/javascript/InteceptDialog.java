/*
 * Full-screen contact dialog that shows a support email address and lets the user compose a
 * message to it. onCreate wires up the close and compose views and reads the address from the
 * "mail" field of the "client" analytics config. The compose view launches a mailto SENDTO intent;
 * its subject and body are filled from the app label, version, time, device model, Android release
 * and device id. show logs a refuse_switch_number event and stretches the window to fill the
 * screen.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.happy.fishing.fungame.fish.R;
import com.calrero.fwk.utils.AnalyticsConfig;
import com.calrero.fwk.utils.DeviceUtils;
import com.calrero.fwk.utils.PackageUtils;
import com.calrero.fwk.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;

public class InteceptDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Stays null when the config has no "mail" string; the email label and the mailto address then
     * contain the text null.
     */
    private String mEmail;

    public InteceptDialog(@NonNull Context context) {
        super(context, R.style.m_);
        mContext = context;
    }

    /**
     * Returns null for a null package name or when the lookup throws, such as for a package that
     * is not installed.
     */
    public static String getAppLabel(Context context, String pkgName) {
        if (pkgName == null) return null;

        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            if (appInfo != null) appName = pm.getApplicationLabel(appInfo).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appName;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses the dialog; only the tv_go_setting view builds the email.
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_go_setting) {
            // SENDTO with mailto data offers only apps that handle email addresses.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            int versionCode = PackageUtils.getVersionCode(getContext(), getContext().getPackageName());
            String versionName = PackageUtils.getVersionName(getContext(), getContext().getPackageName());
            String appName = getAppLabel(getContext(), getContext().getPackageName());
            int time = TimeUtils.getTimeSeconds(getContext(), System.currentTimeMillis());
            String deviceModel = Build.MODEL;
            String android = Build.VERSION.RELEASE;
            String deviceId = DeviceUtils.getDeviceId(getContext());
            i.setData(Uri.parse("mailto:" + mEmail));
            // The subject format gets the app label and version code; the body format c8 takes
            // seven values, in the order given.
            String title = String.format(getContext().getResources().getString(R.string.c9), appName, versionCode + "");
            String contect = String.format(getContext().getResources().getString(R.string.c8),
                    appName, versionName, versionCode + "", time + "", deviceModel, android, deviceId);
            i.putExtra(Intent.EXTRA_SUBJECT, title);
            i.putExtra(Intent.EXTRA_TEXT, contect);
            // Any failure, such as no app handling mailto, is only printed, and the dialog stays
            // open.
            try {
                mContext.startActivity(i);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain img_close, tv_go_setting and tv_email, or the lookups below
        // return null and the calls on them fail.
        setContentView(R.layout.b2);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_go_setting).setOnClickListener(this);
        JSONObject config = AnalyticsConfig.getJsonConfig(mContext, "client");
        try {
            mEmail = config.getString("mail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView textView = findViewById(R.id.tv_email);
        textView.setText(mContext.getResources().getString(R.string.cb, mEmail));
    }

    @Override
    public void show() {
        super.show();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Creates the tracker when none exists yet, so the event below has a tracker to go
        // through.
        if (tracker == null) {
            tracker = ActivityTracker.create(getContext());
        }
        tracker.event("refuse_switch_number").send();
        // Width and height become MATCH_PARENT and the decor padding becomes zero, so the content
        // fills the whole window without the default inset.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Back key and outside touches won't dismiss the dialog; the close icon does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
