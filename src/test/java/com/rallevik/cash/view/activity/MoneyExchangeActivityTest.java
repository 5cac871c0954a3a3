/*
 * Drives the cash-out activity on the shared reward ledger. Each test credits the ledger, opens
 * the screen, picks an amount from its grid and submits, then checks toasts, dialogs, balance and
 * withdrawal records. The helpers wrap the clicks and idle the main looper after each one, because
 * the screen's updates are posted there; withdraw hands back whichever dialog opened last. setUp
 * starts the support layer before it initialises the ledger, and tearDown finishes it, so each
 * test runs between one start and one finish. png renders the screen with any dialogs over it, so
 * each state can also be checked by eye.
 */
package com.rallevik.cash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrero.sun.SunTestSupport;
import com.rallevik.cash.R;
import com.rallevik.cash.view.dialog.CheckAccountDialog;
import com.rallevik.cash.view.dialog.ExchangeSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.AdCampaign;
import unnamed.RewardManagerFactory;

/**
 * The cash-out screens on the ledger: the exchange screen, its withdrawal through the account
 * check, its refusals, and the history it opens. PNGs of each go to target/cashout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-port-xhdpi")
public class MoneyExchangeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same object the screen debits, so balance and records are checked through it
     * rather than through the views.
     */
    private final RewardManagerFactory ledger = RewardManagerFactory.getInstance();

    @Before
    public void setUp() throws Exception {
        SunTestSupport.start("");
        ledger.init(app, true, false);
    }

    @After
    public void tearDown() throws Exception {
        SunTestSupport.finish();
    }

    private MoneyExchangeActivity open(long money) {
        // The ledger is credited before the activity is built, so the screen reads this balance
        // when it first binds.
        ledger.addMoney(money);
        MoneyExchangeActivity activity = Robolectric.buildActivity(MoneyExchangeActivity.class).setup().get();
        // Lets the grid lay out its items, so findViewHolderForAdapterPosition finds them later.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_money_exchange_cash);
        // Throws a NullPointerException if the position has no bound view holder, for example when
        // it is off screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(Activity activity) {
        activity.findViewById(R.id.btn_money_exchange_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the amount at the position and submits: the account check that opens.
     */
    private static Dialog withdraw(Activity activity, int position) {
        choose(activity, position);
        submit(activity);
        // This is the latest dialog Robolectric recorded; if submit opened none, it is an earlier
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exchangeScreenShowsTheBalanceAndTwoColumnsOfAmounts() throws Exception {
        MoneyExchangeActivity activity = open(123456);

        // 123456 ledger units show as $12.346, which is ten thousand units to the dollar, rounded
        // to three decimals.
        assertEquals("$12.346", text(activity, R.id.tv_money_exchange_cash));
        RecyclerView grid = activity.findViewById(R.id.rv_money_exchange_cash);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 0, the $10 amount, costs 100000 units; the withdrawal and refusal tests rely on
        // that price.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("$10", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_money_exchange_item_count)).getText().toString());
        assertEquals("$100", ((TextView) grid.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_money_exchange_item_count)).getText().toString());
        assertTrue(text(activity, R.id.tv_money_exchange_marquee).endsWith(" minutes ago"));
        // Selects the second amount only so that the saved image shows a chosen cell.
        choose(activity, 1);
        png("exchange", activity);
    }

    @Test
    public void withdrawalWithAValidEmailDebitsRecordsAndShowsSuccess() throws Exception {
        // Exactly enough: the balance equals the price.
        MoneyExchangeActivity activity = open(100000);
        Dialog check = withdraw(activity, 0);
        assertTrue(check instanceof CheckAccountDialog);
        ((EditText) check.findViewById(R.id.ed_check_input)).setText("player@example.com");
        assertTrue(check.findViewById(R.id.tv_check_ok).isEnabled());
        png("check_account", activity, check);

        check.findViewById(R.id.tv_check_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(check.isShowing());
        // 100000 - 100000 leaves 0, and the record holds the price in dollars, 10.0.
        assertEquals(0, ledger.getCurrentMoney());
        List<AdCampaign> records = ledger.getCampaigns();
        assertEquals(1, records.size());
        assertEquals(10.0, records.get(0).getAmount(), 0);
        // The time is a date and a clock time separated by two spaces, the same form the history
        // test feeds in.
        assertTrue(records.get(0).getTime().matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d"));
        // The balance on screen is refreshed after the debit without reopening the activity.
        assertEquals("$0.000", text(activity, R.id.tv_money_exchange_cash));
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog replaces the account check as the latest dialog.
        assertTrue(success instanceof ExchangeSuccessDialog);
        assertTrue(success.isShowing());
        png("success", activity, success);
    }

    @Test
    public void anEmptyOrBadEmailIsRefused() throws Exception {
        MoneyExchangeActivity activity = open(150000);
        Dialog check = withdraw(activity, 0);
        EditText input = check.findViewById(R.id.ed_check_input);
        View ok = check.findViewById(R.id.tv_check_ok);
        // The three inputs are empty, missing the domain, and missing the at-sign. Each keeps OK
        // disabled, and a click sent anyway still leaves the dialog open.
        for (String email : new String[]{"", "player@", "player.example.com"}) {
            input.setText(email);
            assertFalse(email, ok.isEnabled());
            ok.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(email, check.isShowing());
        }
        input.setText("player@");
        png("check_account_bad", activity, check);
        // Nothing was debited or recorded, and no success dialog replaced the check.
        assertEquals(150000, ledger.getCurrentMoney());
        assertTrue(ledger.getCampaigns().isEmpty());
        assertSame(check, ShadowDialog.getLatestDialog());
    }

    @Test
    public void submitIsRefusedWithoutNetworkSelectionOrEnoughBalance() {
        // 99999 is one unit below the 100000 price of the cheapest amount.
        MoneyExchangeActivity activity = open(99999);
        submit(activity);
        // With no amount chosen, this refusal comes first even though the balance is also short.
        assertEquals(app.getString(R.string.submit_error_1), ShadowToast.getTextOfLatestToast());

        choose(activity, 0);
        submit(activity);
        assertEquals(app.getString(R.string.submit_error_3), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network cleared, the next submit reports the network error although the
        // balance is still short, so the network check runs before the balance check.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(activity);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        // None of the three refusals opened a dialog, and the balance is unchanged.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(99999, ledger.getCurrentMoney());
    }

    @Test
    public void choosingAnotherAmountClearsTheFirst() {
        MoneyExchangeActivity activity = open(1000000);
        choose(activity, 0);
        // Position 2 is chosen after position 0, and only this second choice is charged.
        Dialog check = withdraw(activity, 2);
        RecyclerView grid = activity.findViewById(R.id.rv_money_exchange_cash);
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(grid.findViewHolderForAdapterPosition(2).itemView.isSelected());
        ((EditText) check.findViewById(R.id.ed_check_input)).setText("player@example.com");
        check.findViewById(R.id.tv_check_ok).performClick();
        // 1000000 - 500000 leaves 500000, so position 2 costs $50. The balance is read without
        // idling, so the debit happens within the click itself.
        assertEquals(500000, ledger.getCurrentMoney());
        assertEquals(50.0, ledger.getCampaigns().get(0).getAmount(), 0);
    }

    @Test
    public void historyListsTheWithdrawalsNewestFirstOrTheEmptyText() throws Exception {
        MoneyExchangeActivity activity = open(0);
        activity.findViewById(R.id.img_money_exchange_history).performClick();
        // The history icon starts an activity, and the same intent is used below to build the
        // history screen twice.
        Intent started = shadowOf(activity).getNextStartedActivity();
        CashHistoryActivity empty = Robolectric.buildActivity(CashHistoryActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_null_history).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_history).getVisibility());
        assertFalse(empty.getSupportActionBar().isShowing());
        png("history_empty", empty);

        // These records are added after the first history screen was built, so a second screen is
        // built to read them.
        ledger.addItem(new AdCampaign(10.0, "2026-12-17  09:30:00"));
        ledger.addItem(new AdCampaign(20.0, "2026-12-18  10:00:00"));
        CashHistoryActivity history = Robolectric.buildActivity(CashHistoryActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, history.findViewById(R.id.tv_null_history).getVisibility());
        RecyclerView rows = history.findViewById(R.id.rv_history);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // The later record comes first, and its amount shows as " -$20.0" with a leading space.
        assertEquals("2026-12-18  10:00:00", ((TextView) first.findViewById(R.id.tv_cash_time)).getText().toString());
        assertEquals(" -$20.0", ((TextView) first.findViewById(R.id.tv_cash_count)).getText().toString());
        png("history", history);

        history.findViewById(R.id.img_back).performClick();
        assertTrue(history.isFinishing());
    }

    /**
     * Draws the activity's window, then each dialog's window over it (dimmed, a floating one
     * centred), as a person sees them, into target/cashout/NAME.png.
     */
    public static void png(String name, Activity activity, Dialog... dialogs) throws Exception {
        // Idles first so that pending layout and drawing work lands before the pixels are taken.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs) {
            View window = dialog.getWindow().getDecorView();
            // Each dialog dims everything drawn so far with black at alpha 153 of 255, about 60%.
            canvas.drawColor(Color.argb(153, 0, 0, 0));
            canvas.save();
            // Centres the dialog window; for example, a 720 px wide screen and a 600 px wide
            // dialog give a shift of (720 - 600) / 2 = 60 px.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/cashout");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
