package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics v2's Tracker (no registry serves the SDK):
 * logs each event under its tracking id and sends nothing anywhere.
 */
public class Tracker
{
	static final String TAG = "GoogleAnalytics";

	private final String trackingId;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value)
	{
		Log.i(TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
