package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives the queryByKey result. config may be null even when isSuccess is true.
 */
public interface ConfigCallback extends StepListener {
  /**
   * 回调
   *
   * @param isSuccess   正常
   * @param hasResponse 是否收到服务器响应
   * @param config      Config
   * @param msg         错误描述
   */
  void onResult(boolean isSuccess, boolean hasResponse, ResponseData config,
                     @Nullable String msg);
}
