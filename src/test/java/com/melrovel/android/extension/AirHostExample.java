/*
 * Runs the extension once from end to end, playing the AIR host. A local server answers the SDK,
 * the splash chain starts AppEntry, and a context from MelroVelAndroidExtension is attached to it.
 * Functions are then called by their ActionScript names and their answers printed; nothing is
 * asserted.
 */
package com.melrovel.android.extension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.melrovel.android.SplashActivity;
import com.norvinex.appbooster.jar.af_Config;
import com.norvinex.appbooster.server.NotificationsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

// Plays AIR's part once and prints what the extension answers: mvn -q test -Dtest=AirHostExample
@RunWith(RobolectricTestRunner.class)
public class AirHostExample
{
	@Test
	public void run() throws Exception
	{
		NotificationsServer server = new NotificationsServer(new File("stubs/notifications.json"));
		// Points the SDK at the local server through the system property instead of the built-in
		// service address.
		System.setProperty(af_Config.NOTIFICATIONS_URL_PROPERTY, server.url());
		// Any AsyncTask the SDK starts then runs inline, finishing within the calling step.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

		// Android launches the splash; after its delay it starts AIR's AppEntry (and a second splash over it)
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The first started activity is the second splash and is discarded; the next one is
		// AppEntry.
		shadowOf(splash).getNextStartedActivity();
		// Gives the window focus, which isHasFocus reports below.
		Activity entry = Robolectric.buildActivity(AppEntry.class, shadowOf(splash).getNextStartedActivity()).setup().windowFocusChanged(true).get();

		// AIR loads the extension and binds its context to AppEntry
		FREContext context = new MelroVelAndroidExtension().createContext("");
		context.attach(entry, new FREContext.StatusEventListener()
		{
			@Override
			public void onStatusEvent(String code, String level)
			{
				System.out.println("status event: " + code);
			}
		});

		call(context, "stopSplashActivity", FREObject.newObject(false));
		System.out.println("pushNotification: " + call(context, "pushNotification").getAsString());
		System.out.println("isHasFocus: " + call(context, "isHasFocus").getAsBool());
		call(context, "initOpenUDID");
		System.out.println("getOpenUDID: " + call(context, "getOpenUDID").getAsString());
		System.out.println("startAppBooster: " + call(context, "startAppBooster", FREObject.newObject("example-token")).getAsString());
		// Idling runs what startAppBooster posted to the main thread before the pending
		// notifications are counted.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("appBoosterNumberOfPendingNotifications: " + call(context, "appBoosterNumberOfPendingNotifications").getAsDouble());
		call(context, "unlockListener");
		// The broadcast reaches the receiver that unlockListener registered; idling delivers it
		// along with the queued status event, which the listener prints.
		entry.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	private static FREObject call(FREContext context, String name, FREObject... args)
	{
		return context.getFunctions().get(name).call(context, args);
	}
}
