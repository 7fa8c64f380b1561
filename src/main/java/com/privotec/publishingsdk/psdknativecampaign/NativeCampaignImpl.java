/*
 * Shows video campaigns in named on-screen slots ("locations") that are configured by JSON.
 * Location entries are parsed into a name-keyed map. The JavaScript manager picks a video id from
 * a JSON snapshot of the current state, and the video manager plays that video. The constructor
 * registers with the lifecycle manager, reads the enable flag and builds the map from the initial
 * configuration. Each configuration fetch then either reloads the locations, the script URL and
 * the content, or clears the map and stops playback. Every read or write of the map holds this
 * instance's monitor, so showLocation, hideLocation and the reloads never interleave.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import android.util.Log;
import android.view.ViewGroup;

import com.privotec.publishingsdk.core.AppLifeCycleDelegate;
import com.privotec.publishingsdk.core.AppLifeCycleMgr;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;
import com.privotec.publishingsdk.services.NativeCampaign;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCampaignImpl extends AppLifeCycleDelegate implements ConfigurationFetcherDelegate, NativeCampaign{
	protected final static String TAG = NativeCampaignImpl.class.getSimpleName();
	private static final String PSDK_NATIVE_CAMPAIGN_CONTENT               = "content";
	private static final String PSDK_NATIVE_CAMPAIGN_LOCATIONS             = "locations";
	private static final String PSDK_NATIVE_CAMPAIGN_JAVASCRIPT            = "javascriptUrl";
	private static final String PSDK_NATIVE_CAMPAIGN_SESSION_NUMBER        = "sessionNumber";
	private static final String PSDK_NATIVE_CAMPAIGN_SESSION_TIME          = "sessionTime";
	private static final String PSDK_NATIVE_CAMPAIGN_GLOBAL_TIME           = "globalTime";
	private static final String PSDK_NATIVE_CAMPAIGN_LEVEL                 = "level";
	private static final String PSDK_NATIVE_CAMPAIGN_LOCATION_NAME         = "locationName";
	private static final String PSDK_NATIVE_CAMPAIGN_ENABLED               = "enable";

	protected final NativeCampaignVideoMgr mVideoMgr;
	protected final PublishingSDKAppInfo   mAppInfo;
	protected final JavacriptManager       mJsMgr;
	protected final ConfigurationFetcherHelper mConfigurationFetcherHelper;
	/**
	 * Keyed by the location's "name" field. Reads and writes happen only inside synchronized
	 * methods or synchronized(this) blocks.
	 */
	protected final Map<String, NativeCampaignLocation> mLocations;
	/**
	 * Boxed flag that is unboxed by each if check. It is written by the constructor and by
	 * initialize, outside the lock.
	 */
	protected Boolean enabled;

	public NativeCampaignImpl(final JSONObject config, AppLifeCycleMgr appLifeCycleMgr, final PublishingSDKAppInfo appInfo, ViewGroup layout) {
		appLifeCycleMgr.register(this);
		mAppInfo = appInfo;
		mJsMgr = new JavacriptManager(appInfo);
		mVideoMgr = new NativeCampaignVideoMgr(appInfo, layout);
		mLocations = new HashMap<String, NativeCampaignLocation>();
		mConfigurationFetcherHelper = new ConfigurationFetcherHelper(config,"nativeCampaign",this);
		// Defaults to enabled when the configuration has no "enable" key.
		enabled = mConfigurationFetcherHelper.getBool(PSDK_NATIVE_CAMPAIGN_ENABLED,true);
		updateLocations();
	}
	
	@Override
	public synchronized boolean showLocation(String location, float xPosition, float yPosition, float width, float height, float angle){
		// Checks run in this order: service enabled, script loaded, location configured, location
		// idle. The first failure returns false before any state changes.
		if (!enabled) {
			Log.e(TAG,"NativeCampaignImpl::showLocation - service is disabled due to configuration");
			return false;
		}

		if (mJsMgr.getJsCode() == null) {
			Log.e(TAG,"NativeCampaignImpl::showLocation - missing JS code, will not show");
			return false;
		}

		NativeCampaignLocation ld = mLocations.get(location);
		if (ld == null) {
			Log.e(TAG,"NativeCampaignImpl::showLocation - location " + location + " is not configured");
			return false;
		}
		// A location plays at most one video at a time; hideLocation clears the playing id so the
		// location can be shown again.
		if (ld.getCurrentVideoIdPlaying() != null) {
			Log.e(TAG,"NativeCampaignImpl::showLocation - location is already shown");
			return false;
		}

		// The report counter is bumped before the script is asked, so it also counts attempts
		// where no video comes back or playback fails.
		ld.setReports(ld.getReports()+1);
		String videoId = mJsMgr.getVideoId(serialize(location));
		
		if (videoId == null) {
			Log.e(TAG,"NativeCampaignImpl::showLocation - JS code did not return video");
			return false;
		}
		
		// A value of -1 in the location config means "use the caller's value"; for example, a
		// configured width of 300 replaces the caller's width, while -1 keeps it.
		if (ld.getXposition() != -1){
			xPosition = ld.getXposition();
		}
		if (ld.getYposition() != -1){
			yPosition = ld.getYposition();
		}
		if (ld.getWidth() != -1){
			width = ld.getWidth();
		}
		if (ld.getHeight() != -1){
			height = ld.getHeight();
		}
		if (ld.getAngle() != -1){
			angle = ld.getAngle();
		}
		
		boolean retcode = mVideoMgr.showLocation(location, videoId, xPosition, yPosition, width, height, angle);
		// The last-seen time and the playing id are recorded only on success, so a failed show
		// leaves the location free to retry.
		if (retcode) {
			ld.setLastSeen(new DateTime().getMillis());
			ld.setCurrentVideoIdPlaying(videoId);
		}
		return retcode;
	}

	@Override
	public void onConfigurationFetched(boolean succeed) {
		// Runs whether or not the fetch succeeded, so locally held configuration is applied either
		// way.
		initialize();
	}

	@Override
	public void onConnectivityChanged() {}
	
	public void initialize() {
		enabled = mConfigurationFetcherHelper.getBool(PSDK_NATIVE_CAMPAIGN_ENABLED,true);
		if (enabled){
			updateLocations();
			mJsMgr.setUrl(mConfigurationFetcherHelper.getString(PSDK_NATIVE_CAMPAIGN_JAVASCRIPT));
			mVideoMgr.setConfig(mConfigurationFetcherHelper.getJSONArray(PSDK_NATIVE_CAMPAIGN_CONTENT));
		}
		else{
			// The map is cleared under the lock so it cannot race with showLocation or
			// hideLocation, but stop() is called outside the lock.
			synchronized(this) {
				mLocations.clear();
			}
			mVideoMgr.stop();
		}
	}

	public void updateLocations() {
		JSONArray locations = mConfigurationFetcherHelper.getJSONArray(PSDK_NATIVE_CAMPAIGN_LOCATIONS);
		// With no locations array, the existing map is left untouched rather than emptied.
		if (locations == null) {
			Log.e(TAG,"NativeCampaignImpl::updateLocations - no locations found locally or remotely");
			return;
		}
		synchronized(this) {
			// The snapshot carries the playing video id over to a rebuilt location with the same
			// name, so a running video can still be hidden. All other fields come fresh from the
			// JSON, and locations missing from the new config are dropped.
			Map<String, NativeCampaignLocation> oldLocations = new HashMap<String, NativeCampaignLocation>(mLocations);
			mLocations.clear();
			for (int i = 0; i < locations.length(); i++) {
				try {
					Object loc = locations.get(i);
					// Entries that are not objects are skipped, and a JSONException on one entry
					// (for example a missing "name") is logged without stopping the loop.
					if ((loc != null) && (loc instanceof JSONObject)) {
						JSONObject locJSON = (JSONObject) loc;
						String locName = locJSON.getString("name");
						NativeCampaignLocation ld = new NativeCampaignLocation(mAppInfo, locJSON);
						NativeCampaignLocation oldLd = oldLocations.get(locName);
						if (oldLd != null) {
							ld.setCurrentVideoIdPlaying(oldLd.getCurrentVideoIdPlaying());
						}
						// If two entries share a name, the later one wins.
						mLocations.put(locName, ld);
					}
				} catch (JSONException e) {
					Log.e(TAG,"failed to parse locations json. exception - " + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Adds the current locations, content, requested location name, session number, level and two
	 * times to the helper's JSON object. The times are converted from milliseconds to whole
	 * seconds by truncation (90500 ms becomes 90). Returns null if any put fails.
	 */
	protected JSONObject serialize(String location) {
		JSONObject jsonObject = null;
		try {
			jsonObject = mConfigurationFetcherHelper.getJSONObject();
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_LOCATIONS, serializeLocations());
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_CONTENT, mVideoMgr.serialize());
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_LOCATION_NAME, location);
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_SESSION_NUMBER, ServiceManager.instance().getAppLifeCycleMgr().getSessionNumber());
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_SESSION_TIME, (int)(ServiceManager.instance().getPsdkTimeManager().getTotalSessionTime()/1000));
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_GLOBAL_TIME, (int)(ServiceManager.instance().getPsdkTimeManager().getTotalGameTime()/1000));
			jsonObject.put(PSDK_NATIVE_CAMPAIGN_LEVEL, ServiceManager.instance().getGlobalData().getLevel());
		} catch (JSONException e) {
			Log.e(TAG,"failed to serialize info. exception - " + e.getMessage());
			return null;
		} 
		return jsonObject;
	}

	protected JSONArray serializeLocations() {
		JSONArray jsonArray = new JSONArray();
		synchronized(this) {
			if (mLocations != null) {
				for(NativeCampaignLocation location : mLocations.values())
				{
					jsonArray.put(location.serialize());
				}
			}
			return jsonArray;
		}
	}

	@Override
	public void onResume(AppLifeCycleResumeState resumeState, Object object) {
		// Playback is resumed only while the service is enabled.
		if(enabled){
			mVideoMgr.onResume();
		}
	}

	@Override
	public synchronized boolean hideLocation(String location) {
		boolean retcode = false;
		if (mVideoMgr != null) {
			NativeCampaignLocation ld = mLocations.get(location);
			if (ld != null) {
				String videoId = ld.getCurrentVideoIdPlaying();
				ld.setCurrentVideoIdPlaying(null);
				retcode = mVideoMgr.stopWithId(videoId);
			}			
		}
		return retcode;
	}
}
