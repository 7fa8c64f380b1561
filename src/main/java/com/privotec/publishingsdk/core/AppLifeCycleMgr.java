/*
 * The constructor reads the session number from LocalStorage, adds one and writes it back. It does
 * the same again when a resume follows a pause of at least NEW_SESSION_PAUSE_MS. Callbacks about
 * any other activity are ignored. Each resume is classed as ALCRS_RESTART_APP the first time,
 * ALCRS_NEW_SESSION after a long pause, and ALCRS_RESUME otherwise. Delegates are copied under the
 * lock before each notification, so register can run on another thread during a callback.
 */
package com.privotec.publishingsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.privotec.publishingsdk.core.utils.LocalStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the game activity's resume and pause through the Application's activity life-cycle
 * callbacks, counts sessions across launches, and tells each registered delegate why the game
 * resumed.
 */
public class AppLifeCycleMgr implements Application.ActivityLifecycleCallbacks {
	/** A pause at least this long starts a new session. */
	public static final long NEW_SESSION_PAUSE_MS = 30 * 60 * 1000L;
	private static final String SESSION_NUMBER_KEY = "sessionNumber";

	private final Activity mActivity;
	private final LocalStorage mLocalStorage;
	private final List<AppLifeCycleDelegate> mDelegates = new ArrayList<AppLifeCycleDelegate>();
	private int mSessionNumber;
	/**
	 * Makes the first resume ALCRS_RESTART_APP whatever mPausedAt holds, which is still 0 at that
	 * point.
	 */
	private boolean mResumedBefore = false;
	/**
	 * elapsedRealtime at the last pause; it is read only after the first resume.
	 */
	private long mPausedAt;

	public AppLifeCycleMgr(Activity activity) {
		mActivity = activity;
		mLocalStorage = new LocalStorage(activity);
		String stored = mLocalStorage.getString(SESSION_NUMBER_KEY);
		// With nothing stored the count starts at 0, so the first launch becomes session 1; a
		// stored "4" becomes 5.
		mSessionNumber = stored == null ? 0 : Integer.parseInt(stored);
		startSession();
		// Registered last, so no resume can arrive before the session number is set.
		activity.getApplication().registerActivityLifecycleCallbacks(this);
	}

	private void startSession() {
		mSessionNumber++;
		mLocalStorage.setString(SESSION_NUMBER_KEY, String.valueOf(mSessionNumber));
	}

	public synchronized void register(AppLifeCycleDelegate delegate) {
		mDelegates.add(delegate);
	}

	public int getSessionNumber() {
		return mSessionNumber;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (activity != mActivity) {
			return;
		}
		AppLifeCycleResumeState state;
		if (!mResumedBefore) {
			mResumedBefore = true;
			state = AppLifeCycleResumeState.ALCRS_RESTART_APP;
		} else if (SystemClock.elapsedRealtime() - mPausedAt >= NEW_SESSION_PAUSE_MS) {
			startSession();
			state = AppLifeCycleResumeState.ALCRS_NEW_SESSION;
		} else {
			state = AppLifeCycleResumeState.ALCRS_RESUME;
		}
		for (AppLifeCycleDelegate delegate : delegates()) {
			delegate.onResume(state, activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (activity != mActivity) {
			return;
		}
		mPausedAt = SystemClock.elapsedRealtime();
		for (AppLifeCycleDelegate delegate : delegates()) {
			delegate.onPause();
		}
	}

	/**
	 * Copies under the same lock as register, so callers iterate over a snapshot.
	 */
	private synchronized List<AppLifeCycleDelegate> delegates() {
		return new ArrayList<AppLifeCycleDelegate>(mDelegates);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
