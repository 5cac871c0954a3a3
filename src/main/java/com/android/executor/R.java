package com.android.executor;

/**
 * Resource identifiers of this package, written by hand; each value must match the id packaged for
 * that resource.
 */
public final class R {

  /**
   * Layout resource identifiers; each value must match the id packaged for that resource.
   */
  public static final class layout {
    public static final int activity_execute = 2131492893;

    private layout() {}
  }

  /**
   * Launcher icon resource identifiers; values must match the packaged mipmap ids.
   */
  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558401;

    private mipmap() {}
  }

  /**
   * String resource identifiers; values must match the packaged string ids.
   */
  public static final class string {
    public static final int app_name = 2131755036;

    private string() {}
  }

  /**
   * Style resource identifiers; values must match the packaged style ids.
   */
  public static final class style {
    public static final int ActivityTranslucent = 2131820544;

    private style() {}
  }

  private R() {}
}
