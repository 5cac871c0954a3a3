package unnamed;

import java.util.List;

/**
 * Outcome of one SunProviderSender.sendItems call.
 */
interface SendCallback {
    void onSuccess(List<TaskRecord> items);

    void onFailure(List<TaskRecord> items, String errorMessage);
}
