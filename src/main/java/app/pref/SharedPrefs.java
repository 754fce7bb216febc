/*
 * Static wrapper around one main SharedPreferences instance held in prefs, with a fallback path
 * for values still kept in a separately named preference file. Writes go only to the main
 * preferences and are skipped for a blank key or a null prefs. Each typed getter first asks
 * isReady. When ready, it reads the main preferences alone. Otherwise it tries the main
 * preferences, then the named file, copies any value found there into the main preferences, and
 * reports the outcome through reportFallbackRead or a Crashlytics read-fail exception. The
 * readiness and migration flags are computed lazily and cached in static fields.
 */
package app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import in.dmart.DmartApplication;

import com.google.gson.Gson;

import app.text.StringUtils;


import com.google.android.play.core.appupdate.SharedHelpers;

public abstract class SharedPrefs {

    /**
     * While null, writes are dropped, ready-path reads return their defaults, not-ready reads go
     * straight to the named file, and computeReady records a Crashlytics exception.
     */
    public static SharedPreferences prefs = null;
    public static final Gson gson = new Gson();
    /**
     * Cached by reportFallbackRead on its first call; it decides which event name and message a
     * fallback read is logged under.
     */
    public static Boolean migrated = null;
    /**
     * Cached by isReady; null means not yet computed.
     */
    public static Boolean ready = null;

