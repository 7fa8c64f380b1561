/*
 * Defines an exception that carries two integer codes for a failed channel and logs and times its
 * constructor and getters with StartTimeStats. Each step depends on whether DexBridge reports the
 * com.google.android.gms.wearable SDK as enabled. The public constructor goes through a chain of
 * private constructors, and static helpers run as their arguments because Java allows no statement
 * before this(...). Timing starts inside the chain and stops after the chain returns. The getters
 * log, check the SDK, start the measure, read the field and stop the measure.
 */
package com.google.android.gms.wearable;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public class ChannelIOException extends IOException {
    /**
     * Stays 0 unless a constructor ran with the SDK enabled, and is read back through
     * getCloseReason.
     */
    private int closeReason;
    private int appSpecificErrorCode;

    public ChannelIOException(String message, int closeReason, int appSpecificErrorCode) {
        // logExecutionAndGetStats runs as an argument, so it logs before delegation. The instance
        // it returns only selects the private overload and is not otherwise used.
        this(message, closeReason, appSpecificErrorCode, logExecutionAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/wearable/ChannelIOException;-><init>(Ljava/lang/String;II)V");
    }

    private ChannelIOException(String message, int closeReason, int appSpecificErrorCode, StartTimeStats stats) {
        // The boolean from logExecutionAndStartMeasure decides both the message and whether the
        // two codes are stored.
        this(logExecutionAndStartMeasure(), message, closeReason, appSpecificErrorCode);
    }

    // When the SDK is disabled only the placeholder message is set and the codes stay 0.
    private ChannelIOException(boolean enabled, String message, int closeReason, int appSpecificErrorCode) {
        super(enabled ? message : "SafeDK: SDK com.google.android.gms.wearable has been disabled");
        if (!enabled) return;
        this.closeReason = closeReason;
        this.appSpecificErrorCode = appSpecificErrorCode;
    }

    private static StartTimeStats logExecutionAndGetStats() {
        Logger.d("AndroidWear|SafeDK: Execution> Lcom/google/android/gms/wearable/ChannelIOException;-><init>(Ljava/lang/String;II)V");
        return StartTimeStats.getInstance();
    }

    private static boolean logExecutionAndStartMeasure() {
        Logger.d("AndroidWear|SafeDK: Execution> Lcom/google/android/gms/wearable/ChannelIOException;-><init>(Ljava/lang/String;II)V");
        // When this returns false, the constructor below keeps the placeholder message and both
        // codes stay 0.
        return DexBridge.startMeasureIfSDKEnabled("com.google.android.gms.wearable|Lcom/google/android/gms/wearable/ChannelIOException;-><init>(Ljava/lang/String;II)V");
    }

    public int getCloseReason() {
        Logger.d("AndroidWear|SafeDK: Execution> Lcom/google/android/gms/wearable/ChannelIOException;->getCloseReason()I");
        // A disabled SDK returns 0 without starting a measure, the same value the unset field
        // would hold.
        if (!DexBridge.isSDKEnabled("com.google.android.gms.wearable")) return 0;
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.wearable", "Lcom/google/android/gms/wearable/ChannelIOException;->getCloseReason()I");
        int result = safedk_ChannelIOException_getCloseReason_72a534da74d0a3db65e640ae916dc40e();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/wearable/ChannelIOException;->getCloseReason()I");
        return result;
    }

    /**
     * Reads the field directly, with no logging or enabled check. The public getter wraps this
     * read.
     */
    public int safedk_ChannelIOException_getCloseReason_72a534da74d0a3db65e640ae916dc40e() {
        return closeReason;
    }

    public int getAppSpecificErrorCode() {
        Logger.d("AndroidWear|SafeDK: Execution> Lcom/google/android/gms/wearable/ChannelIOException;->getAppSpecificErrorCode()I");
        // Uses the same gating as getCloseReason and returns 0 while the SDK is disabled.
        if (!DexBridge.isSDKEnabled("com.google.android.gms.wearable")) return 0;
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.wearable", "Lcom/google/android/gms/wearable/ChannelIOException;->getAppSpecificErrorCode()I");
        int result = safedk_ChannelIOException_getAppSpecificErrorCode_01b968dca35a704932d4cfd24896dc6f();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/wearable/ChannelIOException;->getAppSpecificErrorCode()I");
        return result;
    }

    public int safedk_ChannelIOException_getAppSpecificErrorCode_01b968dca35a704932d4cfd24896dc6f() {
        return appSpecificErrorCode;
    }
}
