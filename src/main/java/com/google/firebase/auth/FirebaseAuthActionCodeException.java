/*
 * Defines an action-code authentication exception whose construction is logged and timed. The
 * public constructor delegates to a private one, passing a logging helper's result that only picks
 * the overload. The private constructor's super call then asks logExecutionAndStartMeasure whether
 * the com.google.firebase.auth SDK is enabled. If it is, the caller's errorCode is kept, otherwise
 * a fixed placeholder replaces it while errorMessage passes through unchanged. The measure stops
 * once the chain returns.
 */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class FirebaseAuthActionCodeException extends FirebaseAuthException {
    public FirebaseAuthActionCodeException(@NonNull String errorCode, @NonNull String errorMessage) {
        this(errorCode, errorMessage, logExecutionAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/auth/FirebaseAuthActionCodeException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }

    private FirebaseAuthActionCodeException(String errorCode, String errorMessage, StartTimeStats stats) {
        // The check sits inside the super(...) argument because no statement may come before
        // super. It logs a second execution line.
        super(logExecutionAndStartMeasure() ? errorCode : "SafeDK: SDK com.google.firebase.auth has been disabled", errorMessage);
    }

    private static StartTimeStats logExecutionAndGetStats() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthActionCodeException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    private static boolean logExecutionAndStartMeasure() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthActionCodeException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
        return DexBridge.startMeasureIfSDKEnabled("com.google.firebase.auth|Lcom/google/firebase/auth/FirebaseAuthActionCodeException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }
}
