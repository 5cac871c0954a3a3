/*
 * Binds RewardTask items into rows inflated from view_item_money_type. Each row shows the item's
 * amount as an integer inside the exchange_money string and is marked selected from the item's own
 * flag. Only the first row shows the tip image. Every other row hides it while keeping its space
 * and gets the item_exchange_enable text colour.
 */
package com.rallevik.cash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallevik.cash.R;
import com.rallevik.cash.common.adapter.BaseRecyclerAdapter;
import com.rallevik.cash.common.adapter.RecyclerViewHolder;

import java.util.List;

import unnamed.RewardTask;

public class MoneyTypeAdapter extends BaseRecyclerAdapter<RewardTask> {



    public MoneyTypeAdapter(Context context, @Nullable List<RewardTask> data) {
        super(context, data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.view_item_money_type;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RewardTask item) {
        ConstraintLayout layout = holder.findViewById(R.id.cl_money_exchange_item);
        TextView tv_money_count = holder.findViewById(R.id.tv_money_exchange_item_count);
        ImageView image_exchange_money = holder.findViewById(R.id.tv_money_exchange_item_tip);
        // Both branches enable the row, so position alone decides whether the tip image is visible
        // and which text colour is set.
        if (position == 0) {
            layout.setEnabled(true);
            image_exchange_money.setVisibility(View.VISIBLE);
            tv_money_count.setTextColor(mContext.getResources().getColor(R.color.cash_first_item));
        }else {
            layout.setEnabled(true);
            image_exchange_money.setVisibility(View.INVISIBLE);
            tv_money_count.setTextColor(mContext.getResources().getColor(R.color.item_exchange_enable));
        }
        layout.setSelected(item.isSelected());
        // intValue drops any fraction before formatting, so an amount of 5.75 is shown as 5.
        tv_money_count.setText(String.format(mContext.getResources().getString(R.string.exchange_money,item.getAmount().intValue())));
    }
}
