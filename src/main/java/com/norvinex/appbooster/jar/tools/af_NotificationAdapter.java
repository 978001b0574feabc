/*
 * Backs a notification list view. Each row is built from one notification, its icons are loaded,
 * and the item is recorded in a shared printables set. A click logs a read event, settles the
 * target type from the action, then opens the link in the parent wall's web view, through an
 * app-link lookup, in an external viewer, or in the feedback screen. setParent must run before
 * rows that switch the wall's mode are clicked.
 */
package com.norvinex.appbooster.jar.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvinex.appbooster.jar.af_Config;
import com.norvinex.appbooster.jar.af_NotificationsManager;
import com.norvinex.appbooster.jar.af_NotificationsWall;
import com.norvinex.appbooster.jar.xml.af_xml_notification;

import java.util.List;

public class af_NotificationAdapter extends BaseAdapter implements af_Config {
	private final List<af_Notification> ns;
	private final af_Printables printables;
	private Context c;
	private af_NotificationsWall parent = null;

	public af_NotificationAdapter(Context c, List<af_Notification> ns) {
		this.ns = ns;
		this.printables = new af_Printables();
		this.c = c;
	}
	
    public void setContext(Context c) {
        this.c = c;
    }
	
	public void setParent(af_NotificationsWall parent) {
		this.parent = parent;
	}

	@Override
	public int getCount() {
		return ns == null ? 0 : ns.size();
	}

	@Override
	public Object getItem(int location) {
		return ns == null ? null : ns.get(location);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	public af_Printables getPrintables(){
		return this.printables;
	}

	public View getView(int position, View v, ViewGroup vg) {
		af_xml_notification n = new af_xml_notification(c, ns.get(position));
		
		// Each displayed row is added to printables under its id, with a value that depends on
		// whether it is already read.
		this.printables.add(ns.get(position).id, ns.get(position).read ? 14 : 3);
		// The large icon takes precedence over the small one. The small icon goes on the title at
		// 20dp converted to pixels and rounded, so a density of 2.0 gives 40.
		if (ns.get(position).iconurl != null) {
			af_ImageLoader.start(ns.get(position).iconurl, n.iv_icon, false, ns.get(position).read);
		} else if (ns.get(position).smalliconurl != null) {
			af_ImageLoader.start((int)(20 * c.getResources().getDisplayMetrics().density + 0.5f), ns.get(position).smalliconurl, n.tv_title, 0, ns.get(position).read);
		}

		// Sponsored rows show only their sponsored label; otherwise a goOut row shows its more
		// label with a 14dp image.
		if (ns.get(position).sponsored) {
			n.tv_sponsored.setText(ns.get(position).sponsoredLabel);
		} else if (ns.get(position).goOut) {
			af_ImageLoader.start((int)(14 * c.getResources().getDisplayMetrics().density + 0.5f), ns.get(position).moreImage , n.tv_sponsored, 2, ns.get(position).read);
			n.tv_sponsored.setText(ns.get(position).moreLabel);
		}
		
		n.tv_title.setText(ns.get(position).title);
		n.tv_content.setText(ns.get(position).content);
		setClicks(n, ns.get(position));
		return n;
	}

	void setClicks(View v, final af_Notification n) {
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Test notifications are never logged. Others log event "1", passing true only on
				// the click that first marks them read.
				if (!n.test) {
					if (!n.read) {
						n.read = true;
						new af_db.setEventAsyncTask().execute(c,n, "1", true);
					} else {
						new af_db.setEventAsyncTask().execute(c,n, "1", false);
					}
				}

				// A known action overrides the stored type: url opens externally (3), webview
				// opens in the wall (2), and getapps goes through the link lookup (1).
				if (n.action != null) {
					if (n.action.equals("url")) {
						n.type = 3;
					}
					if (n.action.equals("webview")) {
						n.type = 2;
					}
					if (n.action.equals("getapps")) {
						n.type = 1;
					}
				}
				n.url = af_Network.tweakUrl(c, n.url, n.id, n.type);
				switch (n.type) {
				case 2:
				case 5:
				case 9:
					if (n.url != null) {
						// parent is used here, so setParent must already have been called.
						parent.swich(af_NotificationsWall.MODE.WEBVIEW, n.url, n.title);
					}
					break;
				case 1:
				case 4:
				case 6:
				case 7:
					new doClickAsyncTask().execute(n.url);
					break;
				case 3:
					if (n.url != null) {
						Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(n.url));
						// The NEW_TASK flag lets startActivity work from a Context that may not be
						// an Activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						c.startActivity(i);
						notifyDataSetChanged();
					}
					break;
				case 8:
					parent.swich(af_NotificationsWall.MODE.FEEDBACK, af_Network.tweakUrl(c,FEEDBACK_URL,null,0), af_lang.getInstance(c).getLocalizedString("SENDFEEDBACK"));
					break;
				case 10:
					notifyDataSetChanged();
					break;
				}
				// The count refresh receives false only for type 2 clicks and true for every other
				// type.
				af_NotificationsManager.getInstance().updateUICount(n.type!=2);
			}
		});

	}
	
	public class JavaScriptInterface {
	    Handler mHandler;

	    JavaScriptInterface(Handler h) {
	        mHandler = h;
	    }

	    /**
	     * Posts a message whose data bundle carries action "close" to the handler given at
	     * construction.
	     */
	    public void close() {
	        Message msg = mHandler.obtainMessage();
	        Bundle b = new Bundle();
	        b.putString("action", "close");
	        msg.setData(b);
	        mHandler.sendMessage(msg);
	    }
	}

	class doClickAsyncTask extends AsyncTask<String, Void, String> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(c, "",
					af_lang.getInstance(c).getLocalizedString("LOADING"),
					true);
			// The user may cancel the dialog; onPostExecute then finds it no longer showing and
			// skips opening the resolved link.
			pd.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			return af_Network.getAppsUrl(c, params[0]);
		}

		@Override
		protected void onPostExecute(String url) {
			// A null result only closes the dialog, and nothing is opened.
			if (url == null) {
				pd.dismiss();
			}
			if (url !=null && pd.isShowing()) {
				pd.dismiss();
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				c.startActivity(myIntent);
				notifyDataSetChanged();
			}
		}
	}
}
