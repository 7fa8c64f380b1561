package com.privotec.publishingsdk.core;

/**
 * Why the game came to the foreground: the first resume after launch, the first after a long pause,
 * or any other resume.
 */
public enum AppLifeCycleResumeState {
	/**
	 * ALCRS_NEW_SESSION is reported after the session number has already gone up.
	 */
	ALCRS_RESTART_APP, ALCRS_NEW_SESSION, ALCRS_RESUME
}
