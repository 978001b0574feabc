/*
 * Serves as the native extension context that the AIR runtime asks for its callable functions.
 * Each call of getFunctions builds a fresh map from the string names ActionScript uses to
 * FREFunction handlers. It holds no open resources, so dispose does nothing. The NAME field is
 * filled in by the initMe handler, MelroVelInit.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.melrovel.android.StopSplashActivity;
import com.melrovel.android.extension.appbooster.AppBoosterIsInitialized;
import com.melrovel.android.extension.appbooster.AppBoosterNumberOfPendingNotifications;
import com.melrovel.android.extension.appbooster.ShowAppBooster;
import com.melrovel.android.extension.appbooster.StartAppBooster;
import com.melrovel.android.extension.flurry.FlurryEndSession;
import com.melrovel.android.extension.flurry.FlurryEndTimedEvent;
import com.melrovel.android.extension.flurry.FlurryLogEvent;
import com.melrovel.android.extension.flurry.FlurryStartSession;
import com.melrovel.android.extension.flurry.FlurryStartTimedEvent;
import com.melrovel.android.extension.licensing.CheckLicense;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelroVelContext extends FREContext
{
	public MelroVelContext ()
	{
		
	}

	@Override
	public void dispose() 
	{
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		
		// Keys must be unique, because a second put with the same name replaces the earlier
		// handler. trackGAEvent sends through the default tracker that startGoogleAnalytics sets,
		// so startGoogleAnalytics must be called first.
		Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		
		// initMe casts the context it receives, so it works only when called through a
		// MelroVelContext.
		map.put("initMe", new MelroVelInit());
		
		//Push Notifications
		map.put("pushNotification", new MelroVelPushNotification());
		
		//Unlocking Screen listener
		map.put("unlockListener", new MelroVelUnlockScreen());
		
		map.put("isHasFocus", new MelroVelIsHasFocus());
		
		//Nook
		map.put("moveToNookAppById", new MelroVelMoveToNookAppById());
		
		//Nabi
		map.put("moveToNabiAppById", new MelroVelMoveToNabiAppById());

		//Google Analytics Start Session
		map.put("startGoogleAnalytics", new MelroVelGAStartSession());
		
		//Google Analytics Track Event
		map.put("trackGAEvent", new MelroVelGATrackEvent());
		
		//Start AppBooster Session
		map.put("startAppBooster", new StartAppBooster());

		//Show AppBooster 
		map.put("showAppBooster", new ShowAppBooster());
		
		//AppBooster is initialized
		map.put("appBoosterIsInitialized", new AppBoosterIsInitialized());

		//AppBooster NumberOfPendingNotifications
		map.put("appBoosterNumberOfPendingNotifications", new AppBoosterNumberOfPendingNotifications());
		
		//MelroVelIsSchemaPresent
		map.put("isSchemaPresent", new MelroVelIsSchemaPresent());
		
		//MelroVelSetVolumeLevel
		map.put("setVolumeLevel", new MelroVelSetVolumeLevel());

		//OpenUDID
		map.put("initOpenUDID", new MelroVelInitOpenUDID());
		// initOpenUDID, isOpenUDIDInitialized and getOpenUDID go through OpenUDIDManager's sync,
		// isInitialized and getOpenUDID respectively.
		map.put("isOpenUDIDInitialized", new MelroVelIsOpenUDIDInitialized());
		map.put("getOpenUDID", new MelroVelGetOpenUDID());

		//Google Play licensing
		map.put("checkLicenseOnGooglePlay", new CheckLicense());

		//MobileAppTracker
		map.put("startMobileAppTracker", new StartMobileAppTracker());

        //Splash Activity
        map.put("stopSplashActivity", new StopSplashActivity());

		//Flurry
		map.put("flurry_startSession", new FlurryStartSession());
		map.put("flurry_endSession", new FlurryEndSession());
		map.put("flurry_logEvent", new FlurryLogEvent());
		map.put("flurry_startTimedEvent", new FlurryStartTimedEvent());
		map.put("flurry_endTimedEvent", new FlurryEndTimedEvent());
		
		return map;
	}

	
	
	/**
	 * Public and null until some caller assigns it.
	 */
	public List<String> appstrings = null;
	/**
	 * Starts empty and is set by MelroVelInit when ActionScript calls initMe.
	 */
	public String NAME = "";
	
	

}
