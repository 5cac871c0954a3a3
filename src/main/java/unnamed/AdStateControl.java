/*
 * Service contract for reading an ad's state and releasing, resuming or observing it.
 */
package unnamed;

import com.calrero.ads.AdListener2;

public interface AdStateControl extends ServiceMarker {
    int getState();

    void release();
    void resume();

    void setListener(AdListener2 listener);
}
