package com.android.executor;

/**
 * Style resource identifiers; values must match the packaged style ids.
 */
public final class R$style {
  public static final int ActivityTranslucent = 2131820544;

  private R$style() {}
}
