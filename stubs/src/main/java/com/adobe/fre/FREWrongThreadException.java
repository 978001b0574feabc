package com.adobe.fre;

/**
 * Stand-in for Adobe AIR's FREWrongThreadException (the AIR runtime is not available here).
 */
public class FREWrongThreadException extends Exception
{
	private static final long serialVersionUID = 1L;
}
