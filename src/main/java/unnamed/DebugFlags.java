package unnamed;

/**
 * 调试开关
 */

public final class DebugFlags {

  /**
   * Debug模式
   */
  public static final Boolean DEBUG = false;

}
