package com.adobe.fre;

/**
 * Stand-in for Adobe AIR's FREFunction (the AIR runtime is not available here):
 * a native function that ActionScript calls by the name its context maps it to.
 */
public interface FREFunction
{
	FREObject call(FREContext context, FREObject[] args);
}
