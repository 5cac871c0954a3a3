package unnamed;

import android.content.Context;

/**
 * The launcher ExpManager.init makes: it keeps the listener it is given.
 */
class DefaultLauncher implements Launcher {
    private LaunchListener listener;

    DefaultLauncher(Context context) {
    }

    @Override
    public void setListener(LaunchListener listener) {
        this.listener = listener;
    }
}
