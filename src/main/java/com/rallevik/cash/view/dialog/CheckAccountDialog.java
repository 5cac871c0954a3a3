/*
 * Shows a full-screen dialog with one account field that must look like an email address before a
 * confirmation is accepted. Each text edit runs the same regular expression through matchesPattern
 * to enable or disable the confirm button, and show() runs it once for the current text so the
 * button starts in the right state. A confirm tap first requires a network connection, then
 * reports the validity result to the registered CheckAccountListener, while the close icon reports
 * cancellation. setCallback should be called before show(), because onShown fires from inside
 * show().
 */
package com.rallevik.cash.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calrero.fwk.utils.NetworkUtils;
import com.rallevik.cash.R;

import java.util.regex.Pattern;

/**
 * 验证账户的Dialog
 */
public class CheckAccountDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; each use is null-checked, so with no listener a connected confirm tap just
     * dismisses without validating.
     */
    private CheckAccountListener callback;

    private EditText accountInput;
    private TextView confirmButton;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_check_close) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_check_ok) {
            // Without a connection the tap only shows a toast; the dialog stays open and the
            // callback is not called.
            if (!NetworkUtils.isConnected(getContext())) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.ji_network_error), Toast.LENGTH_LONG).show();
                return;
            }
            if (callback != null) {
                // invalid is true when the input is missing or not email-shaped. The callback
                // receives the inverse, and the dialog stays open on invalid input.
                boolean invalid = accountInput == null || !matchesPattern("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", accountInput.getText().toString());
                callback.onResult(!invalid);
                if (!invalid) {
                    dismiss();
                }
            } else
                dismiss();
        }
    }

    /**
     * onShown runs at the end of show(), onResult on every connected confirm tap (possibly several
     * times while the input stays invalid), and onCancel only from the close icon.
     */
    public interface CheckAccountListener {
        void onShown();

        void onResult(boolean isValid);

        void onCancel();
    }

    public CheckAccountDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ji_dialog_cash_check_account);
        // The close icon is optional in the layout; the confirm button and input field are used
        // without null checks and must exist.
        View view = findViewById(R.id.img_check_close);
        if (view != null)
            view.setOnClickListener(this);
        // An outside touch closes the dialog without calling onCancel.
        setCanceledOnTouchOutside(true);

        confirmButton = findViewById(R.id.tv_check_ok);
        confirmButton.setOnClickListener(this);
        accountInput = findViewById(R.id.ed_check_input);
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState(s);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        // The text watcher only fires on later edits, so this sets the initial button state for
        // text already in the field.
        updateConfirmState(accountInput.getText().toString());

        if (callback != null) {
            callback.onShown();
        }

    }

    public CheckAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    private void updateConfirmState(CharSequence s) {
        boolean isValid = matchesPattern("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", s);
        if (confirmButton != null)
            confirmButton.setEnabled(isValid);
    }


    /**
     * Returns false for null or empty input without running the pattern; otherwise Pattern.matches
     * requires the whole sequence to match and compiles the expression on every call.
     */
    public static boolean matchesPattern(String expression, CharSequence charSequence) {
        return !(charSequence == null || charSequence.length() <= 0) && Pattern.matches(expression, charSequence);
    }

    public void setCallback(CheckAccountListener callback) {
        this.callback = callback;
    }
}
