/*
 * Returns to the AIR runtime, as a boolean, the result of af_NotificationsManager.sdkOK(); if
 * wrapping the value fails because of the thread it runs on, the trace is printed and null is
 * returned.
 */
package com.melrovel.android.extension.appbooster;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.norvinex.appbooster.jar.af_NotificationsManager;

public class AppBoosterIsInitialized implements FREFunction {

	public FREObject call(FREContext context, FREObject[] passedArgs) {
		boolean res = af_NotificationsManager.sdkOK();
		FREObject result = null;
		try {
			result = FREObject.newObject(res);
		} catch (FREWrongThreadException fwte) {
			fwte.printStackTrace();
		}
		return result;
	}

}
