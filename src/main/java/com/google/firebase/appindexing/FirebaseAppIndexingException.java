package com.google.firebase.appindexing;

import android.support.annotation.NonNull;

import com.google.firebase.FirebaseException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Each public constructor routes through a private one so that logging and the start of
 * measurement happen inside the super() argument, before the parent constructor runs.
 */
public class FirebaseAppIndexingException extends FirebaseException {
    public FirebaseAppIndexingException(@NonNull String message) {
        this(message, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;)V"));
        // Measurement is stopped here under the bare signature key, after the whole chain has run;
        // a disabled SDK still reaches this call.
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;)V");
    }

    private FirebaseAppIndexingException(String message, StartTimeStats stats) {
        // When the SDK is disabled the caller's message is replaced by the fixed disabled text, so
        // message never reaches the parent.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled");
    }

    public FirebaseAppIndexingException(@NonNull String message, Throwable cause) {
        this(message, cause, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private FirebaseAppIndexingException(String message, Throwable cause, StartTimeStats stats) {
        // The cause is passed to the parent whether or not the SDK is enabled; only the message is
        // swapped.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled", cause);
    }

    // Logs the execution and hands out the shared stats instance before delegating.
    private static StartTimeStats startStats(String logMessage) {
        // Called inside this(...) so the log line is written before any super constructor runs.
        Logger.d(logMessage);
        return StartTimeStats.getInstance();
    }

    // Logs the execution, then starts measuring if the SDK is enabled.
    private static boolean isEnabled(String logMessage, String measureKey) {
        Logger.d(logMessage);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
