/*
 * Tracks one loading dialog in the static currentDialog. showLoading dismisses any previous dialog
 * and detaches its listener before building and showing a new one. cancelLoading cancels the
 * current dialog without firing its dismiss listener, and isLoading reports whether it is on
 * screen. The content is either a plain TextView or the adc_loading layout, chosen by textMode.
 */
package com.lorrabex.adc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrero.fwk.utils.AdLog;

public class AdcHelper extends Dialog {
  /**
   * Static, so only the most recently shown dialog is reachable; the reference is not cleared when
   * that dialog closes.
   */
  static AdcHelper currentDialog;
  
  private boolean textMode;
  
  public AdcHelper(@NonNull Activity activity, boolean textMode) {
    // Text mode uses the adc_dialog style, otherwise the transparent style.
    super(activity, textMode ? R.style.adc_dialog : R.style.adc_transparent_dialog);
    this.textMode = textMode;
    if (this.textMode) {
      setContentView(new TextView(getContext()));
    } else {
      setContentView(R.layout.adc_loading);
    } 
  }
  
  public static void cancelLoading() {
    Dialog dialog = currentDialog;
    if (dialog == null || !dialog.isShowing())
      return; 
    // The listener is removed first so that cancelling here does not notify the caller's
    // onDismissListener.
    currentDialog.setOnDismissListener(null);
    try {
      currentDialog.cancel();
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public static void showLoading(Activity activity, boolean dismissable, boolean textMode, DialogInterface.OnDismissListener onDismissListener) {
    // Nothing is shown for an activity that is finishing.
    if (activity.isFinishing())
      return; 
    Dialog dialog = currentDialog;
    if (dialog != null) {
      // Close the previous dialog and detach its listener before replacing it
      try {
        if (dialog.isShowing())
          currentDialog.dismiss(); 
      } catch (Exception exception) {
      
      } finally {
        try {
          currentDialog.setOnDismissListener(null);
        } catch (Exception exception) {}
      } 
    } 
    // The dialog is always built in non-text mode, so its theme is the transparent one;
    // setTextMode then swaps only the content view, not the style.
    currentDialog = new AdcHelper(activity, false);
    currentDialog.setTextMode(textMode);
    // One flag controls both back-button cancelling and touch-outside cancelling.
    currentDialog.setDismissable(dismissable);
    currentDialog.setOnDismissListener(onDismissListener);
    currentDialog.show();
  }
  
  public static boolean isLoading() {
    boolean loading;
    Dialog dialog = currentDialog;
    if (dialog != null && dialog.isShowing()) {
      loading = true;
    } else {
      loading = false;
    } 
    return loading;
  }
  
  @Override
  public void dismiss() {
    super.dismiss();
    AdLog.log("AdcAPI", "取消loading");
  }
  
  public void setDismissable(boolean dismissable) {
    setCanceledOnTouchOutside(dismissable);
    setCancelable(dismissable);
  }
  
  public void setTextMode(boolean textMode) {
    // An unchanged mode keeps the current content view.
    if (this.textMode == textMode)
      return; 
    this.textMode = textMode;
    if (this.textMode) {
      setContentView(new TextView(getContext()));
    } else {
      setContentView(R.layout.adc_loading);
    } 
  }
  
  @Override
  public void show() {
    super.show();
    AdLog.log("AdcAPI", "显示loading");
  }
}
