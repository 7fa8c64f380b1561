/*
 * Robolectric tests for GoogleServiceBridge, the social-game service built from the "socialGame"
 * section, run against a Games test double. The tests define achievements in that double, sign a
 * player in and make connections fail. The configuration maps game-side names to leaderboard and
 * achievement ids. The bridge's callbacks to the game are recorded as strings in game.calls. The
 * activities the bridge starts are taken from the shadow activity and answered through
 * receiveResult. connect stays quiet, while fullConnect may open the sign-in screen; show and
 * submit calls while signed out start a connect and return false.
 */
package com.privotec.publishingsdk.socialgame;

import static com.privotec.publishingsdk.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.privotec.publishingsdk.TestGame;
import com.privotec.publishingsdk.core.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoogleServiceBridgeTest {
    /**
     * "empty" maps to an empty id, which the bridge refuses like an unknown name; "secret" is only
     * an achievement name here.
     */
    private static final String CONFIG = "{\"socialGame\": {"
            + "\"leaderboards\": {\"highscore\": \"lb_high\", \"empty\": \"\"},"
            + "\"achievements\": {\"win\": \"ach_win\", \"coins\": \"ach_coins\", \"secret\": \"ach_secret\"}}}";

    /**
     * The launched activity; its calls list records each callback the bridge makes.
     */
    private TestGame game;
    private ShadowActivity screen;
    /**
     * The service that ServiceManager created from the configuration during launch.
     */
    private SocialGameBase social;

    @Before
    public void launch() {
        // Two standard achievements and one incremental one with 100 steps are defined, with the
        // ids the configuration maps to.
        Games.reset();
        Games.defineAchievement("ach_win", Achievement.TYPE_STANDARD, 0);
        Games.defineAchievement("ach_coins", Achievement.TYPE_INCREMENTAL, 100);
        Games.defineAchievement("ach_secret", Achievement.TYPE_STANDARD, 0);
        game = TestGame.launch(CONFIG, null).get();
        screen = shadowOf(game);
        social = ServiceManager.instance().getSocialGame();
    }

    /**
     * A player must be signed into the double before the quiet connect can succeed; idle lets the
     * asynchronous connect finish.
     */
    private void signInAndConnect() {
        Games.signIn("Ada");
        social.connect();
        idle();
        assertTrue(social.isConnected());
        // Clearing the calls leaves each test to assert only the callbacks it caused.
        game.calls.clear();
    }

    /**
     * Takes the next activity started for a result off the shadow's queue, or null if none was
     * started.
     */
    private Intent nextScreen() {
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void startCreatesTheSocialGameFromItsSection() {
        assertTrue(social instanceof GoogleServiceBridge);
        assertEquals(game, ((GoogleServiceBridge) social).getmContext());
        signInAndConnect();
        assertEquals("Ada", social.getUserName());
    }

    @Test
    public void quietConnectNeverShowsSignIn() {
        // With no player signed in, the quiet connect fails without a sign-in screen or any
        // callback.
        social.connect();
        idle();
        assertFalse(social.isConnected());
        assertNull(nextScreen());
        assertEquals(Collections.emptyList(), game.calls);
    }

    @Test
    public void fullConnectSignsInAndConnectsAgainOnOk() {
        // No player is signed in, so fullConnect opens the sign-in screen, reported first as
        // "dialogWillShow".
        social.fullConnect();
        idle();
        Intent signIn = nextScreen();
        assertEquals(Games.ACTION_SIGN_IN, signIn.getAction());
        Games.signIn("Ada");
        // On RESULT_OK the bridge connects again, and this time succeeds because a player is now
        // signed in.
        screen.receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        assertTrue(social.isConnected());
        assertEquals(Arrays.asList("dialogWillShow", "dialogDidClose", "connected"), game.calls);
    }

    @Test
    public void cancelledSignInGoesBackToQuiet() {
        social.fullConnect();
        idle();
        // A cancelled sign-in does not reconnect, and the following connect stays quiet with no
        // new screen.
        screen.receiveResult(nextScreen(), Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(social.isConnected());
        social.connect();
        idle();
        assertNull(nextScreen());
        assertEquals(Arrays.asList("dialogWillShow", "dialogDidClose"), game.calls);
    }

    @Test
    public void otherSignInResultsReachConnectionFailed() {
        social.fullConnect();
        idle();
        // RESULT_SIGN_IN_FAILED is reported with readable text, while an unknown code such as 4242
        // is reported as its number.
        screen.receiveResult(nextScreen(), GamesActivityResultCodes.RESULT_SIGN_IN_FAILED, null);
        social.fullConnect();
        idle();
        screen.receiveResult(nextScreen(), 4242, null);
        assertEquals(Arrays.asList("dialogWillShow", "dialogDidClose",
                "failed: Signing in fails, please check network or account settings",
                "dialogWillShow", "dialogDidClose", "failed: 4242"), game.calls);
        // The same mapping turns RESULT_NETWORK_FAILURE into "Network error".
        assertEquals("Network error", ((GoogleServiceBridge) social)
                .activityResponseCodeToString(GamesActivityResultCodes.RESULT_NETWORK_FAILURE));
    }

    @Test
    public void connectsAreIgnoredWhileSignInIsOpen() {
        social.fullConnect();
        idle();
        // The sign-in screen is taken but gets no result, so it counts as still open.
        nextScreen();
        // The second fullConnect starts no screen and no callback, and "dialogDidClose" never
        // comes since no result arrives.
        social.fullConnect();
        idle();
        assertNull(nextScreen());
        assertEquals(Collections.singletonList("dialogWillShow"), game.calls);
    }

    @Test
    public void fullConnectFailureWithoutResolutionIsReported() {
        // The double now fails connections with NETWORK_ERROR, a failure with no sign-in screen to
        // resolve it, so the bridge reports it by name.
        Games.failConnections(ConnectionResult.NETWORK_ERROR);
        social.fullConnect();
        idle();
        assertNull(nextScreen());
        assertEquals(Collections.singletonList("failed: NETWORK_ERROR"), game.calls);
    }

    @Test
    public void disconnect() {
        signInAndConnect();
        social.disConnect();
        assertFalse(social.isConnected());
        // After disconnecting, the user name is the empty string rather than the last player's
        // name.
        assertEquals("", social.getUserName());
    }

    @Test
    public void showLeaderboardsForAllAndForOne() {
        signInAndConnect();
        // An empty name opens the view of all leaderboards without an id extra; "highscore" opens
        // only lb_high.
        assertTrue(social.showLeaderboards(""));
        Intent all = nextScreen();
        assertEquals(Games.ACTION_VIEW_LEADERBOARDS, all.getAction());
        assertNull(all.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertTrue(social.showLeaderboards("highscore"));
        Intent one = nextScreen();
        assertEquals("lb_high", one.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        // The results arrive in the reverse order; RESULT_OK closes with true and
        // RESULT_RECONNECT_REQUIRED with false.
        screen.receiveResult(one, Activity.RESULT_OK, null);
        screen.receiveResult(all, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertEquals(Arrays.asList("leaderboardWillShow", "leaderboardWillShow",
                "leaderboardDidClose: true", "leaderboardDidClose: false"), game.calls);
    }

    @Test
    public void unknownLeaderboardIsRefused() {
        signInAndConnect();
        // Both an unmapped name and a name mapped to an empty id are refused with false, no screen
        // and no callback.
        assertFalse(social.showLeaderboards("weekly"));
        assertFalse(social.showLeaderboards("empty"));
        assertNull(nextScreen());
        assertEquals(Collections.emptyList(), game.calls);
    }

    @Test
    public void showLeaderboardsWhenSignedOutConnectsThenShows() {
        Games.signIn("Ada");
        // While signed out, the call returns false and connects quietly; once connected, the
        // bridge shows the requested leaderboard.
        assertFalse(social.showLeaderboards("highscore"));
        idle();
        assertTrue(social.isConnected());
        assertEquals(Games.ACTION_VIEW_LEADERBOARDS, nextScreen().getAction());
        assertEquals(Arrays.asList("connected", "leaderboardWillShow"), game.calls);
    }

    @Test
    public void showLeaderboardsWhenSignedOutAsksToSignIn() {
        // With no player at all, showing leaderboards asks to sign in, unlike submitScore, which
        // never does.
        assertFalse(social.showLeaderboards(""));
        idle();
        assertEquals(Games.ACTION_SIGN_IN, nextScreen().getAction());
    }

    @Test
    public void submitScore() {
        signInAndConnect();
        assertTrue(social.submitScore("highscore", 1200));
        assertFalse(social.submitScore("weekly", 5));
        // The score is stored under the mapped id as a long; the unknown name adds nothing.
        assertEquals(Collections.singletonList(1200L), Games.getSubmittedScores("lb_high"));
    }

    @Test
    public void submitScoreWhenSignedOutIsDroppedAndConnectsQuietly() {
        // While signed out, the score is dropped and a quiet connect starts without a sign-in
        // screen.
        assertFalse(social.submitScore("highscore", 1200));
        idle();
        assertNull(nextScreen());
        Games.signIn("Ada");
        assertFalse(social.submitScore("highscore", 1300));
        idle();
        assertTrue(social.isConnected());
        // The 1300 score is also dropped, although the connect it started then succeeds.
        assertEquals(Collections.emptyList(), Games.getSubmittedScores("lb_high"));
    }

    @Test
    public void showAchievements() {
        signInAndConnect();
        assertTrue(social.showAchievements());
        Intent achievements = nextScreen();
        assertEquals(Achievements.ACTION_VIEW_ACHIEVEMENTS, achievements.getAction());
        // A cancelled achievements screen still closes with true.
        screen.receiveResult(achievements, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("achievementsWillShow", "achievementsDidClose: true"), game.calls);
    }

    @Test
    public void showAchievementsWhenSignedOutConnectsThenShows() {
        Games.signIn("Ada");
        assertFalse(social.showAchievements());
        idle();
        assertEquals(Achievements.ACTION_VIEW_ACHIEVEMENTS, nextScreen().getAction());
        assertEquals(Arrays.asList("connected", "achievementsWillShow"), game.calls);
    }

    @Test
    public void unlockAndRevealAchievements() {
        signInAndConnect();
        // These calls return false here while the double's states still change; the unknown name
        // changes nothing.
        assertFalse(social.unlockAchievement("win"));
        assertFalse(social.revealAchievement("secret"));
        assertFalse(social.unlockAchievement("unknown"));
        assertEquals(Achievement.STATE_UNLOCKED, Games.getAchievement("ach_win").getState());
        assertEquals(Achievement.STATE_REVEALED, Games.getAchievement("ach_secret").getState());
        assertEquals(Achievement.STATE_HIDDEN, Games.getAchievement("ach_coins").getState());
    }

    @Test
    public void achievementsWaitForSignIn() {
        // While signed out, none of these is applied or queued, and no sign-in screen is opened.
        social.unlockAchievement("win");
        social.revealAchievement("secret");
        social.submitAchievements("coins", 10);
        idle();
        assertEquals(Achievement.STATE_HIDDEN, Games.getAchievement("ach_win").getState());
        assertEquals(Achievement.STATE_HIDDEN, Games.getAchievement("ach_secret").getState());
        assertEquals(0, Games.getAchievement("ach_coins").getCurrentSteps());
        assertNull(nextScreen());
    }

    @Test
    public void submitAchievementsIncrementsByTheDifferenceOnly() {
        signInAndConnect();
        social.submitAchievements("coins", 40);
        idle();
        // Each target is turned into an increment of its difference from the last: 40 first, then
        // 35, for 75 steps.
        social.submitAchievements("coins", 75);
        idle();
        assertEquals(75, Games.getAchievement("ach_coins").getCurrentSteps());
        // A lower target is only logged.
        social.submitAchievements("coins", 20);
        idle();
        assertEquals(75, Games.getAchievement("ach_coins").getCurrentSteps());
        // A standard achievement is not incremental.
        social.submitAchievements("win", 1);
        idle();
        assertEquals(Achievement.STATE_HIDDEN, Games.getAchievement("ach_win").getState());
    }
}
