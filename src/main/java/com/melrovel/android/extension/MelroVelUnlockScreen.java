package com.melrovel.android.extension;

import android.content.Intent;
import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MelroVelUnlockScreen implements FREFunction
{
    /**
     * Non-null once registered, so later calls on this instance return without registering again.
     */
    ActionScreenBroadcastReceiver actionBroadcastReceiver;

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		// registered once: a second call would report each event twice
		if (actionBroadcastReceiver != null)
			return null;

	    // Add the Broadcast Receiver to get notifications about Events
		IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		// Reports both the user unlocking the device and the screen turning off.
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		actionBroadcastReceiver = new ActionScreenBroadcastReceiver(context);
		// Registered on the activity current at the first call.
		context.getActivity().registerReceiver(actionBroadcastReceiver, filter); 
		
		return null;
	}
}
