package com.lorrabex.adc;

public final class R$string {
  /**
   * String resource identifier; the value must match the packaged string id.
   */
  public static final int adc_netword_faild = 2131755035;
  
  private R$string() {}
}
