/*
 * Keeps the most recent accelerometer reading in static state so callers can poll it as JSON
 * without holding a listener themselves. register() lazily creates the single listener instance,
 * looks up the default accelerometer through the app-wide context and registers it at the given
 * rate. unregister() detaches it and clears the instance, so a later register() builds a new one.
 * The sensor callbacks only overwrite lastEvent, which unregister() leaves in place.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.unity3d.splash.services.core.log.DeviceLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContextHolder;

public class AccelerometerListener implements SensorEventListener {
    private static SensorEvent lastEvent;

    private static AccelerometerListener instance = null;
    private static Sensor accelerometer;

    public static JSONObject getAccelerometerData() {
        JSONObject ret = null;

        // Returns null until the first accelerometer event arrives; keys x, y and z carry
        // values[0], values[1] and values[2].
        if (lastEvent != null) {
            ret = new JSONObject();

            try {
                ret.put("x", lastEvent.values[0]);
                ret.put("y", lastEvent.values[1]);
                ret.put("z", lastEvent.values[2]);
            } catch (JSONException e) {
                DeviceLog.h("JSON error while constructing accelerometer data", e);
            }
        }

        return ret;
    }

    public static boolean isRegistered () {
        return (instance != null);
    }

    /**
     * sensorFrequency goes straight to SensorManager as the sampling rate. The result is
     * registerListener's; when it is false the instance created above stays set, so isRegistered()
     * still returns true.
     */
    public static boolean register (int sensorFrequency) {
        boolean registered = false;

        if (instance == null) {
            instance = new AccelerometerListener();
        }

        SensorManager sensorManager = (SensorManager)AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        registered = sensorManager.registerListener(instance, accelerometer, sensorFrequency);

        return registered;
    }

    public static void unregister() {
        if (instance != null) {
            SensorManager sensorManager = (SensorManager)AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(instance);
            instance = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            lastEvent = event;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
