package com.privotec.publishingsdk.core;

import android.content.Context;
import android.os.SystemClock;

import com.privotec.publishingsdk.core.utils.LocalStorage;

/**
 * Counts the time the game spends in the foreground: in this session, and over all sessions,
 * which is kept across launches.
 */
public class PsdkTimeManager extends AppLifeCycleDelegate {
	private static final String GAME_TIME_KEY = "totalGameTime";

	private final LocalStorage mLocalStorage;
	private long mSessionTime = 0;
	/**
	 * The value is -1 while the game is not in the foreground, so runningTime is 0 then.
	 */
	private long mResumedAt = -1;

	public PsdkTimeManager(Context context, AppLifeCycleMgr appLifeCycleMgr) {
		mLocalStorage = new LocalStorage(context);
		appLifeCycleMgr.register(this);
	}

	@Override
	public synchronized void onResume(AppLifeCycleResumeState resumeState, Object callObject) {
		// A new launch or a new session restarts the session time; a plain resume continues it.
		if (resumeState != AppLifeCycleResumeState.ALCRS_RESUME) {
			mSessionTime = 0;
		}
		mResumedAt = SystemClock.elapsedRealtime();
	}

	@Override
	public synchronized void onPause() {
		long running = runningTime();
		mSessionTime += running;
		// For example, 60000 stored plus 5000 ms in the foreground stores 65000.
		mLocalStorage.setString(GAME_TIME_KEY, String.valueOf(storedGameTime() + running));
		// Reset so that a second pause without a resume adds nothing.
		mResumedAt = -1;
	}

	private long runningTime() {
		return mResumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - mResumedAt;
	}

	private long storedGameTime() {
		String stored = mLocalStorage.getString(GAME_TIME_KEY);
		return stored == null ? 0 : Long.parseLong(stored);
	}

	/** Milliseconds in the foreground this session. */
	public synchronized long getTotalSessionTime() {
		return mSessionTime + runningTime();
	}

	/** Milliseconds in the foreground over all sessions. */
	public synchronized long getTotalGameTime() {
		return storedGameTime() + runningTime();
	}
}
