/*
 * Shows the user's balance as a dollar amount and lets them pick one reward option from a
 * two-column grid and submit a withdrawal. It also cycles a one-line notice in a marquee. onCreate
 * sets the window flags, inflates the layout, then runs init to bind views and fill the
 * instruction and user code text, then initData to wire the adapter, the listeners and the first
 * balance display. Selection state lives on the RewardTask items, with mLastIndex tracking the
 * previous pick, and submit reads it back by scanning mList. Balances from the reward manager are
 * stored in ten-thousandths, so prices are multiplied by 10000 before comparing or deducting.
 */
package com.rallevik.cash.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrero.fwk.utils.ConfigUtils;
import com.calrero.fwk.utils.NetworkUtils;
import com.calrero.fwk.utils.StatusBarUtils;
import com.calrero.fwk.utils.UserUtils;
import com.rallevik.cash.R;
import com.rallevik.cash.adapter.MoneyTypeAdapter;
import com.rallevik.cash.common.adapter.BaseRecyclerAdapter;
import com.rallevik.cash.utils.NotchUtils;
import com.rallevik.cash.utils.ScreenUtils;
import com.rallevik.cash.utils.SpanUtils;
import com.rallevik.cash.view.dialog.CheckAccountDialog;
import com.rallevik.cash.view.dialog.ExchangeSuccessDialog;
import com.rallevik.cash.view.widget.CircleImageView;
import com.rallevik.cash.view.widget.MarqueeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AdsSdk;
import unnamed.EventBuilder;
import unnamed.AdCampaign;
import unnamed.RewardManager;
import unnamed.RewardManagerFactory;
import unnamed.RewardTask;
import unnamed.Analytics;

