/*
 * Adds the same constructor timing and touch reporting to a full-screen overlay activity. The
 * static helper gets the stats instance and starts measurement before the superclass constructor
 * runs. The private constructor stops that measurement once the superclass is built. Touch events
 * reach the detection utility first, then the superclass handler.
 */
package com.startapp.android.publish.adsCommon.activities;

import android.view.MotionEvent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FullScreenActivity extends OverlayActivity {

    public FullScreenActivity() {
        this(startMeasure());
    }

    private FullScreenActivity(StartTimeStats stats) {
        // The superclass is constructed the same way whether or not the SDK is enabled.
        super();
        stats.stopMeasure("Lcom/startapp/android/publish/adsCommon/activities/FullScreenActivity;-><init>()V");
    }

    private static StartTimeStats startMeasure() {
        Logger.d("StartApp|SafeDK: Execution> Lcom/startapp/android/publish/adsCommon/activities/FullScreenActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("StartApp|SafeDK: Execution> Lcom/startapp/android/publish/adsCommon/activities/FullScreenActivity;-><init>()V");
        // Measurement starts only if the bridge finds the SDK enabled, and the return value is
        // unused.
        DexBridge.startMeasureIfSDKEnabled("com.startapp|Lcom/startapp/android/publish/adsCommon/activities/FullScreenActivity;-><init>()V");
        return instance;
    }

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DexBridge.isSDKEnabled("com.startapp");
        DetectTouchUtils.activityOnTouch(ev);
        // Returns the superclass result unchanged, so the touch hook never consumes an event
        // itself.
        return super.dispatchTouchEvent(ev);
    }
}
