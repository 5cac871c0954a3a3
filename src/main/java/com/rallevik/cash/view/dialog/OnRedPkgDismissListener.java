/*
 * Reports a claimed reward dialog dismissal with a TAG and its useCoinBill flag.
 */
package com.rallevik.cash.view.dialog;

public interface OnRedPkgDismissListener {
    void onDismiss(TAG tag, boolean useCoinBill);

    enum TAG {
        TAG_NORMAL,
        TAG_BOSS
    }
}
