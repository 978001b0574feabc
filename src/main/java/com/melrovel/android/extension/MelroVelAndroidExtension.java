/*
 * Native extension entry point: each createContext call returns a new MelroVelContext regardless
 * of type, and initialize and dispose do nothing.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MelroVelAndroidExtension implements FREExtension {

	public MelroVelAndroidExtension() {
	}

	
	@Override
	public FREContext createContext(String contextType) {
		return new MelroVelContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
		
	}

}
