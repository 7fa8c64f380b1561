package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Reports each executor submission from the Remote Config package before delegating.
 */
public class FirebaseRemoteConfigThreadBridge {
    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/firebase/remoteconfig

     > Process
     # Send report "thread" type
     # Api used to execute a tasks
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d("FirebaseRemoteConfigThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseRemoteConfigThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        // Reporting happens before execute(), so rejected commands are still counted.
        ThreadBridge.sendThreadReport("com.google.firebase.remoteconfig");

        targetInstance.execute(command);
    }
}
