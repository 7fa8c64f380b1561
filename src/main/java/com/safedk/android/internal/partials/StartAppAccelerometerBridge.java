package com.safedk.android.internal.partials;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.safedk.android.utils.Logger;

/**
 * Filters sensor listener registration from the StartApp package.
 */
public class StartAppAccelerometerBridge {
    /** SafeDK Partial-Accelerometer
     > Scope
     Lcom/startapp

     > Process
     # Api used to register a sensor event listener
     # Conditionally register the accelerometer listener based on configuration
     */
    public static boolean sensorManagerRegisterListener(SensorManager targetInstance, SensorEventListener listener, Sensor sensor, int rate) {
        Logger.d("StartAppAccelerometer|SafeDK: Partial-Accelerometer> Lcom/safedk/android/internal/partials/StartAppAccelerometerBridge;->sensorManagerRegisterListener(Landroid/hardware/SensorManager;Landroid/hardware/SensorEventListener;Landroid/hardware/Sensor;I)Z");

        // Only accelerometer sensors are blocked, and only when accelerometer access is disabled.
        // All other sensors always register normally.
        if (!AccelerometerBridge.isAccelerometerEnabled("com.startapp") && AccelerometerBridge.isSensorAccelerometer(sensor)) {
            // Returning false matches registerListener's own failure result, so callers see an
            // ordinary registration failure.
            return false;
        }

        return targetInstance.registerListener(listener, sensor, rate);
    }
}
