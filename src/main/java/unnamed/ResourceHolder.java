/*
 * Adapts a Resource to the AdWrapper lifecycle. release recycles the held resource, validity
 * follows isAlive of the value passed in, and clear closes the held resource before the base class
 * clears.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ResourceHolder extends AdWrapper<Resource> {
    public ResourceHolder(Resource adSet) {
        super(adSet);
    }

    @Override
    public void release() {
        value.recycle();
    }

    @Override
    public boolean isValid(@NonNull Resource value) {
        return value.isAlive();
    }

    @Override
    public void clear() {
        // close is skipped when no resource is held; super.clear runs in both cases.
        if (value != null) {
            value.close();
        }
        super.clear();
    }
}
