package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that tells its listener when the phone is shaken: a shake is
 * SHAKE_COUNT jolts stronger than SHAKE_THRESHOLD_GRAVITY, each within SHAKE_RESET_MS of the
 * one before, and at most one shake is reported per SHAKE_SLOP_MS.
 */
public class ShakeDetector implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_MS = 500;
    private static final int SHAKE_RESET_MS = 3000;
    private static final int SHAKE_COUNT = 3;

    private OnShakeListener listener;
    private long lastJoltTime;
    private long lastShakeTime;
    private int joltCount;

    public interface OnShakeListener {
        void hearShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null || event.values == null || event.values.length < 3) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            onJolt(System.currentTimeMillis());
        }
    }

    void onJolt(long now) {
        if (now - lastJoltTime > SHAKE_RESET_MS) {
            joltCount = 0;
        }
        lastJoltTime = now;
        joltCount++;
        if (joltCount >= SHAKE_COUNT && now - lastShakeTime > SHAKE_SLOP_MS) {
            joltCount = 0;
            lastShakeTime = now;
            listener.hearShake();
        }
    }
}
