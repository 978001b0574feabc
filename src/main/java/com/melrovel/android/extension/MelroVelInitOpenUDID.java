/*
 * Asks OpenUDIDManager to sync using the extension context. Exceptions are logged and swallowed,
 * so they never reach ActionScript, and the result is null.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MelroVelInitOpenUDID implements FREFunction {

	public MelroVelInitOpenUDID() {
	}

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		
		try
		{
			OpenUDIDManager.sync(context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

}
