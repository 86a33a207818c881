/*
 * Lazy singleton over one private SharedPreferences file named "cpccd", with typed getters and
 * setters. Every write goes through one shared Editor and is committed at once, so the value is
 * persisted when the call returns. Getters fall back to fixed defaults: an empty string, zero, or
 * null for string sets, unless the caller passes a default.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashSet;

public class PreferencesManager {
	/**
	 * volatile so the double-checked creation in getInstance publishes a fully built instance.
	 */
	private static volatile PreferencesManager instance = null;

	public static JsonParser helper;

	/**
	 * Key names and key prefixes for callers; this class does not use them itself.
	 */
	public static String channelIdPrefix = "channel_id_";
	public static String channelNamePrefix = "channel_name_";

	public static String homePopupDateKey = "home_popup_date";
	public static String homePopupIdKey = "home_popup_id";

	public static String baseUrlKey = "base_url";

	public static String httpsSwitchKey = "https_switch";

	public static String suspensionUrlKey = "suspension_url";

	public static String taoNickNameKey = "tao_nick_name";

	public static String pageTypeSwitchSearchKey = "page_type_switch_search";

	public static String pageTypeSwitchSearchUserUrlKey = "page_type_switch_search_user_url";

	/**
	 * Double-checked locking: the second null test inside the lock stops two threads that both saw
	 * null from each creating an instance.
	 */
	public static PreferencesManager getInstance() {
		if (instance == null) {
			synchronized (PreferencesManager.class) {
				if (instance == null) {
					instance = new PreferencesManager();
					helper = new JsonParser();
				}
			}
		}
		return instance;
	}

	private SharedPreferences prefs;
	/**
	 * One Editor reused by every put method; each put commits immediately rather than batching.
	 */
	private SharedPreferences.Editor editor;

	private PreferencesManager() {
		prefs = BaseApplication.getInstance().getSharedPreferences("cpccd", Activity.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * True only when the stored string is exactly "1"; a missing key reads as "" and gives false.
	 */
	public boolean isShareOn() {
		return (prefs.getString("share_on", "").equals("1"));
	}
	public boolean isDetailMiddlePageOn() {
		return (prefs.getString("detail_middle_page_on", "").equals("1"));
	}
	
	public void putStringSet(String key, HashSet<String> stringSet) {
		editor.putStringSet(key, stringSet);
		editor.commit();
	}
	
	public HashSet<String> getStringSet(String key) {
		// Returns null when the key is missing, and the result is cast to HashSet.
		return (HashSet<String>)prefs.getStringSet(key, null);
	}
	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}
	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}
	
	/**
	 * Same lookup as getIntValue: a missing key gives 0.
	 */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}
	
	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int getIntValue(String key) {
		return prefs.getInt(key, 0);
	}
	
	public int getIntWithDefault(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
	public String getString(String key) {
		return prefs.getString(key, "");
	}
	
	public String getStringWithDefault(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	/**
	 * Removing a missing key is a no-op that still commits.
	 */
	public void remove(String key) {
		editor.remove(key).commit();
	}
}
