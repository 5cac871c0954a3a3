package com.lorrabex.adc;

public final class R$layout {
  /**
   * Layout resource identifier used by the loading dialog's spinner mode.
   */
  public static final int adc_loading = 2131492897;
  
  private R$layout() {}
}
