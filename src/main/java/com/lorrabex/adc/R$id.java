package com.lorrabex.adc;

public final class R$id {
  /**
   * View id resource identifier; the value must match the packaged id.
   */
  public static final int ads_id_banner_parent = 2131296326;
  
  private R$id() {}
}
