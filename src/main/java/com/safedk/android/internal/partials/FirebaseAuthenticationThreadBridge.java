package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Reports each executor submission from the Firebase Auth package before delegating.
 */
public class FirebaseAuthenticationThreadBridge {
    /** SafeDK Partial-Thread
     > Scope
     Lcom/google/firebase/auth

     > Process
     # Send report "thread" type
     # Api used to execute a tasks
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d("FirebaseAuthenticationThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseAuthenticationThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        // Reporting happens before execute(), so rejected commands are still counted.
        ThreadBridge.sendThreadReport("com.google.firebase.auth");

        targetInstance.execute(command);
    }
}
