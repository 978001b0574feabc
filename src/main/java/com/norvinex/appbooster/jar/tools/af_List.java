/*
 * Holds af_Notification entries keyed by id: addAll merges each incoming entry into existing ones
 * with an equal id and appends the rest, and getTypes lists the distinct type values.
 */
package com.norvinex.appbooster.jar.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("rawtypes")
public class af_List extends ArrayList<af_Notification> {
	private static final long serialVersionUID = -3543267215999017938L;

	@SuppressWarnings("unchecked")
	@Override
	public boolean addAll(Collection c) {
		if (c != null) {
			// c must be an ArrayList of af_Notification, since any other collection type fails
			// this cast.
			ArrayList<af_Notification> nl = (ArrayList<af_Notification>) c;
			for (af_Notification n : nl) {
				boolean isIn = false;
				for (af_Notification nn : this) {
					// Ids match by reference or equals, so two null ids match; there is no break,
					// so every matching entry gets merged.
					if (nn.id == n.id || (nn.id != null && nn.id.equals(n.id))) {
						Log.i("af_List", n.id + " was found, merging");
						nn.merge(n);
						isIn = true;
					}
				}
				if(!isIn){
					Log.i("af_List", n.id + " was found, adding");
					this.add(n);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public ArrayList<Integer> getTypes() {
		ArrayList<Integer> tab = new ArrayList<Integer>();
		for (af_Notification nn : this) {
			if (!tab.contains(nn.type)) {
				tab.add(nn.type);
			}
		}
		return tab;
	}

}
