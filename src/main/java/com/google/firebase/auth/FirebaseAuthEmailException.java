/*
 * Defines an email-related authentication exception that logs and times its construction. The
 * public constructor logs and delegates, and the private constructor's super call uses
 * logExecutionAndStartMeasure to test whether the com.google.firebase.auth SDK is enabled. When it
 * is not, the errorCode is swapped for a placeholder and errorMessage is kept. Because the class
 * is not final, subclasses go through this same chain.
 */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FirebaseAuthEmailException extends FirebaseAuthException {
    public FirebaseAuthEmailException(@NonNull String errorCode, @NonNull String errorMessage) {
        this(errorCode, errorMessage, logExecutionAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/auth/FirebaseAuthEmailException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }

    private FirebaseAuthEmailException(String errorCode, String errorMessage, StartTimeStats stats) {
        // The measure starts here only when the SDK is enabled, and the public constructor stops
        // it after this call returns.
        super(logExecutionAndStartMeasure() ? errorCode : "SafeDK: SDK com.google.firebase.auth has been disabled", errorMessage);
    }

    private static StartTimeStats logExecutionAndGetStats() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthEmailException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    private static boolean logExecutionAndStartMeasure() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthEmailException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
        return DexBridge.startMeasureIfSDKEnabled("com.google.firebase.auth|Lcom/google/firebase/auth/FirebaseAuthEmailException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }
}
