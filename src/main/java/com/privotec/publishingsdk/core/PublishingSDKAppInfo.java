package com.privotec.publishingsdk.core;

import android.app.Activity;

/**
 * The game's activity, as the services reach it.
 */
public class PublishingSDKAppInfo {
	/**
	 * The activity handed to ServiceManager.start; each start makes a new one.
	 */
	private final Activity mActivity;

	public PublishingSDKAppInfo(Activity activity) {
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}
}
