/*
 * Sends one event through the default Google Analytics tracker, which MelroVelGAStartSession must
 * have set. It expects four arguments: category, action, label and value.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class MelroVelGATrackEvent implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject category   = args[0];
		FREObject action     = args[1];
		FREObject label      = args[2];
		FREObject value      = args[3];
				
		GoogleAnalytics myInstance = GoogleAnalytics.getInstance(context.getActivity());
		Tracker defaultTracker = myInstance.getDefaultTracker();
		
		try 
		{
			// The value arrives as a string and is parsed to a long, so "42" becomes 42L while
			// "4.5" throws NumberFormatException, which is rethrown below.
			defaultTracker.sendEvent(category.getAsString(), action.getAsString(), label.getAsString(), Long.parseLong(value.getAsString()) );
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return null;
	}
}
