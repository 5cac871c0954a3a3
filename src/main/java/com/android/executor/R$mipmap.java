package com.android.executor;

/**
 * Launcher icon resource identifiers; values must match the packaged mipmap ids.
 */
public final class R$mipmap {
  public static final int ic_launcher = 2131558400;

  public static final int ic_launcher_round = 2131558401;

  private R$mipmap() {}
}
