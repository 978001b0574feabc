/*
 * Creates a MobileAppTracker from the advertiser id in args[0] and the key in args[1], then
 * reports an install and an open action. Any failure is rethrown unchecked.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.mobileapptracker.MobileAppTracker;

public class StartMobileAppTracker implements FREFunction
{
	/**
	 * Static, so the latest tracker stays referenced after call returns, and each call replaces
	 * it.
	 */
	private static MobileAppTracker mobileAppTracker;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try 
		{
			String MATAdvertiserId = args[0].getAsString();
	        String MATKey = args[1].getAsString();	
	        
	        mobileAppTracker = new MobileAppTracker(context.getActivity(), MATAdvertiserId, MATKey, false, false);
	        
			mobileAppTracker.trackInstall();
			mobileAppTracker.trackAction("open");
		} 
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		
		return null;
	}
}
