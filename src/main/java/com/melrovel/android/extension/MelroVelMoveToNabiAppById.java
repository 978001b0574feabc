/*
 * Native function that reads its first argument as a string and broadcasts it as the
 * the_package_name extra of a fixed action from the context's activity.
 */
package com.melrovel.android.extension;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MelroVelMoveToNabiAppById implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// An empty args array throws here, outside the try.
		FREObject input = args[0];

		try
		{
			String param = input.getAsString();
			
			Intent intent = new Intent("com.fuhu.appzone.SHOWAPP");
			intent.putExtra("the_package_name", param);
			context.getActivity().sendBroadcast(intent);
		}
		catch(Exception e)
		{
			// Failures are only printed; the call returns null regardless.
			e.printStackTrace();
		}
		
		
		return null;
	}

}
