/*
 * Before each test, builds a fresh AppEntry, creates the extension's context and attaches it,
 * recording each status event code. Subclasses then call functions by name through call, which
 * wraps plain Java values as FREObjects.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// AIR's part in the tests: the extension's context, running in AppEntry, its functions called by their ActionScript names
@RunWith(RobolectricTestRunner.class)
public abstract class ExtensionTestBase
{
	protected ActivityController<AppEntry> controller;
	protected AppEntry activity;
	protected FREContext context;
	protected final List<String> events = new ArrayList<String>();

	@Before
	public void createContext()
	{
		controller = Robolectric.buildActivity(AppEntry.class).setup();
		activity = controller.get();
		context = new MelroVelAndroidExtension().createContext("");
		context.attach(activity, new FREContext.StatusEventListener()
		{
			@Override
			public void onStatusEvent(String code, String level)
			{
				// Codes arrive only when the main looper runs the posted event, so tests idle it
				// before checking them.
				events.add(code);
			}
		});
	}

	protected FREObject call(String name, Object... args) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			if (args[i] instanceof String)
				objects[i] = FREObject.newObject((String) args[i]);
			else if (args[i] instanceof Boolean)
				objects[i] = FREObject.newObject((Boolean) args[i]);
			else
				objects[i] = FREObject.newObject(((Number) args[i]).doubleValue());
		}
		return context.getFunctions().get(name).call(context, objects);
	}
}
