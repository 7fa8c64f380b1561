package com.privotec.publishingsdk.core;

/**
 * The game's state that the services read: its current level, which the game sets.
 */
public class GlobalData {
	/**
	 * The level is 0 until the game sets one.
	 */
	private int mLevel = 0;

	public synchronized int getLevel() {
		return mLevel;
	}

	public synchronized void setLevel(int level) {
		mLevel = level;
	}
}
