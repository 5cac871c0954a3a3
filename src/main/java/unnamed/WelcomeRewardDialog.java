/*
 * Offers a one-time welcome coin reward in a full-screen dialog. showWelcomeReward shows the
 * dialog only in third-party mode, for users not yet marked finished who have the sun product
 * installed. show() marks the reward finished as soon as the dialog appears, whether or not the
 * user confirms. onCreate reads the reward amount, and the confirm button dismisses the dialog and
 * commits a non-repeating CoinBill for that amount with the caller's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrabex.sun.R;
import com.calrero.fwk.utils.LogUtils;
import com.calrero.sun.CoinBill;
import com.calrero.sun.SunManager;
import com.calrero.sun.SunPreferences;

public class WelcomeRewardDialog extends ActivityDialog implements View.OnClickListener {

    Button confirmButton;
    TextView numberText;

    CoinBill.CommitCallback callback;

    long reward;

    public WelcomeRewardDialog(@NonNull Context context) {
        super(context, R.style.sun_transparent_dialog);
    }

    public static void showWelcomeReward(Activity activity, CoinBill.CommitCallback callback) {
        // Outside third-party mode nothing happens and nothing is logged.
        if (SunManager.peekInstance().isThirdParty()) {
            if (SunPreferences.peekInstance().isWelcomeRewardFinished()) {
                LogUtils.log(SunManager.TAG, "引导奖励：不发放[旧用户]");
            }
            else if (SunManager.peekInstance().isSunInstalled()) {
                LogUtils.log(SunManager.TAG, "引导奖励：发放");
                WelcomeRewardDialog dialog = new WelcomeRewardDialog(activity);
                dialog.callback = callback;
                dialog.show();
            }
            else {
                LogUtils.log(SunManager.TAG, "引导奖励：不发放[新用户没安装太阳产品]");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            dismiss();

            // Guards the commit, although onCreate already dismisses and skips the listener when
            // the reward is not positive.
            if (reward > 0) {
                // NOT_REPEAT task type with a fixed task id.
                CoinBill coinBill = new CoinBill(788553741, CoinBill.TaskType.NOT_REPEAT);
                coinBill.setNumber(reward);
                coinBill.setListener(callback);
                coinBill.commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.sun_dialog_welcome_reward);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Both dimensions are set to MATCH_PARENT so the dialog fills the screen, with content
        // centred.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(p);

        super.onCreate(savedInstanceState);

        // Cancelling with back or outside touch closes the dialog without committing any coins.
        this.setCancelable(true);

        // A reward of 0 or less closes the dialog once it is showing. show() marks the reward
        // finished, so it is not offered again.
        reward = SunManager.peekInstance().getWelcomeReward();
        if (reward <= 0) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        confirmButton = findViewById(R.id.bottom);
        numberText = findViewById(R.id.number);

        confirmButton.setOnClickListener(this);

        numberText.setText("+"+reward);
    }

    @Override
    public void show() {
        super.show();

        // Called after super.show, so the flag is set once the dialog is displayed, not when the
        // reward is granted.
        SunPreferences.peekInstance().markWelcomeRewardFinished();
    }
}
