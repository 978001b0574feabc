/*
 * Reports OpenUDIDManager.isInitialized() to ActionScript as a boolean.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MelroVelIsOpenUDIDInitialized implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		
		boolean invoke = false;
		
		try 
		{
			// If the check throws, the result stays false rather than failing the call.
			invoke = OpenUDIDManager.isInitialized();
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		
		FREObject returnResult = null;
		
		try 
		{
			returnResult = FREObject.newObject(invoke); // Send back to AS
		} 
		catch (FREWrongThreadException e) 
		{
			e.printStackTrace();
		}
		
		// Null instead of a boolean when wrapping fails on the wrong thread.
		return returnResult;
	}
}
