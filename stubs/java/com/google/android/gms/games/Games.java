// Stand-in for the Google Play Games client. A game server and a sign-in service are not rebuilt: this
// keeps in memory who is signed in, the submitted scores and the game's achievements, which the
// stand-in's caller (a test, or the example acting as the user) sets.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final Achievements Achievements = new Achievements();
    public static final PlayersApi Players = new PlayersApi();

    private static Player signedIn;
    private static int connectionError;
    private static final Map<String, List<Long>> scores = new HashMap<>();
    private static final Map<String, Achievement> achievements = new HashMap<>();

    private Games() {
    }

    /** Forgets the player, the scores and the achievements. */
    public static synchronized void reset() {
        signedIn = null;
        connectionError = 0;
        scores.clear();
        achievements.clear();
    }

    public static synchronized void signIn(String displayName) {
        signedIn = new Player(displayName);
    }

    /** Makes every connect fail with this error code and no resolution; 0 lets them through again. */
    public static synchronized void failConnections(int errorCode) {
        connectionError = errorCode;
    }

    /** Why a connect fails now, or null when it succeeds. */
    public static synchronized ConnectionResult connectionFailure() {
        if (connectionError != 0) {
            return new ConnectionResult(connectionError, null);
        }
        if (signedIn == null) {
            return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(ACTION_SIGN_IN));
        }
        return null;
    }

    /** Defines an achievement on the game server. */
    public static synchronized void defineAchievement(String id, int type, int totalSteps) {
        achievements.put(id, new Achievement(id, type, totalSteps));
    }

    public static synchronized Achievement getAchievement(String id) {
        return achievements.get(id);
    }

    public static synchronized List<Achievement> getAchievements() {
        return new ArrayList<>(achievements.values());
    }

    public static synchronized List<Long> getSubmittedScores(String leaderboardId) {
        return new ArrayList<>(scores.getOrDefault(leaderboardId, new ArrayList<>()));
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class LeaderboardsApi {
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_VIEW_LEADERBOARDS);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return getAllLeaderboardsIntent(client).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            synchronized (Games.class) {
                scores.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
            }
        }
    }

    public static final class PlayersApi {
        /** The signed-in player, or null while the client is not connected. */
        public Player getCurrentPlayer(GoogleApiClient client) {
            synchronized (Games.class) {
                return client.isConnected() ? signedIn : null;
            }
        }
    }
}
