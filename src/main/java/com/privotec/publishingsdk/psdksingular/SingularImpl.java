/*
 * Starts the Singular SDK after the remote configuration arrives, but only for users it judges
 * new. The stored configuration key and a "disabled user" flag in local storage decide this. Once
 * started, it forwards purchases and named events to Singular. mReported makes sure initialization
 * runs at most once per session, and onResume clears it on a new session or app restart. mEnabled
 * is set only by the configuration callback, so purchases are dropped until that callback has
 * enabled the service.
 */
package com.privotec.publishingsdk.psdksingular;

import android.util.Log;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.privotec.publishingsdk.core.AppLifeCycleDelegate;
import com.privotec.publishingsdk.core.AppLifeCycleMgr;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.core.utils.LocalStorage;
import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;
import com.privotec.publishingsdk.services.PSDKSingular;

import java.util.Map;

import org.json.JSONObject;

public class SingularImpl extends AppLifeCycleDelegate implements
		ConfigurationFetcherDelegate, PSDKSingular {

	/**
	 * It is set on the UI thread inside the posted runnable and reset by onResume.
	 */
	private boolean mReported = false;
	private static final String SINGULAR_DISABLE_USER = "disableSingularUser";
	private static final String SINGULAR_PERSISTENCY_KEY = "singluarKey";

	private final PublishingSDKAppInfo mAppInfo;
	private final ConfigurationFetcherHelper mConfigurationFetcherHelper;
	private static final String SINGULAR_KEY = "key";
	private static final String SINGULAR_SECRET = "secret";
	private static final String TAG = SingularImpl.class.getSimpleName();

	/**
	 * This stays false until onConfigurationFetched reaches the start branch.
	 */
	private boolean mEnabled;

	public SingularImpl(final PublishingSDKAppInfo appInfo,
			final Map<String, Object> config, AppLifeCycleMgr appLifeCycleMgr) {
		mAppInfo = appInfo;
		mConfigurationFetcherHelper = new ConfigurationFetcherHelper(config,
				"singular", this);
		appLifeCycleMgr.register(this);
	}

	
	/*
	 * We start Singular only after receiving configuration answer from the
	 * server, and only for new users.
	 * 
	 * @see
	 * com.privotec.publishingsdk.services.ConfigurationFetcherDelegate#onConfigurationFetched
	 * (boolean)
	 */
	@Override
	public void onConfigurationFetched(boolean succeed) {
		LocalStorage localStorage = new LocalStorage(mAppInfo.getActivity());
		String persKey = localStorage.getString(SINGULAR_PERSISTENCY_KEY);
		boolean isUserDisabled = localStorage.getBoolean(
				SINGULAR_DISABLE_USER, false);
		final String key = mConfigurationFetcherHelper.getString(SINGULAR_KEY);
		final String secret = mConfigurationFetcherHelper.getString(SINGULAR_SECRET);
		// Treated as not new when session > 1 and the user was already disabled, has no stored
		// key, or has a stored key that differs from the configured one. For example, in session 3
		// with "a" stored and "b" configured, the user is disabled and the flag is written, so
		// every later session above 1 stays disabled. In session 1 the else branch is always
		// tried.
		if (ServiceManager.instance().getAppLifeCycleMgr().getSessionNumber() > 1 &&
			(isUserDisabled || persKey == null || (key != null && !persKey.equals(key)))) {
			Log.v(TAG, "not a new user, will not initiate Singular SDK");
			mEnabled = false;
			if (!isUserDisabled) {
				localStorage.setBoolean(SINGULAR_DISABLE_USER, true);
			}
		} else if (key != null && !key.isEmpty() && secret != null && !secret.isEmpty()) {
			mEnabled = true;
			// The key is stored so that later sessions with the same key still count as this user.
			localStorage.setString(SINGULAR_PERSISTENCY_KEY, key);
			mAppInfo.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!mReported) {
						mReported = true;
						Log.d(TAG, "SingularImpl reported start session");
						Singular.init(mAppInfo.getActivity().getApplicationContext(), new SingularConfig(key, secret));
						// The customer id is forwarded only when the analytics extension exists
						// and returns a non-empty id.
						if (ServiceManager.instance().getAnalyticsExt() != null) {
							String customerID = ServiceManager.instance().getAnalyticsExt().getCustomerUserId();
							if (customerID != null && !customerID.isEmpty()) {
								Singular.setCustomUserId(customerID);
								Log.d(TAG, "SingularImpl DDNA customer ID " + customerID+ " was set to singular.");
							}
						}
					}
				}
			});
		}
	}

	@Override
	public void onConnectivityChanged() {
	}

	@Override
	public void onResume(AppLifeCycleResumeState resumeState, Object callObject) {
		if (resumeState == AppLifeCycleResumeState.ALCRS_NEW_SESSION
				|| resumeState == AppLifeCycleResumeState.ALCRS_RESTART_APP) {
			// Allows the next configuration callback to initialize Singular again.
			mReported = false;
		}
	}

	@Override
	public void reportPurchase(String strPrice, String currency) {
		if (mEnabled) {
			// The price stays 0 when the string is null or cannot be parsed, and a zero price is
			// never sent. For example, "9.99" with "USD" is reported as revenue 9.99, while "abc"
			// is logged and skipped.
			double price = 0;
			
			if (strPrice != null) {
				try {
					price = Double.parseDouble(strPrice);
				} catch (NumberFormatException exception) {
					Log.d(TAG,"SingularImpl" + " Exception: " + exception.getLocalizedMessage());
				}
			}
			
			if (price == 0) {
				Log.d(TAG, "SingularImpl reportPurchase called with price zero");
			} else if (currency == null || currency.isEmpty()) {
				Log.d(TAG, "SingularImpl reportPurchase called without currency");
			} else {
				Singular.revenue(currency, price);
			}
		}else{
			Log.e(TAG,"reportPurchase - service is disabeld.");
		}
	}

	@Override
	public void logEvent(String eventName, JSONObject params) {
		// This checks Singular's own session id (-1 means not started) rather than mEnabled, so
		// events depend only on whether the SDK was initialized.
		if (Singular.getSessionId() == -1 || eventName == null) {
			Log.d(TAG, "logEvent ignoring event since singular is not initialized !");
			return;
		}
		
		if(params != null){
			Log.v(TAG, "logEvent - event name: " + eventName + " params: " + params.toString());
    		Singular.eventJSON(eventName, params);
		}else{
			Log.v(TAG, "logEvent - event name: " + eventName);
    		Singular.event(eventName);
		}
	}

	@Override
	public void reportTutorialComplete() {
		// Sent as a plain event with no parameters, so it is subject to the same initialization
		// check.
		logEvent("tutorialComplete", null);
		
	}

}
