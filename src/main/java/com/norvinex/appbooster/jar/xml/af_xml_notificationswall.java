/*
 * Builds, entirely in code, a full-screen dark overlay that stacks a title bar at the top, a
 * content switcher in the middle, a button switcher and a footer label at the bottom. The content
 * switcher flips between a list and a web view with a spinner over it. The button switcher flips
 * between a row of two buttons and a single back button. The children are kept as public final
 * fields so other code can fill them and flip the switchers, while the only behaviour wired here
 * is the footer's confirmation dialog. The vertical order comes from relative-layout rules that
 * point at the hard-coded ids, so every referenced view must carry its id.
 */
package com.norvinex.appbooster.jar.xml;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norvinex.appbooster.jar.af_Config;
import com.norvinex.appbooster.jar.tools.af_ImageLoader;
import com.norvinex.appbooster.jar.tools.af_Reflect;
import com.norvinex.appbooster.jar.tools.af_db;
import com.norvinex.appbooster.jar.tools.af_lang;
import com.norvinex.appbooster.jar.views.af_gradientbutton;

/**
 * Root overlay view; every child is created and attached in the constructor, so each field is
 * ready once construction returns.
 */
public class af_xml_notificationswall extends RelativeLayout implements af_Config
{
	/**
	 * Ids exist only so sibling rules such as BELOW and ABOVE can find these views; they must stay
	 * distinct from one another within the same parent.
	 */
	final int id_rl_top = -1358954492;
	final int id_tv_notifications = -1358954491;
	final public int id_tv_close = -1358954488;
	final int id_tv_clear = -1358954486;
	final int id_rl_bottom = -1358954485;
	final int id_tv_send = -1358954484;
	final int id_bvs = -1358954489;

	int[] buttons_colors = new int[] { 0xff3a3a3a, 0xff2e2e2e };

	final public ImageView iv_logo;
	final public af_gradientbutton tv_clear;
	final public TextView tv_notifications;
	final public af_gradientbutton tv_send;
	final public TextView tv_back;
	final public TextView tv_close;
	final public ViewSwitcher bvs;
	final public ViewSwitcher vs;
	final public ListView lv;
	final public WebView wv;
	final public ProgressBar pb;

