/*
 * Serves localized UI strings from one shared instance, built from a built-in English or French
 * JSON dictionary chosen by the device language and overlaid by a downloaded dictionary cached in
 * the app's files directory. init creates the instance, tries to load the cached file for the
 * current language-country pair, and if that fails starts a background task that downloads the
 * dictionary and writes the cache file. The lookup field is only filled when init reads the cache,
 * so a fresh download takes effect on a later init call. getLocalizedString prefers the downloaded
 * dictionary and falls back to the built-in one.
 */
package com.norvinex.appbooster.jar.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvinex.appbooster.jar.af_Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class af_lang {
	
	final Context context;
	final String isoLang;
	final String isoCountry;
	/**
	 * Language and country joined by a dash, e.g. a fr_CA locale gives "fr-ca"; it names the cache
	 * file and is sent as the lang query value.
	 */
	final String LA_CO;
	/**
	 * Created by whichever of getInstance or init runs first and reused afterwards.
	 */
	private static af_lang _this = null;
	/**
	 * Downloaded dictionary; stays null until a cache file parses successfully.
	 */
	JSONObject lang = null;
	JSONObject default_lang = null;
	static final String TAG = "af_lang";
	
	static final String DICT_URL = "http://sdk.vendor.example/ws/generic/dictionary.php?sets=COMMON,SDK";
	
	private af_lang(Context context)
	{
		this.context = context;
		isoLang = Locale.getDefault().getLanguage().toLowerCase();
		isoCountry = Locale.getDefault().getCountry().toLowerCase();
		LA_CO = new StringBuilder(isoLang).append("-").append(isoCountry).toString();
	}
	
	/**
	 * Every language other than "fr" gets English; a parse failure is logged and leaves
	 * default_lang null.
	 */
	private void buildAssetDict()
	{
		try {
			if (isoLang.equalsIgnoreCase("fr")) {
				default_lang = new JSONObject(default_lang_string_fr);
			} else {
				default_lang = new JSONObject(default_lang_string_en);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	final String default_lang_string_en =
	"{"+
			"\t\"NOTIFICATION\" : \"Notification\","+
			"\t\"NOTIFICATIONS\" : \"Notifications\","+
			"\t\"YOUHAVENOTIFICATIONS\" : \"You have new notifications\","+
			"\t\"YOUHAVEXNOTIFICATIONS\" : \"You have %d new notifications\","+
			"\t\"YOUDONOTHAVENOTIFICATIONS\" : \"You do not have new notifications\","+
			"\t\"SENDFEEDBACK\" : \"Send feedback\","+
			"\t\"POWEREDBY\" : \"powered by\","+
			"\t\"CLOSE\" : \"Close\","+
			"\t\"BACK\" : \"Back\","+
			"\t\"VIEW\" : \"View\","+
			"\t\"MORE\" : \"More\","+
			"\t\"ALLREAD\" : \"Mark as Read\","+
			"\t\"LOADING\" : \"Loading...\","+
			"\t\"PROMPT_GO_TO_NORVINEX\" : \"Visit vendor.example?\","+
			"\t\"SPONSORED\" : \"Promoted\""+
			"}";
	
	final String default_lang_string_fr =
	"{"+
			"\t\"NOTIFICATION\" : \"Notification\","+
			"\t\"NOTIFICATIONS\" : \"Notifications\","+
			"\t\"YOUHAVENOTIFICATIONS\" : \"Vous avez des notifications\","+
			"\t\"YOUHAVEXNOTIFICATIONS\" : \"Vous avez %d nouvelles notifications\","+
			"\t\"YOUDONOTHAVENOTIFICATIONS\" : \"Vous n'avez pas de notifications\","+
			"\t\"SENDFEEDBACK\" : \"Envoyer un Avis\","+
			"\t\"POWEREDBY\" : \"propuls\u00e9 par \","+
			"\t\"CLOSE\" : \"Fermer\","+
			"\t\"BACK\" : \"Retour\","+
			"\t\"VIEW\" : \"Voir\","+
			"\t\"MORE\" : \"Plus\","+
			"\t\"ALLREAD\" : \"Tout lu\","+
			"\t\"LOADING\" : \"Chargement...\","+ 
			"\t\"PROMPT_GO_TO_NORVINEX\" : \"Ceci vous enverra vers vendor.example. Continuer?\","+
			"\t\"SPONSORED\" : \"Sponsoris\u00e9\""+
			"}";

	/**
	 * Reads the whole stream as UTF-8 and returns the object stored under the first top-level key,
	 * e.g. {"X":{"CLOSE":"Fermer"}} yields {"CLOSE":"Fermer"}. Returns null on read or parse
	 * errors or when the JSON has no keys.
	 */
	private JSONObject buildDict(InputStream inputStream)
	{
		JSONObject buildedJSON;
		String dict = new String();
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader bR = new BufferedReader(inputStreamReader);
			char[] buffer = new char[1024];
			for (;;) {
	        int end = bR.read(buffer);
		        // read returns -1 at end of stream, which ends the loop.
		        if (end <= 0) {
		            break;
		        }
		        dict += String.copyValueOf(buffer, 0, end);
		    }
			bR.close();
			inputStreamReader.close();
			buildedJSON = new JSONObject(dict);
			// the dictionary is wrapped in a single top-level key
			Iterator<String> keys = buildedJSON.keys();
			if (keys.hasNext()) {
				return buildedJSON.getJSONObject(keys.next());
			}
			
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}
	
	/**
	 * True only when the cache file exists and parses to a non-null dictionary; a false result
	 * makes init start a download.
	 */
	private boolean buildRemoteDict()
	{
		File internalFileDir = this.context.getFilesDir();
		if (internalFileDir != null) {
			try {
	    		File langf = new File(new StringBuilder(internalFileDir.getAbsolutePath()).append("/af_lang_").append(LA_CO).append(".json").toString());
	    		if (langf.exists()) {
					lang = buildDict(new FileInputStream(langf));
		    		if (lang != null) {
		    			return true;
		    		}
	    		}
			} catch (FileNotFoundException e) {
				Log.e(TAG, e.getMessage());
			} catch (SecurityException e) {
				Log.e(TAG, e.getMessage());
			}
    	}
		return false;
	}
	
	public void forceUpdate(String iso)
	{
		// Downloads only when iso matches the lower-cased device language, e.g. "fr"; it does not
		// reload lang itself.
		if (isoLang.equals(iso)) {
			_this.new getRemoteDictAsyncTask().execute((Void)null);
		}
	}
	
	/**
	 * A key missing from lang falls back to the built-in value, and a key missing from both yields
	 * an empty string.
	 */
	public String getLocalizedString(String key)
	{
		if (default_lang == null) {
			buildAssetDict();
		}
		if (lang == null) {
			return default_lang.optString(key);
		}
		return lang.optString(key, default_lang.optString(key));
	}
	
	public static af_lang getInstance(Context c)
	{
		if (_this == null) {
			_this = new af_lang(c);
			_this.buildAssetDict();
		}
		return _this;
	}
	
	public static void init(Context c)
	{
		if (_this == null) {
			_this = new af_lang(c);
			_this.buildAssetDict();
		}
		// Runs on every init call, so repeated calls re-read the cache and pick up a file written
		// by an earlier download.
		if (!_this.buildRemoteDict()) {
			_this.new getRemoteDictAsyncTask().execute((Void)null);
		}
		
	}
	
	class getRemoteDictAsyncTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params) {
			File langf  = null;
			File internalFileDir = context.getFilesDir();
	    	if (internalFileDir != null) {
				// A system property can replace the base address. A null or empty response returns
				// early, so any existing cache file is kept.
				String lang = af_Network.getRequest(System.getProperty(af_Config.DICT_URL_PROPERTY, DICT_URL)+"&lang="+LA_CO);
				if (lang == null || lang.equals("")) return null;
	    		langf = new File(new StringBuilder(internalFileDir.getAbsolutePath()).append("/af_lang_").append(LA_CO).append(".json").toString());
	    		// Overwrites the whole cache file, and try-with-resources closes the writer even
	    		// when writing fails.
	    		try (FileWriter outfile = new FileWriter(langf)) {
					outfile.write(lang);
					outfile.flush();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
	
	    	}
	    	return null;
	    }
	}
}