public class MoneyExchangeActivity extends AppCompatActivity implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    private FrameLayout mFlTop;
    private ImageView mImgBack;
    private CircleImageView mImgUser;
    private TextView mTvUserName;
    private TextView mTvUserCode;
    private TextView mTvMoney;
    private TextView mTvMoneyInstruct;
    private MarqueeView mTvNotice;
    private View mImgRecord;
    private NestedScrollView mScrollView;
    private RecyclerView mRvMoney;
    private Button mBtnSubmit;
    private View mLine;

    private Random mRandom;
    private List<RewardTask> mList;
    /**
     * Shared manager from the factory that supplies the grid items, the notice prices, the balance
     * and the withdrawal record list.
     */
    private RewardManager mFishManager;
    private MoneyTypeAdapter mTypeAdapter;
    /**
     * Position of the currently selected grid item, or -1 before the first pick; onItemClick uses
     * it to clear the old selection.
     */
    private int mLastIndex = -1;

    /**
     * Created lazily by NoticeTask.start on the thread that calls it, and emptied in onDestroy so
     * no refresh runs after the screen is gone.
     */
    private Handler mMarqueeHandler;


    /**
     * Must run after setContentView, because findViewById returns null until the layout is
     * inflated.
     */
    private void init() {
        mFishManager = RewardManagerFactory.getInstance();
        mFlTop = findViewById(R.id.fl_money_exchange_top);
        mImgBack = findViewById(R.id.img_money_exchange_back);
        mScrollView = findViewById(R.id.sc_money_exchange);
        mLine = findViewById(R.id.line_money_exchange);
        mImgUser = findViewById(R.id.img_money_exchange_head_pic);
        mTvUserName = findViewById(R.id.tv_money_exchange_name);
        mTvUserCode = findViewById(R.id.tv_money_exchange_code);
        mTvMoney = findViewById(R.id.tv_money_exchange_cash);
        mTvMoneyInstruct = findViewById(R.id.tv_cash_instruct);
        mTvNotice = findViewById(R.id.tv_money_exchange_marquee);
        mImgRecord = findViewById(R.id.img_money_exchange_history);
        mRvMoney = findViewById(R.id.rv_money_exchange_cash);
        mBtnSubmit = findViewById(R.id.btn_money_exchange_submit);

        mRandom = new Random();

        // The window is laid out under the status bar, so on notched screens the top bar is pushed
        // down by the status bar height; other devices get no padding here.
        if (NotchUtils.hasNotch(this)) {
            int notchH = StatusBarUtils.getStatusBarHeight(this);
            mFlTop.setPadding(0, notchH, 0, 0);
        }

        String emailAddress = "";
        JSONObject jsonObject = ConfigUtils.getJsonConfig(getApplicationContext(), "client");
        // If the client config is missing, jsonObject is null and the resulting exception is
        // caught, so emailAddress keeps its initial value and is still placed into the instruction
        // text.
        try {
            emailAddress = jsonObject.optString("mail");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mTvMoneyInstruct.setText(getResources().getString(R.string.exchange_detail, emailAddress));
        mTvUserCode.setText(UserUtils.getUserCode(getApplicationContext()));
    }


    /**
     * Depends on the views and mFishManager set up in init.
     */
    private void initData() {
        mList = mFishManager.getItems();
        mTypeAdapter = new MoneyTypeAdapter(this, mList);
        // Two columns, with SpaceItemDecoration adding an 8 dp gap below each cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvMoney.setLayoutManager(gridLayoutManager);
        mRvMoney.setAdapter(mTypeAdapter);
        mRvMoney.addItemDecoration(new SpaceItemDecoration(this));
        mTvNotice.setRepetType(0);
        // Shows the first notice right away and then refreshes it every 10 seconds until the
        // activity finishes.
        new NoticeTask().start();

        mTypeAdapter.setOnItemClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgUser.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);
        mTvUserCode.setOnClickListener(this);

        mBtnSubmit.setOnClickListener(this);
        mImgRecord.setOnClickListener(this);

        refreshMoney();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is 0 only at the very top, so the divider under the header appears as
                // soon as content scrolls beneath it and hides again at the top.
                if (Math.abs(scrollY) > 0) {
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mLine.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds one notice, because the outer loop runs once, and replaces the marquee content with
     * it. The notice is three random characters, ****, three more characters, then the price text
     * and a minute count.
     */
    private void initNotice() {
        List<String> notices = new ArrayList<>();
        String nameChars = getResources().getString(R.string.money_randon);
        // Supplies the price shown for each of the four random buckets below.
        List<Double> values = mFishManager.getPrices();

        for (int i = 0; i < 1; i++) {
            // Masked random name: three characters, "****", three characters
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < 3; j++) {
                sb.append(nameChars.charAt(mRandom.nextInt(nameChars.length())));
            }
            sb.append("****");

            for (int j = 0; j < 3; j++) {
                sb.append(nameChars.charAt(mRandom.nextInt(nameChars.length())));
            }

            double value = 0;
            // index runs 0..100 inclusive, so the buckets get 10, 20, 20 and 51 of 101 outcomes;
            // getPrices() must return at least four values or get(3) throws.
            int index = mRandom.nextInt(101);
            if (index < 10) {
                value = values.get(0);
            } else if (index < 30) {
                value = values.get(1);
            } else if (index < 50) {
                value = values.get(2);
            } else if (index <= 100) {
                value = values.get(3);
            }

            // The cast drops the fraction, so a price of 10.9 is shown as 10 and 0.5 as 0.
            sb.append(getResources().getString(R.string.random_get, (int) value));
            // nextInt(29) yields 0 to 28, so the minutes shown range from 1 to 29.
            sb.append(mRandom.nextInt(29) + 1).append(getResources().getString(R.string.minute_ago));
            notices.add(sb.toString());
        }
        mTvNotice.setContent(notices);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoneyExchangeActivity.class));
    }

    /**
     * Tapping the item that is already selected does nothing. Otherwise the new item is marked,
     * the previous one is cleared and the whole grid is redrawn. Example: picks at 2 and then 0
     * leave only item 0 selected, with mLastIndex set to 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mLastIndex == position) {
            return;
        }
        mList.get(position).setSelected(true);
        if (mLastIndex != -1) {
            mList.get(mLastIndex).setSelected(false);
        }
        mTypeAdapter.notifyDataSetChanged();
        mLastIndex = position;
    }

    private void refreshMoney() {
        // Balance is stored in units of 1/10000
        long amount = mFishManager.getCurrentMoney();
        // Example: a stored amount of 123456 becomes 12.3456, which the three-decimal pattern
        // formats as 12.346. The replace turns a locale comma separator, as in 12,346, into a dot.
        mTvMoney.setText(new SpanUtils().append("$").setFontSize(21, true)
                .setLineHeight(20).append(m_moneyFormat.format(amount * 1.00000 / 10000)
                        .replace(",", ".")).create());
    }

    /**
     * Called before setContentView in onCreate. From Lollipop on, content is drawn under a
     * transparent status bar; on KitKat the bar is made translucent instead; older versions are
     * left unchanged.
     */
    private void setStatusBarTransparent() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mImgBack) {
            this.finish();
        } else if (view == mImgUser || view == mTvUserName || view == mTvUserCode) {

        } else if (view == mBtnSubmit) {
            // Submission checks run in a fixed order: network, then a selection, then balance.
            // Each failure shows a toast and stops.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                return;
            }
            boolean isChoose = false;
            RewardTask selectedTask = null;
            // Takes the first selected item; onItemClick keeps at most one item selected.
            for (RewardTask item : mList) {
                if (item.isSelected()) {
                    isChoose = true;
                    selectedTask = item;
                    break;
                }
            }
            if (!isChoose) {
                Toast.makeText(this, getResources().getString(R.string.submit_error_1), Toast.LENGTH_LONG).show();
                return;
            }

            if (selectedTask != null) {
                double balance = RewardManagerFactory.getInstance().getCurrentMoney();
                // The balance is in ten-thousandths, so a price of 5.0 needs at least 50000 stored
                // units.
                if (balance < selectedTask.getAmount() * 10000) {
                    Toast.makeText(this, getResources().getString(R.string.submit_error_3), Toast.LENGTH_LONG).show();
                    return;
                }
                Analytics.logWithdrawButton();
                Double price = selectedTask.getAmount();
                CheckAccountDialog dialog = new CheckAccountDialog(this);
                dialog.setCallback(new CheckAccountDialog.CheckAccountListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            // Coins are deducted only after the dialog reports success, and only
                            // while the balance still covers the price (another dialog may have
                            // spent it).
                            if (RewardManagerFactory.getInstance().getCurrentMoney() < price * 10000) {
                                Toast.makeText(MoneyExchangeActivity.this, getResources().getString(R.string.submit_error_3), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Deducts the price in stored units (5.0 subtracts 50000), records the
                            // withdrawal with the current timestamp, and then redraws the balance.
                            RewardManagerFactory.getInstance().addMoney((long) (-price * 10000));
                            AdCampaign wdBean = new AdCampaign(price, stampToYMD(System.currentTimeMillis()));
                            RewardManagerFactory.getInstance().addItem(wdBean);
                            refreshMoney();
                            ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(MoneyExchangeActivity.this);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onShown() {}

                    @Override
                    public void onCancel() {
                        // Cancelling the account dialog only sends an analytics event with eb_key1
                        // set to 1; the balance is not touched.
                        EventBuilder event = AdsSdk.getInstance().createEvent("c_text_input");
                        event.put("eb_key1", 1);
                        event.send();
                    }
                });
                dialog.show();
            }
        } else if (view == mImgRecord) {
            CashHistoryActivity.start(this);
        }
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone and locale. The two spaces
     * between date and time carry into the stored withdrawal record.
     */
    public static String stampToYMD(Long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        setContentView(R.layout.activity_money_exchange);
        Analytics.logWithdrawalPage();
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending notice refresh so none runs after destruction.
        super.onDestroy();
        if (mMarqueeHandler != null) {
            mMarqueeHandler.removeCallbacksAndMessages(null);
        }
    }

    // Refreshes the marquee notice every 10 seconds
    private class NoticeTask implements Runnable {
        /**
         * Clears any pending callbacks first, so calling start again never starts a second refresh
         * chain.
         */
        public void start() {
            if (mMarqueeHandler == null) {
                mMarqueeHandler = new Handler();
            }
            mMarqueeHandler.removeCallbacksAndMessages(null);
            mMarqueeHandler.post(this);
        }

        @Override
        public void run() {
            // Ends the chain once the activity is finishing, because this run then skips the
            // repost.
            if (isFinishing()) {
                return;
            }
            initNotice();
            mMarqueeHandler.postDelayed(this, 10000);
        }
    }

    /**
     * Gives each grid cell a bottom gap of 8 dp, converted to pixels with the stored context.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private Context context;

        public SpaceItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = ScreenUtils.dpToPx(context, 8.0F);
        }
    }

    /**
     * Initialized with the instance, before onCreate runs, so refreshMoney can use it. The pattern
     * always shows three decimals and at least one integer digit.
     */
    DecimalFormat m_moneyFormat = new DecimalFormat("0.000");
}
