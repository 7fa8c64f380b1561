/*
 * Plays the game's side of the SDK contract. onCreate starts ServiceManager with psdk_config.json
 * from the classpath, passing the activity as both the host and the social game delegate, and no
 * analytics extension. Each delegate callback logs one line under TAG, which ExampleLauncher reads
 * back. onActivityResult passes results to the social game when one is configured.
 */
package com.privotec.publishingsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.services.SocialGameDelegate;
import com.privotec.publishingsdk.socialgame.SocialGameBase;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's part: starts the SDK with the configuration that ships beside it, logs each social
 * game callback, and forwards activity results.
 */
public class GameActivity extends Activity implements SocialGameDelegate {
	/**
	 * Package-private so that ExampleLauncher reads the logs of this same tag.
	 */
	static final String TAG = "ExampleGame";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate, so AppLifeCycleMgr registers its callbacks before the first resume,
		// and that resume is reported as ALCRS_RESTART_APP.
		ServiceManager.instance().start(this, readConfig(), this, null);
	}

	private JSONObject readConfig() {
		// The leading slash looks the file up from the classpath root.
		try (InputStream in = GameActivity.class.getResourceAsStream("/psdk_config.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			// Turns a read or parse failure into an unchecked exception, so onCreate fails instead
			// of starting the SDK without a configuration.
			throw new IllegalStateException("cannot read psdk_config.json", e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SocialGameBase socialGame = ServiceManager.instance().getSocialGame();
		// Null when the configuration has no socialGame section.
		if (socialGame != null) {
			socialGame.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void socialServiceConnected() {
		Log.i(TAG, "socialServiceConnected");
	}

	@Override
	public void connectionFailed(String error) {
		Log.i(TAG, "connectionFailed: " + error);
	}

	@Override
	public void connectDialogWillShow() {
		Log.i(TAG, "connectDialogWillShow");
	}

	@Override
	public void connectDialogDidClose() {
		Log.i(TAG, "connectDialogDidClose");
	}

	@Override
	public void leaderboardWillShow() {
		Log.i(TAG, "leaderboardWillShow");
	}

	@Override
	public void leaderboardDidClose(boolean succeed) {
		Log.i(TAG, "leaderboardDidClose: " + succeed);
	}

	@Override
	public void achievementsWillShow() {
		Log.i(TAG, "achievementsWillShow");
	}

	@Override
	public void achievementsDidClose(boolean succeed) {
		Log.i(TAG, "achievementsDidClose: " + succeed);
	}
}
