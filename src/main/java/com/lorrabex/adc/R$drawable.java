package com.lorrabex.adc;

public final class R$drawable {
  /**
   * Drawable resource identifiers; values must match the packaged drawable ids.
   */
  public static final int adc_anamorphism_bg = 2131165289;
  
  public static final int adc_loading = 2131165296;
  
  private R$drawable() {}
}
