/*
 * Shows a loading dialog while a rewarded ad is on its way and closes it when the ad reports an
 * event or fails. If the dialog is still up at that moment, the outcome goes to adDispatcher.
 * Dismissing the dialog cancels the host's request.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorrabex.adc.AdcHelper;
import com.calrero.ads.AdEvent;
import com.calrero.ads.LoadedAd;

public class RewardAdImpl extends AdShowHelper {
    private boolean dismissOnBack = true;
    private boolean finishOnClose = false;

    RewardAdImpl(AdController host) {
        super(host);
    }

    private void showLoadingDialog(final Activity activity) {
        // Returns if a dialog is already showing, so reportLoad is not counted twice.
        if (AdcHelper.isLoading()) {
            return;
        }

        adDispatcher.reportLoad();

        AdcHelper.showLoading(activity, dismissOnBack, finishOnClose,
                this::onDialogDismissed);
    }

    private void onDialogDismissed(DialogInterface di) {
        // Any dismissal of the loading dialog cancels the host's request.
        host.cancel();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        super.onAdEvent(adEvent);
        // Reports only while the dialog is still up: COMPLETED counts as idle, and any other event
        // counts as a failure.
        if (AdcHelper.isLoading()) {
            if (adEvent == AdEvent.COMPLETED) {
                adDispatcher.reportIdle();
            } else {
                adDispatcher.reportFail(adEvent);
            }
        }
        AdcHelper.cancelLoading();
    }

    @Override
    public void onActivityReady() {
        if (!active) {
            return;
        }

        Activity activity = host.getConfig().state.activity;
        if (activity == null) {
            return;
        }

        // The activity is read now; the dialog is then shown on the main thread.
        ThreadUtils.postOnMain(() -> showLoadingDialog(activity));
    }

    @Override
    void onAdFailed(LoadedAd ad) {
        super.onAdFailed(ad);
        if (AdcHelper.isLoading()) {
            adDispatcher.reportFail(null);
        }
        AdcHelper.cancelLoading();
    }
}
