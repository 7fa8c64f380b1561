package com.privotec.publishingsdk.core.utils;

import com.privotec.publishingsdk.core.ConfigurationFetcher;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One service's configuration: a value comes from the service's section of the fetched remote
 * configuration when that has it, else from the configuration given here.
 */
public class ConfigurationFetcherHelper {
	private final JSONObject mConfig;
	private final String mServiceName;

	public ConfigurationFetcherHelper(Map<String, Object> config, String serviceName,
			ConfigurationFetcherDelegate delegate) {
		this(config == null ? null : new JSONObject(config), serviceName, delegate);
	}

	public ConfigurationFetcherHelper(JSONObject config, String serviceName,
			ConfigurationFetcherDelegate delegate) {
		mConfig = config == null ? new JSONObject() : config;
		mServiceName = serviceName;
		ConfigurationFetcher fetcher = ServiceManager.instance().getConfigurationFetcher();
		// Before the SDK starts there is no fetcher, so the delegate is not registered and only
		// the given values apply.
		if (delegate != null && fetcher != null) {
			fetcher.register(delegate);
		}
	}

	private JSONObject remoteSection() {
		ConfigurationFetcher fetcher = ServiceManager.instance().getConfigurationFetcher();
		return mServiceName == null || fetcher == null ? null : fetcher.getSection(mServiceName);
	}

	private JSONObject sourceOf(String key) {
		JSONObject remote = remoteSection();
		// Chosen per key. With remote {"a":1} and given {"a":0,"b":2}, a gives 1 and b gives 2.
		return remote != null && remote.has(key) ? remote : mConfig;
	}

	/** The value as a string, or null when neither configuration has it. */
	public String getString(String key) {
		JSONObject source = sourceOf(key);
		// isNull is true for a missing key or a JSON null. optString alone would give "" for a
		// missing key.
		return source.isNull(key) ? null : source.optString(key);
	}

	public boolean getBool(String key, boolean defaultValue) {
		return sourceOf(key).optBoolean(key, defaultValue);
	}

	public JSONArray getJSONArray(String key) {
		return sourceOf(key).optJSONArray(key);
	}

	/** A fresh copy of the service's configuration, with the fetched values over the given ones. */
	public JSONObject getJSONObject() throws JSONException {
		// Copied through toString so callers may change the result. Remote top-level keys replace
		// whole values, with no deep merge.
		JSONObject copy = new JSONObject(mConfig.toString());
		JSONObject remote = remoteSection();
		if (remote != null) {
			for (Iterator<String> keys = remote.keys(); keys.hasNext();) {
				String key = keys.next();
				copy.put(key, remote.get(key));
			}
		}
		return copy;
	}
}
