/*
 * Relays screen events to ActionScript as status events with an empty level: a user unlock becomes
 * screenUnlocked, screen off becomes screenOff, and any other action is ignored.
 */
package com.melrovel.android.extension;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

public class ActionScreenBroadcastReceiver extends BroadcastReceiver {
    FREContext freContext;
    
    public ActionScreenBroadcastReceiver (FREContext _freContext)
    {
    	freContext = _freContext;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    // Comparing from the constant side gives false, not an exception, when the intent has no
	    // action.
	    if (Intent.ACTION_USER_PRESENT.equalsIgnoreCase(intent.getAction())) 
	    {
        	freContext.dispatchStatusEventAsync("screenUnlocked", "");
        }
	    else if(Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(intent.getAction()))
	    {
	    	freContext.dispatchStatusEventAsync("screenOff", "");
	    }
	}

}
