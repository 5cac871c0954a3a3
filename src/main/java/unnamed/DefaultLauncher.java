package unnamed;

import android.content.Context;

/**
 * The launcher ExpManager.init makes. Nothing it is given is read back, so it keeps nothing.
 */
class DefaultLauncher implements Launcher {

    DefaultLauncher(Context context) {
    }

    @Override
    public void setListener(LaunchListener listener) {
    }
}
