/*
 * Returns the string ok! to ActionScript when the registration id is non-empty and ne ok! when it
 * is empty, or null if wrapping fails on the wrong thread.
 */
package com.melrovel.android.extension;

import android.os.AsyncTask;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MelroVelPushNotification implements FREFunction 
{
    AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		final String regId = "lalala";
	    
	    FREObject returnResult = null;
	    try {
			returnResult = FREObject.newObject(regId.length() > 0 ? "ok!" : "ne ok!");
		} catch (FREWrongThreadException fwte) {
			fwte.printStackTrace();
		}
		
		return returnResult;
	}

}
