package com.privotec.publishingsdk.psdknativecampaign;

import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the campaign's videos, each in a VideoView added to the campaign's layout at the position,
 * size and angle of its location.
 */
public class NativeCampaignVideoMgr {
	private static final String TAG = NativeCampaignVideoMgr.class.getSimpleName();
	private static final String ID = "id";
	private static final String VIDEO_URL = "videoUrl";
	private static final String STATE = "state";

	private final PublishingSDKAppInfo mAppInfo;
	private final ViewGroup mLayout;
	private JSONArray mContent = new JSONArray();
	/**
	 * Keyed by video id, so a video plays in at most one view at a time, across all locations.
	 */
	private final Map<String, VideoView> mPlaying = new HashMap<String, VideoView>();

	public NativeCampaignVideoMgr(PublishingSDKAppInfo appInfo, ViewGroup layout) {
		mAppInfo = appInfo;
		mLayout = layout;
	}

	/** The configured videos, each with its id and video URL. */
	public synchronized void setConfig(JSONArray content) {
		// Replacing the content does not stop videos already playing.
		mContent = content == null ? new JSONArray() : content;
	}

	private JSONObject video(String videoId) {
		for (int i = 0; i < mContent.length(); i++) {
			JSONObject video = mContent.optJSONObject(i);
			// videoId must not be null here. A video without an id has optString "", so it matches
			// only an empty id.
			if (video != null && videoId.equals(video.optString(ID))) {
				return video;
			}
		}
		return null;
	}

	/** Plays the video of this id; false when the content has no such video. */
	public synchronized boolean showLocation(String location, String videoId, float xPosition, float yPosition,
			float width, float height, float angle) {
		JSONObject video = video(videoId);
		if (video == null) {
			Log.e(TAG, "no video " + videoId + " in the content");
			return false;
		}
		// Showing a video already playing restarts it in a new view at the new place, even for
		// another location.
		stopWithId(videoId);
		VideoView view = new VideoView(mAppInfo.getActivity());
		// The layout is the FrameLayout from ServiceManager. Sizes are truncated, so 99.7 gives
		// 99, and a width of -1 equals MATCH_PARENT.
		view.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
		view.setX(xPosition);
		view.setY(yPosition);
		view.setRotation(angle);
		// A missing videoUrl parses as an empty URI.
		view.setVideoURI(Uri.parse(video.optString(VIDEO_URL)));
		// This touches views, so it must run on the UI thread.
		mLayout.addView(view);
		view.start();
		mPlaying.put(videoId, view);
		Log.d(TAG, "playing " + videoId + " in " + location);
		return true;
	}

	/** Stops and removes the video of this id; false when it is not playing. */
	public synchronized boolean stopWithId(String videoId) {
		// Removed from the map before stopping, so the map and the layout stay in step.
		VideoView view = videoId == null ? null : mPlaying.remove(videoId);
		if (view == null) {
			return false;
		}
		view.stopPlayback();
		mLayout.removeView(view);
		return true;
	}

	public synchronized void stop() {
		// The keys are copied because stopWithId removes entries while the loop runs.
		for (String videoId : mPlaying.keySet().toArray(new String[0])) {
			stopWithId(videoId);
		}
	}

	/** Resumes what was playing. */
	public synchronized void onResume() {
		for (VideoView view : mPlaying.values()) {
			view.start();
		}
	}

	/** The content with each video's state, for the JavaScript's input. */
	public synchronized JSONArray serialize() {
		JSONArray content = new JSONArray();
		try {
			for (int i = 0; i < mContent.length(); i++) {
				// Each entry is copied so the state key leaves the content alone. A non-object
				// entry throws, and the content serialized so far is returned.
				JSONObject video = new JSONObject(mContent.get(i).toString());
				video.put(STATE, mPlaying.containsKey(video.optString(ID)) ? "playing" : "stopped");
				content.put(video);
			}
		} catch (JSONException e) {
			Log.e(TAG, "failed to serialize the content: " + e.getMessage());
		}
		return content;
	}
}
