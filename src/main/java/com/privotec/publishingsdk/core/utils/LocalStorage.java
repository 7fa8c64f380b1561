package com.privotec.publishingsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values that outlive a launch, kept in the app's shared preferences.
 */
public class LocalStorage {
	private static final String PREFERENCES_NAME = "publishingsdk";

	private final SharedPreferences mPreferences;

	public LocalStorage(Context context) {
		// Every LocalStorage shares one preferences file, so keys must differ across services.
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/** The stored value, or null when there is none. */
	public String getString(String key) {
		return mPreferences.getString(key, null);
	}

	public void setString(String key, String value) {
		// apply writes to disk asynchronously, but getString sees the value at once in this
		// process.
		mPreferences.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
}
