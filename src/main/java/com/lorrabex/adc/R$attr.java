package com.lorrabex.adc;

public final class R$attr {
  /**
   * Attribute identifiers; these values also appear in the styleable array.
   */
  public static final int border_inside_color = 2130903124;
  
  public static final int border_outside_color = 2130903125;
  
  public static final int border_thickness = 2130903126;
  
  private R$attr() {}
}
