/*
 * Tests both splash flows. Each first splash shows its image, and after a second of main-looper
 * time it starts the second splash and AppEntry, then finishes. stopSplashActivity decides when
 * the second splash ends: the plain pair ends on false, and the other pair only on true.
 */
package com.melrovel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrovel.android.extension.ExtensionTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class SplashActivityTest extends ExtensionTestBase
{
	// shows the asset, then after its delay starts AppEntry and the second splash, and finishes
	private <T extends Activity> T splash(Class<? extends Activity> first, Class<T> second) throws Exception
	{
		Activity splash = Robolectric.buildActivity(first).setup().get();
		ImageView iv = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((BitmapDrawable) iv.getDrawable()).getBitmap());
		// Advances the paused main looper one second so that the splash's delayed step runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ShadowActivity shadow = shadowOf(splash);
		// Started activities come out in order: the second splash first, whose intent is kept to
		// build it, then AppEntry.
		Intent next = shadow.getNextStartedActivity();
		assertEquals(second.getName(), next.getComponent().getClassName());
		assertEquals("com.melrovel.android.extension.AppEntry", shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The second splash is built from the intent the first one sent, so it sees whatever
		// extras were put there.
		return Robolectric.buildActivity(second, next).setup().get();
	}

	@Test
	public void splashStartsAppEntryAndStopSplashActivityEndsIt() throws Exception
	{
		Activity second = splash(SplashActivity.class, SplashActivity2.class);
		call("stopSplashActivity", false);
		assertTrue(second.isFinishing());
	}

	@Test
	public void threePigsSplashStartsAppEntryAndStopSplashActivityEndsIt() throws Exception
	{
		Activity second = splash(SplashActivity_3Pigs.class, SplashActivity_3Pigs2.class);
		call("stopSplashActivity", false);
		// False leaves this second splash open; only true finishes it.
		assertFalse(second.isFinishing());
		call("stopSplashActivity", true);
		assertTrue(second.isFinishing());
	}
}
