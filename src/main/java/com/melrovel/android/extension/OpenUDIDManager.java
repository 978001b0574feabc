/*
 * Keeps one hexadecimal id per app install in private shared preferences and caches it in a static
 * field. Until sync runs, getOpenUDID returns null, and isInitialized reports which case holds.
 */
package com.melrovel.android.extension;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.fre.FREContext;

import java.security.SecureRandom;

public class OpenUDIDManager
{
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";

	private static String openUDID = null;

	// Takes the id kept in the app's preferences, or makes a new one and keeps it there
	public static void sync(FREContext context)
	{
		SharedPreferences preferences = context.getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = preferences.getString(PREF_KEY, null);
		if (id == null)
		{
			// Formats a random 64-bit value as 16 lowercase hex digits; a negative value prints
			// its two's-complement bits, so the length stays 16.
			id = String.format("%016x", new SecureRandom().nextLong());
			// commit writes before returning, so the next sync reads this same id.
			preferences.edit().putString(PREF_KEY, id).commit();
		}
		openUDID = id;
	}

	public static boolean isInitialized()
	{
		return openUDID != null;
	}

	public static String getOpenUDID()
	{
		return openUDID;
	}
}
