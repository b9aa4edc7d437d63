/*
 * Watches the accelerometer for a sudden jolt and, once armed, reports it through a callback after
 * a short delay. Each reading updates a per-axis running average and a sliding window of recent
 * values and wall-clock times. When the window is full, a second has passed since the first
 * reading and the detector is armed, the two middle samples are tested against the average. A hit
 * posts a delayed trigger on the handler, which disarms the detector and calls the callback, so
 * arm() must precede every detection.
 */
package co.hyperverge.hvcamera.d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;

import co.hyperverge.hvcamera.HVMagicView;
import co.hyperverge.hvcamera.magicfilter.camera.CameraEngine;

import java.util.ArrayList;

public class MotionDetector extends SensorBase {

    public Sensor accelerometer;
    public boolean hasSensor;
    public boolean registered;
    public final long minDuration = 1000L;        // Minimum number of milliseconds since the first event before detection starts

    public int windowSize;                         // Size of sliding window of data for smoothing

    public ArrayList<Float> average;               // Running average per axis, updated every reading

    public ArrayList<ArrayList<Float>> axisHistory;

    /**
     * Set by arm() and cleared when the trigger runs, so each callback needs a fresh arm().
     */
    public boolean armed = false;
    public Handler handler;
    public boolean initialized;
    public Runnable triggerRunnable, cooldownRunnable;
    /**
     * While true, detected motion posts no trigger; arm() sets it for 2.5 seconds.
     */
    public boolean cooldown;
    public HVMagicView.SensorCallback callback;
    /**
     * Lowest deviation that counts as movement, 0.325; an axis with a larger average uses a
     * quarter of that average instead.
     */
    public final float minDelta = 2f*0.1625f;

    /**
     * firstEventTime is the sensor clock in nanoseconds at the first reading, startTime the
     * wall-clock milliseconds at that moment.
     */
    public Long firstEventTime, startTime;
    public ArrayList<Long> timestamps;

    public MotionDetector(Context context, int window) {
        super(context);
        init(window);
    }

    public void init(int window) {
        hasSensor = false;
        registered = false;
        initialized = false;
        cooldown = false;
        handler = new Handler();
        triggerRunnable = new Runnable() {
            @Override
            public void run() {
                cooldown = true;
                CameraEngine.clearEvent(null);
                armed = false;
                if(callback != null) {
                    callback.onSensorCallback();
                }

                cooldown = false;
                // Drops the marker message 0, so hasMessages(0) no longer reports a pending
                // trigger.
                handler.removeMessages(0);
            }
        };
        cooldownRunnable = new Runnable() {
            @Override
            public void run() {
                cooldown = false;
            }
        };
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else {
            hasSensor = false;
        }

        if(accelerometer != null) {
            hasSensor = true;
        }

        // Window is capped at 15 samples, so a request of 20 gives 15.
        if(window > 15) {
            windowSize = 15;
        } else {
            windowSize = window;
        }

        // Histories start filled with zeros so index 0 always holds an oldest sample for
        // smoothing, and every average starts at zero.
        axisHistory = new ArrayList<>(3);
        average = new ArrayList<>(3);
        for(int i =0;i<3;i++) {
            axisHistory.add(i, new ArrayList<Float>(windowSize));
            for(int j=0;j<windowSize;j++) {
                axisHistory.get(i).add(j, 0f);
            }
            average.add(i, 0f);
        }

        timestamps = new ArrayList<>();
    }

    public void unregister() {
        if(registered && hasSensor) {
            sensorManager.unregisterListener(this, accelerometer);
            registered = false;
            initialized = false;
            // Cancels any pending trigger and cooldown reset along with the marker message.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void arm() {
        armed = true;
        // A trigger still pending from before arming is cancelled unless cooldown is already on.
        if(!cooldown && handler.hasMessages(0)) {
            handler.removeCallbacks(triggerRunnable);
            handler.removeMessages(0);
        }

        cooldown = true;
        handler.postDelayed(cooldownRunnable, 2500);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        int type = sensor.getType();
        // unregister() clears this flag, so each new registration rebuilds the time base.
        if(!initialized) {
            firstEventTime = event.timestamp;
            startTime = System.currentTimeMillis();
            initialized = true;
        }

        // Event timestamps are in nanoseconds; map them onto wall-clock milliseconds
        long curTime = startTime + Math.round((event.timestamp - firstEventTime)/1000000L);

        if (type == Sensor.TYPE_ACCELEROMETER) {
            ArrayList<Float> increments = new ArrayList<>();
            int i;
            for(i=0;i<average.size();i++) {
                // Runs before the new value is appended, so get(0) is the sample about to drop
                // out; with average 0, oldest 0, new 9.8 and window 10 the average becomes 0.98.
                average.set(i, smooth(average.get(i), axisHistory.get(i).get(0), event.values[i], windowSize));
            }

            for(float axisValue : event.values) {
                increments.add(axisValue);
            }

            for(i=0;i<increments.size();i++) {
                axisHistory.get(i).add(increments.get(i));
                if(axisHistory.get(i).size() > windowSize) {
                    axisHistory.get(i).remove(0);
                }
            }

            timestamps.add(curTime);
            if(timestamps.size() > windowSize) {
                timestamps.remove(0);
            }


            // No test until windowSize readings have arrived.
            if(timestamps.size() == windowSize) {
                if((curTime - startTime >= minDuration) && armed) {
                    // The two middle readings must be under 500 ms apart; with a window of 15
                    // these are indices 7 and 6.
                    if(timestamps.get(windowSize/2) - timestamps.get(windowSize/2-1) < 500) {
                        int check = 0;
                        for (; check < axisHistory.size(); check++) {
                            // With an axis averaging 9.8 the threshold is 2.45; with an average of
                            // 0 or below it is 0.325.
                            Float axisDiff = axisHistory.get(check).get(windowSize/2) - average.get(check);
                            Float axisDiff1 = axisHistory.get(check).get(windowSize/2-1) - average.get(check);

                            // A large deviation whose sign flips between consecutive samples counts as movement
                            if ((Math.abs(axisDiff) > Math.max(minDelta, average.get(check) / 4) || Math.abs(axisDiff1) > Math.max(minDelta, average.get(check) / 4)) && axisDiff * axisDiff1 < 0) {
                                if(!cooldown) {
                                    if(handler.hasMessages(0)) {
                                        handler.removeCallbacks(triggerRunnable);
                                        handler.removeMessages(0);
                                    }
                                    // The trigger and marker message 0 share one delay, so
                                    // hasMessages(0) shows a trigger is waiting; a new hit
                                    // restarts the 300 ms wait.
                                    handler.postDelayed(triggerRunnable, 300L);
                                    handler.sendEmptyMessageDelayed(0, 300L);
                                }
                                // The first qualifying axis ends the reading; other axes are not
                                // checked.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void register() {
        // Registers at most once and does nothing when no accelerometer was found.
        if (hasSensor && !registered) {
            // enable the accelerometer to get event updates
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            registered = true;
        }
    }

    public void setCallback(HVMagicView.SensorCallback callback) {
        this.callback = callback;
    }
}
