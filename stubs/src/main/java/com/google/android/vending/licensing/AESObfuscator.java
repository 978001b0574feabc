package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's (LVL's) AESObfuscator (no registry serves it).
 * The stand-in keeps no licence answers, so it has nothing to obfuscate.
 */
public class AESObfuscator
{
	/**
	 * Ignores all arguments; LVL derives an AES key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId)
	{
	}
}
