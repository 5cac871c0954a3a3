/*
 * Base for handlers that send lists of TaskRecord items through a SunProviderSender and receive
 * the outcome back, since the handler is the sender's SendCallback. submit hands the items to the
 * sender. onSuccess forwards the items to the owning BillingManager and marks it active. onFailure
 * only marks it inactive. Both callbacks clear the requesting and pending flags.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.LogUtil;
import com.calrero.sun.SunManager;

import java.util.List;

abstract class AbstractRequestHandler implements SendCallback {
    BillingManager owner;
    /**
     * These flags are only read here and reset to false by either callback; nothing in this class
     * sets them to true.
     */
    boolean requesting = false;
    boolean pending = false;
    private SunProviderSender dispatcher;
    private SessionStore sessionStore;
    private RateQueryTask rateQuery;
    private CoinBillStore billStore;


    AbstractRequestHandler(Context context, BillingManager owner) {
        this.owner = owner;
        ActivityTracker.getInstance().getSettings();
        this.dispatcher = new SunProviderSender(owner , this);
    }

    /**
     * Creates the session store and the rate query on first use. Each call then starts a new rate
     * query before resetting the session store.
     */
    void clearCaches() {
        if (this.sessionStore == null) {
            this.sessionStore = new SessionStore();
        }

        if (this.rateQuery == null) {
            this.rateQuery = new RateQueryTask();
        }
        this.rateQuery.queryRate();
        this.sessionStore.reset();
    }

    /**
     * Fetches the store from the owner once and reuses it after that.
     */
    public CoinBillStore getBillStore() {
        if (this.billStore == null) {
            this.billStore = owner.getStorage();
        }
        return this.billStore;
    }

    @Override
    public void onSuccess(List<TaskRecord> items) {
        LogUtil.debug(SunManager.TAG, "onSucess()");
        owner.sendList(items);
        this.requesting = false;
        this.pending = false;
        owner.setActive(true);
    }

    @Override
    public void onFailure(List<TaskRecord> items, String errorMessage) {
        LogUtil.debug(SunManager.TAG, "onFailure():" + errorMessage);
        this.requesting = false;
        this.pending = false;
        owner.setActive(false);
    }

    void submit(List<TaskRecord> items) {
        this.dispatcher.sendItems(items);
    }

    boolean isPending() {
        return this.pending;
    }

    boolean isRequesting() {
        return this.requesting;
    }
}
