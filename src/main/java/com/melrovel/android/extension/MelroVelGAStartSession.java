/*
 * Starts Google Analytics for the current activity, with args[0] as the tracking id and args[1] as
 * the debug flag. The tracker made from the id becomes the default tracker that
 * MelroVelGATrackEvent later sends events through.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class MelroVelGAStartSession implements FREFunction
{
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject googleId   = args[0];
		FREObject isDebug    = args[1];
				
		GoogleAnalytics myInstance = GoogleAnalytics.getInstance(context.getActivity());
		
		try 
		{
			myInstance.setDebug(isDebug.getAsBool());
			Tracker googleTracker = myInstance.getTracker(googleId.getAsString());
			myInstance.setDefaultTracker(googleTracker); 
		} 
		catch (Exception exception) 
		{
			exception.printStackTrace();
			// Any failure, such as a non-string id, is logged and then rethrown unchecked.
			throw new RuntimeException(exception);
		}
		
        return null;
	}
}
