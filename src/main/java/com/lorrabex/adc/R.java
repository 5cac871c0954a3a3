package com.lorrabex.adc;

public final class R {
  public static final class attr {
    /**
     * Attribute identifiers; these values also appear in the styleable array.
     */
    public static final int border_inside_color = 2130903124;

    public static final int border_outside_color = 2130903125;

    public static final int border_thickness = 2130903126;

    private attr() {}
  }

  public static final class drawable {
    /**
     * Drawable resource identifiers; values must match the packaged drawable ids.
     */
    public static final int adc_anamorphism_bg = 2131165289;

    public static final int adc_loading = 2131165296;

    private drawable() {}
  }

  public static final class id {
    /**
     * View id resource identifier; the value must match the packaged id.
     */
    public static final int ads_id_banner_parent = 2131296326;

    private id() {}
  }

  public static final class layout {
    /**
     * Layout resource identifier used by the loading dialog's spinner mode.
     */
    public static final int adc_loading = 2131492897;

    private layout() {}
  }

  public static final class string {
    /**
     * String resource identifier; the value must match the packaged string id.
     */
    public static final int adc_netword_faild = 2131755035;

    private string() {}
  }

  public static final class style {
    /**
     * Dialog theme identifiers; AdcHelper picks between the plain and transparent ones.
     */
    public static final int adc_Anamorphism_dialog = 2131821225;

    public static final int adc_dialog = 2131821226;

    public static final int adc_transparent_dialog = 2131821227;

    private style() {}
  }

  public static final class styleable {
    /**
     * The index constants below point into this array: 0 is inside colour, 1 is outside colour, 2 is
     * thickness. Order must stay matched.
     */
    public static final int[] adc_rounded_img = new int[] { 2130903124, 2130903125, 2130903126 };

    public static final int adc_rounded_img_border_inside_color = 0;

    public static final int adc_rounded_img_border_outside_color = 1;

    public static final int adc_rounded_img_border_thickness = 2;

    private styleable() {}
  }
}
