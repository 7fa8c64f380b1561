/*
 * Holds a location's JSON configuration, which it only reads, plus three changing values: the
 * report count, the last-seen time and the id of the video playing. The geometry getters read the
 * configuration on every call. The changing values sit behind synchronized accessors so that
 * threads can share them. serialize merges them into a copy of the configuration.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configured screen location, named in its configuration: the position, size and angle that its configuration
 * gives (-1 where it gives none), and what has been shown there.
 */
public class NativeCampaignLocation {
	private static final String X_POSITION = "xPosition";
	private static final String Y_POSITION = "yPosition";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String ANGLE = "angle";
	private static final String REPORTS = "reports";
	private static final String LAST_SEEN = "lastSeen";
	/**
	 * serialize writes these three keys last, so they overwrite any configuration key of the same
	 * name in its output.
	 */
	private static final String VIDEO_ID_PLAYING = "currentVideoIdPlaying";

	private final JSONObject mConfig;
	private int mReports = 0;
	private long mLastSeen = 0;
	private String mCurrentVideoIdPlaying = null;

	public NativeCampaignLocation(PublishingSDKAppInfo appInfo, JSONObject config) {
		// The object is kept as given, not copied, so later changes to it show in the getters.
		mConfig = config;
	}

	private float configured(String key) {
		// optDouble gives -1 for a missing or non-numeric value: {"xPosition": 12.5} gives 12.5
		// for x and -1 for y.
		return (float) mConfig.optDouble(key, -1);
	}

	public float getXposition() {
		return configured(X_POSITION);
	}

	public float getYposition() {
		return configured(Y_POSITION);
	}

	public float getWidth() {
		return configured(WIDTH);
	}

	public float getHeight() {
		return configured(HEIGHT);
	}

	public float getAngle() {
		return configured(ANGLE);
	}

	public synchronized int getReports() {
		return mReports;
	}

	public synchronized void setReports(int reports) {
		mReports = reports;
	}

	public synchronized long getLastSeen() {
		return mLastSeen;
	}

	public synchronized void setLastSeen(long lastSeen) {
		mLastSeen = lastSeen;
	}

	public synchronized String getCurrentVideoIdPlaying() {
		return mCurrentVideoIdPlaying;
	}

	public synchronized void setCurrentVideoIdPlaying(String videoId) {
		mCurrentVideoIdPlaying = videoId;
	}

	/** The location's configuration with what has been shown there, for the JavaScript's input. */
	public synchronized JSONObject serialize() {
		try {
			// A copy made through toString, so the puts below leave mConfig unchanged.
			JSONObject json = new JSONObject(mConfig.toString());
			json.put(REPORTS, mReports);
			json.put(LAST_SEEN, mLastSeen);
			// JSONObject.NULL keeps the key present with a null value, because put with a plain
			// null removes the key.
			json.put(VIDEO_ID_PLAYING, mCurrentVideoIdPlaying == null ? JSONObject.NULL : mCurrentVideoIdPlaying);
			return json;
		} catch (JSONException e) {
			// Wrapped as unchecked, so serialize declares no exception.
			throw new IllegalStateException(e);
		}
	}
}
