package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher: the engine's activity, with the banner slot that SdkCenter fills and the
 * lifecycle calls into SdkCenter.
 */
public class AppActivity extends Cocos2dxActivity {
    ViewGroup mAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdLayout = new FrameLayout(this);
        getMainLayout().addView(mAdLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        SdkCenter.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkCenter.getInstance().onEnterForeground();
    }

    /** Back from the cash-out screens (or any other screen): the script gets the balance again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        SdkCenter.getInstance().onMoneyActivityReturn();
    }

    @Override
    protected void onDestroy() {
        SdkCenter.getInstance().onDestory();
        SdkCenter.getInstance().sdkExit();
        super.onDestroy();
    }

    public FrameLayout getMainLayout() {
        return mFrameLayout;
    }
}
