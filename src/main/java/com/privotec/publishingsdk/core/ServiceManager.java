package com.privotec.publishingsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privotec.publishingsdk.psdknativecampaign.NativeCampaignImpl;
import com.privotec.publishingsdk.psdksingular.SingularImpl;
import com.privotec.publishingsdk.services.NativeCampaign;
import com.privotec.publishingsdk.services.PSDKAnalyticsExt;
import com.privotec.publishingsdk.services.PSDKSingular;
import com.privotec.publishingsdk.services.SocialGameDelegate;
import com.privotec.publishingsdk.socialgame.GoogleServiceBridge;
import com.privotec.publishingsdk.socialgame.SocialGameBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's entry point. The game starts it from its Activity with the SDK's JSON configuration;
 * it creates the shared parts, then each service whose section the configuration has, then starts
 * the configuration fetch.
 */
public class ServiceManager {
	public static final String CONFIGURATION_URL = "configurationUrl";
	public static final String SOCIAL_GAME = "socialGame";
	public static final String SINGULAR = "singular";
	public static final String NATIVE_CAMPAIGN = "nativeCampaign";
	/**
	 * Created eagerly. Each start replaces every part it holds.
	 */
	private static final ServiceManager sInstance = new ServiceManager();

	private PublishingSDKAppInfo mAppInfo;
	private AppLifeCycleMgr mAppLifeCycleMgr;
	private PsdkTimeManager mPsdkTimeManager;
	private GlobalData mGlobalData;
	private ConfigurationFetcher mConfigurationFetcher;
	private PSDKAnalyticsExt mAnalyticsExt;
	private SocialGameBase mSocialGame;
	private PSDKSingular mSingular;
	private NativeCampaign mNativeCampaign;

	public static ServiceManager instance() {
		return sInstance;
	}

	/**
	 * Starts the SDK for this launch of the game.
	 *
	 * @param analyticsExt the game's analytics extension, or null when it has none
	 */
	public synchronized void start(Activity activity, JSONObject config,
			SocialGameDelegate socialGameDelegate, PSDKAnalyticsExt analyticsExt) {
		mAppInfo = new PublishingSDKAppInfo(activity);
		// The lifecycle manager comes before the time manager and the services that register with
		// it.
		mAppLifeCycleMgr = new AppLifeCycleMgr(activity);
		mPsdkTimeManager = new PsdkTimeManager(activity, mAppLifeCycleMgr);
		mGlobalData = new GlobalData();
		// The fetcher must exist before the services, because ConfigurationFetcherHelper finds it
		// through instance() to register their delegates. optString gives null when there is no
		// URL.
		mConfigurationFetcher = new ConfigurationFetcher(activity, config.optString(CONFIGURATION_URL, null));
		mAnalyticsExt = analyticsExt;

		// Cleared so that a start without this section drops the service of a previous start.
		mSocialGame = null;
		JSONObject socialGame = config.optJSONObject(SOCIAL_GAME);
		if (socialGame != null) {
			mSocialGame = new GoogleServiceBridge();
			// Missing leaderboards or achievements give empty maps.
			mSocialGame.init(socialGameDelegate, toMap(socialGame.optJSONObject("leaderboards")),
					toMap(socialGame.optJSONObject("achievements")), activity);
		}

		JSONObject singular = config.optJSONObject(SINGULAR);
		mSingular = singular == null ? null : new SingularImpl(mAppInfo, toMap(singular), mAppLifeCycleMgr);

		mNativeCampaign = null;
		JSONObject nativeCampaign = config.optJSONObject(NATIVE_CAMPAIGN);
		if (nativeCampaign != null) {
			mNativeCampaign = new NativeCampaignImpl(nativeCampaign, mAppLifeCycleMgr, mAppInfo,
					addLayoutOverContent(activity));
		}

		// Fetching last means every service has registered its delegate before any result can
		// arrive.
		mConfigurationFetcher.fetch();
	}

	/**
	 * A layout for the campaign's videos over the activity's content. It is added once the
	 * activity's onCreate has returned, so that it lands over the content that the game sets there.
	 */
	private static ViewGroup addLayoutOverContent(final Activity activity) {
		final FrameLayout layout = new FrameLayout(activity);
		// When start runs inside onCreate, the post defers the add until onCreate has returned.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Added last, so it is drawn over the game's content.
				activity.addContentView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
		return layout;
	}

	private static Map<String, Object> toMap(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (json != null) {
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// opt keeps nested objects and arrays as JSONObject and JSONArray, not maps.
				map.put(key, json.opt(key));
			}
		}
		return map;
	}

	public AppLifeCycleMgr getAppLifeCycleMgr() {
		return mAppLifeCycleMgr;
	}

	public PsdkTimeManager getPsdkTimeManager() {
		return mPsdkTimeManager;
	}

	public GlobalData getGlobalData() {
		return mGlobalData;
	}

	public ConfigurationFetcher getConfigurationFetcher() {
		return mConfigurationFetcher;
	}

	/** The game's analytics extension, or null when it handed none. */
	public PSDKAnalyticsExt getAnalyticsExt() {
		return mAnalyticsExt;
	}

	/** The social game service, or null when the configuration has no section for it. */
	public SocialGameBase getSocialGame() {
		return mSocialGame;
	}

	/** The Singular service, or null when the configuration has no section for it. */
	public PSDKSingular getSingular() {
		return mSingular;
	}

	/** The native campaign service, or null when the configuration has no section for it. */
	public NativeCampaign getNativeCampaign() {
		return mNativeCampaign;
	}
}
