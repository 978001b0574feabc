package com.adobe.fre;

/**
 * Stand-in for Adobe AIR's FREExtension (the AIR runtime is not available here):
 * the entry point of a native extension, through which AIR creates its contexts.
 */
public interface FREExtension
{
	FREContext createContext(String contextType);

	void initialize();

	void dispose();
}