    // Reads go only to the main preferences unless a logged-in user has not been migrated yet.
    public static void computeReady() {
        if (prefs == null) {
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception("mSharedPreferences == null"));
            } catch (Exception ignored) { }
        }

        // The login id lives in its own preference file, and its presence marks a logged-in user
        // whose readiness depends on the migration flag.
        Context context = DmartApplication.instance;
        SharedPreferences loginPref = null;
        if (context != null) {
            loginPref = context.getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        String userId = loginPref != null ? loginPref.getString("user_id", null) : null;
        if (userId != null) {
            // A logged-in user with null prefs counts as not ready, so reads take the fallback
            // path.
            ready = prefs != null && prefs.getBoolean("isSharedPrefMigrated", false);
        } else {
            ready = true;
        }
    }

    public static boolean isReady() {
        if (ready == null) {
            computeReady();
        }
        // An unset value is treated as ready.
        return ready != null ? ready : true;
    }

    public static void reportFallbackRead(String key, String section) {
        if (migrated == null) {
            // Reading the flag through getBoolean with the main file's name cannot reach the
            // fallback branch, which returns false for that name, so this lookup never calls back
            // into reportFallbackRead.
            migrated = getBoolean("DMART_PREF", "isSharedPrefMigrated");
        }
        boolean isMigrated = migrated != null ? migrated : false;
        if (isMigrated) {
            // Each report is wrapped on its own so a failing analytics call does not stop the
            // Crashlytics record. A null key is sent as an empty title.
            try {
                DmartApplication context = DmartApplication.instance;
                Bundle params = new Bundle();
                params.putString("title", key != null ? key : "");
                params.putString("section", section);
                SharedHelpers.logEventWithMask(context, null, null, "SharedPref_Fallback_Read", params, 38);
            } catch (Exception ignored) { }
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception(
                        "SharedPref fallback read. Key: " + key + ", Type: " + section));
            } catch (Exception ignored) { }
        } else {
            try {
                DmartApplication context = DmartApplication.instance;
                Bundle params = new Bundle();
                params.putString("title", key != null ? key : "");
                params.putString("section", section);
                SharedHelpers.logEventWithMask(context, null, null, "SharedPref_Fallback_Read_NM", params, 38);
            } catch (Exception ignored) { }
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception(
                        "SharedPref fallback read for non-migrated. Key: " + key + ", Type: " + section));
            } catch (Exception ignored) { }
        }
    }

    /**
     * Takes the value before the key, unlike putLong. apply stages the write in memory and
     * persists it asynchronously.
     */
    public static void putInt(int value, String key) {
        if (StringUtils.isBlank(key)) return;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        if (StringUtils.isBlank(key)) return;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        if (key == null || StringUtils.isBlank(key)) return;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        if (key == null || StringUtils.isBlank(key)) return;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The value is stored as Gson JSON. If serialization throws, apply still runs with nothing
     * staged for the key, so any older value stays.
     */
    public static void putObject(Object value, String key) {
        if (StringUtils.isBlank(key)) return;
        try {
            SharedPreferences prefs = SharedPrefs.prefs;
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            try {
                editor.putString(key, gson.toJson(value));
            } catch (Exception ignored) { }
            editor.apply();
        } catch (Exception ignored) { }
    }

    public static String getString(String sharedPrefFile, String key, String defValue) {
        if (isReady()) {
            if (StringUtils.isBlank(key)) return defValue;
            SharedPreferences prefs = SharedPrefs.prefs;
            if (prefs == null) return defValue;
            String value = prefs.getString(key, defValue);
            return value != null ? value : defValue;
        }
        // Not ready: the main preferences win when they hold a non-null value. Otherwise the named
        // file is tried, unless its name is blank or is the main file's own name, in which case
        // defValue is returned without any report.
        if (StringUtils.isBlank(key)) return defValue;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs != null) {
            String value = prefs.getString(key, null);
            if (value != null) return value;
        }
        // Fall back to the legacy preference file and copy the value into the main preferences.
        if (!StringUtils.isBlank(sharedPrefFile) && !sharedPrefFile.equals("DMART_PREF")) {
            Context context = DmartApplication.instance;
            SharedPreferences oldPref = null;
            if (context != null) {
                oldPref = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
            }
            String result = null;
            if (oldPref != null) {
                // The lookup in the named file passes defValue. With a missing key and defValue
                // "x", the result is "x", which is copied into the main preferences and logged as
                // a fallback read. Only a null defValue leads to the read-fail report and a null
                // return.
                result = oldPref.getString(key, defValue);
            }
            if (result != null) {
                prefs = SharedPrefs.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(key, result);
                    editor.apply();
                }
                reportFallbackRead(key, "String");
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception(
                        StringUtils.concat("SharedPref read fail. Key: ", key, ", Type: String")));
            }
            return result;
        }
        return defValue;
    }

    public static int getInt(int defValue, String sharedPrefFile, String key) {
        if (isReady()) {
            if (StringUtils.isBlank(key)) return defValue;
            SharedPreferences prefs = SharedPrefs.prefs;
            if (prefs == null) return defValue;
            return prefs.getInt(key, defValue);
        }
        // Same order as getString, but here the main preferences count only when they contain the
        // key.
        if (StringUtils.isBlank(key)) return defValue;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs != null && prefs.contains(key)) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) return prefs.getInt(key, defValue);
        }
        if (StringUtils.isBlank(sharedPrefFile) || sharedPrefFile.equals("DMART_PREF")) return defValue;
        Context context = DmartApplication.instance;
        SharedPreferences oldPref = null;
        if (context != null) {
            oldPref = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
        }
        int result = defValue;
        if (oldPref != null) {
            result = oldPref.getInt(key, defValue);
        }
        // A value equal to defValue is taken as absent. With defValue -1, a stored 5 is copied and
        // reported. A stored -1, or no entry, is reported as a read failure and -1 is returned.
        if (result != defValue) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(key, result);
                editor.apply();
            }
            reportFallbackRead(key, "Int");
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception(
                    StringUtils.concat("SharedPref read fail. Key: ", key, ", Type: Int")));
        }
        return result;
    }

    public static boolean getBoolean(String sharedPrefFile, String key) {
        if (isReady()) {
            if (key == null || StringUtils.isBlank(key)) return false;
            SharedPreferences prefs = SharedPrefs.prefs;
            if (prefs == null) return false;
            return prefs.getBoolean(key, false);
        }
        if (key == null || StringUtils.isBlank(key)) return false;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs != null && prefs.contains(key)) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) return prefs.getBoolean(key, false);
        }
        if (sharedPrefFile == null || StringUtils.isBlank(sharedPrefFile) || sharedPrefFile.equals("DMART_PREF")) return false;
        Context context = DmartApplication.instance;
        SharedPreferences oldPref = null;
        if (context != null) {
            oldPref = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
        }
        boolean result = false;
        if (oldPref != null) {
            result = oldPref.getBoolean(key, false);
        }
        // Only true counts as found. A stored false looks the same as no entry: it is reported as
        // a read failure and leaves the main preferences unchanged.
        if (result) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(key, result);
                editor.apply();
            }
            reportFallbackRead(key, "Boolean");
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception(
                    StringUtils.concat("SharedPref read fail. Key: ", key, ", Type: Boolean")));
        }
        return result;
    }

    public static long getLong(String sharedPrefFile, String key) {
        if (isReady()) {
            if (StringUtils.isBlank(key)) return 0L;
            SharedPreferences prefs = SharedPrefs.prefs;
            if (prefs == null) return 0L;
            return prefs.getLong(key, 0L);
        }
        if (StringUtils.isBlank(key)) return 0L;
        SharedPreferences prefs = SharedPrefs.prefs;
        if (prefs != null && prefs.contains(key)) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) return prefs.getLong(key, 0L);
        }
        if (StringUtils.isBlank(sharedPrefFile) || sharedPrefFile.equals("DMART_PREF")) return 0L;
        Context context = DmartApplication.instance;
        SharedPreferences oldPref = null;
        if (context != null) {
            oldPref = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
        }
        long result = 0L;
        if (oldPref != null) {
            result = oldPref.getLong(key, 0L);
        }
        // Zero is the not-found marker, so a stored 0 is reported as a read failure just like a
        // missing key.
        if (result != 0L) {
            prefs = SharedPrefs.prefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(key, result);
                editor.apply();
            }
            reportFallbackRead(key, "Long");
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception(
                    StringUtils.concat("SharedPref read fail. Key: ", key, ", Type: Long")));
        }
        return result;
    }

    /**
     * Any read or parse failure yields null rather than an exception.
     */
    public static <T> T getObject(String sharedPrefFile, String key, Class<T> type) {
        if (isReady()) {
            if (key == null || StringUtils.isBlank(key)) return null;
            try {
                SharedPreferences prefs = SharedPrefs.prefs;
                if (prefs == null || !prefs.contains(key)) return null;
                String json = prefs.getString(key, "");
                return gson.fromJson(json, TypeToken.get(type));
            } catch (Exception ignored) {
                return null;
            }
        }
        if (key == null || StringUtils.isBlank(key)) return null;
        try {
            SharedPreferences prefs = SharedPrefs.prefs;
            // When the main preferences lack the key and the named file has no entry either,
            // control falls through to the null return at the end.
            if (prefs == null || !prefs.contains(key)) {
                if (StringUtils.isBlank(sharedPrefFile) || sharedPrefFile.equals("DMART_PREF")) return null;
                Context context = DmartApplication.instance;
                SharedPreferences oldPref = null;
                if (context != null) {
                    oldPref = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
                }
                if (oldPref != null && oldPref.contains(key)) {
                    String json = oldPref.getString(key, "");
                    String result = json == null ? "" : json;
                    // A blank string from the named file is not copied and is reported as a read
                    // failure, yet it is still handed to Gson below.
                    if (!StringUtils.isBlank(result)) {
                        prefs = SharedPrefs.prefs;
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            try {
                                editor.putString(key, result);
                            } catch (Exception ignored) { }
                            editor.apply();
                        }
                        reportFallbackRead(key, "Object");
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new Exception(
                                "SharedPref read fail. Key: " + key + ", Type: Object"));
                    }
                    return gson.fromJson(result, TypeToken.get(type));
                }
            } else {
                String json = prefs.getString(key, "");
                return gson.fromJson(json, TypeToken.get(type));
            }
        } catch (Exception ignored) { }
        return null;
    }

    // The screens that pass a context read and write the same main preferences.
    public static String getPincode(Context context) {
        // Reads the key pincode, falling back to a file also named pincode; a missing value
        // returns null.
        return getString("pincode", "pincode", null);
    }

    public static void savePincode(Context context, String pincode) {
        putString("pincode", pincode);
    }

    public static void saveStoreId(Context context, String storeId) {
        // The store id is saved under the key pincodewebservice.
        putString("pincodewebservice", storeId);
    }

    public static void putString(Context context, String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(key, value);
    }

    /** A guest is a user with no stored login data. */
    public static boolean isGuestUser(Context context) {
        // Parsing into Object.class only checks that stored JSON exists and parses. A value that
        // fails to parse also counts as a guest, and when not ready a file named logindata is
        // consulted.
        return getObject("logindata", "logindata", Object.class) == null;
    }

    public static void removeKey(String key) {
        if (StringUtils.isBlank(key)) return;
        try {
            SharedPreferences prefs = SharedPrefs.prefs;
            // Absent keys are left alone, so no empty edit is applied.
            if (prefs != null && prefs.contains(key)) {
                prefs = SharedPrefs.prefs;
                if (prefs == null) return;
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception ignored) { }
    }

    public static void removeKeyFromFile(String sharedPrefFile, String key) {
        if (StringUtils.isBlank(key)) return;
        // Clears the key from the main preferences first, then from the named file if present
        // there. A blank file name stops after the main removal.
        removeKey(key);
        try {
            if (StringUtils.isBlank(sharedPrefFile)) return;
            Context context = DmartApplication.instance;
            SharedPreferences prefs = null;
            if (context != null) {
                prefs = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
            }
            if (prefs == null || !prefs.contains(key)) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception ignored) { }
    }

}
