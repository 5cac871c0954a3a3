package com.android.executor;

/**
 * Layout resource identifiers; each value must match the id packaged for that resource.
 */
public final class R$layout {
  public static final int activity_execute = 2131492893;

  private R$layout() {}
}
