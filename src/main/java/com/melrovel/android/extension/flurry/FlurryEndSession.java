/*
 * AIR extension function that ends the Flurry session for the context's activity; a failure is
 * printed and rethrown unchecked, and otherwise the function returns null.
 */
package com.melrovel.android.extension.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryEndSession implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try 
		{
			FlurryAgent.onEndSession(context.getActivity());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return null;
	}
}
