/*
 * Draws a row or column of dot views for a page indicator and animates which dot is selected.
 * Every constructor reads layout attributes into an IndicatorConfig and applies it, setting dot
 * size, margin, drawables, orientation, gravity and four animator sets. refreshIndicator rebuilds
 * the dots to a count and snaps them to their end states with zero-length animators. selectItem
 * then moves the selection with 200 ms animations; both record currentPosition, which selectItem
 * checks first.
 */
package com.lorrabex.sun.widget.show.indicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorrabex.sun.R;

class BaseCircleIndicator extends LinearLayout {
    /**
     * Drawable resource ids used as the background of the selected dot and of all other dots.
     */
    protected int selectedDrawable;
    protected int unselectedDrawable;
    /**
     * Index of the selected dot; -1 means none yet, so selectItem has no previous dot to unselect.
     */
    protected int currentPosition = -1;
    /**
     * These start at -1, but applyConfig, called from every constructor, replaces them with a
     * configured or default pixel size.
     */
    protected int itemMargin = -1;
    protected int itemWidth = - 1;
    protected int itemHeight = - 1;

    /**
     * The plain sets run over 200 ms for selectItem; the immediate ones are built the same way
     * with duration 0 and are used by refreshIndicator.
     */
    protected AnimatorSet selectAnimator;
    protected AnimatorSet selectImmediateAnimator;
    protected AnimatorSet unselectAnimator;
    protected AnimatorSet unselectImmediateAnimator;

    @Nullable
    private BaseCircleIndicator.OnIndicatorCreatedListener indicatorCreatedListener;

    /**
     * Called by refreshIndicator for every dot it styles, with the dot and its index.
     */
    public interface OnIndicatorCreatedListener {
        void onIndicatorCreated(View indicator, int position);
    }

