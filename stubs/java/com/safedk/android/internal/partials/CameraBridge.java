// Stand-in for the SafeDK runtime's camera-access gate.
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

public class CameraBridge {
    public static boolean isCameraEnabled(String sdk) {
        return DexBridge.isEnabled(sdk, DexBridge.CAMERA);
    }
}
