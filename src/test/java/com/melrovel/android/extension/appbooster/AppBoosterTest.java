/*
 * Exercises the notifications SDK behind the startAppBooster functions against a local server that
 * reads a three-notification JSON file from a temporary folder. Each test writes the file, starts
 * the server and points the SDK at it through a system property. After each test the server is
 * stopped and the properties are cleared, so no address carries over to the next test.
 */
package com.melrovel.android.extension.appbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.melrovel.android.extension.ExtensionTestBase;
import com.norvinex.appbooster.jar.af_Config;
import com.norvinex.appbooster.jar.af_NotificationsWall;
import com.norvinex.appbooster.jar.tools.af_db;
import com.norvinex.appbooster.jar.xml.af_xml_notification;
import com.norvinex.appbooster.jar.xml.af_xml_notificationswall;
import com.norvinex.appbooster.server.NotificationsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

// the first test runs before any start of the SDK in this class's sandbox
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppBoosterTest extends ExtensionTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File json;
	private NotificationsServer server;

	@Before
	public void serveNotifications() throws Exception
	{
		// the third is for an app that is installed: this one
		json = folder.newFile("notifications.json");
		// After a start the pending count is 2, because the third notification is for this
		// installed app and is left out.
		Files.write(json.toPath(), ("{\"notifications\":["
				+ "{\"id\":1,\"type\":3,\"title\":\"Puzzles\",\"content\":\"New puzzles\",\"url\":\"http://store.test/puzzles\",\"priority\":1,\"release_date\":100},"
				+ "{\"id\":2,\"type\":10,\"title\":\"News\",\"content\":\"Hello\",\"release_date\":200},"
				+ "{\"id\":3,\"type\":1,\"title\":\"Us\",\"content\":\"Ourselves\",\"packageName\":\"com.melrovel.android.extension\"}]}").getBytes("UTF-8"));
		// The folder root also goes to the server; the dictionary test writes its file there.
		server = new NotificationsServer(json, folder.getRoot());
		System.setProperty(af_Config.NOTIFICATIONS_URL_PROPERTY, server.url());
		// SDK AsyncTasks then run on the calling thread instead of waiting on an executor.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void stopServer()
	{
		server.stop();
		System.clearProperty(af_Config.NOTIFICATIONS_URL_PROPERTY);
		System.clearProperty(af_Config.DICT_URL_PROPERTY);
	}

	private double pending() throws Exception
	{
		// The count comes back as an ActionScript Number, so it is compared as a double with delta
		// 0.
		return call("appBoosterNumberOfPendingNotifications").getAsDouble();
	}

	private String start(String token) throws Exception
	{
		String answer = call("startAppBooster", token).getAsString();
		// Idling runs whatever the start posted to the main thread before the test reads any
		// state.
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	@Test
	public void a_startNeedsAKeyAndCountsTheUnreadNotificationsOfAppsNotInstalled() throws Exception
	{
		assertEquals(0, pending(), 0);
		// An empty token is refused with "false" and leaves the SDK uninitialized.
		assertEquals("false", start(""));
		assertFalse(call("appBoosterIsInitialized").getAsBool());
		assertEquals("true", start("token"));
		assertTrue(call("appBoosterIsInitialized").getAsBool());
		assertEquals(2, pending(), 0);
	}

	@Test
	public void showAppBoosterOpensTheWall() throws Exception
	{
		start("token");
		call("showAppBooster");
		af_NotificationsWall wall = (af_NotificationsWall) ShadowDialog.getLatestDialog();
		af_xml_notificationswall view = wall.view;
		assertTrue(wall.isShowing());
		// The header shows the unread count in parentheses after its label.
		assertEquals("Notification (2)", view.tv_notifications.getText().toString());
		ListAdapter list = view.lv.getAdapter();
		assertEquals(2, list.getCount());
		af_xml_notification row = (af_xml_notification) list.getView(0, null, view.lv);
		assertEquals("Puzzles", row.tv_title.getText().toString());
		assertEquals("New puzzles", row.tv_content.getText().toString());

		// a click on the url notification opens it and marks it read
		row.performClick();
		// The click's work is posted, so the looper must idle before the started activity and the
		// new count can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("http://store.test/puzzles", opened.getDataString());
		assertEquals("Notification (1)", view.tv_notifications.getText().toString());
		assertEquals(1, pending(), 0);
		af_db db = af_db.getDBSync(activity);
		// Only one unread notification is left in the database, so the click stored the opened one
		// as read; release is paired with getDBSync.
		assertEquals(1, db.getNotifications(activity, true).size());
		af_db.release();

		// Marking all as read brings both the header and the pending count to 0.
		view.tv_clear.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Notification (0)", view.tv_notifications.getText().toString());
		assertEquals(0, pending(), 0);

		view.tv_send.performClick();
		// Send feedback switches the displayed child to 1 and loads the feedback form with the
		// token in its address; back returns to child 0 and to the notifications header.
		assertEquals(1, view.vs.getDisplayedChild());
		assertTrue(shadowOf(view.wv).getLastLoadedUrl().contains("feedbackForm.php?t=token"));
		// The feedback address keeps its built-in https form, because only the notifications
		// address is overridden by property.
		assertTrue(shadowOf(view.wv).getLastLoadedUrl().startsWith("https://"));
		assertEquals("Send feedback", view.tv_notifications.getText().toString());
		view.tv_back.performClick();
		assertEquals(0, view.vs.getDisplayedChild());
		assertEquals("Notification (0)", view.tv_notifications.getText().toString());

		view.tv_close.performClick();
		assertFalse(wall.isShowing());
	}

	@Test
	public void startWithoutTheServerKeepsWhatWasStored() throws Exception
	{
		// With the server stopped, the start fetches nothing, and with nothing stored the count is
		// 0.
		server.stop();
		start("token");
		assertEquals(0, pending(), 0);

		server = new NotificationsServer(json);
		System.setProperty(af_Config.NOTIFICATIONS_URL_PROPERTY, server.url());
		start("token");
		server.stop();
		// One successful start stored the notifications, so this start still finds 2 after the
		// server stops again.
		start("token");
		assertEquals(2, pending(), 0);
	}

	// last in this class: the SDK keeps the dictionary it has read for the rest of the process
	@Test
	public void theWallTakesItsLabelsFromTheDictionaryForTheDevicesLanguage() throws Exception
	{
		// Only two labels are given; a label missing from the dictionary keeps its default, as the
		// clear button shows.
		Files.write(new File(folder.getRoot(), "en-us.json").toPath(), "{\"SDK\":{\"NOTIFICATION\":\"News\",\"CLOSE\":\"Done\"}}".getBytes("UTF-8"));
		System.setProperty(af_Config.DICT_URL_PROPERTY, server.dictionaryUrl());
		// the first start fetches the dictionary and keeps it, the next one reads it
		start("token");
		start("token");
		call("showAppBooster");
		af_xml_notificationswall view = ((af_NotificationsWall) ShadowDialog.getLatestDialog()).view;
		// The dictionary's NOTIFICATION label replaces the header word, and the count is still
		// appended.
		assertEquals("News (2)", view.tv_notifications.getText().toString());
		assertEquals("Done", view.tv_close.getText().toString());
		assertEquals("Mark as Read", view.tv_clear.getText().toString());
	}
}
