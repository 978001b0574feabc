package com.melrovel.android.extension.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class CheckLicense implements FREFunction {
	
	private static final byte[] SALT = new byte[] {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	/**
	 * Created inside call, so it is bound to the looper of the thread that ran call; displayDialog
	 * posts to it.
	 */
	private Handler mHandler;
	private LicenseChecker mChecker;
	private MyLicenseCheckerCallback mLicenseCheckerCallback;
	private Activity activity;

	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			log("CheckLicense");
			activity = ctx.getActivity();
			
			// The key must be the first argument; if it is missing or unreadable, the exception is
			// rethrown below as a RuntimeException.
			String publicKey = args[0].getAsString();
			
			// Construct the LicenseCheckerCallback. The library calls this when done.
	        mHandler = new Handler();
	        String deviceId = Settings.Secure.getString(ctx.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
	        mLicenseCheckerCallback = new MyLicenseCheckerCallback();

	        // Construct the LicenseChecker with a Policy.
	        mChecker = new LicenseChecker(
	            ctx.getActivity(), new ServerManagedPolicy(ctx.getActivity(),
	                new AESObfuscator(SALT, ctx.getActivity().getPackageName(), deviceId)),
	            		publicKey
	            );
	        
	        doCheck();
	        
			// Returns before any result is known; the license answer comes back asynchronously
			// through the callback.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	private void doCheck() {
    	log("doCheck");
		mChecker.checkAccess(mLicenseCheckerCallback);
    }

	private Dialog createDialog(int id) {
		log("createDialog");
		// An id of 1 gives the network-retry dialog, and any other id gives the purchase dialog.
		final boolean bRetry = id == 1;
		return new AlertDialog.Builder(activity)
				.setCancelable(false).setTitle("Application not licensed")
				.setMessage(bRetry ? "Unable to validate license. Check to see if a network connection is available." : "This application is not licensed. Please purchase it from Android Market.")
				.setPositiveButton(bRetry ? "Retry" : "Buy app",
						new DialogInterface.OnClickListener() {
							boolean mRetry = bRetry;

							public void onClick(DialogInterface dialog,
									int which) {
								if (mRetry) {
									doCheck();
								} else {
									Intent marketIntent = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("http://market.android.com/details?id="
															+ activity.getPackageName()));
									activity.startActivity(marketIntent);
									// The activity is finished after the store page is launched,
									// so the app closes behind it.
									activity.finish();
								}
							}
						})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).create();
	}
	
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
        public void allow(int policyReason) {
        	log("allow is " + policyReason);
            // Skips all handling once the activity is finishing.
            if (activity.isFinishing()) {
                return;
            }

            final String result = "Allow the user access";
            displayResult(result);
        }

        public void dontAllow(int policyReason) {
        	log("dontAllow is " + policyReason);

            if (activity.isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }

            final String result = "Don't allow the user access";
            displayResult(result);

            // Policy.RETRY means the server could not be reached, so the retry dialog is shown
            // instead of the purchase one.
            displayDialog(policyReason == Policy.RETRY);
        }
        
        public void applicationError(int errorCode) {
        	log("applicationError is " + errorCode);
            if (activity.isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }

            String result = "Application error: " + errorCode;
            // Errors are only logged; no dialog is shown.
            displayResult(result);
        }
    }

	private void displayResult(String result) {
	
		log("!!!!Result is " + result);
    }

    private void displayDialog(final boolean showRetry) {
    	log("displayDialog");
        // Posting moves dialog creation onto the thread that ran call, because the callback may
        // arrive on another thread.
        mHandler.post(new Runnable() {
            public void run() {
                // True maps to id 1 (retry) and false maps to 0 (purchase).
                showDialog(showRetry ? 1 : 0);
            }
            
            private void showDialog(int id) {
				log("showDialog");
				Dialog dialog = createDialog(id);
				dialog.show();
			}
        });
    }
    
    private void log(String string) {
		// Logs at debug level under one tag, and repeats that tag as a prefix on the message.
		Log.d("KIDS!", "[KIDS!] "+string);
	}
}
