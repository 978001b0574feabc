/*
 * Calls the context's general functions through their ActionScript names and checks the effect of
 * each on Robolectric's Android: the context name, the unlock receiver, window focus, URL
 * handling, audio, store intents and the generated ID.
 */
package com.melrovel.android.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MelroVelContextTest extends ExtensionTestBase
{
	@Test
	public void initMeNamesTheContext() throws Exception
	{
		call("initMe");
		assertEquals("KIDS_ACADEMY_CONTEXT", ((MelroVelContext) context).NAME);
	}

	@Test
	public void pushNotificationAnswersOk() throws Exception
	{
		assertEquals("ok!", call("pushNotification").getAsString());
	}

	@Test
	public void unlockListenerReportsUnlockAndScreenOff() throws Exception
	{
		call("unlockListener");
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Both broadcasts are delivered, and their status events dispatched, only when the main
		// looper idles; they arrive in the order they were sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("screenUnlocked", "screenOff"), events);
	}

	@Test
	public void isHasFocusAnswersTheWindowsFocus() throws Exception
	{
		// Focus is set both ways to show that the answer follows the current focus rather than a
		// fixed value.
		controller.windowFocusChanged(false);
		assertFalse(call("isHasFocus").getAsBool());
		controller.windowFocusChanged(true);
		assertTrue(call("isHasFocus").getAsBool());
	}

	@Test
	public void isSchemaPresentAnswersWhetherAnActivityHandlesTheUrl() throws Exception
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.other.app";
		info.activityInfo.name = "com.other.app.Main";
		// Registers one activity for this exact view intent; a URL with no registered handler must
		// answer false.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://open")), info);
		assertTrue(call("isSchemaPresent", "otherapp://open").getAsBool());
		assertFalse(call("isSchemaPresent", "nobody://open").getAsBool());
	}

	@Test
	public void setVolumeLevelSetsRingerNormalAndMusicVolume() throws Exception
	{
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Asks for 0.5 of the music stream's maximum, and the test expects max / 2 with integer
		// division: a maximum of 15 would give 7. A silent ringer is also switched to normal.
		call("setVolumeLevel", 0.5);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void moveToNabiAppByIdBroadcastsShowApp() throws Exception
	{
		call("moveToNabiAppById", "com.kids.game");
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The package is named in an extra of a broadcast rather than an activity start, and the
		// first broadcast sent is the one checked.
		assertEquals("com.fuhu.appzone.SHOWAPP", sent.get(0).getAction());
		assertEquals("com.kids.game", sent.get(0).getStringExtra("the_package_name"));
	}

	@Test
	public void moveToNookAppByIdOpensTheShopPage() throws Exception
	{
		call("moveToNookAppById", "2940043364349");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.bn.sdk.shop.details", started.getAction());
		assertEquals("2940043364349", started.getStringExtra("product_details_ean"));
	}

	@Test
	public void openUDIDIsMadeOnceAndKept() throws Exception
	{
		// Before initOpenUDID, nothing is initialized and getOpenUDID answers null.
		assertFalse(call("isOpenUDIDInitialized").getAsBool());
		assertNull(call("getOpenUDID").getAsString());
		call("initOpenUDID");
		assertTrue(call("isOpenUDIDInitialized").getAsBool());
		String id = call("getOpenUDID").getAsString();
		// The ID must be exactly sixteen lowercase hex digits; on failure, the assertion message
		// shows the actual value.
		assertTrue(id, id.matches("[0-9a-f]{16}"));
		// A second init keeps the first ID instead of making a new one.
		call("initOpenUDID");
		assertEquals(id, call("getOpenUDID").getAsString());
	}
}
