package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives the activate result of ActivateApi.
 */
public interface ActivationListener extends StepListener {
    /**
     * @param isSuccess   the server activated the code
     * @param hasResponse the server answered
     * @param isFirst     a first activation (active_status 20000), false for a repeat
     * @param msg         what happened
     */
    void onResult(boolean isSuccess, boolean hasResponse, boolean isFirst, @Nullable String msg);
}
