/*
 * A callback that receives a float volume through setVolume.
 */
package unnamed;

public interface VolumeListener {
    void setVolume(float f);
}
