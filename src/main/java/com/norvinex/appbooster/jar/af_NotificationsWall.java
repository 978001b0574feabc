/*
 * Builds a full-screen dialog over a shared notification list and wires its header buttons. Close
 * dismisses it; clear marks every notification read in memory and in the database; send opens the
 * feedback page; back returns to the list. swich flips two view switchers between child 0, the
 * list, and child 1, a web page whose loading bar hides once the page finishes. updateCount
 * recounts the unread notifications and writes the header title only while the list is showing.
 */
package com.norvinex.appbooster.jar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvinex.appbooster.jar.tools.af_Network;
import com.norvinex.appbooster.jar.tools.af_Notification;
import com.norvinex.appbooster.jar.tools.af_NotificationAdapter;
import com.norvinex.appbooster.jar.tools.af_db;
import com.norvinex.appbooster.jar.tools.af_lang;
import com.norvinex.appbooster.jar.xml.af_xml_notificationswall;

import java.util.List;

// The notifications wall, shown over the activity: the list, or a page in its web view
public class af_NotificationsWall extends Dialog implements af_Config {

	public enum MODE {
		LIST, WEBVIEW, FEEDBACK
	}

	final Context c;
	final List<af_Notification> ns;
	final af_NotificationAdapter adapter;
	public final af_xml_notificationswall view;

	public af_NotificationsWall(final Context c, List<af_Notification> ns) {
		super(c, android.R.style.Theme_Translucent_NoTitleBar);
		this.c = c;
		this.ns = ns;
		view = new af_xml_notificationswall(c);
		adapter = new af_NotificationAdapter(c, ns);
		adapter.setParent(this);
		view.lv.setAdapter(adapter);
		view.wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView wv, String url) {
				view.pb.setVisibility(View.GONE);
			}
		});

		view.tv_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		view.tv_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Flags are set in memory first so the count and list refresh at once, while the
				// database write runs in the background.
				for (af_Notification n : af_NotificationsWall.this.ns) {
					n.read = true;
				}
				new af_db.setEventAllReadAsyncTask().execute(c);
				updateCount(true);
			}
		});
		view.tv_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				swich(MODE.FEEDBACK, af_Network.tweakUrl(c, FEEDBACK_URL, null, 0), af_lang.getInstance(c).getLocalizedString("SENDFEEDBACK"));
			}
		});
		view.tv_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				swich(MODE.LIST, null, null);
			}
		});

		setContentView(view);
		// Sets the initial title and count; false because the adapter was just given the list.
		updateCount(false);
	}

	public void swich(MODE mode, String url, String title) {
		if (mode == MODE.LIST) {
			view.vs.setDisplayedChild(0);
			view.bvs.setDisplayedChild(0);
			updateCount(false);
		} else {
			view.pb.setVisibility(View.VISIBLE);
			view.wv.loadUrl(url);
			view.tv_notifications.setText(title);
			view.vs.setDisplayedChild(1);
			view.bvs.setDisplayedChild(1);
		}
	}

	// the header's count of unread notifications, and the list when asked
	void updateCount(boolean updateList) {
		int unread = 0;
		for (af_Notification n : ns) {
			if (!n.read) {
				unread++;
			}
		}
		// Skipped while a page shows, so a background refresh keeps the page title; with 3 of 5
		// unread, the title is the localized word followed by (3).
		if (view.vs.getDisplayedChild() == 0) {
			view.tv_notifications.setText(af_lang.getInstance(c).getLocalizedString("NOTIFICATION") + " (" + unread + ")");
		}
		if (updateList) {
			adapter.notifyDataSetChanged();
		}
	}
}
