/*
 * AIR native-extension function that asks the AppBooster notifications manager singleton to show
 * on the calling context's activity, passing false, and returns null to ActionScript.
 */
package com.melrovel.android.extension.appbooster;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.norvinex.appbooster.jar.af_NotificationsManager;

public class ShowAppBooster implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		/** Show AppBooster */
		af_NotificationsManager.getInstance().show(context.getActivity(), false);

		return null;
	}
}
