/*
 * Keeps notifications and events in a local SQLite database behind one shared instance with a
 * reference count: each getDBSync call raises the count and each release lowers it, and the
 * database closes when the count reaches zero. Notifications are inserted or updated by id, marked
 * read, deleted once expired and rebuilt from their stored JSON metadata. Events are appended with
 * a timestamp in seconds, read back in bulk and cleared. The two AsyncTask classes run the get,
 * use and release sequence in the background, so every getDBSync call must be matched by one
 * release.
 */
package com.norvinex.appbooster.jar.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class af_db {
	
	final Context mContext;
	final af_DbHelper mHelper;
	final SQLiteDatabase mDatabase;
	
	private static final int APPBOOSTER_DB_VERSION      = 1;
    private static final String APPBOOSTER_DB_NAME      = "appbooster.db";
    private static final String TAG = "af_ArrayList";
	
	/**
	 * Shared instance that getDBSync hands out; it is null whenever the database is closed.
	 */
	private static af_db _this = null;
	/**
	 * Number of getDBSync calls not yet matched by release.
	 */
	static int count = 0;
	
	private af_db(Context context)
	{
		mContext = context;
		mHelper = new af_DbHelper(context);
		// Opens the database once per instance, and SQLiteOpenHelper runs onCreate when the file
		// does not exist yet.
		mDatabase = mHelper.getWritableDatabase();
	}
	
	/**
	 * The context is used only when no instance exists, so contexts passed on later calls are
	 * ignored.
	 */
	synchronized static public af_db getDBSync(Context context)
	{
		if (_this == null) {
			_this = new af_db(context);
		}
		count++;
		return _this;
	}
	
	synchronized static public void release()
	{
		count--;
		// At zero the database is closed and the instance dropped, so the next getDBSync opens a
		// new one.
		if (count == 0 && _this != null) {
			_this.mDatabase.close();
			_this = null;
		}
	}

	class af_DbHelper extends SQLiteOpenHelper
	{
	    
	    /**
	     * Because af_id is the integer primary key, inserting an id that already exists throws,
	     * and updateBatch relies on that to choose between insert and update.
	     */
	    private final String REQ_DB_CREATE_NOTIFICATIONS = "create table af_notifications ( "
				+ "af_id integer primary key, "
				+ " read int,"
				+ "type int,"
				+ " metadata text,"
				+ " creation_date long,"
				+ " release_date long, "
				+ " expiration_date long,"
				+ " priority int,"
				+ " printCount int,"
				+ " lastPrinted long);";
	    private final String REQ_DB_CREATE_EVENTS = "create table af_events ( "
				+ "id integer primary key autoincrement,"
				+ " af_id text,"
				+ " event text,"
				+ " creation_date long,"
				+ " target_appid text);";
	    
	    public af_DbHelper(Context context)
	    {
	        super (context, APPBOOSTER_DB_NAME, null, APPBOOSTER_DB_VERSION);
	    }
	
	    @Override
	    public void onCreate(SQLiteDatabase db)
	    {
	        db.execSQL(REQ_DB_CREATE_NOTIFICATIONS);
	        db.execSQL(REQ_DB_CREATE_EVENTS);
	    }
	    
	    
	    /**
	     * Does nothing, so a version change would leave the existing tables as they are.
	     */
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	    {
	    }
	    
	}
	
	class af_event
	{
		String id;
		int event;
		long timestamp;
		String target_appid;
		public af_event(String id, int event, long timestamp, String target_appid)
		{
			this.id = id;
			this.event = event;
			this.timestamp = timestamp;
			this.target_appid = target_appid;
		}
	}
	
	/**
	 * Does an upsert: each notification is first inserted, and if the insert throws SQLException
	 * the same values are written over the row with that af_id.
	 */
	public void updateBatch(af_ArrayList notifications)
	{
		// Milliseconds divided by 1000 gives seconds, for example 5000 ms becomes 5, the same unit
		// that the expiry purge in getNotifications compares against.
		long current_timestamp = System.currentTimeMillis()/1000;
		for (int type : notifications.keySet())
		{
			List<af_Notification> specific_notfications = notifications.get(type);
			for (af_Notification n : specific_notfications) {
				ContentValues cvAdd = new ContentValues();
				cvAdd.put("af_id", n.id);
				cvAdd.put("metadata", n.metadata);
				cvAdd.put("release_date", n.release_date);
				// Set on both the insert and the update path, so an update replaces the stored
				// creation_date with the time of this batch.
				cvAdd.put("creation_date", current_timestamp);
				cvAdd.put("read", n.read);
				cvAdd.put("priority", n.priority);
				cvAdd.put("type", n.type);
				cvAdd.put("printCount", n.printCount);
				cvAdd.put("lastPrinted", n.lastPrinted);
				cvAdd.put("expiration_date", n.expiration_date);
				try {
					Log.i(TAG,"Added notification "+n.id+":"+mDatabase.insertOrThrow("af_notifications", null,cvAdd));
				} catch (SQLException e) {
					Log.i(TAG,"Updated notification "+n.id+":"+mDatabase.update("af_notifications",cvAdd,"af_id = " + n.id, null));
				}
			}
		}
	}
	
	/**
	 * Priority changes only when dropToBottom is set, in which case it becomes 999; otherwise only
	 * the read flag changes.
	 */
	public void setRead(af_Notification n)
	{
		ContentValues cvUpd = new ContentValues();
		if (n.dropToBottom) {
			cvUpd.put("priority", 999);
		}
		cvUpd.put("read", 1);
		Log.i(TAG,"Updated notification "+n.id+":"+mDatabase.update(
								"af_notifications",
								cvUpd,
								"af_id=?",
								new String[] {n.id.toString()}));
	}
	
	/**
	 * params[0] must be a Context. The task records one event with code 2 and null ids, then marks
	 * every unread notification as read.
	 */
	public static class setEventAllReadAsyncTask extends AsyncTask<Object, Void, Void>
	{
		
		@Override
		protected Void doInBackground(Object... params) {
			Context c = (Context) params[0];
			af_db db = af_db.getDBSync(c);
			
			// Also deletes expired notifications before selecting those with read = 0.
			List<af_Notification> unread = db.getNotifications(c, true);
			
			ContentValues cvAdd = new ContentValues();
			cvAdd.put("af_id", (String)null);
			cvAdd.put("event", 2);
			cvAdd.put("target_appid", (String)null);
			cvAdd.put("creation_date", System.currentTimeMillis()/1000);
			Log.i(TAG, "Added allRead Event :"+db.mDatabase.insert("af_events",
										"id",
										cvAdd));
			for (af_Notification i : unread)
			{
				db.setRead(i);
			}
			af_db.release();
			return null;
		}
		
	}
	
	/**
	 * Expects params in this order: Context, notification (may be null), event string and Boolean
	 * setRead.
	 */
	public static class setEventAsyncTask extends AsyncTask<Object, Void, Void>
	{
		
		@Override
		protected Void doInBackground(Object... params) {
			Context c = (Context) params[0];
			af_Notification n = (af_Notification) params[1];
			String event = (String) params[2];
			Boolean setRead = (Boolean) params[3];
			af_db db = af_db.getDBSync(c);
			
			if (n != null && setRead) {
				db.setRead(n);
			}
			
			// The event is recorded even when the notification is null or setRead is false.
			db.setEvent(n, event);
			af_db.release();
			return null;
		}
	}
	
	public void setEvent(af_Notification n, String event)
	{
		ContentValues cvAdd = new ContentValues();
		// A null notification stores null in both af_id and target_appid.
		cvAdd.put("af_id", n!=null ? n.id : null);
		cvAdd.put("event", event);
		cvAdd.put("target_appid", (n!=null && n.target_appid != null) ? n.target_appid : null);
		cvAdd.put("creation_date", System.currentTimeMillis()/1000);
		Log.i(TAG, "Added Event "+(n!=null ? n.id : "null")+":"+mDatabase.insert("af_events",
									"id",
									cvAdd));
	}
	
	public List<af_event> getEvents()
	{
		@SuppressWarnings("UnusedAssignment")
		List<af_event> nEvents = null;
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
		Cursor cursor = mDatabase.rawQuery("select * from af_events", null);
		Log.i(TAG,"[sql] select * from af_events");
		if (cursor != null) {
			nEvents = new ArrayList<af_event>();
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false)
			{
				af_event event = new af_event(
									cursor.getString(cursor.getColumnIndex("af_id")),
									cursor.getInt(cursor.getColumnIndex("event")),
									cursor.getLong(cursor.getColumnIndex("creation_date")),
									cursor.getString(cursor.getColumnIndex("target_appid")));
				nEvents.add(event);
				cursor.moveToNext();
			}
			cursor.close();
		}
		Log.i(TAG,"["+nEvents.size()+"] rows was found");
		return nEvents;
	}
	
	public void clearEvents()
	{
		// Passing "1" as the where clause deletes all rows and still returns how many were
		// removed.
		int r = mDatabase.delete("af_events", "1", null);
		Log.i(TAG,"[sql] DELETE FROM \"af_events\"");
		Log.i(TAG,"["+r+"] rows was removed");
	}
	
	public af_List getNotifications(Context c, boolean onlyUnread)
	{
		// An expiration_date of 0 means the row never expires. With the current time at 1000 s, a
		// row expiring at 900 is deleted, while rows with 0 or 1200 are kept.
		int r = mDatabase.delete("af_notifications", "expiration_date != 0 AND expiration_date < " + System.currentTimeMillis()/1000, null);
		Log.i(TAG,"[sql] DELETE from af_notifications WHERE expiration_date != 0 AND expiration_date < " + System.currentTimeMillis()/1000);
		Log.i(TAG,"["+r+"] rows was removed");
		String sql = "select * from af_notifications ";
		// Unread rows come back in no set order, while the full list is sorted by release_date
		// with the newest first.
		if (onlyUnread) {
			sql += "WHERE read = 0";
		} else {
			sql += "ORDER BY release_date DESC";
		}
		
		return _getNotifications(c, sql);
	}
		
	private af_List _getNotifications(Context c, String sql)
	{
		@SuppressWarnings("UnusedAssignment")
		af_List nLists = null;
		Cursor cursor = mDatabase.rawQuery(sql, null);
		Log.i(TAG,"[sql] "+sql);
		if (cursor != null)
		{
			nLists = new af_List();
			af_Notification notification;
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false)
			{
				notification = buildNotificationFromCursor(c, cursor);
				// rows whose metadata could not be parsed are skipped
				if (notification != null) {
					Log.i(TAG,"Found "+notification.id+" <"+notification.type+">");
					nLists.add(notification);
				}
				
				cursor.moveToNext();
			}
			cursor.close();
		}
		Log.i(TAG,"["+nLists.size()+"] rows was found");
		return nLists;
	}
	
	/**
	 * Builds the notification from its JSON metadata, then overwrites read, priority, lastPrinted
	 * and printCount with the column values, because setRead writes those columns and not the
	 * JSON. Returns null when the JSON cannot be parsed.
	 */
	private af_Notification buildNotificationFromCursor(Context c, Cursor cursor)
	{
		af_Notification n;
		try {
			String metadata = cursor.getString(cursor.getColumnIndex("metadata"));
			af_JSONNotifications json = new af_JSONNotifications(metadata);
			n = json.getNotification(c);
			n.metadata = metadata;
			// Any nonzero value counts as read.
			n.read = cursor.getInt(cursor.getColumnIndex("read")) == 0 ? false : true;
			n.priority = cursor.getInt(cursor.getColumnIndex("priority"));
			n.lastPrinted = cursor.getLong(cursor.getColumnIndex("lastPrinted"));
			n.printCount = cursor.getInt(cursor.getColumnIndex("printCount"));
		} catch (JSONException e) {
			Log.e(TAG, "Failed to restore notification");
			n = null;
		}
		return n;
	}
}
