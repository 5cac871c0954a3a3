package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.happy.fishing.fungame.fish.R;

/**
 * Tells the user that the device has no network; the close button dismisses it.
 */
public class NetworkTipDialog extends Dialog implements View.OnClickListener {

    public NetworkTipDialog(Activity activity) {
        super(activity, R.style.m_);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_tip);
        findViewById(R.id.network_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
