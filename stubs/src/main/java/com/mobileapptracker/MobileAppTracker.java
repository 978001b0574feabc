package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for MobileAppTracker's SDK (no registry serves it):
 * logs what it would track for its advertiser and sends nothing anywhere.
 */
public class MobileAppTracker
{
	private static final String TAG = "MobileAppTracker";

	private final String advertiserId;

	public MobileAppTracker(Context context, String advertiserId, String key, boolean debugMode, boolean allowDuplicates)
	{
		this.advertiserId = advertiserId;
		Log.i(TAG, "tracker " + advertiserId + " " + key);
	}

	public void trackInstall()
	{
		Log.i(TAG, advertiserId + " install");
	}

	public void trackAction(String action)
	{
		Log.i(TAG, advertiserId + " action " + action);
	}
}
