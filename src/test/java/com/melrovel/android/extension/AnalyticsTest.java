/*
 * Checks that the analytics functions reach their libraries by reading what each library wrote to
 * the Robolectric log under its tag, in order.
 */
package com.melrovel.android.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsTest extends ExtensionTestBase
{
	/**
	 * Collects the messages logged under the tag in logging order, so tests can compare the exact
	 * sequence.
	 */
	private static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void trackGAEventGoesToTheDefaultTracker() throws Exception
	{
		call("startGoogleAnalytics", "UA-1", false);
		call("trackGAEvent", "cat", "act", "lbl", "42");
		assertTrue(logged("GoogleAnalytics").contains("UA-1 event cat/act/lbl/42"));
		try
		{
			// The value must parse as a whole number: "4.2" raises a NumberFormatException, which
			// reaches the test wrapped in a RuntimeException.
			call("trackGAEvent", "cat", "act", "lbl", "4.2");
			fail();
		}
		catch (RuntimeException expected)
		{
			assertTrue(expected.getCause() instanceof NumberFormatException);
		}
	}

	@Test
	public void startMobileAppTrackerTracksInstallAndOpen() throws Exception
	{
		call("startMobileAppTracker", "adv", "key");
		// A single start logs the tracker setup, an install, then an open action, in that order.
		assertEquals(Arrays.asList("tracker adv key", "adv install", "adv action open"), logged("MobileAppTracker"));
	}

	@Test
	public void flurryCallsReachFlurryAgentInOrder() throws Exception
	{
		call("flurry_startSession", "KEY");
		call("flurry_logEvent", "level1");
		call("flurry_startTimedEvent", "play");
		call("flurry_endTimedEvent", "play");
		call("flurry_endSession");
		assertEquals(Arrays.asList("startSession KEY", "logEvent level1", "startTimedEvent play", "endTimedEvent play", "endSession"), logged("FlurryAgent"));
	}
}
