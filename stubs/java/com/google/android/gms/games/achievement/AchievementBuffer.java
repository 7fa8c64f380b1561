// Stand-in for the buffer of loaded achievements, which its reader closes.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

/**
 * Offers no getCount or get(int), unlike Play Games' data buffers.
 */
public class AchievementBuffer implements Iterable<Achievement> {
    private final List<Achievement> mAchievements;
    private boolean mClosed = false;

    AchievementBuffer(List<Achievement> achievements) {
        mAchievements = achievements;
    }

    @Override
    public Iterator<Achievement> iterator() {
        if (mClosed) {
            throw new IllegalStateException("buffer closed");
        }
        return mAchievements.iterator();
    }

    public void close() {
        mClosed = true;
    }
}
