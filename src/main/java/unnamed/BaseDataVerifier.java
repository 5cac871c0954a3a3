/*
 * Base for verifiers that run checkData once in init and keep the Context for subclasses. The pass
 * or fail result is stored in valid, with a log line before and after the check.
 */
package unnamed;

import android.content.Context;

import com.calrero.fwk.utils.AppLog;

/**
 * 验证数据子类具备相同的接口。
 * 使用时，具体子类应重写该方法，或使用相同方法论。
 * */
public abstract class BaseDataVerifier implements AdSlot {
    protected static final String TAG = "n2wr5";

    protected Context context;
    //是否通过数据验证
    private boolean valid;

    /**
     * 返回验证结果
     */
    protected abstract boolean checkData(Context context, boolean checkTime, boolean resetData);

    public void init(Context context, boolean checkTime, boolean resetData) {
        AppLog.debug(TAG, TAG + "：初始化， 重置数据：" + resetData);

        this.context = context;

        valid = checkData(context, checkTime, resetData);

        AppLog.debug(TAG, TAG + "：校验数据结果：" + valid);
    }
}
