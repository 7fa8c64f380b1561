package com.google.firebase.auth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    private String reason;

    /**
     * The reason may be null; errorCode and errorMessage are passed on to the parent.
     */
    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String errorMessage, @Nullable String reason) {
        this(errorCode, errorMessage, reason, startStats("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    }

    private FirebaseAuthWeakPasswordException(String errorCode, String errorMessage, String reason, StartTimeStats stats) {
        // One enabled result decides both the parent's first argument and whether reason is
        // stored.
        this(errorCode, errorMessage, reason, isEnabled("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "com.google.firebase.auth|Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"));
    }

    // The reason is only kept while the SDK is enabled.
    private FirebaseAuthWeakPasswordException(String errorCode, String errorMessage, String reason, boolean enabled) {
        // Here errorCode, not errorMessage, is the argument replaced by the disabled text;
        // errorMessage always reaches the parent.
        super(enabled ?  errorCode : "SafeDK: SDK com.google.firebase.auth has been disabled", errorMessage);
        if (enabled) {
            // reason stays null when the SDK was disabled.
            this.reason = reason;
        }
    }

    @Nullable
    public final String getReason() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;->getReason()Ljava/lang/String;");
        // A disabled SDK yields an empty object rather than the stored reason, and nothing is
        // measured.
        if (DexBridge.isSDKEnabled("com.google.firebase.auth")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.firebase.auth",
                    "Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;->getReason()Ljava/lang/String;");
            String result = readReason();
            instance.stopMeasure("Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;->getReason()Ljava/lang/String;");
            return result;
        }
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }

    @Nullable
    public String readReason() {
        // No enabled check; returns null both for a null reason and for a disabled SDK at
        // construction.
        return this.reason;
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
