package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's (LVL's) LicenseChecker and for Google Play's
 * licensing server behind it (neither can be had here). It always refuses: every check
 * answers dontAllow with NOT_LICENSED, whatever the key, policy or device.
 */
public class LicenseChecker
{
	public LicenseChecker(Context context, Policy policy, String encodedPublicKey)
	{
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		// Synchronous; LVL answers asynchronously.
		callback.dontAllow(Policy.NOT_LICENSED);
	}
}
