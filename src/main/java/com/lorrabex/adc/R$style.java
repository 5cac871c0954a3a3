package com.lorrabex.adc;

public final class R$style {
  /**
   * Dialog theme identifiers; AdcHelper picks between the plain and transparent ones.
   */
  public static final int adc_Anamorphism_dialog = 2131821225;
  
  public static final int adc_dialog = 2131821226;
  
  public static final int adc_transparent_dialog = 2131821227;
  
  private R$style() {}
}
