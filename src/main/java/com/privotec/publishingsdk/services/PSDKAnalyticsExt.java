package com.privotec.publishingsdk.services;

/**
 * The game's analytics extension, if it has one: who the customer is.
 */
public interface PSDKAnalyticsExt {

	/**
	 * The customer user id as the game's analytics extension holds it.
	 */
	String getCustomerUserId();
}
