/*
 * Reads Configuration.screenLayout and DisplayMetrics.densityDpi through reflection so the code
 * still runs where those fields are absent. A static initializer looks each field up once. The
 * has_ methods report whether the lookup succeeded, and the try_get_ methods read the value from a
 * given object, falling back to small screen or low density when the field is missing or the read
 * fails.
 */
package com.norvinex.appbooster.jar.tools;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Field;

public class af_Reflect {
	
	public static final String TAG = "af_Reflect";
	
	/**
	 * Both stay null when the field cannot be found, and every accessor checks this before
	 * reading.
	 */
	private static Field mConfiguration_screenLayout = null;
	private static Field mDisplayMetrics_densityDpi = null;
	
	public static int SCREENLAYOUT_SIZE_MASK = 0x0000000f;
	
	public static int SCREENLAYOUT_SIZE_SMALL = 0x00000001;
	
    public static int DENSITY_LOW = 120;
    
    static {
        // Runs once when the class loads, so both fields are resolved before any accessor is
        // called.
        initCompatibility();
    };
    
    private static void initCompatibility() {
        try {
        	mConfiguration_screenLayout = Configuration.class.getDeclaredField("screenLayout");
        } catch (SecurityException e) {
        } catch (NoSuchFieldException e) {
        	// that's ok
        }
        try {
        	mDisplayMetrics_densityDpi = DisplayMetrics.class.getDeclaredField("densityDpi");
        } catch (SecurityException e) {
        } catch (NoSuchFieldException e) {
        	// that's ok
        }
    }
    
    
    public static boolean has_screenLayout() {
    	return (mConfiguration_screenLayout != null);
    }
    
    public static int try_get_screenLayout(Configuration c) {
    	// Returned unchanged if the field is missing or getInt throws, for example
    	// NullPointerException on a null Configuration.
    	int result = SCREENLAYOUT_SIZE_SMALL;
    	if (mConfiguration_screenLayout != null) {
			try {
				result = mConfiguration_screenLayout.getInt(c);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "screenLayout not supported");
			} catch (IllegalAccessException e) {
				Log.e(TAG, "screenLayout not supported");
			} catch (NullPointerException e) {
				Log.e(TAG, "screenLayout not supported");
			}
    	} else {
    		Log.d(TAG, "screenLayout not supported");
    	}
    	return result;
    }
    
    public static boolean has_densityDpi() {
    	return (mDisplayMetrics_densityDpi != null);
    }
    
    public static int try_get_densityDpi(DisplayMetrics dm) {
    	// DENSITY_LOW (120) is returned whenever the value cannot be read.
    	int result = DENSITY_LOW;
    	if (mDisplayMetrics_densityDpi != null) {
			try {
				result = mDisplayMetrics_densityDpi.getInt(dm);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "densityDpi not supported");
			} catch (IllegalAccessException e) {
				Log.e(TAG, "densityDpi not supported");
			} catch (NullPointerException e) {
				Log.e(TAG, "densityDpi not supported");
			}
    	} else {
    		Log.d(TAG, "densityDpi not supported");
    	}
    	return result;
    }
    
    
}
