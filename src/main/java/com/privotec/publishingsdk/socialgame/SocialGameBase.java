package com.privotec.publishingsdk.socialgame;

import android.app.Activity;
import android.content.Intent;

import com.privotec.publishingsdk.services.SocialGameDelegate;

import java.util.Map;

/**
 * A social game service: sign-in, leaderboards and achievements, named as the configuration names
 * them.
 */
public abstract class SocialGameBase {

	/**
	 * Receives the configured leaderboard and achievement maps; the named calls below take names,
	 * not platform ids.
	 */
	public abstract void init(SocialGameDelegate socialGameDelegate, Map<String, Object> leaderboards,
			Map<String, Object> achievements, Activity context);

	/** Connects without showing any sign-in screen. */
	public abstract void connect();

	/** Connects, showing the sign-in screen when the user must sign in. */
	public abstract void fullConnect();

	public abstract void disConnect();

	public abstract boolean isConnected();

	/**
	 * The game must forward every activity result here, as TestGame does, so screens this service
	 * starts can report their outcome.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	/** Shows all leaderboards for an empty name, else the one of that name. */
	public abstract boolean showLeaderboards(String leaderboardName);

	public abstract boolean submitScore(String leaderboardName, int score);

	public abstract String getUserName();

	public abstract boolean showAchievements();

	public abstract boolean unlockAchievement(String achievementName);

	public abstract boolean revealAchievement(String achievementName);

	/** Brings an incremental achievement to this number of steps. */
	public abstract boolean submitAchievements(String achievementName, int value);
}
