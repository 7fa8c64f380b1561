package com.google.firebase.auth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    private String reason;

    /**
     * str3 is the reason and may be null; str and str2 are passed on to the parent.
     */
    public FirebaseAuthWeakPasswordException(@NonNull String str, @NonNull String str2, @Nullable String str3) {
        this(str, str2, str3, startStats("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    }

    private FirebaseAuthWeakPasswordException(String str, String str2, String str3, StartTimeStats stats) {
        // One enabled result decides both the parent's first argument and whether reason is
        // stored.
        this(str, str2, str3, isEnabled("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "com.google.firebase.auth|Lcom/google/firebase/auth/FirebaseAuthWeakPasswordException;-><init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"));
    }

    // The reason is only kept while the SDK is enabled.
    private FirebaseAuthWeakPasswordException(String str, String str2, String str3, boolean enabled) {
        // Here str, not str2, is the argument replaced by the disabled text; str2 always reaches
        // the parent.
        super(enabled ?  str : "SafeDK: SDK com.google.firebase.auth has been disabled", str2);
        if (enabled) {
            // reason stays null when the SDK was disabled.
            this.reason = str3;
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
        // No enabled check; returns null both for a null str3 and for a disabled SDK at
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
