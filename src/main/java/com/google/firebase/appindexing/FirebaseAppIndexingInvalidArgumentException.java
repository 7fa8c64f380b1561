/*
 * Builds an app-indexing invalid-argument exception whose construction is logged and timed. Each
 * public constructor logs through startStats inside its this(...) argument. Its private
 * constructor then calls isEnabled inside super(...), which logs again and starts a measurement
 * when the SDK is enabled. Control returns to the public constructor, which calls stopMeasure with
 * the matching method key. Whether the caller's message survives depends on that one enabled check
 * per construction.
 */
package com.google.firebase.appindexing;

import android.support.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FirebaseAppIndexingInvalidArgumentException extends FirebaseAppIndexingException {
    public FirebaseAppIndexingInvalidArgumentException(@NonNull String message) {
        // Java allows no statement before this(...), so the logging call sits in the argument, and
        // the StartTimeStats parameter gives the private constructor a signature distinct from
        // this public one.
        this(message, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;)V"));
        // Runs only after the whole super chain has finished, so it closes the measurement that
        // isEnabled started; it is reached whether or not the SDK was enabled.
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;)V");
    }

    private FirebaseAppIndexingInvalidArgumentException(String message, StartTimeStats stats) {
        // isEnabled is evaluated as the super argument; a disabled SDK yields the disabled text
        // instead of message.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled");
    }

    public FirebaseAppIndexingInvalidArgumentException(@NonNull String message, Throwable cause) {
        // Follows the same order as the one-argument path, with cause carried through to the
        // parent.
        this(message, cause, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private FirebaseAppIndexingInvalidArgumentException(String message, Throwable cause, StartTimeStats stats) {
        // cause is forwarded unchanged even when the message is replaced.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingInvalidArgumentException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled", cause);
    }

    // Logs the execution and hands out the shared stats instance before delegating.
    private static StartTimeStats startStats(String logMessage) {
        Logger.d(logMessage);
        return StartTimeStats.getInstance();
    }

    // Logs the execution, then starts measuring if the SDK is enabled.
    private static boolean isEnabled(String logMessage, String measureKey) {
        Logger.d(logMessage);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
