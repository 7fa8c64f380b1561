package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Wraps thread starts and executor submissions made from the wearable package so each one is
 * reported before it runs.
 */
public class AndroidWearThreadBridge {

    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/android/gms/wearable

     > Process
     # Send report "thread" type
     # Api used to start a thread
     */
    public static void threadStart(Thread targetInstance) {
        Logger.d("AndroidWearThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AndroidWearThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        // The report is sent before the start, so it is recorded even if start() throws, for
        // example on a thread already started.
        ThreadBridge.sendThreadReport("com.google.android.gms.wearable");

        targetInstance.start();
    }

    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/android/gms/wearable

     > Process
     # Send report "thread" type
     # Api used to execute a tasks
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d("AndroidWearThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AndroidWearThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        // The report is sent on every call, and it is sent before the executor can reject the
        // command.
        ThreadBridge.sendThreadReport("com.google.android.gms.wearable");

        targetInstance.execute(command);
    }
}
