/*
 * A full-screen view that lists entries from RewardManagerFactory's getCampaigns in reverse order, or
 * shows an empty-state text when there are none. onCreate sets the window flags, inflates
 * activity_cash_history and hides the action bar. It then calls initView to look up the views
 * before initData fills them; this order matters because initData uses those fields. The inner
 * HistoryAdapter renders each AdCampaign's time and amount in a row, and the back image closes the
 * activity.
 */
package com.rallevik.cash.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.cash.R;
import com.rallevik.cash.common.adapter.BaseRecyclerAdapter;
import com.rallevik.cash.common.adapter.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import unnamed.AdCampaign;
import unnamed.RewardManagerFactory;

public class CashHistoryActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView mImgBack;
    private TextView mTvNull;
    private RecyclerView mRvHistory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cash_history);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        initView();
        initData();
    }

    private void initData() {
        List<AdCampaign> list = RewardManagerFactory.getInstance().getCampaigns();
        if (list != null && list.size() > 0) {
            // Collections.reverse changes the returned list object itself, not a copy, so its last
            // entry becomes the first row.
            Collections.reverse(list);
            mTvNull.setVisibility(View.GONE);
            mRvHistory.setVisibility(View.VISIBLE);
            HistoryAdapter historyAdapter = new HistoryAdapter(this,list);
            mRvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
            mRvHistory.setAdapter(historyAdapter);
        }else {

            mTvNull.setVisibility(View.VISIBLE);
            mRvHistory.setVisibility(View.GONE);
        }
        // The back listener is set on both branches, so the empty state can still be closed.
        mImgBack.setOnClickListener(this);
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvNull = findViewById(R.id.tv_null_history);
        mRvHistory = findViewById(R.id.rv_history);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,CashHistoryActivity.class));
    }

    @Override
    public void onClick(View v) {
        // An identity check is enough, since this activity is registered as a click listener only
        // on the back image.
        if(v == mImgBack){
            finish();
        }
    }

    class HistoryAdapter extends BaseRecyclerAdapter<AdCampaign>{

        public HistoryAdapter(Context context, @Nullable List<AdCampaign> data) {
            super(context, data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.view_item_cash_history;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, AdCampaign data) {
            TextView tv_cash_time = holder.findViewById(R.id.tv_cash_time);
            TextView tv_cash_count = holder.findViewById(R.id.tv_cash_count);
            tv_cash_time.setText(data.getTime());
            // A space and a minus sign are prepended, so an amount of 5 is shown as " -$5".
            tv_cash_count.setText(" -$" +data.getAmount());
        }
    }
}