    /**
     * Animator interpolator
     */
    protected class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Maps progress 0 to 1 and 1 to 0, so an animator using it runs from its end values
            // back to its start values.
            return Math.abs(1.0f - input);
        }
    }

    /**
     * Instantiates a new Base circle indicator.
     *
     * @param context the context
     */
    public BaseCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Instantiates a new Base circle indicator.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * Instantiates a new Base circle indicator.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Instantiates a new Base circle indicator.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Without attributes the IndicatorConfig defaults are returned. With attributes, a missing
     * size reads as -1, meaning unset, and a missing unselected drawable falls back to the
     * selected one, itself defaulting to sun_white_radius. Missing orientation and gravity read as
     * -1 and are resolved in applyConfig.
     */
    private IndicatorConfig readConfig(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        if (attrs == null){
            return config;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        config.width = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);
        config.selectedDrawable = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.sun_white_radius);
        config.unselectedDrawable = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, config.selectedDrawable);
        config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);
        typedArray.recycle();
        return config;
    }

    private void init(Context context, AttributeSet attrs){
        applyConfig(readConfig(context, attrs));
        // In the layout editor three dots with the second selected are shown as a preview.
        if (isInEditMode()){
            refreshIndicator(3,1);
        }
    }

    /**
     * Builds the same alpha 0.5 to 1.0 and scale 1.0 to 1.8 set as the select animator, but with
     * ReverseInterpolator it runs backwards, so a dot ends at alpha 0.5 and scale 1.0. It is
     * created on this view and retargeted to a dot before each start.
     */
    protected AnimatorSet createUnselectAnimator(IndicatorConfig config){
        AnimatorSet unselectAnimator = new AnimatorSet();
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this,"alpha",0.5f,1.0f);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this,"scaleX",1.0f,1.8f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this,"scaleY",1.0f,1.8f);
        unselectAnimator.playTogether(alphaAnimator,scaleXAnimator,scaleYAnimator);
        unselectAnimator.setInterpolator(new ReverseInterpolator());
        unselectAnimator.setDuration(200);
        return unselectAnimator;
    }

    /**
     * Add item view.
     *
     * @param orientation  the orientation
     */
    protected void addItemView(int orientation){
        View item = new View(getContext());
        LinearLayout.LayoutParams params = generateDefaultLayoutParams();//leftMargin == rightMargin， topMargin == bottomMargin =0
        params.width = itemWidth;
        params.height = itemHeight;
        // Margins go on both sides along the layout axis, so neighbouring dots are twice
        // itemMargin apart; a 10 px margin gives 20 px gaps.
        if (orientation == HORIZONTAL){
            params.rightMargin = params.leftMargin = itemMargin;
        } else {
            params.bottomMargin = params.topMargin = itemMargin;
        }
        addView(item,params);
    }

    /**
     * Refresh indicator.
     *
     * @param count    the count
     * @param position the position
     */
    public void refreshIndicator(int count, int position) {
        // Running immediate animators are ended first so their current targets reach final values
        // before being retargeted.
        if (selectImmediateAnimator.isRunning()) {
            selectImmediateAnimator.end();
            selectImmediateAnimator.cancel();
        }
        if (unselectImmediateAnimator.isRunning()) {
            unselectImmediateAnimator.end();
            unselectImmediateAnimator.cancel();
        }
        int cCount = getChildCount();
        // Surplus dots are dropped from the end, or new ones appended; 5 children and a count of 3
        // removes indices 3 and 4.
        if (count < cCount) {
            removeViews(count, cCount - count);
        } else if (count > cCount) {
            int addCount = count - cCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addItemView(orientation);
            }
        }

        AnimatorSet animator;
        View indicator;
        for (int i = 0; i < count; i++) {
            indicator = getChildAt(i);
            if (position == i) {
                indicator.setBackgroundResource(selectedDrawable);
                animator = selectImmediateAnimator;
                animator.setTarget(indicator);
                animator.start();
            } else {
                indicator.setBackgroundResource(unselectedDrawable);
                animator = unselectImmediateAnimator;
                animator.setTarget(indicator);
                animator.start();
            }
            // end() right after start() jumps the zero-length set to its final values: alpha 1.0
            // and scale 1.8 for the selected dot, alpha 0.5 and scale 1.0 for the rest.
            animator.end();
            if (indicatorCreatedListener != null) {
                indicatorCreatedListener.onIndicatorCreated(indicator, i);
            }
        }
        // A position outside 0 to count - 1 leaves every dot unselected but is still recorded.
        currentPosition = position;
    }

    /**
     * Fades the target from alpha 0.5 to 1.0 while scaling it from 1.0 to 1.8, all three in
     * parallel over 200 ms.
     */
    protected AnimatorSet createSelectAnimator(IndicatorConfig config){
        AnimatorSet selectAnimator = new AnimatorSet();
        final ObjectAnimator select_alphaAnimator = ObjectAnimator.ofFloat(this,"alpha",0.5f,1.0f);
        final ObjectAnimator select_scaleXAnimator = ObjectAnimator.ofFloat(this,"scaleX",1.0f,1.8f);
        final ObjectAnimator select_scaleYAnimator = ObjectAnimator.ofFloat(this,"scaleY",1.0f,1.8f);
        selectAnimator.playTogether(select_alphaAnimator,select_scaleXAnimator,select_scaleYAnimator);
        selectAnimator.setDuration(200);
        return selectAnimator;
    }

    /**
     * Select item.
     *
     * @param position the position
     */
    public void selectItem(int position){
        // Reselecting the current dot does nothing, so no animation restarts.
        if (currentPosition == position){
            return;
        }

        // Ending a running animation first lets its dot reach its final state before the set moves
        // to a new target.
        if (unselectAnimator.isRunning()){
            unselectAnimator.end();
            unselectAnimator.cancel();
        }
        if (selectAnimator.isRunning()){
            selectAnimator.end();
            selectAnimator.cancel();
        }
        View previous = null;
        View current = null;
        AnimatorSet unselectAnimator;
        AnimatorSet selectAnimator;
        // No previous dot exists while currentPosition is -1; getChildAt returns null for an
        // out-of-range index, and the null checks below skip that dot.
        if (currentPosition >= 0){
          previous = getChildAt(currentPosition);
        }
        current = getChildAt(position);
        if (previous != null){
            previous.setBackgroundResource(unselectedDrawable);
            unselectAnimator = this.unselectAnimator;
            unselectAnimator.setTarget(previous);
            unselectAnimator.start();
        }
        if (current != null){
            current.setBackgroundResource(selectedDrawable);
            selectAnimator = this.selectAnimator;
            selectAnimator.setTarget(current);
            selectAnimator.start();
        }
        // The position is recorded even when no dot exists there.
        currentPosition = position;
    }

    /**
     * Sets indicator created listener.
     *
     * @param indicatorCreatedListener the indicator created listener
     */
    public void setIndicatorCreatedListener(@Nullable BaseCircleIndicator.OnIndicatorCreatedListener indicatorCreatedListener) {
        this.indicatorCreatedListener = indicatorCreatedListener;
    }

    /**
     * 应用Indicator所需要的样式，图形
     *
     * @param config the config
     */
    public void applyConfig(IndicatorConfig config) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The default size and margin is 5 dp rounded to a whole pixel; at density 2.0 this is 5 x
        // 2 + 0.5 = 10.5, cut to 10 px, and at density 1.5 it is 8 px.
        int defaultSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics) + 0.5f);
        // Negative values, such as the -1 from readConfig, select the default.
        itemWidth = config.width < 0 ? defaultSize : config.width;
        itemHeight = config.height < 0 ? defaultSize : config.height;
        itemMargin = config.margin < 0 ? defaultSize : config.margin;

        // Each call builds new animator sets, so applying a config again replaces the old ones.
        selectAnimator = createSelectAnimator(config);
        selectImmediateAnimator = createSelectAnimator(config);
        selectImmediateAnimator.setDuration(0);
        unselectAnimator = createUnselectAnimator(config);
        unselectImmediateAnimator = createUnselectAnimator(config);
        unselectImmediateAnimator.setDuration(0);

        // A zero resource id falls back: the selected one to sun_white_radius, the unselected one
        // to the configured selected id.
        int selectedRes = config.selectedDrawable == 0 ? R.drawable.sun_white_radius : config.selectedDrawable;
        int unselectedRes = config.unselectedDrawable == 0 ? config.selectedDrawable : config.unselectedDrawable;
        selectedDrawable = selectedRes;
        unselectedDrawable = unselectedRes;
        // Any orientation other than VERTICAL, including -1, means horizontal, and a negative
        // gravity means center.
        setOrientation(config.orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);
    }
}
