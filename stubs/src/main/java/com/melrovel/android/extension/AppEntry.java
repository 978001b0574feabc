package com.melrovel.android.extension;

import android.app.Activity;

/**
 * Stand-in for the AppEntry activity that AIR's packager generates: the activity the
 * AIR runtime, and with it this extension's context, runs in.
 */
public class AppEntry extends Activity
{
}
