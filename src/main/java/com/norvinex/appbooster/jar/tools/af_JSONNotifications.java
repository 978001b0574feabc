package com.norvinex.appbooster.jar.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norvinex.appbooster.jar.af_Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed server response. Notification entries come from the "notifications" array and per-type
 * limits from "setTypeLimits".
 */
public class af_JSONNotifications extends JSONObject implements af_Config {

	public af_JSONNotifications(String json) throws JSONException {
		super(json);
	}

	/**
	 * Treats the whole response as one entry, so it must carry "type", "id", "title" and "content"
	 * at its top level or this throws.
	 */
	public af_Notification getNotification(Context c) throws JSONException {
		return this.getNotification(c, this);
	}
	
	public long getLastPoll() {
		// Returns -1 when the response has no "lastpoll" key.
		return optLong("lastpoll", -1);
	}

	/**
	 * Entries naming an installed package are recorded with event "7" and left out. Entries with
	 * no package, or an uninstalled one, are kept with their raw JSON in metadata. A missing array
	 * or a malformed entry throws.
	 */
	public af_List getNotifications(Context c, af_db dB) throws JSONException {
		af_List ns = new af_List();
		JSONArray notifications = getJSONArray("notifications");
		for (int i = 0; i < notifications.length(); i++) {
			af_Notification n = getNotification(c, notifications.getJSONObject(i));
			ApplicationInfo ai = null;
			Log.e("af_ArrayList", " from network" +"<"+n.type+"> "+ n.id);
			if (n.packageName != null) {
				try {
					ai = c.getPackageManager().getApplicationInfo(n.packageName,0);
					dB.setEvent(n, "7");
				} catch (PackageManager.NameNotFoundException e) {
					//app not found, continue
				}
				// ai stays null only when the lookup threw, meaning the package is not installed.
				if (ai == null) {
					n.metadata = notifications.getJSONObject(i).toString();
					ns.add(n);		
				}
			}else{
				n.metadata = notifications.getJSONObject(i).toString();
				ns.add(n);
			}
			
		}
		return ns;
	}
	
	/**
	 * Limits in the response replace the persisted copy. Without them the last persisted list is
	 * used, and with neither the result is empty. Each limit needs "id" and defaults to min 0 and
	 * max -1.
	 */
	public af_ListTypeLimits getTypeLimits(Context c) throws JSONException{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
		af_ListTypeLimits list;
		JSONArray limits =optJSONArray("setTypeLimits");
		if(limits!= null || preferences.getString("TypeLimits",null) != null){
			if(limits == null && preferences.getString("TypeLimits",null) != null){
				limits = new JSONArray(preferences.getString("TypeLimits",null));
			}
			//can populate
			if(limits !=null){
				//persist
				SharedPreferences.Editor e = preferences.edit();
				e.putString("TypeLimits", limits.toString());
				e.commit();
			}
			
			list = new af_ListTypeLimits(); 	
			for(int i = 0; i < limits.length();i++){
				JSONObject o = limits.getJSONObject(i);
				list.add(list.new af_TypeLimits(o.getInt("id"),o.optInt("min",0),o.optInt("max",-1)));
			}
			
		}else{
			//cant populate
			list = new af_ListTypeLimits();
		}
		return list;
	}

	/**
	 * Defaults: priority 2, dropToBottom true, and dates 0. Because optLong with no default gives
	 * 0 here, release_date is never null after parsing.
	 */
	private af_Notification getNotification(Context c, JSONObject o)
			throws JSONException {
		af_Notification n = new af_Notification();
		n.priority = o.optInt("priority", 2);
		n.type = o.getInt("type");
		n.id = o.getInt("id");
		n.title = o.getString("title");
		n.dropToBottom = o.optInt("dropToBottom", 1) == 1;
		n.content = o.getString("content");
		n.packageName = o.optString("packageName", null);
		n.iconurl = o.optString("icon_url", null);
		n.smalliconurl = o.optString("small_icon_url", null);
		n.action = o.optString("action", null);
		n.url = o.optString("url", null);
		n.release_date = o.optLong("release_date");
		n.expiration_date = o.optLong("expiration_date");
		n.target_appid = o.optString("target_appid", null);
		// Color.parseColor runs only when "bgcolor" is present. The value is hex without the
		// leading '#', so "FF0000" is parsed as "#FF0000".
		n.bgcolor = o.optString("bgcolor", null) != null ?
                Color.parseColor("#" + o.optString("bgcolor", "FFFFFF")) : null;

        n.read = false;
		int _sponsored = o.optInt("sponsored", -1);
		// Without "sponsored", only types 6 and 7 count as sponsored. An explicit value counts
		// only above 1, so 0 and 1 both mean false.
		if (_sponsored == -1) {
			n.sponsored = (n.type == 6 || n.type == 7);
		} else {
			n.sponsored = (_sponsored > 1);
		}
		if(o.optString("sponsoredLabel",null) !=null){
			n.sponsoredLabel = o.optString("sponsoredLabel");
		}else{
			n.sponsoredLabel=af_lang.getInstance(c).getLocalizedString("SPONSORED");
		}
		int _more = o.optInt("more", -1);
		// Same rule for "more": an explicit value must be above 1. Otherwise goOut holds for types
		// below 10 or any entry with an action.
		if (_more == -1) {
			n.goOut = (n.type < 10 || n.action != null);
		} else {
			n.goOut = (_more > 1);
		}
		if(o.optString("typeLabel",null) !=null){
			n.moreLabel = o.optString("typeLabel");
		}else{
			n.moreLabel = af_lang.getInstance(c).getLocalizedString("MORE");
		}
		if(o.optString("typeImage",null) !=null){
			n.moreImage = o.getString("typeImage");
		}else{
			n.moreImage = "http://static.sdk.example/sdk/android/moreArrow.png";

		}
		n.test = o.optBoolean("test",false);

        n.count = o.optInt("count", 1);
        n.maxRepeatCount = o.optInt("maxRepeatCount", 0);
        n.repeatInterval = o.optLong("repeatInterval", 0);
		return n;
	}

}
