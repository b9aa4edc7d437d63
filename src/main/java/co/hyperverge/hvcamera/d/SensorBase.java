/*
 * Base for sensor listeners: fetches the platform sensor manager from the context and supplies a
 * moving-average step.
 */
package co.hyperverge.hvcamera.d;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorBase implements SensorEventListener {
    protected final SensorManager sensorManager;

    public SensorBase(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    // Moving-average update: replaces the oldest sample's contribution with the newest one
    public static float smooth(float inputVal, float oldestVal,
                               float newVal, int expectedSamples) {
        // With average 2, oldest 1, new 5 and 4 samples: 2 + (5-1)/4 = 3.
        float filterVal = (newVal - oldestVal) / expectedSamples;

        return filterVal + inputVal;
    }
}
