/*
 * Returns to the AIR runtime the number of notifications in the af_NotificationsManager
 * singleton's list whose read flag is false.
 */
package com.melrovel.android.extension.appbooster;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.norvinex.appbooster.jar.af_NotificationsManager;
import com.norvinex.appbooster.jar.tools.af_Notification;

import java.util.List;

public class AppBoosterNumberOfPendingNotifications implements FREFunction {

	// Counts the notifications that have not been read yet
	public FREObject call(FREContext context, FREObject[] args) {
		// Stays 0 when the instance or its list is null, so the caller gets 0 instead of an error;
		// for example, three notifications with one already read give 2.
		int res = 0;
		af_NotificationsManager instance = af_NotificationsManager.getInstance();
		if (instance != null) {
			List<af_Notification> notifications = instance.getNotifications();
			if (notifications != null) {
				for (af_Notification notification : notifications) {
					if (!notification.read) {
						res += 1;
					}
				}
			}
		}
		// Left null and returned as such if wrapping the count fails because the call is on the
		// wrong thread.
		FREObject result = null;
		try {
			result = FREObject.newObject(res);
		} catch (FREWrongThreadException fwte) {
			fwte.printStackTrace();
		}
		return result;
	}

}
