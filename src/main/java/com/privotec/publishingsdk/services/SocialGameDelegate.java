package com.privotec.publishingsdk.services;

/**
 * The game's side of the social game service.
 */
public interface SocialGameDelegate {

	void socialServiceConnected();

	/**
	 * The failure comes as text; TestGame records it after "failed: ".
	 */
	void connectionFailed(String error);

	void connectDialogWillShow();

	void connectDialogDidClose();

	void leaderboardWillShow();

	void leaderboardDidClose(boolean succeed);

	void achievementsWillShow();

	void achievementsDidClose(boolean succeed);
}
