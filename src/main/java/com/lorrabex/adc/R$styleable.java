package com.lorrabex.adc;

public final class R$styleable {
  /**
   * The index constants below point into this array: 0 is inside colour, 1 is outside colour, 2 is
   * thickness. Order must stay matched.
   */
  public static final int[] adc_rounded_img = new int[] { 2130903124, 2130903125, 2130903126 };
  
  public static final int adc_rounded_img_border_inside_color = 0;
  
  public static final int adc_rounded_img_border_outside_color = 1;
  
  public static final int adc_rounded_img_border_thickness = 2;
  
  private R$styleable() {}
}
