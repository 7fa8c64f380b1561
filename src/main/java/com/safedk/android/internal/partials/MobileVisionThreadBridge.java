package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

/**
 * Reports thread starts from the Vision package before delegating.
 */
public class MobileVisionThreadBridge {
    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/android/gms/vision

     > Process
     # Send report "thread" type
     # Api used to start a thread
     */
    public static void threadStart(Thread targetInstance) {
        Logger.d("MobileVisionThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/MobileVisionThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        // The report is sent even if start() then throws.
        ThreadBridge.sendThreadReport("com.google.android.gms.vision");

        targetInstance.start();
    }
}
