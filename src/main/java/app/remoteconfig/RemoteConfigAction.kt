/*
 * Packs many small two-argument callbacks into one function object, where the integer kind picks
 * the behaviour. The callbacks are window-inset handlers that set a view's padding, Remote Config
 * fetch callbacks, and accumulator steps over coroutine context elements. A caller builds an
 * instance with a kind and passes it where a (Any?, Any?) -> Any? is expected, and invoke casts
 * both arguments to the types that kind needs. Kind 15 picks the splash image configuration from
 * fetched Remote Config values and caches it. Setting onUpdateConfig through the second
 * constructor overrides kind and sends every call to readInAppUpdate.
 */
package app.remoteconfig

import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.ThreadContextElement
import androidx.core.view.WindowInsetsCompat
import android.view.View
import app.splash.SplashImageCache
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.splash.SplashConfigItem
import `in`.dmart.dataprovider.model.splash.SplashConfigurations
import `in`.dmart.dataprovider.model.splash.SplashImageConfiguration
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdateAndroid
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind is fixed at construction, and any value outside 0 to 19, negative ones included, falls
 * through to the context-combining else branch.
 */
class RemoteConfigAction(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * While this is non-null, invoke ignores both kind and t1, treats t2 as a FirebaseRemoteConfig
     * and returns Unit from readInAppUpdate.
     */
    var onUpdateConfig: ((Any?) -> Any?)? = null

    /**
     * The fetch callback (kind 17) of the screens that check for an app update: stores the
     * in_app_update_android config under "inAppUpdateAndroid" and hands its InAppUpdate to
     * onUpdateConfig when updates are enabled.
     */
    constructor(onUpdateConfig: (Any?) -> Any?, kind: Int) : this(kind) {
        this.onUpdateConfig = onUpdateConfig
    }

    /**
     * Each branch casts t1 and t2 to its own types, so using an instance whose kind does not match
     * the call site throws on the cast. The value of the chosen branch is the result.
     */
    override fun invoke(t1: Any?, t2: Any?): Any? = if (onUpdateConfig != null) readInAppUpdate(t2 as FirebaseRemoteConfig) else when (kind) {
        // Kind 0, like kinds 16 and 18, only casts its arguments to Task and FirebaseRemoteConfig
        // and returns Unit.
        0 -> {
            val task = t1 as Task<*>
            val remoteConfig = t2 as FirebaseRemoteConfig
            Unit
        }

        1 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            val impl = insets
            val bars = impl.getInsets(519)
            val ime = impl.getInsets(8)
            val imeVisible = impl.isVisible(8)
            // Left and right padding come from bars and the top is always zero. The bottom follows
            // ime while isVisible(8) reports it visible, otherwise bars, so the bottom inset is never
            // counted twice.
            view.setPadding(bars.left, 0, bars.right, if (imeVisible) ime.bottom else bars.bottom)
            Unit
        }

        // Kinds 2 and 3 accept a nullable ErrorBody, but t2 must be a non-null Int or the cast
        // throws. Both return Unit.
        2 -> {
            val body = t1 as ErrorBody?
            t2 as Int
            Unit
        }

        3 -> {
            val body = t1 as ErrorBody?
            t2 as Int
            Unit
        }

        // Kind 4 returns the Boolean accumulator unchanged whatever the element is, and a null t1
        // throws on the cast.
        4 -> {
            val value = t1 as Boolean
            val element = t2 as CoroutineContext.Element?
            value
        }

        // Kinds 5 and 6 behave the same: CoroutineContext.plus adds the element and replaces any
        // element with the same key.
        5 -> (t1 as CoroutineContext).plus(t2 as CoroutineContext.Element)

        6 -> (t1 as CoroutineContext).plus(t2 as CoroutineContext.Element)

        // Kind 7 adds one per element, so folding a three-element context from 0 gives 3. t1 must
        // already be an Int.
        7 -> {
            val count = t1 as Int
            val element = t2 as CoroutineContext.Element?
            count + 1
        }

        // Kind 8 counts ThreadContextElements in an unusual way. Starting from 0, the first one
        // replaces the count with the element itself. At the next one t1 is no longer an Int, so
        // count becomes 1 and the result is 2, then 3. The result is therefore 0 for none, the
        // element for exactly one, and the count for two or more. Other elements leave t1 as it
        // is.
        8 -> {
            val element = t2 as CoroutineContext.Element?
            if (element is ThreadContextElement<*>) {
                val count = t1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                t1
            }
        }

        // Kind 9 keeps the first ThreadContextElement it sees. A non-null t1 always wins;
        // otherwise the current element is taken if it is one, and null is carried on if not. A t1
        // of any other type throws on the cast.
        9 -> {
            val found = t1 as ThreadContextElement<*>?
            val element = t2 as CoroutineContext.Element?
            found ?: element as? ThreadContextElement<*>
        }

        // Kind 10 passes its state through unchanged; the element is only cast.
        10 -> {
            val state = t1
            val element = t2 as CoroutineContext.Element?
            state
        }

        11 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            // Only the top padding is applied, taken from the top of the same insets; the other sides
            // are reset to zero.
            view.setPadding(0, insets.getInsets(519).top, 0, 0)
            Unit
        }

        // Kinds 12 and 14 set every side's padding to zero and do not read the insets.
        12 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            view.setPadding(0, 0, 0, 0)
            Unit
        }

        // Kinds 13 and 17 apply the same padding rule as kind 1.
        13 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            val impl = insets
            val bars = impl.getInsets(519)
            val ime = impl.getInsets(8)
            val imeVisible = impl.isVisible(8)
            view.setPadding(bars.left, 0, bars.right, if (imeVisible) ime.bottom else bars.bottom)
            Unit
        }

        14 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            view.setPadding(0, 0, 0, 0)
            Unit
        }

        // Kind 15 handles a finished fetch for the splash image. Nothing happens when
        // DmartApplication.instance is null. Any exception inside the try clears the cached splash
        // config and is recorded in Crashlytics.
        15 -> {
            val task = t1 as Task<*>
            val remoteConfig = t2 as FirebaseRemoteConfig
            val application = DmartApplication.instance
            if (application != null) {
                try {
                    if (task.isSuccessful) {
                        // Both JSON strings come from Remote Config keys named by string
                        // resources. The image configs form a map keyed by revision.
                        val configsJson = remoteConfig.getString(application.getString(2131953467))
                        val imageConfigsJson = remoteConfig.getString(application.getString(2131953468))
                        // Parsing into a LinkedTreeMap leaves each entry as a generic map rather
                        // than a typed object. That is why an entry is turned back into JSON below
                        // before it is parsed again.
                        val imageConfigs = com.google.gson.Gson().fromJson(imageConfigsJson, object : TypeToken<LinkedTreeMap<String, Any>>() {}) as LinkedTreeMap<String, Any>?
                        val splashConfigurations = com.google.gson.Gson()
                            .fromJson(configsJson, object : TypeToken<SplashConfigurations>() {}) as SplashConfigurations?
                        val pincode = if (DmartApplication.instance == null) {
                            null
                        } else {
                            SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                        }
                        // First config whose store ids contain the saved pincode, or one meant for all stores
                        val item = splashConfigurations?.configs?.firstOrNull { configItem ->
                            val storeIds = configItem.storeIds
                            (!pincode.isNullOrBlank() && storeIds != null && storeIds.split(",").contains(pincode)) ||
                                configItem.storeIds == "all"
                        }
                        // No matching entry, including a null configs list, clears the cached
                        // splash config.
                        if (item == null) {
                            SplashImageCache.clearSplashConfig(application)
                        } else {
                            val savedRevision = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashRevision", "")
                            val revision = item.revision
                            // Example: with saved revision r1 and item revision r2, an r2 entry in
                            // the map is saved as the new config, and a missing r2 entry clears
                            // the cache. An item revision of r1 again takes the else-if branch
                            // below.
                            if (revision != null && !revision.isBlank() && item.revision != savedRevision) {
                                if (imageConfigs != null && imageConfigs.containsKey(item.revision)) {
                                    // The generic map entry is serialized back to JSON and parsed
                                    // into a typed SplashImageConfigurationObj.
                                    val imageConfig = com.google.gson.Gson().fromJson(
                                        com.google.gson.Gson().toJson(imageConfigs.get(item.revision)),
                                        object : TypeToken<SplashImageConfigurationObj>() {}
                                    ) as SplashImageConfigurationObj?
                                    SplashImageCache.saveSplashConfig(
                                        application,
                                        SplashImageConfiguration(imageConfig),
                                        item
                                    )
                                } else {
                                    SplashImageCache.clearSplashConfig(application)
                                }
                            } else if (savedRevision != null && !savedRevision.isBlank()) {
                                // When the item revision is blank or equal to the saved one, the
                                // stored config JSON is parsed and saved again with its stored
                                // store ids and the saved revision. The inner catch only rethrows,
                                // so a bad stored value ends in the outer catch, which clears the
                                // cache. If both revisions are blank, nothing is done.
                                val savedConfig = try {
                                    val savedJson = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null)
                                    com.google.gson.Gson().fromJson(
                                        savedJson,
                                        object : TypeToken<SplashImageConfigurationObj>() {}
                                    ) as SplashImageConfigurationObj?
                                } catch (e: Exception) {
                                    throw e
                                }
                                val configuration = SplashImageConfiguration(savedConfig)
                                SplashImageCache.saveSplashConfig(
                                    application,
                                    configuration,
                                    SplashConfigItem(savedConfig?.mStoreIds, savedRevision)
                                )
                            }
                        }
                    } else {
                        // An unsuccessful fetch task also clears the cached splash config.
                        SplashImageCache.clearSplashConfig(application)
                    }
                } catch (e: Exception) {
                    SplashImageCache.clearSplashConfig(application)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            Unit
        }

        16 -> {
            val task = t1 as Task<*>
            val remoteConfig = t2 as FirebaseRemoteConfig
            Unit
        }

        17 -> {
            val view = t1 as View
            val insets = t2 as WindowInsetsCompat
            val impl = insets
            val bars = impl.getInsets(519)
            val ime = impl.getInsets(8)
            val imeVisible = impl.isVisible(8)
            view.setPadding(bars.left, 0, bars.right, if (imeVisible) ime.bottom else bars.bottom)
            Unit
        }

        18 -> {
            val task = t1 as Task<*>
            val remoteConfig = t2 as FirebaseRemoteConfig
            Unit
        }

        // Kind 19 joins elements with ", ". From "" with elements A then B, it gives "A" and then
        // "A, B".
        19 -> {
            val acc = t1 as String
            val element = t2 as CoroutineContext.Element
            if (acc.length == 0) element.toString() else "$acc, $element"
        }

        else -> {
            // Any element already holding the same key is removed first, so a duplicate is
            // replaced rather than added. Example: acc = Job + Dispatcher and element = Name gives
            // removed = Job + Dispatcher and interceptor = Dispatcher, then left = Job, so the
            // result is Job + Name + Dispatcher. If acc held only an element with the same key,
            // removed is empty and the element alone is returned.
            val acc = t1 as CoroutineContext
            val element = t2 as CoroutineContext.Element
            // Adds the element to the context, keeping the interceptor outermost
            val removed = acc.minusKey(element.key)
            val empty = EmptyCoroutineContext
            if (removed !== empty) {
                val interceptorKey = ContinuationInterceptor.Key
                val interceptor = removed.get(interceptorKey)
                if (interceptor == null) {
                    removed + element
                } else {
                    val left = removed.minusKey(interceptorKey)
                    if (left === empty) {
                        element + interceptor
                    } else {
                        left + element + interceptor
                    }
                }
            } else {
                element
            }
        }
    }
    /**
     * A JSON parse error or a missing inAppUpdate returns without storing anything or calling
     * back. The update is stored even when it is disabled. onUpdateConfig runs only when isEnabled
     * is exactly true, so a null value counts as off.
     */
    private fun readInAppUpdate(remoteConfig: FirebaseRemoteConfig) {
        val config = try {
            com.google.gson.Gson().fromJson(remoteConfig.getString("in_app_update_android"), InAppUpdateAndroid::class.java)
        } catch (e: Exception) {
            null
        }
        val update = config?.inAppUpdate ?: return
        SharedPrefs.putObject(update, "inAppUpdateAndroid")
        if (update.isEnabled == true) onUpdateConfig?.invoke(update)
    }
}
