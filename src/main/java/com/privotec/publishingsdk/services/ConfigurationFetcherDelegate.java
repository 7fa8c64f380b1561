package com.privotec.publishingsdk.services;

/**
 * A service told when the remote configuration has been fetched, and when connectivity changes.
 */
public interface ConfigurationFetcherDelegate {

	/** Called on the UI thread; false when the fetch failed or no URL is set. */
	void onConfigurationFetched(boolean succeed);

	/**
	 * Called once for each connectivity broadcast the system sends.
	 */
	void onConnectivityChanged();
}
