/*
 * Builds one notification row in code: a 48 dp icon, then a vertical column of title, content and
 * a small grey sponsored line. The background comes from the notification or falls back to white,
 * and read notifications get grey text instead of black. The child views are public so the caller
 * can fill them in.
 */
package com.norvinex.appbooster.jar.xml;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinex.appbooster.jar.tools.af_Notification;

public class af_xml_notification extends LinearLayout
{
	final public ImageView iv_icon;
	final public TextView tv_title;
	final public TextView tv_content;
	final public TextView tv_sponsored;

	public af_xml_notification(Context context, af_Notification n)
	{
		super(context);

		// convert density
		float d = context.getResources().getDisplayMetrics().density;

		setOrientation(LinearLayout.HORIZONTAL);
		// Adding 0.5 rounds to the nearest pixel; at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
		setPadding((int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f));
		setBackgroundColor(n.bgcolor != null ? n.bgcolor : 0xffffffff);
		int textColor = n.read ? 0xff999999 : 0xff000000;

		// shown once its icon is loaded
		iv_icon = new ImageView(context);
		iv_icon.setLayoutParams(new LinearLayout.LayoutParams((int) (48 * d + 0.5f), (int) (48 * d + 0.5f)));
		iv_icon.setPadding(0, 0, (int) (5 * d + 0.5f), 0);
		// Starts gone so an icon that fails to load leaves no empty gap.
		iv_icon.setVisibility(View.GONE);
		addView(iv_icon);

		LinearLayout ll_texts = new LinearLayout(context);
		ll_texts.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 makes the text column fill whatever width the icon leaves.
		ll_texts.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		addView(ll_texts);

		tv_title = new TextView(context);
		tv_title.setTextColor(textColor);
		tv_title.setTypeface(Typeface.DEFAULT_BOLD);
		tv_title.setCompoundDrawablePadding((int) (2 * d + 0.5f));
		ll_texts.addView(tv_title);

		tv_content = new TextView(context);
		tv_content.setTextColor(textColor);
		ll_texts.addView(tv_content);

		tv_sponsored = new TextView(context);
		tv_sponsored.setTextColor(0xff888888);
		tv_sponsored.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		tv_sponsored.setCompoundDrawablePadding((int) (2 * d + 0.5f));
		ll_texts.addView(tv_sponsored);
	}
}
