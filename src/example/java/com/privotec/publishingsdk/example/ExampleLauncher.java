/*
 * Drives the example game through one scripted run under Robolectric, printing each result. It
 * resets the Games and Singular classes and defines two achievements. It then builds GameActivity,
 * whose onCreate starts the SDK, and calls the social game, Singular and native campaign services
 * in turn. print writes out any log lines that GameActivity's delegate callbacks have added under
 * its TAG before each result, so each callback appears next to the call that caused it. idle runs
 * the tasks that the SDK posts to the main looper, so it follows each call whose effects arrive on
 * the UI thread.
 */
package com.privotec.publishingsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.services.NativeCampaign;
import com.privotec.publishingsdk.services.PSDKSingular;
import com.privotec.publishingsdk.socialgame.SocialGameBase;
import com.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Opens the example game under Robolectric and acts as its player, printing what each call
 * returned and what the stand-ins received. Run it with: mvn -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
	/**
	 * Count of delegate log entries already printed; print starts from this index, so each entry
	 * is printed once.
	 */
	private int printedLogs = 0;

	/**
	 * Runs every task queued on the main looper, such as the campaign layout that ServiceManager
	 * posts and the fetch notifications that ConfigurationFetcher posts; until this runs, their
	 * effects are not visible.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void print(String line) {
		// Takes only the entries added since the last call: with 3 already printed and 5 logged,
		// entries 3 and 4 are printed and the counter becomes 5.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameActivity.TAG).subList(printedLogs,
				ShadowLog.getLogsForTag(GameActivity.TAG).size())) {
			System.out.println("    game delegate: " + item.msg);
			printedLogs++;
		}
		System.out.println(line);
	}

	@Test
	public void play() throws JSONException, InterruptedException {
		Games.reset();
		Singular.reset();
		Games.defineAchievement("ach_first_win", Achievement.TYPE_STANDARD, 0);
		Games.defineAchievement("ach_hundred_coins", Achievement.TYPE_INCREMENTAL, 100);

		// setup() takes the activity through create, start and resume, so ServiceManager's
		// services exist only after this line.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShadowActivity screen = shadowOf(game);
		SocialGameBase social = ServiceManager.instance().getSocialGame();
		// Runs what start posted to the UI thread, including the campaign layout and the fetch
		// notification.
		idle();
		print("session " + ServiceManager.instance().getAppLifeCycleMgr().getSessionNumber() + " started");

		social.connect();
		idle();
		print("connect() with nobody signed in -> isConnected " + social.isConnected());

		social.fullConnect();
		idle();
		// The sign-in screen is the activity that the game started for a result; receiveResult
		// later delivers its result to GameActivity.onActivityResult, which forwards it to the
		// social game.
		Intent signIn = screen.getNextStartedActivityForResult().intent;
		print("fullConnect() -> sign-in screen " + signIn.getAction());
		// The player signs in before the result is delivered, so the forwarded result finds a
		// signed-in player.
		Games.signIn("Player One");
		screen.receiveResult(signIn, Activity.RESULT_OK, null);
		idle();
		print("signed in as Player One -> isConnected " + social.isConnected() + ", getUserName "
				+ social.getUserName());

		print("submitScore(highscore, 1200) -> " + social.submitScore("highscore", 1200)
				+ "; server scores " + Games.getSubmittedScores("lb_highscore"));
		print("submitScore(unknown, 5) -> " + social.submitScore("unknown", 5));

		social.unlockAchievement("firstWin");
		print("unlockAchievement(firstWin) -> state " + state("ach_first_win"));
		social.submitAchievements("coins", 40);
		idle();
		social.submitAchievements("coins", 75);
		idle();
		print("submitAchievements(coins, 40 then 75) -> steps "
				+ Games.getAchievement("ach_hundred_coins").getCurrentSteps());

		print("showLeaderboards(highscore) -> " + social.showLeaderboards("highscore"));
		Intent leaderboard = screen.getNextStartedActivityForResult().intent;
		print("    screen " + leaderboard.getAction() + " for " + leaderboard.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		// The leaderboard closes with RESULT_CANCELED and the achievements with RESULT_OK, so both
		// outcomes pass through onActivityResult.
		screen.receiveResult(leaderboard, Activity.RESULT_CANCELED, null);
		print("showAchievements() -> " + social.showAchievements());
		screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

		social.disConnect();
		print("disConnect() -> isConnected " + social.isConnected());

		// Non-null only because the configuration has a singular section, as with the campaign
		// below.
		PSDKSingular singular = ServiceManager.instance().getSingular();
		singular.reportPurchase("1.99", "USD");
		singular.logEvent("levelUp", new JSONObject().put("level", 2));
		singular.reportTutorialComplete();
		print("Singular session " + Singular.getSessionId() + " sent "
				+ Singular.getInstance().getApiManager().getSent());

		NativeCampaign campaign = ServiceManager.instance().getNativeCampaign();
		// The level is set before the loop, so every showLocation call sees level 3.
		ServiceManager.instance().getGlobalData().setLevel(3);
		boolean shown = false;
		// The campaign's script arrives off the UI thread; until then nothing is shown.
		for (int i = 0; i < 500 && !shown; i++) {
			// At most 500 tries of 10 ms each, so at least five seconds of sleeping when nothing
			// is ever shown; idle runs each time so that work posted to the UI thread is not held
			// back.
			Thread.sleep(10);
			idle();
			shown = campaign.showLocation("lobby", 0, 0, 100, 100, 0);
		}
		ViewGroup content = game.findViewById(android.R.id.content);
		// The campaign layout is the content's last child because addContentView adds it after
		// onCreate; the first video shown is the layout's first child.
		VideoView video = (VideoView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		print("showLocation(lobby) at level 3 -> " + shown + ": " + shadowOf(video).getVideoURIString() + " at ("
				+ video.getX() + ", " + video.getY() + "), " + video.getLayoutParams().width + "x"
				+ video.getLayoutParams().height + ", playing " + (shadowOf(video).getCurrentVideoState() == ShadowVideoView.START));
		print("showLocation(shop) -> " + campaign.showLocation("shop", 0, 0, 100, 100, 0));
		print("hideLocation(lobby) -> " + campaign.hideLocation("lobby") + ", playing "
				+ (shadowOf(video).getCurrentVideoState() == ShadowVideoView.START));
	}

	/**
	 * Only STATE_UNLOCKED gives "unlocked"; every other state gives "locked".
	 */
	private static String state(String achievementId) {
		return Games.getAchievement(achievementId).getState() == Achievement.STATE_UNLOCKED ? "unlocked" : "locked";
	}
}
