/*
 * Times the no-argument construction of a Remote Config fetch exception, and swaps in a fixed
 * message when the SDK check reports the SDK disabled. The public constructor gets the shared
 * stats instance first, then runs the enablement check, then the superclass constructor, and
 * finally stops the measurement. getMessage returns the stored message when one was set.
 */
package com.google.firebase.remoteconfig;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FirebaseRemoteConfigFetchException extends FirebaseRemoteConfigException {
    // Set when the SDK is disabled; replaces the (absent) detail message.
    private transient String disabledMessage;

    public FirebaseRemoteConfigFetchException() {
        // The helpers run as constructor arguments because no statement may come before a this or
        // super call, so logging and the check happen before the superclass constructor runs.
        this(startMeasure());
    }

    private FirebaseRemoteConfigFetchException(StartTimeStats stats) {
        this(stats, isSdkEnabled());
    }

    private FirebaseRemoteConfigFetchException(StartTimeStats stats, boolean sdkEnabled) {
        super();
        if (!sdkEnabled) {
            disabledMessage = "SafeDK: SDK com.google.firebase.remoteconfig has been disabled";
        }
        stats.stopMeasure("Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigFetchException;-><init>()V");
    }

    private static StartTimeStats startMeasure() {
        Logger.d("FirebaseRemoteConfig|SafeDK: Execution> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigFetchException;-><init>()V");
        return StartTimeStats.getInstance();
    }

    private static boolean isSdkEnabled() {
        Logger.d("FirebaseRemoteConfig|SafeDK: Execution> Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigFetchException;-><init>()V");
        return DexBridge.startMeasureIfSDKEnabled("com.google.firebase.remoteconfig|Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigFetchException;-><init>()V");
    }

    @Override
    public String getMessage() {
        // Uses the superclass message only when the field was left null, meaning the enablement
        // check returned true.
        return disabledMessage != null ? disabledMessage : super.getMessage();
    }
}
