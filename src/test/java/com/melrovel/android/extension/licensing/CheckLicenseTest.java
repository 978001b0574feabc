/*
 * Checks the refusal path of checkLicenseOnGooglePlay. With the test's key, the check ends in a
 * not-licensed dialog, and either button finishes AppEntry; the positive button first opens the
 * app's own store page.
 */
package com.melrovel.android.extension.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.melrovel.android.extension.ExtensionTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CheckLicenseTest extends ExtensionTestBase
{
	private AlertDialog refusal() throws Exception
	{
		call("checkLicenseOnGooglePlay", "any key");
		// The dialog appears from posted work, so the main looper is idled before the latest alert
		// dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Application not licensed", shadowOf(dialog).getTitle().toString());
		assertEquals("This application is not licensed. Please purchase it from Android Market.", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void exitFinishes() throws Exception
	{
		refusal().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the click's effects run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buyAppOpensTheStorePageAndFinishes() throws Exception
	{
		refusal().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The store page is opened as a view intent naming this package's own id.
		assertEquals("http://market.android.com/details?id=com.melrovel.android.extension", market.getDataString());
		assertTrue(activity.isFinishing());
	}
}
