package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's (LVL's) Policy (no registry serves it):
 * only the reasons that a licence check answers with.
 */
public interface Policy
{
	/**
	 * LVL's own constants have other values.
	 */
	int NOT_LICENSED = 1;
	int RETRY = 2;
}
