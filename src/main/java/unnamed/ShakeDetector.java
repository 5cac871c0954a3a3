/*
 * Reports a shake to its listener whenever the magnitude of an accelerometer reading, measured in
 * multiples of Earth gravity, exceeds 2.3.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    private ShakeListener listener;

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        if (listener != null) {
            float x = e.values[0];
            float y = e.values[1];
            float z = e.values[2];
            // Dividing by standard gravity converts each axis to g units. A reading of (0, 0,
            // 9.81) gives about 1 g, while (20, 10, 9.81) gives about 2.5 g and fires.
            double gX = x / SensorManager.GRAVITY_EARTH;
            double gY = y / SensorManager.GRAVITY_EARTH;
            double gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement.
            Double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
            // Fires on every reading above the threshold, so one shake can call onShake several
            // times.
            if (gForce > 2.3f) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
