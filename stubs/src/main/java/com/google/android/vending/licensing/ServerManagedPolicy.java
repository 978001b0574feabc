package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's (LVL's) ServerManagedPolicy (no registry serves it).
 */
public class ServerManagedPolicy implements Policy
{
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator)
	{
	}
}
