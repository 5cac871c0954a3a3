package com.android.executor;

/**
 * String resource identifiers; values must match the packaged string ids.
 */
public final class R$string {
  public static final int app_name = 2131755036;

  private R$string() {}
}
