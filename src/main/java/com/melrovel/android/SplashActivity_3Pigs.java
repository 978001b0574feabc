/*
 * Shows the splash_android.png asset centred on a grey background. One second after the first
 * resume it starts the AppEntry activity, then SplashActivity_3Pigs2 showing the same bitmap, and
 * finishes itself. The bitmap passes through SplashActivity_3Pigs2's static field, which must be
 * set here in onCreate before that activity's own onCreate reads it. Both launches suppress
 * animations so the hand-over shows no transition.
 */
package com.melrovel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SplashActivity_3Pigs extends Activity
{
	/**
	 * Guards onResume so the delayed launch is posted only once per instance, even when the
	 * activity is resumed again.
	 */
	private boolean started = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	Bitmap bitmap = getSplashBitmap();
    	
    	ImageView iv = new ImageView(this);
    	iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	iv.setBackgroundColor(Color.rgb(204, 204, 204));
    	iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	iv.setImageBitmap(bitmap);
    	setContentView(iv);
        
        // Handed over now so SplashActivity_3Pigs2 can show the identical image; that activity
        // clears the field after reading it.
        SplashActivity_3Pigs2.bitmap = bitmap;
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	if (!started)
    	{
	    	started = true;
	    	
	    	Handler handler = new Handler();
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					startAppEntry();
				}
            }, 1000);
    	}
    }
    
    /**
     * A failure to open the asset or to close the stream is rethrown unchecked, and the stream is
     * closed in finally even if decoding throws.
     */
    private Bitmap getSplashBitmap()
    {
    	String imagePath = "splash_android.png";
    	
    	AssetManager mngr = this.getAssets();
    	InputStream is;
		try
		{
			is = mngr.open(imagePath);
		} 
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		
    	Bitmap bitmap;
    	try 
    	{
    		bitmap = BitmapFactory.decodeStream(is);
    	} 
    	finally 
    	{
    		try 
    		{
    			is.close();
    		} 
    		catch (IOException e) 
    		{
    			throw new RuntimeException(e);
    		}
    	}
    	return bitmap;
    }
    
    private void startAppEntry() 
    {
    	String packege = this.getPackageName();
    	// The entry activity is found by name at run time, e.g. package com.x gives
    	// com.x.AppEntry; a missing class becomes a RuntimeException.
    	String myClass = packege + ".AppEntry";
    	try 
    	{
    		Class<?> clazz = Class.forName(myClass);
    		Intent myIntent = new Intent(getApplicationContext(), clazz);
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		this.startActivity(myIntent);
    		this.overridePendingTransition(0, 0);

            // Started after AppEntry so the second splash sits above it until stopSplashActivity
            // closes it.
            Intent myIntent2 = new Intent(getApplicationContext(), SplashActivity_3Pigs2.class);
            myIntent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(myIntent2);
            this.overridePendingTransition(0, 0);
    	} 
    	catch (ClassNotFoundException e) 
    	{
    		throw new RuntimeException(e);
    	}
    	
    	finish();
    }
}
