package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v2's GoogleAnalytics (no registry serves the SDK):
 * keeps a tracker for each tracking id and the default one; sends nothing anywhere.
 */
public class GoogleAnalytics
{
	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private Tracker defaultTracker;

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void setDebug(boolean debug)
	{
		Log.i(Tracker.TAG, "debug " + debug);
	}

	public Tracker getTracker(String trackingId)
	{
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null)
		{
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	public void setDefaultTracker(Tracker tracker)
	{
		defaultTracker = tracker;
	}

	public Tracker getDefaultTracker()
	{
		return defaultTracker;
	}
}
