package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Flurry's FlurryAgent (no registry serves the SDK):
 * logs each session and event call and sends nothing anywhere.
 */
public class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey)
	{
		Log.i(TAG, "startSession " + apiKey);
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "endSession");
	}

	public static void logEvent(String eventId)
	{
		Log.i(TAG, "logEvent " + eventId);
	}

	public static void logEvent(String eventId, boolean timed)
	{
		Log.i(TAG, (timed ? "startTimedEvent " : "logEvent ") + eventId);
	}

	public static void endTimedEvent(String eventId)
	{
		Log.i(TAG, "endTimedEvent " + eventId);
	}
}
