/*
 * fetch either posts a failure notification at once when there is no URL, or reads the URL on a
 * new thread, stores the parsed object and posts the outcome. Delegates are always called on the
 * main looper through mUiHandler, whatever thread calls notifyFetched. getSection can be called
 * from any thread and returns null until a fetch succeeds. A failed fetch keeps any earlier remote
 * configuration.
 */
package com.privotec.publishingsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the remote configuration, a JSON object of sections named by service, from the URL that
 * the SDK configuration gives, off the UI thread, and tells each registered delegate on the UI
 * thread. It also tells them when a connectivity broadcast arrives.
 */
public class ConfigurationFetcher {
	private static final String TAG = ConfigurationFetcher.class.getSimpleName();

	private final String mUrl;
	/**
	 * Bound to the main looper, so notifications from the fetch thread run on the UI thread.
	 */
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	private final List<ConfigurationFetcherDelegate> mDelegates = new ArrayList<ConfigurationFetcherDelegate>();
	/**
	 * Volatile so the UI thread sees the object that the fetch thread wrote.
	 */
	private volatile JSONObject mRemoteConfig;

	public ConfigurationFetcher(Context context, String url) {
		mUrl = url;
		// The receiver is registered on the application context rather than the activity, and each
		// broadcast goes to a fresh copy of the delegates.
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (ConfigurationFetcherDelegate delegate : delegates()) {
					delegate.onConnectivityChanged();
				}
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public synchronized void register(ConfigurationFetcherDelegate delegate) {
		mDelegates.add(delegate);
	}

	private synchronized List<ConfigurationFetcherDelegate> delegates() {
		return new ArrayList<ConfigurationFetcherDelegate>(mDelegates);
	}

	/** The fetched section of this service, or null while there is none. */
	public JSONObject getSection(String serviceName) {
		// Reads the volatile field once, so the null check and the lookup use the same object.
		JSONObject remoteConfig = mRemoteConfig;
		return remoteConfig == null ? null : remoteConfig.optJSONObject(serviceName);
	}

	public void fetch() {
		if (mUrl == null || mUrl.isEmpty()) {
			Log.d(TAG, "no configuration URL, keeping the local configuration");
			// Delegates still get onConfigurationFetched(false), the same call as a failed fetch,
			// posted to the UI thread.
			notifyFetched(false);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean succeed = false;
				try (InputStream in = new URL(mUrl).openStream()) {
					// Assigned only after the whole body has parsed, so a JSON error keeps the
					// previous value.
					mRemoteConfig = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					succeed = true;
				} catch (IOException | JSONException e) {
					Log.e(TAG, "failed to fetch the configuration: " + e.getMessage());
				}
				// Reached on success and on failure, so every fetch ends with one notification.
				notifyFetched(succeed);
			}
		}, "ConfigurationFetcher").start();
	}

	private void notifyFetched(final boolean succeed) {
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				for (ConfigurationFetcherDelegate delegate : delegates()) {
					delegate.onConfigurationFetched(succeed);
				}
			}
		});
	}
}
