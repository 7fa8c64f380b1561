package com.privotec.publishingsdk.services;

import org.json.JSONObject;

/**
 * The Singular attribution service, as the game reaches it.
 */
public interface PSDKSingular {

	/** Reports a purchase of this price, given as text, in this currency. */
	void reportPurchase(String strPrice, String currency);

	/** Logs an event, with its parameters or null. */
	void logEvent(String eventName, JSONObject params);

	/**
	 * Reports that the tutorial is complete; it takes no parameters.
	 */
	void reportTutorialComplete();
}
