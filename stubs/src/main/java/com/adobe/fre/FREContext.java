package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for Adobe AIR's FREContext (the AIR runtime is not available here).
 * AIR binds each context to the activity it runs in and hands its status events
 * to ActionScript; here the host side does that through attach().
 */
public abstract class FREContext
{
	/** The ActionScript side's StatusEvent listener. */
	public interface StatusEventListener
	{
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener statusEventListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** AIR's part: the activity the runtime runs in (AppEntry) and where status events go. */
	public void attach(Activity activity, StatusEventListener statusEventListener)
	{
		this.activity = activity;
		this.statusEventListener = statusEventListener;
	}

	public Activity getActivity()
	{
		return activity;
	}

	/** Queued on the main thread, as AIR queues the event for ActionScript. */
	public void dispatchStatusEventAsync(final String code, final String level)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				statusEventListener.onStatusEvent(code, level);
			}
		});
	}
}
