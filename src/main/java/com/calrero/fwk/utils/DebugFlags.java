package com.calrero.fwk.utils;

import android.util.Log;

/**
 * 调试开关
 */

public final class DebugFlags {

  /**
   * Debug模式
   */
  public static final Boolean DEBUG = false;

  /**
   * A named switch such as "testmode" or "abtest" is on when its log tag is loggable at DEBUG,
   * i.e. after "adb shell setprop log.tag.testmode DEBUG". Off by default.
   */
  public static boolean isSet(String flag) {
    return Log.isLoggable(flag, Log.DEBUG);
  }

}
