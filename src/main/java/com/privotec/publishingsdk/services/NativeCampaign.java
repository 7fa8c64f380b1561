package com.privotec.publishingsdk.services;

/**
 * The native campaign service, as the game reaches it: a campaign video in a configured screen
 * location.
 */
public interface NativeCampaign {

	/**
	 * Shows the video that the campaign chooses for this location, at this position, size and
	 * angle unless the location's configuration gives its own.
	 */
	boolean showLocation(String location, float xPosition, float yPosition, float width, float height, float angle);

	/** Stops the location's video and frees the location; false for an unknown location. */
	boolean hideLocation(String location);
}
