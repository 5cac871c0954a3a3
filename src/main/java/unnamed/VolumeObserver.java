/*
 * Tracks the music stream volume as a ratio from a RatioCalculator and tells a listener when it
 * changes. start reads and reports the current ratio, then observes system settings. onChange
 * rereads the volume and notifies only if the ratio differs from the last one. stop unregisters
 * the observer.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    private float lastVolume;
    private final Context context;
    private final AudioManager audioManager;
    private final RatioCalculator volumeMapper;
    private final VolumeListener listener;

    public VolumeObserver(Handler handler, Context context,
                          RatioCalculator volumeMapper, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeMapper = volumeMapper;
        this.listener = listener;
    }

    private void notifyListener() {
        listener.setVolume(lastVolume);
    }

    private boolean isVolumeChanged(float volume) {
        return volume != lastVolume;
    }

    /**
     * Passes the raw index and maximum, e.g. 7 of 15, to the mapper unchanged.
     */
    private float readVolumeRatio() {
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volumeMapper.calculateRatio(volume, max);
    }

    public void start() {
        lastVolume = readVolumeRatio();
        notifyListener();
        // Watching all of Settings.System with descendants means unrelated setting changes also
        // fire onChange, which the comparison there filters out.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readVolumeRatio();
        if (isVolumeChanged(volume)) {
            lastVolume = volume;
            notifyListener();
        }
    }
}
