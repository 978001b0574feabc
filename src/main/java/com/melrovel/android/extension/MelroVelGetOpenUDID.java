/*
 * Returns OpenUDIDManager's current id to ActionScript as a string.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MelroVelGetOpenUDID implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		
		String invoke = OpenUDIDManager.getOpenUDID();
		
		FREObject returnResult = null;
		
		try 
		{
			returnResult = FREObject.newObject(invoke); // Send back to AS
		} 
		catch (FREWrongThreadException e) 
		{
			e.printStackTrace();
		}
		
		// Null when wrapping fails on the wrong thread, since that error is only logged.
		return returnResult;
	}

}
