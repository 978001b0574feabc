package com.melrovel.android.extension;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.List;

public class MelroVelIsSchemaPresent implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		FREObject urlSchema = args[0];		
		Boolean isSchemaExisting = false;
		
		try
		{
			String url = urlSchema.getAsString();
			Intent intent = new Intent(Intent.ACTION_VIEW);
	         intent.setData(Uri.parse(url));
	         List<ResolveInfo> resolved = context.getActivity().getPackageManager().queryIntentActivities(intent, 0);
	         // Any exception in this block, such as a non-string argument, leaves the answer false
	         // instead of failing the call.
	         isSchemaExisting = resolved.size() > 0;
	         
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		FREObject returnBoolean = null;
		try 
		{
			returnBoolean = FREObject.newObject( isSchemaExisting );
		} 
		catch (FREWrongThreadException fwte) 
		{
			fwte.printStackTrace();
		}
		
		// Null when the boolean cannot be wrapped on the wrong thread.
		return returnBoolean;
	}

}
