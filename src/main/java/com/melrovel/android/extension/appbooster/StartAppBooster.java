/*
 * AIR native-extension function that initializes AppBooster with the string in the first argument,
 * starts it on the context's activity, then returns "true" or "false" as an ActionScript string
 * according to sdkOK().
 */
package com.melrovel.android.extension.appbooster;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.norvinex.appbooster.jar.af_NotificationsManager;

public class StartAppBooster implements FREFunction {
	
	String resultString = "initial";

	public FREObject call(FREContext context, FREObject[] args) {

		FREObject input = args[0];

		/** Initialize AppBooster */
		try {

			af_NotificationsManager.init(context.getActivity(), input.getAsString());
			
		} catch (Exception e) {
			
			resultString = e.getMessage();
			e.printStackTrace();
			
		}
		
		// Start runs even when init threw, since the catch above only logs.
		af_NotificationsManager.start(context.getActivity());

		if (af_NotificationsManager.sdkOK())
			resultString = "true";
		else {
			resultString = "false";
		}
		
		FREObject result = null;
		try {
			// If the thread is wrong, result stays null and null is returned.
			result = FREObject.newObject(resultString);
		} catch (FREWrongThreadException fwte) {
			fwte.printStackTrace();
		}
		return result;
	}
}
