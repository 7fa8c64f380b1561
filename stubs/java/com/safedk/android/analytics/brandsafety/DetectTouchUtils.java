// Stand-in for the SafeDK runtime's touch detection: keeps the last touch an instrumented screen reported.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    private static MotionEvent lastTouch;

    public static synchronized void activityOnTouch(MotionEvent event) {
        lastTouch = event;
    }

    public static synchronized MotionEvent getLastTouch() {
        return lastTouch;
    }
}
