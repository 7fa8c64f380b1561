/*
 * Builds the app-indexing exception for too many indexables, logging and timing each construction.
 * Every public constructor logs via startStats in its this(...) argument. Its private twin calls
 * isEnabled inside super(...) to log again and to start a measurement when the SDK is enabled, and
 * the public constructor then closes it with stopMeasure. The enabled result picks the message:
 * the caller's text or a built-in one when enabled, the disabled text otherwise.
 */
package com.google.firebase.appindexing;

import android.support.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FirebaseAppIndexingTooManyArgumentsException extends FirebaseAppIndexingException {
    public FirebaseAppIndexingTooManyArgumentsException() {
        this(startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>()V"));
        // The key passed here is the descriptor that follows the package prefix in the key given
        // to isEnabled, which pairs this stop with the start for the no-argument overload.
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>()V");
    }

    /**
     * The no-argument path supplies its own text: enabled gives "Too many Indexables provided. Try
     * splitting them in batches.", disabled gives the SDK-disabled text, so there is no caller
     * message to lose.
     */
    private FirebaseAppIndexingTooManyArgumentsException(StartTimeStats stats) {
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>()V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>()V") ?  "Too many Indexables provided. Try splitting them in batches." : "SafeDK: SDK com.google.android.gms.appindexing has been disabled");
    }

    /**
     * Unlike the no-argument constructor, the text here comes from the caller; if the SDK is
     * disabled at construction it is replaced, so "bad batch" would become the disabled text.
     */
    public FirebaseAppIndexingTooManyArgumentsException(@NonNull String message) {
        this(message, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;)V");
    }

    private FirebaseAppIndexingTooManyArgumentsException(String message, StartTimeStats stats) {
        // A disabled SDK discards message and uses the disabled text.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled");
    }

    public FirebaseAppIndexingTooManyArgumentsException(@NonNull String message, Throwable cause) {
        this(message, cause, startStats("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private FirebaseAppIndexingTooManyArgumentsException(String message, Throwable cause, StartTimeStats stats) {
        // As with the message-only path, a disabled SDK replaces message, while cause is handed to
        // the parent either way.
        super(isEnabled("GoogleAppIndexing|SafeDK: Execution> Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.google.android.gms.appindexing|Lcom/google/firebase/appindexing/FirebaseAppIndexingTooManyArgumentsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V") ?  message : "SafeDK: SDK com.google.android.gms.appindexing has been disabled", cause);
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
