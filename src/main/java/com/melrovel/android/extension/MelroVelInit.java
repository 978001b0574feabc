/*
 * Tags the context by setting its NAME field and returns null.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MelroVelInit implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		// Throws ClassCastException if called with any context other than MelroVelContext.
		MelroVelContext kac = (MelroVelContext)context;
		kac.NAME = "KIDS_ACADEMY_CONTEXT";
		
		return null;
	}

}
