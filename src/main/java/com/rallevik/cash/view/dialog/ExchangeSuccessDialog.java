package com.rallevik.cash.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallevik.cash.R;

/**
 * Tells the user that a withdrawal was taken from the balance; OK (or back) closes it.
 */
public class ExchangeSuccessDialog extends BaseDialog implements View.OnClickListener {

    public ExchangeSuccessDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ji_dialog_cash_success);
        findViewById(R.id.tv_success_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
