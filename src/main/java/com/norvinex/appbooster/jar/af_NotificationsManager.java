/*
 * Holds one process-wide manager, created by init with a non-empty SDK token, and fills its
 * notification list in the background. start fetches the notification feed, stores it in the local
 * database grouped by type, and reads the stored list back sorted. On the main thread it then
 * replaces the list's contents and refreshes the wall if one was shown. init must come first:
 * before it, start does nothing and getInstance returns null.
 */
package com.norvinex.appbooster.jar;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvinex.appbooster.jar.tools.af_ArrayList;
import com.norvinex.appbooster.jar.tools.af_JSONNotifications;
import com.norvinex.appbooster.jar.tools.af_List;
import com.norvinex.appbooster.jar.tools.af_Network;
import com.norvinex.appbooster.jar.tools.af_Notification;
import com.norvinex.appbooster.jar.tools.af_db;
import com.norvinex.appbooster.jar.tools.af_lang;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class af_NotificationsManager implements af_Config {

	static final String TAG = "af_NotificationsManager";

	/**
	 * Set by init and replaced by any later init; null means the SDK is not ready.
	 */
	private static af_NotificationsManager _this = null;

	public final String sdkToken;
	/**
	 * The same list object is handed to each wall and is cleared and refilled in place, so an open
	 * wall sees new data without being rebuilt.
	 */
	final af_List notifications = new af_List();
	af_NotificationsWall wall = null;

	private af_NotificationsManager(String sdkToken) {
		this.sdkToken = sdkToken;
	}

	public static void init(Context c, String sdkToken) {
		if (sdkToken == null || sdkToken.length() == 0) {
			throw new IllegalArgumentException("AppBooster needs an SDK token");
		}
		_this = new af_NotificationsManager(sdkToken);
		af_lang.init(c);
	}

	// fetches the notifications in the background; without an init there is nothing to start
	public static void start(Context c) {
		if (_this != null) {
			_this.new getNotificationsAsyncTask().execute(c.getApplicationContext());
		}
	}

	public static boolean sdkOK() {
		return _this != null;
	}

	public static af_NotificationsManager getInstance() {
		return _this;
	}

	public List<af_Notification> getNotifications() {
		return notifications;
	}

	public void show(Context c, boolean flag) {
		wall = new af_NotificationsWall(c, notifications);
		wall.show();
	}

	public void updateUICount(boolean updateList) {
		if (wall != null) {
			wall.updateCount(updateList);
		}
	}

	class getNotificationsAsyncTask extends AsyncTask<Context, Void, af_List> {

		@Override
		protected af_List doInBackground(Context... params) {
			Context c = params[0];
			af_db db = af_db.getDBSync(c);
			// A system property named by NOTIFICATIONS_URL_PROPERTY can override the feed address;
			// otherwise NOTIFICATIONS_URL is used.
			String json = af_Network.getRequest(af_Network.tweakUrl(c, System.getProperty(NOTIFICATIONS_URL_PROPERTY, NOTIFICATIONS_URL), null, 0));
			// without an answer, what was stored before stays
			if (json != null) {
				try {
					db.updateBatch(new af_ArrayList(new af_JSONNotifications(json).getNotifications(c, db)));
				} catch (JSONException e) {
					Log.e(TAG, "Failed to read notifications: " + e.getMessage());
				}
			}
			af_List ns = db.getNotifications(c, false);
			af_db.release();
			// Sorted by the notifications' own natural order, which Collections.sort requires them
			// to have.
			Collections.sort(ns);
			return ns;
		}

		@Override
		protected void onPostExecute(af_List ns) {
			// Runs on the main thread, so the list shared with the wall changes only there.
			notifications.clear();
			notifications.addAll(ns);
			updateUICount(true);
		}
	}
}
