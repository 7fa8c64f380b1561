/*
 * Checks that two StartApp screens report each touch to the SafeDK touch stub and still pass it on
 * to their content. A shared helper builds and sets up the screen, installs a view that records
 * touches, dispatches one ACTION_DOWN and asserts all three effects.
 */
package com.startapp.android.publish.adsCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppScreensTest {

    private void assertTouchReportedThenDispatched(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        List<MotionEvent> received = new ArrayList<>();
        View content = new View(activity);
        // add on an ArrayList returns true, so the listener consumes the touch and
        // dispatchTouchEvent can return true.
        content.setOnTouchListener((view, event) -> received.add(event));
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0);
        assertTrue(activity.dispatchTouchEvent(touch));
        // assertSame demands the very event object, so the screen must report the touch itself
        // rather than a copy.
        assertSame(touch, DetectTouchUtils.getLastTouch());
        assertEquals(1, received.size());
    }

    @Test
    public void appWallReportsEachTouch() {
        assertTouchReportedThenDispatched(AppWallActivity.class);
    }

    @Test
    public void fullScreenReportsEachTouch() {
        assertTouchReportedThenDispatched(FullScreenActivity.class);
    }
}
