package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Reports each executor submission from the Firebase crash package before delegating.
 */
public class FirebaseCrashReportingThreadBridge {
    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/firebase/crash

     > Process
     # Send report "thread" type
     # Api used to execute a tasks
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d("FirebaseCrashReportingThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseCrashReportingThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        // Reporting happens before execute(), so rejected commands are still counted.
        ThreadBridge.sendThreadReport("com.google.firebase.crash");

        targetInstance.execute(command);
    }
}
