/*
 * Fetches and rewrites service addresses for the notifications SDK. Each request opens its own
 * HttpURLConnection and disconnects it in a finally block, which also runs on the early returns.
 * An IOException is logged and turned into null, so callers must treat null as failure.
 */
package com.norvinex.appbooster.jar.tools;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.norvinex.appbooster.jar.af_NotificationsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class af_Network {

	static final String TAG = "af_Network";

	// the body of a successful GET, or null
	public static String getRequest(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// The loop stops at the end of the stream (-1), and only the first n bytes of each
				// pass are copied.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, url + ": " + e);
			return null;
		}
	}

	public static String tweakUrl(Context c, String url, Integer id, int type) {
		if (url == null) {
			return null;
		}
		String did = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Replaces every [SDKTOKEN] with the manager's token and every [DID] with the ANDROID_ID,
		// or with an empty string when that is null.
		return url.replace("[SDKTOKEN]", af_NotificationsManager.getInstance().sdkToken).replace("[DID]", did == null ? "" : did);
	}

	// the address the click url leads to: the store's, where a redirect leaves http
	public static String getAppsUrl(Context c, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				int code = connection.getResponseCode();
				// Redirects are followed by default, so a 3xx only surfaces when the connection
				// won't follow it, such as across protocols; its Location header is returned as it
				// is.
				if (code / 100 == 3) {
					return connection.getHeaderField("Location");
				}
				return code == HttpURLConnection.HTTP_OK ? connection.getURL().toString() : null;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, url + ": " + e);
			return null;
		}
	}
}
