package com.privotec.publishingsdk.core;

/**
 * A service that follows the game's trips to the foreground, once registered with the
 * AppLifeCycleMgr.
 */
public abstract class AppLifeCycleDelegate {

	/**
	 * Called on each resume of the game activity. callObject is the resumed activity.
	 */
	public abstract void onResume(AppLifeCycleResumeState resumeState, Object callObject);

	/** Called when the game leaves the foreground; nothing by default. */
	public void onPause() {
	}
}