	/**
	 * Each size below is converted from dp to pixels with (int)(dp * d + 0.5f), which rounds to
	 * the nearest pixel; at d = 1.5, 10dp gives 15 + 0.5 = 15.5, truncated to 15.
	 */
	public af_xml_notificationswall(final Context context)
	{
		super(context);

		// get localized labels
		af_lang l = af_lang.getInstance(context);

		// convert density
		float d = context.getResources().getDisplayMetrics().density;

		// button icons are hidden when screen info is unavailable, on small screens
		// and on low-density portrait displays
		WindowManager mWindowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display getOrient = mWindowMgr.getDefaultDisplay();
		boolean lowDPI =  true;
		// Both reflection checks must pass before the screen can be inspected; otherwise lowDPI
		// keeps its initial true.
		if (af_Reflect.has_densityDpi() && af_Reflect.has_screenLayout())
		{
			// Masking screenLayout keeps only its size bits, so the comparison ignores the other
			// flags packed into the same field.
			if ((af_Reflect.try_get_screenLayout(getResources().getConfiguration()) & af_Reflect.SCREENLAYOUT_SIZE_MASK) == af_Reflect.SCREENLAYOUT_SIZE_SMALL)
			{
				lowDPI = true;
			}
			else if (getOrient.getHeight() > getOrient.getWidth())
			{
				if (af_Reflect.try_get_densityDpi(context.getResources().getDisplayMetrics()) == af_Reflect.DENSITY_LOW)
				{
					lowDPI = true;
				}
				else
				{
					lowDPI = false;
				}
			}
			else
			{
				lowDPI = false;
			}

		}

		// This content covers up the entire screen
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Padding of 10dp on the sides and 2dp on top; no bottom padding, so the footer sits on
		// the screen edge.
		setPadding((int) (10 * d + 0.5f), (int) (2 * d + 0.5f), (int) (10 * d + 0.5f), 0);
		// Alpha f2 gives a nearly opaque black, so the screen behind shows through only faintly.
		setBackgroundColor(0xf2000000);

		RelativeLayout rl_top = new RelativeLayout(context);
		rl_top.setId(id_rl_top);
		rl_top.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams rl_params_top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl_params_top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rl_top.setLayoutParams(rl_params_top);
		rl_top.setPadding(0, (int) (2 * d + 0.5f), 0, (int) (2 * d + 0.5f));
		addView(rl_top);

		tv_notifications = new TextView(context);
		tv_notifications.setId(id_tv_notifications);
		tv_notifications.setTextColor(0xffffffff);
		tv_notifications.setTypeface(Typeface.DEFAULT_BOLD);
		// The title starts with a count of zero.
		tv_notifications.setText(l.getLocalizedString("NOTIFICATION") + " (0)");
		RelativeLayout.LayoutParams rl_params_para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv_notifications.setLayoutParams(rl_params_para);
		rl_top.addView(tv_notifications);

		tv_close = new TextView(context);
		tv_close.setId(id_tv_close);
		tv_close.setText(l.getLocalizedString("CLOSE"));
		tv_close.setTextColor(0xffffffff);
		tv_close.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams tvImageparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pinned right and matched to the title's top and bottom, so the close label lines up
		// vertically with the title in the same bar.
		tvImageparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		tvImageparams.addRule(RelativeLayout.ALIGN_TOP, id_tv_notifications);
		tvImageparams.addRule(RelativeLayout.ALIGN_BOTTOM, id_tv_notifications);
		tv_close.setLayoutParams(tvImageparams);
		tv_close.setCompoundDrawablePadding((int) (2 * d + 0.5f));
		af_ImageLoader.start((int) (20 * d + 0.5f), "http://static.example/sdk/android/close.png", tv_close, 2, false);
		rl_top.addView(tv_close);

		iv_logo = new ImageView(context);

		LinearLayout ll_buttons = new LinearLayout(context);
		RelativeLayout.LayoutParams params_buttonBar = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_buttons.setLayoutParams(params_buttonBar);

		tv_clear = new af_gradientbutton(context, false);
		tv_clear.setId(id_tv_clear);
		LinearLayout.LayoutParams tv_clear_params;
		tv_clear.setText(l.getLocalizedString("ALLREAD"));
		tv_clear.setShadowLayer(1, 0, -1, 0xff444444);
		tv_clear.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Width 0 with weight 10 lets the weight decide the width. With the spacer's weight 1,
		// each button gets 10/21 of the row. Height is 35dp when the display is taller than wide
		// and 30dp otherwise; at d = 2, that is 70 or 60 px.
		tv_clear_params = new LinearLayout.LayoutParams(0, (int) ((getOrient.getHeight() > getOrient.getWidth() ? 35 : 30) * d + 0.5f), 10f);
		// display icon or not?
		if (!lowDPI)
		{
			tv_clear.setCompoundDrawablePadding((int) (2 * d + 0.5f));
			af_ImageLoader.start((int) (20 * d + 0.5f), "http://static.example/sdk/android/read.png", tv_clear, 0, false);
		}
		tv_clear.setLayoutParams(tv_clear_params);
		tv_clear.setPadding((int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f));
		ll_buttons.addView(tv_clear);

		View middleSpace = new View(context);
		// Weight-1 spacer that leaves a narrow gap between the two buttons.
		LinearLayout.LayoutParams middleSpace_params = new LinearLayout.LayoutParams(0, 0, 1f);
		middleSpace.setLayoutParams(middleSpace_params);
		ll_buttons.addView(middleSpace);

		tv_send = new af_gradientbutton(context, true);
		tv_send.setId(id_tv_send);
		LinearLayout.LayoutParams tv_params_para;
		tv_send.setText(l.getLocalizedString("SENDFEEDBACK"));
		tv_send.setTextColor(0xffffffff);
		tv_send.setShadowLayer(1, 0, -1, 0xff444444);
		// A single line with marquee ellipsizing keeps a long feedback label from raising the
		// button height.
		tv_send.setLines(1);
		tv_send.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv_send.setScrollContainer(false);
		tv_send.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv_params_para = new LinearLayout.LayoutParams(0, (int) ((getOrient.getHeight() > getOrient.getWidth() ? 35 : 30) * d + 0.5f), 10f);
		// display icon or not?
		if (!lowDPI)
		{
			tv_send.setCompoundDrawablePadding((int) (2 * d + 0.5f));
			af_ImageLoader.start((int) (20 * d + 0.5f), "http://static.example/sdk/android/feedback.png", tv_send, 0, false);
		}
		tv_send.setLayoutParams(tv_params_para);
		tv_send.setPadding((int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (5 * d + 0.5f));
		ll_buttons.addView(tv_send);

		// back button
		tv_back = new af_gradientbutton(context, false);
		tv_back.setText(l.getLocalizedString("BACK"));
		tv_back.setTextColor(0xffffffff);
		tv_back.setShadowLayer(1, 0, -1, 0xff444444);
		tv_back.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// display icon or not?
		if (!lowDPI)
		{
			tv_back.setCompoundDrawablePadding((int) (5 * d + 0.5f));
			af_ImageLoader.start_hidden((int) (20 * d + 0.5f), "http://static.example/sdk/android/back.png", tv_back, 0, false);
		}
		// Unlike the row buttons, the back button wraps its text width but uses the same
		// orientation-dependent height.
		LinearLayout.LayoutParams tv_backButtonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ((getOrient.getHeight() > getOrient.getWidth() ? 35 : 30) * d + 0.5f));
		tv_back.setLayoutParams(tv_backButtonLp);
		// Right padding is 10dp against 5dp on the other sides.
		tv_back.setPadding((int) (5 * d + 0.5f), (int) (5 * d + 0.5f), (int) (10 * d + 0.5f), (int) (5 * d + 0.5f));

		RelativeLayout rl_bottom = new RelativeLayout(context);
		rl_bottom.setId(id_rl_bottom);
		rl_bottom.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams rl_params_bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl_params_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rl_bottom.setLayoutParams(rl_params_bottom);
		addView(rl_bottom);

		TextView tv_logo = new TextView(context);
		tv_logo.setTextColor(0xffffffff);
		tv_logo.setText(l.getLocalizedString("POWEREDBY"));
		tv_logo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		tv_logo.setPadding(0, 0, 0, (int) (2 * d + 0.5f));
		RelativeLayout.LayoutParams tvLogoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tvLogoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		tv_logo.setCompoundDrawablePadding((int) (2 * d + 0.5f));
		af_ImageLoader.start((int) (14 * d + 0.5f), "http://static.example/sdk/android/brand_logo.png", tv_logo, 2, false);
		tv_logo.setLayoutParams(tvLogoParams);
		// An invisible view still takes layout space, so the footer keeps its height. Its click
		// listener can only fire after other code makes it visible.
		tv_logo.setVisibility(View.INVISIBLE);
		rl_bottom.addView(tv_logo);

		// logo click popup

		final DialogInterface.OnClickListener logopopupclicker = new DialogInterface.OnClickListener()
		{
			// Yes opens the external page in a viewer and records event "16"; any other button
			// dismisses the dialog and records event "17". Both recordings run through an async
			// task with a null second argument.
			public void onClick(DialogInterface dialog, int which)
			{
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor-site.example/fromsdk")));
					new af_db.setEventAsyncTask().execute(context, null, "16", false);
				}
				else
				{
					dialog.dismiss();
					new af_db.setEventAsyncTask().execute(context, null, "17", false);
				}
			}
		};
		tv_logo.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The message is looked up again on each click rather than reusing the
				// constructor's l.
				AlertDialog.Builder b = new AlertDialog.Builder(context);
				b.setMessage(af_lang.getInstance(context).getLocalizedString("PROMPT_GO_TO_NORVINEX"));
				b.setPositiveButton(android.R.string.yes, logopopupclicker);
				b.setNegativeButton(android.R.string.no, logopopupclicker);
				b.create().show();
			}
		});

		// Child 0 is the button row and child 1 the back button. A ViewSwitcher shows child 0
		// first and accepts at most two children, so adding a third throws.
		bvs = new ViewSwitcher(context);
		bvs.setId(id_bvs);
		RelativeLayout.LayoutParams lp_bvs = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Sits just above the footer; the content switcher is in turn anchored above this view
		// through id_bvs.
		lp_bvs.addRule(RelativeLayout.ABOVE, id_rl_bottom);
		bvs.setLayoutParams(lp_bvs);
		bvs.setPadding(0, (int) (5 * d + 0.5f), 0, (int) (5 * d + 0.5f));
		bvs.setBackgroundColor(0xFF000000);
		bvs.addView(ll_buttons);
		bvs.addView(tv_back);
		addView(bvs);

		vs = new ViewSwitcher(context);
		RelativeLayout.LayoutParams lp_vs = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Placed between the title bar and the button switcher, so it takes the space left between
		// them.
		lp_vs.addRule(RelativeLayout.BELOW, id_rl_top);
		lp_vs.addRule(RelativeLayout.ABOVE, id_bvs);
		vs.setLayoutParams(lp_vs);
		addView(vs);

		// Child 0 of the content switcher, shown first.
		lv = new ListView(context);
		RelativeLayout.LayoutParams lp_lv = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lv.setBackgroundColor(0xffffffff);
		lv.setLayoutParams(lp_lv);
		lv.setVerticalScrollBarEnabled(false);
		// Zero divider height removes the separator lines between list rows.
		lv.setDividerHeight(0);
		vs.addView(lv);

		// The frame becomes child 1 of the content switcher and holds the web view plus its
		// loading spinner.
		FrameLayout fl_wv = new FrameLayout(context);
		RelativeLayout.LayoutParams fl_wv_lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		fl_wv.setLayoutParams(fl_wv_lp);

		pb = new ProgressBar(context);
		pb.setIndeterminate(true);
		// Centered inside the frame by its gravity, whatever the web view's size.
		FrameLayout.LayoutParams pb_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		pb.setLayoutParams(pb_lp);

		wv = new WebView(context);
		FrameLayout.LayoutParams wv_lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		wv.setLayoutParams(wv_lp);

		// Adding the spinner after the web view draws it on top; reversing the order would hide it
		// behind the page.
		fl_wv.addView(wv);
		fl_wv.addView(pb);

		// Second and last child of vs; a third addView would throw.
		vs.addView(fl_wv);

	}
}
