package unnamed;

import android.content.Context;

/**
 * The context that ContextWrapperUtil hands to ad requests: the wrapped context under the given
 * package name.
 */
public class ContextWrapper extends android.content.ContextWrapper {
    private final String packageName;

    public ContextWrapper(Context base, String packageName) {
        super(base);
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
