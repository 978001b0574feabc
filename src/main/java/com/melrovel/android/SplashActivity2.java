/*
 * Shows a full-screen splash image, stretched with FIT_XY, from a bitmap put into the static field
 * before launch. It keeps the live instance in a static field so finishIfCan can close it from
 * outside, which StopSplashActivity does when its argument is false.
 */
package com.melrovel.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashActivity2 extends Activity
{
    private static SplashActivity2 activity;

    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this;

        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageBitmap(bitmap);
        iv.setAlpha(250);
        setContentView(iv);

        // The field is cleared once the view holds the image, so the next launch needs a freshly
        // set bitmap.
        bitmap = null;
    }

    @Override
    public void finish()
    {
        super.finish();
        // Clearing the reference makes later finishIfCan calls do nothing.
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
