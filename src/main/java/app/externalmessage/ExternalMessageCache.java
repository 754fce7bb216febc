/*
 * Persists ExternalMessages in shared preferences and keeps the extracted DmMessage in a static
 * field, loaded on first read and reset on each save so the next read reloads. Failures on both
 * paths go to Crashlytics instead of propagating.
 */
package app.externalmessage;

import com.google.gson.Gson;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.pref.SharedPrefs;

import in.dmart.dataprovider.model.externalMessage.DmMessage;
import in.dmart.dataprovider.model.externalMessage.ExternalMessages;

public abstract class ExternalMessageCache {

    /**
     * Null means not loaded yet or nothing stored, so such reads hit preferences again each time.
     */
    public static DmMessage cachedMessage = null;
    public static final Gson lock = new Gson();

    public static void saveExternalMessages(ExternalMessages externalMessages) {
        // A null argument leaves the stored value, the cache and the flag as they were.
        if (externalMessages == null) return;
        try {
            SharedPrefs.putObject(externalMessages, "EXTERNAL_OBJECT");
            // Force the next read to reload the stored messages
            cachedMessage = null;
            SharedPrefs.putBoolean("isExternalUpdatedFromAPI", true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static DmMessage getCachedMessage() {
        try {
            if (cachedMessage == null) {
                ExternalMessages dmMessage = (ExternalMessages) SharedPrefs.getObject("EXTERNAL_OBJECT", "EXTERNAL_OBJECT", ExternalMessages.class);
                cachedMessage = dmMessage == null ? null : dmMessage.getDmMessage();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // After a failed load this returns null.
        return cachedMessage;
    }

    /**
     * getDmMessage, getExternalMessage and getMessage all just delegate to getCachedMessage.
     */
    public static DmMessage getDmMessage() {
        return getCachedMessage();
    }

    public static DmMessage getExternalMessage() {
        return getCachedMessage();
    }

    public static DmMessage getMessage() {
        return getCachedMessage();
    }
}
