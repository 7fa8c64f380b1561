/*
 * Connects a game SDK's social-game calls (leaderboards, scores, achievements, player name) to the
 * Google Play Games client. init builds one GoogleApiClient and stores the Activity, and every
 * later call goes through that client. Connection results come back through the callbacks in this
 * class, and UI results come back through onActivityResult, which the host Activity must forward.
 * Two flags set how a failed connect is handled: mQuietConnection decides whether it is dropped or
 * shown to the user as a sign-in. m_onConnectOperation remembers a screen asked for while offline
 * so that onConnected can open it.
 */
package com.privotec.publishingsdk.socialgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.inject.Singleton;
import com.safedk.android.internal.special.SpecialsBridge;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.services.SocialGameDelegate;

import java.util.Iterator;
import java.util.Map;

/**
 * One shared instance (a Guice singleton) that is both the social-game implementation and the
 * listener for the client's connection events, so the client built in init reports back here.
 */
@Singleton
public class GoogleServiceBridge extends SocialGameBase implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	protected final static String TAG = "GoogleAPI";

	/**
	 * Returns the Activity stored by the most recent init; it is static, so it is shared by every
	 * instance and is null before init.
	 */
	public Activity getmContext() {
		return mContext;
	}

	/**
	 * Receives the connection and UI events; it is set only by init and used with no null check,
	 * so init must run before any callback or show method.
	 */
	private SocialGameDelegate gSDelegate;

	/**
	 * Look up the Play Games ID for a game-side name, from the maps passed to init; the methods
	 * that look up names need init to have run first.
	 */
	ConfigurationFetcherHelper mLeaderboard;
	ConfigurationFetcherHelper mAchievement;

	// We use mContext as our Activity's Context
	private static Activity mContext = null;

	/* Request code used to invoke sign in user interactions. */
	private static final int RC_SIGN_IN = 1661;

	// The Google API client instance
	private GoogleApiClient mGoogleApiClient = null;

	/*
	 * Google Play services may resolve some errors before your app can access
	 * Google Play services. To track this, use a boolean variable mResolvingError
	 * to track the state of error resolution
	 */
	private boolean mResolvingError = false;

	/**
	 * Request codes for the two screens; they differ from RC_SIGN_IN (1661), so onActivityResult
	 * can tell which flow returned.
	 */
	private static final int REQUEST_ACHIEVEMENTS = 1663;
	private static final int REQUEST_LEADERBOARD = 1662;

	/**
	 * The screen to open once a connection succeeds; show methods set it before checking sign-in,
	 * and it is cleared on connect, suspension, a quiet failure and a screen close.
	 */
	private OnConnectOperation m_onConnectOperation = OnConnectOperation.NONE;

	/**
	 * When true, a connection failure is dropped without showing any sign-in UI; fullConnect and
	 * isSignedIn(true, false) clear it, and it is set again on connect, suspension and a cancelled
	 * sign-in.
	 */
	private boolean mQuietConnection = true;

	/**
	 * Turns an absolute step target into a relative increment, because Play Games increments
	 * achievements by a delta rather than setting a value.
	 */
	class SubmitAchievement implements ResultCallback<Achievements.LoadAchievementsResult> {

		private int mNewScore;
		private String mAchievementId;
		private GoogleApiClient mGoogleApiClient = null;

		SubmitAchievement(int newScore, String achievementId,
				GoogleApiClient googleApiClient) {
			mNewScore = newScore;
			mAchievementId = achievementId;
			mGoogleApiClient = googleApiClient;
		}

		/*
		 * Gets all the achievements, and updates the
		 * achievement we would like to submit its score.
		 */

		@Override
		public void onResult(final Achievements.LoadAchievementsResult result) {
			// Scans every loaded achievement and acts only on an incremental one whose ID matches;
			// for example, 3 current steps and a target of 5 increments by 2, a target of 3 does
			// nothing, and a target of 2 only logs. The buffer is closed after the scan.
			final Iterator<Achievement> aIterator = result.getAchievements()
					.iterator();
			while (aIterator.hasNext()) {
				final Achievement ach = aIterator.next();
				if (ach.getAchievementId().equals(mAchievementId)) {
					if (ach.getType() == Achievement.TYPE_INCREMENTAL) {
						int currentScore = ach.getCurrentSteps();
						if (currentScore < mNewScore) {
							Games.Achievements.increment(mGoogleApiClient,
									mAchievementId, mNewScore - currentScore);					
						}
						else if (currentScore  > mNewScore){
							Log.d(TAG, "Achievements score is illegal");
						}
					}
				}
			}
			// Close the buffer
			result.getAchievements().close();
		}
	}
	
	public enum OnConnectOperation {NONE, SHOW_LEADERBOARD, SHOW_ACHIEVEMENTS};

	/**
	 * A quiet connect: the quiet flag is left as it is, so a failure that needs sign-in shows no
	 * UI; it does nothing before init or while a resolution is in progress.
	 */
	@Override
	public void connect() {
		if (!mResolvingError && mGoogleApiClient != null) {
			mGoogleApiClient.connect();
			Log.d(TAG, "connect google service");
		}
	}

	/**
	 * Clears the quiet flag before connecting, so that a failure with a resolution starts the
	 * sign-in flow.
	 */
	@Override
	public void fullConnect() {
		if (!mResolvingError && mGoogleApiClient != null) {
			mQuietConnection = false;
			mGoogleApiClient.connect();
			Log.d(TAG, "connect google service");
		}
	}

	@Override
	public void disConnect() {
		// Passing false for tryToConnect means this check never starts a connection; it only tests
		// whether the client is connected.
		if (isSignedIn(false, false)) {
			mGoogleApiClient.disconnect();
			Log.d(TAG, "disconnect google service");
		}
	}

	/**
	 * Builds the client with the Games API and games scope but does not connect it; a connection
	 * starts only with connect, fullConnect or isSignedIn(true, ...).
	 */
	@Override
	public void init(SocialGameDelegate socialGameDelegate,
			Map<String, Object> leaderboards,
			Map<String, Object> achievements, Activity context) {
		gSDelegate = socialGameDelegate;
		mLeaderboard = new ConfigurationFetcherHelper(leaderboards, null, null);
		mAchievement = new ConfigurationFetcherHelper(achievements, null, null);
		// connect to google play services
		// with the games scope
		mGoogleApiClient = SpecialsBridge.googleApiClientBuilder_addScope(
				new GoogleApiClient.Builder(context).addApi(Games.API), Games.SCOPE_GAMES)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
		mContext = context;
		Log.d(TAG, "init google service");
	}

	/**
	 * The checks run in order: a resolution already in progress wins, then quiet mode drops the
	 * failure and any pending screen, then a sign-in resolution is launched if there is one, and
	 * otherwise the error goes to the delegate.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (mResolvingError) {
			// Already attempting to resolve an error.
			return;
		} else if (mQuietConnection) {
			mQuietConnection = true;
			m_onConnectOperation = OnConnectOperation.NONE;
			//nothing to do
		} else if (result.hasResolution()) {
			try {
				// Set before launching, so that connect and fullConnect do nothing while the
				// sign-in screen is up; onActivityResult clears it for RC_SIGN_IN.
				mResolvingError = true;
				gSDelegate.connectDialogWillShow();
				result.startResolutionForResult(mContext, RC_SIGN_IN);

				Log.d(TAG, "google service failed to connect - has resolution");

			} catch (IntentSender.SendIntentException e) {
				// There was an error with the resolution intent. Try again.
				mGoogleApiClient.connect();
			}
		} else {
			// Report the error to the delegate
			int errorCode = result.getErrorCode();
			// With no resolution available, the delegate gets the platform's readable text for the
			// error code.
			gSDelegate
					.connectionFailed(GooglePlayServicesUtil
							.getErrorString(errorCode));

			Log.d(TAG,
					"google service failed to connect - no resolution, Error code:"
							+ errorCode);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The quiet flag is reset first, so later background connects stay silent, and then any
		// pending screen is opened. A leaderboard request always opens the all-leaderboards view,
		// because the requested name is not stored.
		mQuietConnection = true;
		gSDelegate.socialServiceConnected();
		Log.d(TAG, "google service connected");
		
		switch (m_onConnectOperation) {
		case SHOW_LEADERBOARD:
			showLeaderboards("");
			break;
		case SHOW_ACHIEVEMENTS:
			showAchievements();
		default:
			break;
		}
		// Cleared after the replay, because showLeaderboards and showAchievements set the pending
		// operation again when they run.
		m_onConnectOperation = OnConnectOperation.NONE;
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// A suspension drops any pending screen and goes back to quiet mode.
		mQuietConnection = true;
		m_onConnectOperation = OnConnectOperation.NONE;
		Log.d(TAG, "google service connection suspended");
	}

	/**
	 * On RC_SIGN_IN, OK reconnects unless a connection is already active or in progress, cancel
	 * goes back to quiet mode, and any other code is reported as a message.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == RC_SIGN_IN) {
			mResolvingError = false;
			gSDelegate.connectDialogDidClose();
			if (resultCode == mContext.RESULT_OK) {
				// Make sure the app is not already connected or
				// attempting to connect
				if (!mGoogleApiClient.isConnecting()
						&& !mGoogleApiClient.isConnected()) {
					mGoogleApiClient.connect();
				}
			} else if (resultCode == mContext.RESULT_CANCELED) {
				mQuietConnection = true;

			} else {
				gSDelegate.connectionFailed(activityResponseCodeToString(resultCode));
				Log.d(TAG,
						"google service failed to connect - no resolution, Error code:"
								+ resultCode);
			}
		} else if (requestCode == REQUEST_ACHIEVEMENTS) {
			// Take care of the display of Achievements
			gSDelegate.achievementsDidClose(resultCode == mContext.RESULT_OK ||
					resultCode == mContext.RESULT_CANCELED);
			// OK and cancel both count as a normal close and report true, while any other code
			// reports false; the pending operation is cleared so that a later connect does not
			// reopen the screen.
			m_onConnectOperation = OnConnectOperation.NONE;
		} else if (requestCode == REQUEST_LEADERBOARD) {
			// Take care of the display of Leaderboards
			gSDelegate.leaderboardDidClose(resultCode == mContext.RESULT_OK ||
					resultCode == mContext.RESULT_CANCELED);
			m_onConnectOperation = OnConnectOperation.NONE;
		}
	}

	/**
	 * Maps a Games activity result code to a message; an unknown code becomes its decimal text, so
	 * 42 becomes "42".
	 */
	String activityResponseCodeToString(int respCode) {
		String respString;
		switch (respCode) {
		case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
			respString = "Game is not properly configured to access the Games service.";
			break;
		case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
			respString = "Game is not licensed to the user.";
			break;
		case GamesActivityResultCodes.RESULT_NETWORK_FAILURE:
			respString = "Network error";
			break;
		case GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED:
			respString = "Reconnect to Games service is required.";
			break;
		case GamesActivityResultCodes.RESULT_SEND_REQUEST_FAILED:
			respString = "Send request failed.";
			break;
		case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
			respString = "Signing in fails, please check network or account settings";
			break;
		default:
			respString = String.valueOf(respCode);
		}
		return respString;
	}

	/**
	 * Returns true only if the client is already connected. With tryToConnect set, it starts an
	 * asynchronous connect using the given quiet mode and still returns false on this call. A null
	 * client returns false.
	 */
	public boolean isSignedIn(boolean tryToConnect, boolean quietConnection) {
		if (mGoogleApiClient != null){
			if (mGoogleApiClient.isConnected()) {
				return true;
			} else if (tryToConnect) {
				mQuietConnection = quietConnection;
				mGoogleApiClient.connect();
			}
		}
		return false;
	}

	/**
	 * The pending operation is recorded first, so that if this call only starts a non-quiet
	 * connect, onConnected opens the all-leaderboards screen. An empty name opens all
	 * leaderboards, and an unknown name returns false.
	 */
	@Override
	public boolean showLeaderboards(String leaderboardName) {
		/* Show Leaderboards */
		
		m_onConnectOperation = OnConnectOperation.SHOW_LEADERBOARD;
		
		if (isSignedIn(true, false) ) {
			/*
			 * start activity to display the leaderboard user clicked on display
			 * leaderboard
			 */
			if(leaderboardName.isEmpty()){
				gSDelegate.leaderboardWillShow();
				mContext.startActivityForResult(
						Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient),
						REQUEST_LEADERBOARD);

				
			}else{
				// Maps the game's leaderboard name to its Play Games ID; a null or empty result
				// counts as undefined.
				String leaderboardId = mLeaderboard.getString(leaderboardName);
				if (leaderboardId == null || leaderboardId.isEmpty()) {
					Log.d(TAG, leaderboardName
							+ " leaderboardName is not define");
					return false;
				} else {
					gSDelegate.leaderboardWillShow();
					try {
						mContext.startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										mGoogleApiClient, leaderboardId),
								REQUEST_LEADERBOARD);
					} catch (ActivityNotFoundException e) {
						// If no activity can handle the intent, the delegate is told the screen
						// closed unsuccessfully, yet the method still returns true.
						gSDelegate.leaderboardDidClose(false);
					}
				}
			}
			
			return true;
			
		} else {
			Log.d(TAG, "Google service is not connected");
			return false;
		}
	}

	/**
	 * Tries a quiet connect; if the client is not connected yet, it returns false and the score is
	 * not kept for later. The name lookup runs before the sign-in check.
	 */
	@Override
	public boolean submitScore(String leaderboardName, int score) {
		boolean ret = true;
		String leaderboardId = mLeaderboard.getString(leaderboardName);
		if(!isSignedIn(true, true)){
			ret = false;
			Log.d(TAG, "Google service is not connected");
			
		}else
		if (leaderboardId == null || leaderboardId.isEmpty()) {
			ret = false;
			Log.d(TAG, leaderboardName
					+ " leaderboardName is not define");
		} else {
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId,
					score);
		}

		return ret;
	}


	@Override
	public String getUserName() {
		// Returns an empty string when the client reports no current player.
		final Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		if (p == null) {
			Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			return ("");
		} else {
			final String displayName = p.getDisplayName();
			return (displayName);
		}
	}

	/**
	 * Works like showLeaderboards: it records the pending screen, tries a non-quiet connect if
	 * needed, and returns true once a launch has been attempted.
	 */
	@Override
	public boolean showAchievements() {
		
		m_onConnectOperation = OnConnectOperation.SHOW_ACHIEVEMENTS;
		
		if (isSignedIn(true, false)) {
			gSDelegate.achievementsWillShow();
			try {
				mContext.startActivityForResult(Games.Achievements
						.getAchievementsIntent(mGoogleApiClient),
						REQUEST_ACHIEVEMENTS);
			} catch (ActivityNotFoundException e) {
				gSDelegate.achievementsDidClose(false);
			}
		} else {
			Log.d(TAG, "Google service is not connected");
			return false;
		}
		return true;
	}

	/**
	 * Unlocks the named achievement only when the client is already connected, and otherwise
	 * starts a quiet connect. The return value is false on every path.
	 */
	@Override
	public boolean unlockAchievement(String achievementName) {

		if (isSignedIn(true, true)) {
			String achievementId = mAchievement.getString(achievementName);
			if (achievementId != null && !achievementId.isEmpty()) {
				Games.Achievements.unlock(mGoogleApiClient, achievementId);
			} else {
				Log.d(TAG, achievementName
						+ " achievementName is not define");
			}
		} else {
			Log.d(TAG, "Google service is not connected");
		}
		return false;
	}

	/**
	 * Works like unlockAchievement, but reveals the hidden achievement instead; it also returns
	 * false on every path.
	 */
	@Override
	public boolean revealAchievement(String achievementName) {

		if (isSignedIn(true, true)) {
			String achievementId = mAchievement.getString(achievementName);
			if (achievementId != null && !achievementId.isEmpty()) {
				Games.Achievements.reveal(mGoogleApiClient, achievementId);
			} else {
				Log.d(TAG, achievementName
						+ " achievementName is not define");
			}
		} else {
			Log.d(TAG, "Google service is not connected");
		}
		return false;
	}

	/**
	 * The value is an absolute step target. The achievements load with forceReload false, and
	 * SubmitAchievement works out the increment when the load finishes.
	 */
	@Override
	public boolean submitAchievements(String achievementName, int value) {

		if (isSignedIn(true, true)) {
			String achievementId = mAchievement.getString(achievementName);
			if (achievementId != null && !achievementId.isEmpty()) {
				Games.Achievements.load(mGoogleApiClient, false).setResultCallback(
						new SubmitAchievement(value, achievementId,
								mGoogleApiClient));
			} else {
				Log.d(TAG, achievementName
						+ " achievementName is not define");
			}
		} else {
			Log.d(TAG, "Google service is not connected");
		}
		return false;
	}

	@Override
	public boolean isConnected() {
		// Returns false before init, when there is no client.
		return mGoogleApiClient != null?mGoogleApiClient.isConnected():false;
	}

}
