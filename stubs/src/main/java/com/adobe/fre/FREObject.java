package com.adobe.fre;

/**
 * Stand-in for Adobe AIR's FREObject (the AIR runtime is not available here):
 * an ActionScript value handed between AIR and the extension. Reading it as another
 * type than it holds throws, as AIR's type mismatch does.
 */
public class FREObject
{
	private final Object value;

	private FREObject(Object value)
	{
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public String getAsString()
	{
		return (String) value;
	}

	public boolean getAsBool()
	{
		return (Boolean) value;
	}

	public double getAsDouble()
	{
		return ((Number) value).doubleValue();
	}
}
