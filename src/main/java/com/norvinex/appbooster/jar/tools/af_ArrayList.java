/*
 * Buckets a notification list by type: one map entry for each type from getTypes, each holding
 * that type's notifications in list order.
 */
package com.norvinex.appbooster.jar.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// the notifications grouped by type
public class af_ArrayList extends HashMap<Integer, List<af_Notification>> {
	private static final long serialVersionUID = 1L;

	public af_ArrayList(af_List notifications) {
		for (Integer type : notifications.getTypes()) {
			List<af_Notification> ofType = new ArrayList<af_Notification>();
			for (af_Notification n : notifications) {
				if (n.type == type) {
					ofType.add(n);
				}
			}
			put(type, ofType);
		}
	}
}
