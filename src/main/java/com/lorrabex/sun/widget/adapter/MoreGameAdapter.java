/*
 * Shows GameInfo rows in a single layout that has two modes. A TipGameInfo shows only a tip text
 * and an animated icon. Any other item shows an icon, name, subtitle and a formatted reward. Each
 * icon name is tried first as a bundled drawable and otherwise handed to Glide as a string. A row
 * click reports the bound GameInfo to the listener set through setOnMoreGameListener.
 */
package com.lorrabex.sun.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrabex.sun.R;
import com.bumptech.glide.Glide;
import com.calrero.sun.explosion.bean.GameInfo;
import com.calrero.sun.explosion.bean.TipGameInfo;

import java.text.DecimalFormat;
import java.util.List;

public class MoreGameAdapter extends BaseRecyclerAdapter<GameInfo> {

    private OnMoreGameListener mMoreGameListener;


    public MoreGameAdapter(Context context, List<GameInfo> datas) {
        super(context, datas);

    }


    public static interface OnMoreGameListener {
        public void onGameClick(GameInfo info);

    }


    public void setOnMoreGameListener(OnMoreGameListener listener) {
        this.mMoreGameListener = listener;

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.sun_more_item_layout;
    }


    /**
     * Created lazily on the first format call and then shared by every row this adapter binds.
     */
    DecimalFormat mGetMoneyStringFormat;

    private String toGetMoneyString(long money) {
        if (mGetMoneyStringFormat == null) {
            // Groups digits by three with at least one integer digit. With comma grouping in the
            // default locale, 1234567 becomes 1,234,567 and 0 becomes 0.
            mGetMoneyStringFormat = new DecimalFormat(",###,##0");
        }
        return mGetMoneyStringFormat.format(money);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final GameInfo data) {
        ViewGroup conent = holder.findViewById(R.id.content_parent);
        TextView tip = holder.findViewById(R.id.tv_more_tip);

        // Rows are recycled between the two kinds, so each branch sets the visibility of both the
        // tip and the content views. A row reused from the other kind then shows no stale parts.
        if (data instanceof TipGameInfo) {
            tip.setVisibility(View.VISIBLE);

            tip.setText(data.getSubTitle());
            conent.setVisibility(View.GONE);

            ImageView gif = holder.findViewById(R.id.img_icon_gif);


            // getIdentifier returns 0 when no drawable of that name exists in this package. A
            // positive id loads the bundled drawable; otherwise the string itself goes to Glide as
            // a path or URL.
            int resID = mContext.getResources().getIdentifier(data.getGifIcon(), "drawable", mContext.getPackageName());

            if (resID > 0) {
                Glide.with(gif).load(resID).into(gif);

            } else {
                Glide.with(gif).load(data.getGifIcon()).into(gif);

            }

        } else {

            conent.setVisibility(View.VISIBLE);
            tip.setVisibility(View.GONE);


            ImageView gif = holder.findViewById(R.id.img_icon_gif);


            int resID = mContext.getResources().getIdentifier(data.getGifIcon(), "drawable", mContext.getPackageName());

            if (resID > 0) {
                Glide.with(gif).load(resID).into(gif);

            } else {
                Glide.with(gif).load(data.getGifIcon()).into(gif);

            }


            ImageView icon = holder.findViewById(R.id.img_icon);
            int resID2 = mContext.getResources().getIdentifier(data.getIcon(), "drawable", mContext.getPackageName());
            if (resID2 > 0) {
                Glide.with(icon).load(resID2).into(icon);
            } else {
                Glide.with(icon).load(data.getIcon()).into(icon);
            }

            TextView name = holder.findViewById(R.id.tv_game_name);
            name.setText(data.getGameName());
            TextView sub = holder.findViewById(R.id.tv_sub);
            sub.setText(data.getSubTitle());

            TextView total = holder.findViewById(R.id.tv_total);
            // Adds a plus sign before the formatted reward, so 2500 shows as +2,500.
            total.setText("+" + toGetMoneyString(data.getRewardMoney()));
        }


        // Set on every bind so that the captured data is the item now in this row; it replaces any
        // click listener BaseRecyclerAdapter attached in onCreateViewHolder.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives later
                // clicks.
                if (mMoreGameListener != null) {
                    mMoreGameListener.onGameClick(data);
                }

            }
        });

    }

}
