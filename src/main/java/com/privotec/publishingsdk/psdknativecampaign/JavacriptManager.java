package com.privotec.publishingsdk.psdknativecampaign;

import android.util.Log;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Fetches the campaign's JavaScript and runs it to choose a video.
 *
 * The contract with the script: it defines a function getVideoId(input), which is called with the
 * input object (the campaign's state, as NativeCampaignImpl serializes it) and returns the id of the
 * video to play, or null or nothing for none.
 */
public class JavacriptManager {
	private static final String TAG = JavacriptManager.class.getSimpleName();
	private static final String FUNCTION = "getVideoId";
	private static final String INPUT = "psdkInput";

	/**
	 * Written by the fetch thread and read by getVideoId on the caller's thread.
	 */
	private volatile String mJsCode = null;

	public JavacriptManager(PublishingSDKAppInfo appInfo) {
	}

	/** Fetches the script from this URL off the UI thread; nothing for a null or empty URL. */
	public void setUrl(final String url) {
		// Each call starts another fetch, and the last to finish wins. A failed fetch keeps the
		// previous script.
		if (url == null || url.isEmpty()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					mJsCode = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (IOException e) {
					Log.e(TAG, "failed to fetch the JavaScript from " + url + ": " + e.getMessage());
				}
			}
		}, "JavacriptManager").start();
	}

	/** The script, or null until it has arrived. */
	public String getJsCode() {
		return mJsCode;
	}

	/** Runs the script on this input; the video id that it chooses, or null. */
	public String getVideoId(JSONObject input) {
		String code = mJsCode;
		if (code == null || input == null) {
			return null;
		}
		// Context.enter binds a context to this thread, and the exit in finally must pair with it.
		Context cx = Context.enter();
		try {
			// Interpreted, as on Android, where no bytecode can be generated.
			cx.setInterpretedMode(true);
			// A fresh scope on each call re-evaluates the whole script, so nothing it defines
			// carries over between calls.
			Scriptable scope = cx.initStandardObjects();
			cx.evaluateString(scope, code, "campaign.js", 1, null);
			// The input is passed as a JSON string and parsed by the script, so the script gets
			// plain JavaScript objects.
			ScriptableObject.putProperty(scope, INPUT, input.toString());
			Object videoId = cx.evaluateString(scope, FUNCTION + "(JSON.parse(" + INPUT + "))", FUNCTION, 1, null);
			// A JavaScript null arrives as null and undefined as Undefined. Anything else goes
			// through Context.toString, so a number 7 gives "7".
			return videoId == null || videoId instanceof Undefined ? null : Context.toString(videoId);
		} catch (RhinoException e) {
			Log.e(TAG, "the JavaScript failed: " + e.getMessage());
			return null;
		} finally {
			Context.exit();
		}
	}
}
