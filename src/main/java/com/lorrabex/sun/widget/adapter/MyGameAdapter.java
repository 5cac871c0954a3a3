/*
 * Shows the user's games, with per-row progress. Each GameInfo is drawn in one of three states,
 * chosen from its ExpState and from whether it was opened today. Each state sets the finish mark,
 * the tip text, the play image and the red marker. All three then call updateCommonState to fill
 * the shared coin counts, name and icon. Row clicks go through dispatchGameClick to the listener
 * set with setOnMyGameclickistener.
 */
package com.lorrabex.sun.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrabex.sun.R;
import com.bumptech.glide.Glide;
import com.calrero.sun.explosion.bean.ExpState;
import com.calrero.sun.explosion.bean.GameInfo;

import java.text.DecimalFormat;
import java.util.List;

public class MyGameAdapter extends BaseRecyclerAdapter<GameInfo> {

    private OnMyGameListener mMyGameListener;


    public MyGameAdapter(Context context, List<GameInfo> datas) {
        super(context, datas);

    }


    public static interface OnMyGameListener {
        public void onGameClick(GameInfo info);

    }


    public void setOnMyGameclickistener(OnMyGameListener listener) {
        this.mMyGameListener = listener;

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.sun_my_game_item_layout;
    }

    /**
     * The view argument is not passed on: only the bound GameInfo reaches the listener. Clicks are
     * dropped while no listener is set.
     */
    private void dispatchGameClick(GameInfo info, View v) {
        if (mMyGameListener != null) {
            mMyGameListener.onGameClick(info);
        }
    }

    /**
     * For a game installed but not opened today: hides the finish mark, shows the waiting text and
     * image, and keeps the red marker visible.
     */
    private void showWattingState(RecyclerViewHolder holder, GameInfo data) {
        // Every state method sets all four state views, so a recycled row never keeps the finish
        // mark, text, image or marker from its previous state.
        ImageView finish = holder.findViewById(R.id.img_finish);
        finish.setVisibility(View.GONE);

        TextView tip = holder.findViewById(R.id.tv_tip);
        tip.setText(tip.getContext().getResources().getText(R.string.sun_game_waiting));

        ImageView play = holder.findViewById(R.id.img_play);
        play.setImageResource(R.drawable.game_pay_waiting);

        ImageView red = holder.findViewById(R.id.img_red);
        red.setVisibility(View.VISIBLE);

        updateCommonState(holder, data);
    }


    /**
     * For a game not installed: the same visibilities as the waiting state, but with the undo text
     * and the install image.
     */
    private void showUndoState(RecyclerViewHolder holder, GameInfo data) {
        ImageView finish = holder.findViewById(R.id.img_finish);
        finish.setVisibility(View.GONE);

        TextView tip = holder.findViewById(R.id.tv_tip);
        tip.setText(tip.getContext().getResources().getText(R.string.sun_game_undo));

        ImageView play = holder.findViewById(R.id.img_play);
        play.setImageResource(R.drawable.game_install);

        ImageView red = holder.findViewById(R.id.img_red);
        red.setVisibility(View.VISIBLE);

        updateCommonState(holder, data);
    }

    /**
     * For a game installed and opened today: the only state that shows the finish mark and hides
     * the red marker.
     */
    private void showFinishState(RecyclerViewHolder holder, GameInfo data) {
        ImageView finish = holder.findViewById(R.id.img_finish);
        finish.setVisibility(View.VISIBLE);

        TextView tip = holder.findViewById(R.id.tv_tip);
        tip.setText(tip.getContext().getResources().getText(R.string.sun_game_finish));

        ImageView play = holder.findViewById(R.id.img_play);
        play.setImageResource(R.drawable.game_pay);

        ImageView red = holder.findViewById(R.id.img_red);
        red.setVisibility(View.GONE);

        updateCommonState(holder, data);
    }

    /**
     * Created lazily on first use and shared by every row. The pattern groups by three, so 1234567
     * becomes 1,234,567 and 0 stays 0 where the locale groups with commas.
     */
    DecimalFormat mGetMoneyStringFormat;

    private String toGetMoneyString(long money) {
        if (mGetMoneyStringFormat == null) {
            mGetMoneyStringFormat = new DecimalFormat(",###,##0");
        }
        return mGetMoneyStringFormat.format(money);
    }

    private void updateCommonState(RecyclerViewHolder holder, GameInfo data) {
        TextView total = holder.findViewById(R.id.tv_total);
        // Total and today counts are formatted the same way and without a sign, so 12000 shows as
        // 12,000.
        total.setText(toGetMoneyString(data.getTotalCoins()));

        TextView today = holder.findViewById(R.id.tv_today);
        today.setText(toGetMoneyString(data.getTodayCoins()));
        TextView name = holder.findViewById(R.id.tv_game_name);
        name.setText(data.getGameName());
        ImageView icon = holder.findViewById(R.id.img_icon);
        // A name that matches a drawable in this package loads that resource. getIdentifier
        // returns 0 otherwise, and the raw string is passed to Glide as a path or URL.
        int resID = mContext.getResources().getIdentifier(data.getIcon(), "drawable", mContext.getPackageName());
        if (resID > 0) {
            Glide.with(icon).load(resID).into(icon);
        } else {
            Glide.with(icon).load(data.getIcon()).into(icon);
        }
    }


    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final GameInfo data) {
        // Only installed games can be finished or waiting; any other state shows the undo or
        // install view no matter what isOpenedToday returns.
        if (data.getState() == ExpState.INSTALLED) {
            if (data.isOpenedToday()) {
                showFinishState(holder, data);
            } else {
                showWattingState(holder, data);
            }
        } else {
            showUndoState(holder, data);
        }

        // Reassigned on each bind so that the lambda captures the item now in this row; it
        // replaces any listener the base class set in onCreateViewHolder.
        holder.getItemView().setOnClickListener(view -> dispatchGameClick(data, view));

    }

}
