package com.safedk.android.internal.partials;

import android.hardware.Camera;

import com.safedk.android.utils.Logger;

/**
 * Gates camera opening from the Vision package.
 */
public class MobileVisionCameraBridge {

    /** SafeDK Partial-Camera
     > Scope
     Lcom/google/android/gms/vision

     > Process
     # Api used to create a new instance
     # Conditionally returns a Camera instance
     # Throws RuntimeException in case camera access is denied
     */
    public static Camera cameraOpen(int cameraId) {
        Logger.d("MobileVisionCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/MobileVisionCameraBridge;->cameraOpen(I)Landroid/hardware/Camera;");

        // A denial throws RuntimeException, which is the same unchecked type Camera.open uses when
        // it fails. Callers need no new catch clause.
        if (!CameraBridge.isCameraEnabled("com.google.android.gms.vision")) {
            throw new RuntimeException("SDK's access to the camera has been deactivated.");
        }

        return Camera.open(cameraId);
    }
}
