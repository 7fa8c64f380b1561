/*
 * Drives TestGame through pause and resume with the shadowed clock moved in between. It checks the
 * session numbers and resume states AppLifeCycleMgr hands its delegates, and the session and game
 * times PsdkTimeManager keeps. A pause as long as NEW_SESSION_PAUSE_MS starts a new session, while
 * a shorter one is a plain resume. The session number and game time carry over a relaunch, as the
 * sums across two launches show.
 */
package com.privotec.publishingsdk.core;

import static org.junit.Assert.assertEquals;

import com.privotec.publishingsdk.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleMgrTest {

    /**
     * Keeps every resume state it receives, in order, and ignores the call object.
     */
    private static class Recorder extends AppLifeCycleDelegate {
        final List<AppLifeCycleResumeState> states = new ArrayList<>();

        @Override
        public void onResume(AppLifeCycleResumeState resumeState, Object callObject) {
            states.add(resumeState);
        }
    }

    /**
     * Pauses, moves the clock by the given time, then resumes, so the manager sees exactly that
     * gap.
     */
    private static void away(ActivityController<TestGame> game, Duration time) {
        game.pause();
        ShadowSystemClock.advanceBy(time);
        game.resume();
    }

    @Test
    public void sessionsAndResumeStatesAcrossTwoLaunches() {
        ActivityController<TestGame> first = TestGame.launch("{}", null);
        AppLifeCycleMgr mgr = ServiceManager.instance().getAppLifeCycleMgr();
        assertEquals(1, mgr.getSessionNumber());
        Recorder recorder = new Recorder();
        mgr.register(recorder);

        // Five minutes away gives ALCRS_RESUME, and a gap of exactly NEW_SESSION_PAUSE_MS gives
        // ALCRS_NEW_SESSION, so reaching the threshold is enough.
        away(first, Duration.ofMinutes(5));
        away(first, Duration.ofMillis(AppLifeCycleMgr.NEW_SESSION_PAUSE_MS));
        assertEquals(Arrays.asList(AppLifeCycleResumeState.ALCRS_RESUME, AppLifeCycleResumeState.ALCRS_NEW_SESSION),
                recorder.states);
        assertEquals(2, mgr.getSessionNumber());
        first.pause().stop().destroy();

        // The session number goes on from 2 to 3 across a relaunch, so it is kept beyond the
        // activity, and the relaunch counts as a session.
        ActivityController<TestGame> second = TestGame.launch("{}", null);
        AppLifeCycleMgr relaunched = ServiceManager.instance().getAppLifeCycleMgr();
        assertEquals(3, relaunched.getSessionNumber());
        Recorder afterRelaunch = new Recorder();
        relaunched.register(afterRelaunch);
        // A stop and restart with no time passing is reported as a plain resume, not as a restart
        // of the app.
        second.pause().stop();
        second.restart().start().resume();
        assertEquals(Arrays.asList(AppLifeCycleResumeState.ALCRS_RESUME), afterRelaunch.states);
    }

    @Test
    public void firstResumeAfterLaunchIsARestart() {
        // Only create is run here, so the delegate can be registered before the first start and
        // resume.
        TestGame.prepare("{}", null);
        ActivityController<TestGame> game = Robolectric.buildActivity(TestGame.class).create();
        // A delegate registered while the game is created, as the services are.
        Recorder recorder = new Recorder();
        ServiceManager.instance().getAppLifeCycleMgr().register(recorder);
        game.start().resume();
        // The first resume after creation is reported as ALCRS_RESTART_APP rather than as a
        // resume.
        assertEquals(Arrays.asList(AppLifeCycleResumeState.ALCRS_RESTART_APP), recorder.states);
    }

    @Test
    public void timeCountsOnlyTheForegroundAndGameTimeOutlivesALaunch() {
        ActivityController<TestGame> first = TestGame.launch("{}", null);
        PsdkTimeManager time = ServiceManager.instance().getPsdkTimeManager();
        // Launching itself takes a little of the clock.
        long launch = time.getTotalSessionTime();
        // 10 s in the foreground, 100 s paused, then 5 s after resuming: only the 15 000 ms in the
        // foreground count, for both session and game time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        first.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        first.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(launch + 15_000, time.getTotalSessionTime());
        assertEquals(launch + 15_000, time.getTotalGameTime());

        // The new session resets session time, so 2 s later it reads 2 000, while game time
        // reaches launch + 17 000.
        away(first, Duration.ofMillis(AppLifeCycleMgr.NEW_SESSION_PAUSE_MS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertEquals(2_000, time.getTotalSessionTime());
        assertEquals(launch + 17_000, time.getTotalGameTime());
        // The first game is paused before the relaunch, so its time stops counting there.
        first.pause();

        TestGame.launch("{}", null);
        PsdkTimeManager relaunched = ServiceManager.instance().getPsdkTimeManager();
        long relaunch = relaunched.getTotalSessionTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertEquals(relaunch + 3_000, relaunched.getTotalSessionTime());
        // Game time after the relaunch is the 17 000 plus launch from before, plus relaunch + 3
        // 000 now, giving launch + relaunch + 20 000.
        assertEquals(launch + relaunch + 20_000, relaunched.getTotalGameTime());
    }
}
