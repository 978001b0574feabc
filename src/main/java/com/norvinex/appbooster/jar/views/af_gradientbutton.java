/*
 * Text view with a top-to-bottom gradient background, blue when highlighted and dark grey
 * otherwise, and corners rounded to 4 dp.
 */
package com.norvinex.appbooster.jar.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class af_gradientbutton extends TextView {

	public af_gradientbutton(Context context, boolean highlighted) {
		super(context);
		GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				highlighted ? new int[] { 0xff3b8ed8, 0xff1f6bb5 } : new int[] { 0xff3a3a3a, 0xff2e2e2e });
		// Density turns 4 dp into pixels, e.g. 8 px at density 2.
		background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
		setBackgroundDrawable(background);
	}
}
