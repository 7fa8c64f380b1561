// Stand-in for the Play Games achievements client, working on the achievements that the Games stand-in keeps.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
    public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    /**
     * Only getAchievements here; Play Games' result also gives getStatus and release.
     */
    public interface LoadAchievementsResult {
        AchievementBuffer getAchievements();
    }

    private static Achievement connected(GoogleApiClient client, String id) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        Achievement achievement = Games.getAchievement(id);
        if (achievement == null) {
            throw new IllegalArgumentException("unknown achievement " + id);
        }
        return achievement;
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return new Intent(ACTION_VIEW_ACHIEVEMENTS);
    }

    public void unlock(GoogleApiClient client, String id) {
        synchronized (Games.class) {
            connected(client, id).unlock();
        }
    }

    public void reveal(GoogleApiClient client, String id) {
        synchronized (Games.class) {
            connected(client, id).reveal();
        }
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        synchronized (Games.class) {
            connected(client, id).increment(numSteps);
        }
    }

    /** Loads a snapshot of the game's achievements; the callback gets it on the main looper. */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        // forceReload is ignored, unlike Play Games, where true skips cached data and fetches from
        // the server.
        List<Achievement> snapshot = new ArrayList<>();
        synchronized (Games.class) {
            for (Achievement achievement : Games.getAchievements()) {
                snapshot.add(achievement.copy());
            }
        }
        final AchievementBuffer buffer = new AchievementBuffer(snapshot);
        return new PendingResult<LoadAchievementsResult>(() -> buffer);
    }
}
