/*
 * Carries indicator style from readConfig to applyConfig; -1 sizes mean unset, and its
 * package-private fields are filled only within this package.
 */
package com.lorrabex.sun.widget.show.indicator;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.lorrabex.sun.R;

public class IndicatorConfig {


    int width = -1;
    int height = -1;
    int margin = -1;
    @DrawableRes
    int selectedDrawable = R.drawable.sun_white_radius;
    @DrawableRes
    int unselectedDrawable;
    int orientation = LinearLayout.HORIZONTAL;
    int gravity = Gravity.CENTER;

    IndicatorConfig() {
    }
}
