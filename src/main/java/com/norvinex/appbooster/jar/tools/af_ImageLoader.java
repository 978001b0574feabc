package com.norvinex.appbooster.jar.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Loads images off the main thread and sets them; a view whose image fails to load stays as it is
public class af_ImageLoader {

	static final String TAG = "af_ImageLoader";

	// as a compound drawable of that size at that position (0 left .. 3 bottom); the view is shown once it has it
	public static void start(int size, String url, TextView tv, int position, boolean read) {
		load(size, url, tv, position, false, read);
	}

	// the same, for a view that someone else shows or hides
	public static void start_hidden(int size, String url, TextView tv, int position, boolean read) {
		load(size, url, tv, position, true, read);
	}

	public static void start(String url, ImageView iv, boolean hidden, boolean read) {
		load(0, url, iv, 0, hidden, read);
	}

	private static void load(final int size, final String url, final View v, final int position, final boolean hidden, final boolean read) {
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					Log.e(TAG, url + ": " + e);
					return;
				}
				if (bitmap == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Drawable d = new BitmapDrawable(v.getResources(), bitmap);
						if (read) {
							ColorMatrix grey = new ColorMatrix();
							grey.setSaturation(0);
							d.setColorFilter(new ColorMatrixColorFilter(grey));
						}
						if (v instanceof TextView) {
							d.setBounds(0, 0, size, size);
							Drawable[] ds = ((TextView) v).getCompoundDrawables();
							ds[position] = d;
							((TextView) v).setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
						} else {
							((ImageView) v).setImageDrawable(d);
						}
						if (!hidden) {
							v.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}).start();
	}
}
