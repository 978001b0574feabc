package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's (LVL's) LicenseCheckerCallback (no registry serves it).
 */
public interface LicenseCheckerCallback
{
	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
