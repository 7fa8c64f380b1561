// Stand-in for a Play Games achievement, as the game server keeps it.
package com.google.android.gms.games.achievement;

/**
 * A concrete class here, while in Play Games Achievement is an interface.
 */
public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String mId;
    private final int mType;
    private final int mTotalSteps;
    private int mCurrentSteps = 0;
    private int mState = STATE_HIDDEN;

    public Achievement(String id, int type, int totalSteps) {
        mId = id;
        mType = type;
        mTotalSteps = totalSteps;
    }

    Achievement copy() {
        Achievement copy = new Achievement(mId, mType, mTotalSteps);
        copy.mCurrentSteps = mCurrentSteps;
        copy.mState = mState;
        return copy;
    }

    public String getAchievementId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    public int getCurrentSteps() {
        return mCurrentSteps;
    }

    public int getState() {
        return mState;
    }

    void reveal() {
        if (mState == STATE_HIDDEN) {
            mState = STATE_REVEALED;
        }
    }

    void unlock() {
        mState = STATE_UNLOCKED;
    }

    /** Adds steps up to the total; reaching it unlocks the achievement. */
    void increment(int steps) {
        mCurrentSteps = Math.min(mTotalSteps, mCurrentSteps + steps);
        if (mCurrentSteps == mTotalSteps) {
            unlock();
        }
    }
}
