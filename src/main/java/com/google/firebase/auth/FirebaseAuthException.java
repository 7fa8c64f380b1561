/*
 * Builds the authentication exception that carries an error code, with construction and code reads
 * logged and timed. The public constructor logs via startStats, and the middle constructor runs
 * isEnabled once. The last constructor uses that single boolean both to pick the parent message
 * and to decide whether errorCode is stored, and stopMeasure follows in the public constructor.
 * getErrorCode checks enablement again at call time and reads the field through readErrorCode.
 */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.zzbq;
import com.google.firebase.FirebaseException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FirebaseAuthException extends FirebaseException {
    private String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String errorMessage) {
        this(errorCode, errorMessage, startStats("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthException;-><init>(Ljava/lang/String;Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/firebase/auth/FirebaseAuthException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }

    private FirebaseAuthException(String errorCode, String errorMessage, StartTimeStats stats) {
        // Passing the enabled result as a parameter lets it be used twice after super(...) without
        // calling isEnabled again, which would log and start a second measurement.
        this(errorCode, errorMessage, isEnabled("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthException;-><init>(Ljava/lang/String;Ljava/lang/String;)V",
                "com.google.firebase.auth|Lcom/google/firebase/auth/FirebaseAuthException;-><init>(Ljava/lang/String;Ljava/lang/String;)V"));
    }

    // The error code is only kept while the SDK is enabled.
    private FirebaseAuthException(String errorCode, String errorMessage, boolean enabled) {
        // If disabled, the message becomes the disabled text and errorMessage is dropped.
        super(enabled ?  errorMessage : "SafeDK: SDK com.google.firebase.auth has been disabled");
        if (enabled) {
            // The code is stored only after passing through zzbq.zzgh; when the SDK is disabled
            // the field stays null.
            this.errorCode = zzbq.zzgh(errorCode);
        }
    }

    @NonNull
    public String getErrorCode() {
        Logger.d("FirebaseAuthentication|SafeDK: Execution> Lcom/google/firebase/auth/FirebaseAuthException;->getErrorCode()Ljava/lang/String;");
        // This check is separate from the one at construction, so an exception built while
        // disabled but read while enabled returns the null field.
        if (DexBridge.isSDKEnabled("com.google.firebase.auth")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.firebase.auth",
                    "Lcom/google/firebase/auth/FirebaseAuthException;->getErrorCode()Ljava/lang/String;");
            String code = readErrorCode();
            instance.stopMeasure("Lcom/google/firebase/auth/FirebaseAuthException;->getErrorCode()Ljava/lang/String;");
            return code;
        }
        // When the SDK is disabled at call time, the value comes from DexBridge instead of the
        // field, and no measurement is started.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }

    @NonNull
    public String readErrorCode() {
        return this.errorCode;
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
