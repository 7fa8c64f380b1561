// Stand-in for the SafeDK runtime's accelerometer gate.
package com.safedk.android.internal.partials;

import android.hardware.Sensor;

import com.safedk.android.internal.DexBridge;

public class AccelerometerBridge {
    public static boolean isAccelerometerEnabled(String sdk) {
        return DexBridge.isEnabled(sdk, DexBridge.ACCELEROMETER);
    }

    public static boolean isSensorAccelerometer(Sensor sensor) {
        return sensor != null && sensor.getType() == Sensor.TYPE_ACCELEROMETER;
    }
}
