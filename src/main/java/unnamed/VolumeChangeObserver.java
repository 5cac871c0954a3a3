/*
 * Watches system settings and reports the music stream volume, as a ratio computed by
 * VolumeRatioCalculator from the current and maximum levels, to a VolumeListener. register reads
 * and reports the current ratio, then subscribes to Settings.System. onChange recomputes the ratio
 * and reports only when it differs from the last value kept in volume. unregister stops the
 * notifications.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Reports the music stream volume as the ratio from VolumeRatioCalculator, and only when the ratio
 * changes.
 */
public final class VolumeChangeObserver extends ContentObserver {
    private final Context context;
    private final VolumeListener callback;
    private final AudioManager audioManager;
    private final VolumeRatioCalculator ratioCalculator;
    private float volume;

    public VolumeChangeObserver(Handler handler, Context context, VolumeRatioCalculator ratioCalculator, VolumeListener callback) {
        super(handler);

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.callback = callback;
    }

    private void notifyVolume() {
        // Reports the stored field, not a fresh reading, so callers update volume before calling
        // this.
        callback.setVolume(volume);
    }

    private boolean isChanged(float volume) {
        // Exact float comparison: a settings change that leaves the ratio the same is dropped.
        return volume != this.volume;
    }

    private float getCurrentVolume() {
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return ratioCalculator.ratio(currVolume, maxVolume);
    }

    public void register(){
        volume = getCurrentVolume();

        // The first report is always sent on register, whatever value was reported before.
        notifyVolume();

        // Descendant URIs are included, so any system setting change triggers onChange; changes
        // that leave the volume unchanged are filtered out by the ratio comparison.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister(){
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float volume = getCurrentVolume();

        if(!isChanged(volume)){
            return;
        }

        this.volume = volume;

        notifyVolume();
    }
}
