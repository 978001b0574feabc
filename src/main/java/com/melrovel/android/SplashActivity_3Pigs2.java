/*
 * Shows the bitmap that SplashActivity_3Pigs left in the static field, centred on the same grey
 * background and nearly opaque. It stays up until finishIfCan is called, which StopSplashActivity
 * does when its argument is true.
 */
package com.melrovel.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashActivity_3Pigs2 extends Activity
{
    public static Bitmap bitmap;

    private static Activity activity = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        
        activity = this;
        
    	ImageView iv = new ImageView(this);
    	iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	iv.setBackgroundColor(Color.rgb(204, 204, 204));
    	iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	iv.setImageBitmap(bitmap);
        iv.setAlpha(250);
    	setContentView(iv);
        
        // Cleared after use, so a recreated instance shows no image unless the field is set again.
        bitmap = null;
    }

    @Override
    public void finish()
    {
        super.finish();
        activity = null;
    }

    public static void finishIfCan()
    {
        if (activity != null)
        {
            activity.finish();
        }
    }
}
