/*
 * Keeps process-wide state and helpers for a shopping app on the companion object: a few shared UI
 * helpers, a lazily loaded cache of recently bought products, and preference-backed getters and
 * setters for pincode, store id and area location id. Each location setter stores the new value,
 * unsubscribes the Firebase Cloud Messaging topics recorded under the matching fcm* key, and
 * subscribes again with guest or logged-in prefixes depending on whether login data is stored.
 * Recently bought items are read once into cachedRecentlyBought and used to flag matching SKUs.
 * Other helpers bind indicator dots and inventory badges, validate HTTP header lists, and do small
 * numeric, logging and window work.
 */
package com.bumptech.glide

import androidx.appcompat.view.ActionMode
import app.landing.CustomAlertDialogLanding
import app.activeorder.SessionTracker
import app.banner4.PaymentFailedBanner
import app.dialog.listeners.CartDialogHelper
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.recyclerview.widget.RecyclerView
import bindings.IndicatorWidgetBinding
import okio.Buffer
import callbacks.HeaderClickAction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import androidx.core.content.ContextCompat
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils as ImageUrls
import app.errors.AppUtils as ProductHelper
import android.app.usage.UsageEvents
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewStyler
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import app.banner2.ViewAllIconCallback as IconLoadCallback
import indicators.IndicatorScrollListener
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.actionhub.ActionHubShipmentItem
import `in`.dmart.dataprovider.model.dpdp.ProductData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.InvTypes
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.IndicatorModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.InnerHeaderModel
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.RecentProductsItem
import `in`.dmart.dataprovider.model.plp_v2.RecentlyBoughtResponse
import `in`.dmart.dataprovider.model.search.SearchHistoryData
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import com.google.gson.Gson
import address.listing.adapter.ActionClickListener
import media.MediaType
import api.ApiManager as ApiClient
import app.banner.HeadersBuilder as OrderItemsAdapter
import address.session.DmUiHelper
import app.media.MediaHelper
import app.banner.HeadersBuilder as ShipmentItemsAdapter
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import java.io.EOFException
import java.util.regex.Pattern
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Subclasses supply the host context and the view operations; the open hooks return false or null
 * and do nothing unless overridden.
 */
abstract class SharedAppState {

	open fun shouldInterceptBack(): Boolean {
		return false
	}

	open fun onResumeHook() {}

	open fun onKeyPressed(event: KeyEvent?): Boolean {
		return false
	}

	open fun isStarted(): Boolean {
		return false
	}

	open fun canCollapse(): Boolean {
		return false
	}

	open fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
		return null
	}

	abstract fun getHostContext(): Context

	abstract fun refreshView()

	abstract fun updateTitle()

	abstract fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean

	abstract fun setLoading(loading: Boolean)

	abstract fun setInteractive(interactive: Boolean)

	abstract fun showErrorState()

	abstract fun hideErrorState()

	abstract fun isNetworkAvailable(): Boolean

	abstract fun setTitleRes(resId: Int)

	abstract fun setBackgroundDrawable(drawable: Drawable?)

	@Throws(InvalidProtocolBufferException::class)
	abstract fun decodeFrame(index: Int, size: Int, bytes: ByteArray?): String

	abstract fun hideHost()

	abstract fun setFullscreen(fullscreen: Boolean)

	abstract fun encodeString(text: String?, bytes: ByteArray?, offset: Int, length: Int): Int

	abstract fun setProgressVisible(visible: Boolean)

	abstract fun setSubtitle(subtitle: CharSequence?)

	abstract fun getStatusCode(): Int

	abstract fun showHost()

	companion object {

		// The shared banner shown after a failed payment.
		@JvmField
		var paymentFailedBanner: PaymentFailedBanner? = null

		// The shared dialog helper of the cart screen.
		@JvmField
		var cartDialogHelper: CartDialogHelper? = null

		// The shared helper of the active order widgets.
		@JvmField
		var activeOrderTracker: SessionTracker? = null

		@JvmField
		var landingAlertDialog: CustomAlertDialogLanding? = null

		// A null value means the list is not loaded; getRecentlyBoughtProducts fills it and
		// clearRecentlyBought resets it to null.
		@JvmField
		var cachedRecentlyBought: List<RecentProductsItem>? = null

		// Created on first use by getAddToCartPrefs and then reused.
		@JvmField
		var cartPrefs: SharedPreferences? = null

		// The running application, for resources and preferences.
		@JvmStatic
		val application: DmartApplication?
			get() = DmartApplication.instance

		// Returns a new mutable list each time, so callers may change it without touching stored
		// data; a missing key, malformed JSON or any other exception gives an empty list.
		@JvmStatic
		fun getRecentPinCodes(): ArrayList<String?> {
			return try {
				val s1 = SharedPrefs.getString("DMART_PREF", "keyPinCodeRecentSearch", null)
				if (s1 != null) {
					// The anonymous TypeToken subclass keeps the List<String?> element type, which
					// Gson needs to build the list.
					val list1 = Gson().fromJson(
						s1,
						object : TypeToken<List<String?>>() {}.type
					) as List<String?>
					ArrayList(list1)
				} else {
					ArrayList()
				}
			} catch (e: Exception) {
				ArrayList()
			}
		}

		// Clears the previously recorded pincode topics first, so only one pincode is subscribed
		// at a time. It uses the stored pincode, otherwise the default pincode from the common
		// message config, otherwise a string resource. The chosen value is written to fcmPincode
		// so the next clearPincodeTopics can remove it. For a stored pincode 400001, the device
		// joins Guest_400001 and Pincode_400001.
		@JvmStatic
		fun subscribePincodeTopics() {
			clearPincodeTopics()
			var s2: String? = null
			val s1 = SharedPrefs.getString("pincode", "pincode", null)
			val msg = DmUiHelper.getCommonMsg()
			if (msg != null) {
				s2 = msg.defaultPincode
			}
			// A null or whitespace-only default falls back to the string resource; with no
			// application instance it becomes an empty string and the topics end in just the
			// underscore.
			if (s2 == null || StringUtils.trimmedLength(s2) == 0) {
				val app: Context? = application
				s2 = if (app == null) "" else app.getString(2131951974)
			}
			if (s1 != null) {
				subscribeToTopic2("Guest_$s1")
				subscribeToTopic2("Pincode_$s1")
				SharedPrefs.putString("fcmPincode", s1)
			} else {
				subscribeToTopic2("Guest_$s2")
				subscribeToTopic2("Pincode_$s2")
				SharedPrefs.putString("fcmPincode", s2)
			}
		}

		// Loads lazily: the inner catch turns any parse failure into a null result, and the outer
		// catch reports anything else to Crashlytics. Gson returns null for a null JSON string, so
		// a missing key leaves the cache null and the load runs again on the next call.
		@JvmStatic
		fun getRecentlyBoughtProducts(): List<RecentProductsItem>? {
			try {
				if (cachedRecentlyBought == null) {
					var obj: Any? = null
					try {
						val s1 = SharedPrefs.getString("DMART_PREF", "keyRecentlyBoughtProducts", null)
						obj = Gson().fromJson(s1, object : TypeToken<RecentlyBoughtResponse>() {})
					} catch (e: Exception) {
					}
					val response = obj as RecentlyBoughtResponse?
					cachedRecentlyBought = response?.recentProductItems
				}
			} catch (e: Exception) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			return cachedRecentlyBought
		}

		// Same pattern as the pincode topics, using Guest_ and Store_ and recording the id under
		// fcmStoreId. Old topics are cleared even when no store id is stored or the application
		// instance is missing, and then nothing new is subscribed.
		@JvmStatic
		fun subscribeStoreTopics() {
			clearStoreTopics()
			var s1: String? = null
			if (DmartApplication.instance != null) {
				s1 = SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
			}
			if (s1 != null) {
				subscribeToTopic2("Guest_$s1")
				subscribeToTopic2("Store_$s1")
				SharedPrefs.putString("fcmStoreId", s1)
			}
		}

		// Returns null until the application instance exists, as setStoreId and the store topic
		// methods also require.
		@JvmStatic
		fun getStoreId(): String? {
			return if (DmartApplication.instance != null) SharedPrefs.getString(
				"pincodewebservice",
				"pincodewebservice",
				null
			) else null
		}

		// Moves the device from DMUsers to GuestUsers and drops the per-user topics: the recorded
		// phone number, the current USER_ID, and the wc-prefixed ids under fcmWCSId and userId. It
		// then rebuilds store, pincode and region topics with the guest prefixes.
		@JvmStatic
		fun refreshGuestTopics() {
			unsubscribeFromTopic2("DMUsers")
			subscribeToTopic2("GuestUsers")
			val s1 = SharedPrefs.getString("fcmPhoneNumber", "fcmPhoneNumber", null)
			if (s1 != null) {
				unsubscribeFromTopic2(s1)
			}
			val s2 = SharedPrefs.getString("USER_ID", "USER_ID", null)
			if (s2 != null) {
				unsubscribeFromTopic2(s2)
			}
			val s3 = SharedPrefs.getString("fcmWCSId", "fcmWCSId", null)
			if (s3 != null) {
				unsubscribeFromTopic2("wc".plus(s3))
			}
			val s4 = SharedPrefs.getString("userId", "userId", null)
			if (s4 != null) {
				unsubscribeFromTopic2("wc".plus(s4))
			}
			subscribeStoreTopics()
			subscribePincodeTopics()
			subscribeRegionTopics()
		}

		// Reads the JSON history under keySearchHistory. When the key is missing or holds an empty
		// list, the legacy history is migrated and written back as JSON, so migration runs again
		// on every call until a non-empty list is stored. Any exception returns an empty list and
		// saves nothing.
		@JvmStatic
		fun getSearchHistoryList(): ArrayList<SearchHistoryData> {
			return try {
				val s1 = SharedPrefs.getString("DMART_PREF", "keySearchHistory", null)
				val list: ArrayList<SearchHistoryData>
				if (s1 != null) {
					val collection = Gson().fromJson(
						s1,
						object : TypeToken<List<SearchHistoryData>>() {}.type
					) as List<SearchHistoryData>?
					if (collection != null && !collection.isEmpty()) {
						list = ArrayList(collection)
					} else {
						list = migrateLegacySearchHistory()
						SharedPrefs.putString("keySearchHistory", Gson().toJson(list))
					}
				} else {
					list = migrateLegacySearchHistory()
					SharedPrefs.putString("keySearchHistory", Gson().toJson(list))
				}
				list
			} catch (e: Exception) {
				ArrayList()
			}
		}

		// Guest variant of the region topics: GuestRegion_ and Region_ with the stored area
		// location id, recorded under fcmAreaLocationId. The read passes "" as its default.
		@JvmStatic
		fun subscribeRegionTopics() {
			clearRegionTopics()
			val s1 = SharedPrefs.getString("DMART_PREF", "areaLocationIdKey", "")
			if (s1 != null) {
				subscribeToTopic2("GuestRegion_$s1")
				subscribeToTopic2("Region_$s1")
				SharedPrefs.putString("fcmAreaLocationId", s1)
			}
		}

		// Mode 0 is Context.MODE_PRIVATE. If the application instance is not ready yet, the field
		// stays null and the next call tries again.
		@JvmStatic
		fun getAddToCartPrefs(): SharedPreferences? {
			if (cartPrefs == null) {
				val context: Context? = DmartApplication.instance
				cartPrefs = context?.getSharedPreferences("addToCart", 0)
			}
			return cartPrefs
		}

		// Topic names may only contain characters accepted by FCM
		@JvmStatic
		fun subscribeToTopic2(s1: String) {
			// Disallowed characters are stripped, not rejected: "Guest_400 001" becomes
			// "Guest_400001". An IllegalArgumentException from Firebase is ignored, so a bad topic
			// name is silently skipped.
			try {
				val s2 = Pattern.compile("[^a-zA-Z0-9-_.~%]").matcher(s1).replaceAll("")
				FirebaseMessaging.getInstance().subscribeToTopic(s2)
			} catch (e: IllegalArgumentException) {
				return
			}
		}

		// Returns null when the config is missing or cannot be parsed as
		// SplashImageConfigurationObj.
		@JvmStatic
		fun getSplashImageConfig(): SplashImageConfigurationObj? {
			return try {
				val s1 = SharedPrefs.getString("SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null)
				Gson().fromJson(
					s1,
					object : TypeToken<SplashImageConfigurationObj>() {}
				) as SplashImageConfigurationObj?
			} catch (e: Exception) {
				null
			}
		}

		// Uses plain Int addition, so a sum past Int.MAX_VALUE wraps to a negative value; an empty
		// array gives 0.
		@JvmStatic
		fun sumIntArray(elements: IntArray): Int {
			var sum = 0
			for (x in elements)
				sum += x
			return sum
		}

		// Before API 26 log tags are limited to 23 characters
		@JvmStatic
		fun buildLogTag(a: String): String {
			// "TRuntime." adds 9 characters, so "ImageDecoder" gives 21 characters and is kept,
			// while "ImageDecoderTask" gives 25 and is cut to "TRuntime.ImageDecoderTa" on older
			// devices.
			val b = "TRuntime.$a"
			return if (Build.VERSION.SDK_INT < 26) {
				if (b.length > 23) b.substring(0, 23) else b
			} else {
				b
			}
		}

		// Removes the guest and the logged-in region topics together, so it works whichever mode
		// subscribed last.
		@JvmStatic
		fun clearRegionTopics() {
			val s1 = SharedPrefs.getString("DMART_PREF", "fcmAreaLocationId", null)
			if (s1 != null) {
				unsubscribeFromTopic2("DMUsersRegion_$s1")
				unsubscribeFromTopic2("Region_$s1")
				unsubscribeFromTopic2("GuestRegion_$s1")
			}
		}

		// Clears the Guest_, DMUsers_ and Pincode_ topics for the last recorded pincode, whichever
		// of the two subscribe paths added them.
		@JvmStatic
		fun clearPincodeTopics() {
			val s1 = SharedPrefs.getString("fcmPincode", "fcmPincode", null)
			if (s1 != null) {
				unsubscribeFromTopic2("Guest_$s1")
				unsubscribeFromTopic2("DMUsers_$s1")
				unsubscribeFromTopic2("Pincode_$s1")
			}
		}

		// Folds the high 32 bits into the low 32, as Long.hashCode does: 0x100000001 gives
		// 0x100000000, whose low 32 bits are 0.
		@JvmStatic
		fun hashLong(a: Long): Int {
			return (a xor (a ushr 32)).toInt()
		}

		// Clears the guest and logged-in store topics for the last recorded store id.
		@JvmStatic
		fun clearStoreTopics() {
			val s1 = SharedPrefs.getString("fcmStoreId", "fcmStoreId", null)
			if (s1 != null) {
				unsubscribeFromTopic2("Guest_$s1")
				unsubscribeFromTopic2("DMUsers_$s1")
				unsubscribeFromTopic2("Store_$s1")
			}
		}

		@JvmStatic
		fun unsubscribeFromTopic2(s1: String) {
			// Uses the same character filter as subscribeToTopic2, so an unsubscribe reaches the
			// exact name that was subscribed.
			try {
				val s2 = Pattern.compile("[^a-zA-Z0-9-_.~%]").matcher(s1).replaceAll("")
				FirebaseMessaging.getInstance().unsubscribeFromTopic(s2)
			} catch (e: IllegalArgumentException) {
				return
			}
		}

		// The user counts as logged out when no LoginData object is stored under logindata; the
		// setters below repeat this check inline to choose between guest and logged-in topics.
		@JvmStatic
		fun isLoggedOut(): Boolean {
			return SharedPrefs.getObject(
				"logindata",
				"logindata",
				LoginData::class.java
			) == null
		}

		// Looks at up to 16 code points of the first 64 bytes for non-whitespace control characters
		@JvmStatic
		fun isPrintableText(buffer: Buffer): Boolean {
			// copyTo leaves the source buffer unread. An empty buffer skips the loop and returns
			// true. readUtf8CodePoint throws EOFException when the 64-byte cut splits a multi-byte
			// sequence, and that case returns false.
			return try {
				val prefix = Buffer()
				val byteCount = buffer.size
				buffer.copyTo(prefix, 0L, if (byteCount > 64L) 64L else byteCount)
				for (i in 0 until 16) {
					if (prefix.exhausted()) {
						break
					}
					val codePoint = prefix.readUtf8CodePoint()
					if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
						return false
					}
				}
				true
			} catch (e: EOFException) {
				false
			}
		}

		// f3 weights f2 and is not clamped: lerp(10, 20, 0.25) = 5 + 7.5 = 12.5, f3 = 0 gives f1
		// and f3 = 1 gives f2.
		@JvmStatic
		fun lerp(f1: Float, f2: Float, f3: Float): Float {
			return f3 * f2 + (1.0f - f3) * f1
		}

		@JvmStatic
		fun trackProductImageScroll(context: Context?, defaultSKU: ProductSKU, uniqueId: Int) {
			// Any failure while building or logging the analytics event is dropped, so image
			// scrolling is never interrupted by tracking.
			try {
				val bundle = Bundle()
				bundle.putString("productName", defaultSKU.name)
				bundle.putString("productVariant", defaultSKU.variantTextValue)
				bundle.putString("uniqueId", uniqueId.toString())
				bundle.putString("productId", defaultSKU.skuUniqueID)
				SharedHelpers.logEventWithMask(
					context,
					null,
					null,
					"PLP_Product_Image_Scroll",
					bundle,
					102
				)
			} catch (e: Exception) {
			}
		}

		@JvmStatic
		fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
			// Int.MAX_VALUE is Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED. The method returns
			// null below API 31, when the adjustment is unset or zero, or when no typeface is
			// given, and callers then keep their own typeface.
			if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
				&& configuration.fontWeightAdjustment != 0 && typeface != null
			) {
				val weight = typeface.weight
				// Weight 400 with adjustment 300 gives 700, kept within the bounds 1 and 1000.
				return Typeface.create(
					typeface,
					(configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
					typeface.isItalic
				)
			}
			return null
		}

		@JvmStatic
		fun headersOf(vararg namesAndValues: String?): Headers {
			// An odd count means a name without a value, so it is rejected before any other check
			// runs.
			if (namesAndValues.size % 2 != 0) {
				throw IllegalArgumentException(
					"Expected alternating header names and values"
				)
			}
			// Trimming works on a clone, so the caller's array is left unchanged; (" Accept ", "
			// text/html ") is checked as ("Accept", "text/html").
			val namesAndValuesCopy = namesAndValues.clone() as Array<String?>
			for (i in namesAndValuesCopy.indices) {
				val value = namesAndValuesCopy[i]
				if (value == null) {
					throw IllegalArgumentException("Headers cannot be null")
				}
				namesAndValuesCopy[i] = value.trim()
			}
			for (i in namesAndValuesCopy.indices step 2) {
				val name = namesAndValuesCopy[i]!!
				val value = namesAndValuesCopy[i + 1]!!
				checkHeaderName(name)
				checkHeaderValue(value, name)
			}
			// Every element is non-null and has passed the name and value checks at this point.
			return Headers.headersOf(*(namesAndValuesCopy as Array<String>))
		}

		@JvmStatic
		fun removeGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
			view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
		}

		// Recurses into nested sKUs first, then clears the flag and the linked item on the entry
		// itself, so every level is reset. Null lists and null entries are skipped.
		@JvmStatic
		fun clearRecentlyBoughtFlags(list: List<ProductSKU?>?) {
			if (list != null) {
				for (sku in list) {
					if (sku != null) {
						val skUs = sku.sKUs
						if (skUs != null && !skUs.isEmpty()) {
							clearRecentlyBoughtFlags(sku.sKUs)
						}
					}
					if (sku != null) {
						sku.mIsRecentlyBought = false
					}
					if (sku != null) {
						sku.mRecentProductsItem = null
					}
				}
			}
		}

		@JvmStatic
		fun roundHalfAway(f1: Float): Int {
			// Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, and -2.4 becomes -2.9, which
			// truncates to -2. Kotlin's toInt clamps values outside the Int range.
			return (f1 + if (f1 < 0.0f) -0.5f else 0.5f).toInt()
		}

		@JvmStatic
		fun setAreaLocationId(s1: String?) {
			// Old region topics are removed before the new id is stored, because clearRegionTopics
			// reads the previously recorded id. A null argument is stored as an empty string;
			// there is no empty check here, unlike setPincode.
			clearRegionTopics()
			val s2: String = s1?.trim() ?: ""
			SharedPrefs.putString("areaLocationIdKey", s2)
			if (SharedPrefs.getObject(
					"logindata",
					"logindata",
					LoginData::class.java
				) == null
			) {
				subscribeRegionTopics()
			} else {
				resubscribeRegionTopics()
			}
		}

		// capacity -2 uses the default capacity, -1 is conflated; the coroutines library builds it
		@JvmStatic
		fun createChannel(
			capacity: Int,
			onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
		): Channel<Any?> {
			return Channel(capacity, onBufferOverflow)
		}

		@JvmStatic
		fun setPincode(s1: String?) {
			// A null or empty pincode is ignored, and the current topics and stored pincode stay
			// as they are.
			if (s1 != null && s1.length != 0) {
				clearPincodeTopics()
				SharedPrefs.putString("pincode", s1)
				if (SharedPrefs.getObject(
						"logindata",
						"logindata",
						LoginData::class.java
					) == null
				) {
					subscribePincodeTopics()
				} else {
					resubscribePincodeTopics()
				}
			}
		}

		// Builds one Bundle per event, in the same order, holding only the event type and
		// timestamp; an empty list gives an empty list.
		@JvmStatic
		fun toBundleList(events: ArrayList<UsageEvents.Event>): ArrayList<Bundle> {
			val bundles: ArrayList<Bundle> = ArrayList()
			for (event in events) {
				val bundle = Bundle()
				bundle.putInt("event_type", event.eventType)
				bundle.putLong("event_timestamp", event.timeStamp)
				bundles.add(bundle)
			}
			return bundles
		}

		@JvmStatic
		fun setFormattedAddress(a: String?) {
			// A null address is stored as an empty string.
			val b: String = a?.trim() ?: ""
			SharedPrefs.putString("pinCodeFormattedAddressKey", b)
		}

		@JvmStatic
		fun getViewRect(view: View): RectF {
			// Uses screen coordinates and measured sizes, so a view not yet measured gives a
			// zero-size rect. A view at (100, 200) measured 50 by 30 gives RectF(100, 200, 150,
			// 230).
			val location = IntArray(2)
			view.getLocationOnScreen(location)
			val left = location[0]
			val top = location[1].toFloat()
			val right = (view.measuredWidth + left).toFloat()
			val bottom = (view.measuredHeight + location[1]).toFloat()
			return RectF(left.toFloat(), top, right, bottom)
		}

		@JvmStatic
		fun setPinCodeLatLng(s1: String?, s2: String?) {
			// Values are stored as given, nulls included; getPinCodeLatLng reads them back as
			// doubles.
			SharedPrefs.putString("keyPinCodeLatitude", s1)
			SharedPrefs.putString("keyPinCodeLongitude", s2)
		}

		// Recurses through nested sKUs. An entry with children is never matched itself; only
		// leaves whose non-blank skuUniqueID equals item.uniqueId are flagged. It returns true if
		// any leaf at any depth matched and never clears a flag, so callers reset flags first, as
		// markRecentlyBoughtData does.
		@JvmStatic
		fun markRecentlyBought(item: RecentProductsItem, list: List<ProductSKU?>?): Boolean {
			var found = false
			if (list != null) {
				for (sku in list) {
					if (sku != null) {
						val skUs = sku.sKUs
						if (skUs != null && !skUs.isEmpty()) {
							if (markRecentlyBought(item, sku.sKUs)) {
								found = true
							}
							continue
						}
					}
					if (sku != null) {
						val skuUniqueID = sku.skuUniqueID
						if (skuUniqueID != null && !skuUniqueID.isBlank()
							&& sku.skuUniqueID == item.uniqueId
						) {
							sku.mIsRecentlyBought = true
							sku.mRecentProductsItem = item
							found = true
						}
					}
				}
			}
			return found
		}

		@JvmStatic
		fun setStoreId(s1: String?) {
			// Needs the application instance and a non-empty id; otherwise nothing changes.
			if (DmartApplication.instance != null && s1 != null && s1.length != 0) {
				clearStoreTopics()
				SharedPrefs.putString("pincodewebservice", s1)
				if (SharedPrefs.getObject(
						"logindata",
						"logindata",
						LoginData::class.java
					) == null
				) {
					subscribeStoreTopics()
				} else {
					resubscribeStoreTopics()
				}
			}
		}

		@JvmStatic
		fun markRecentlyBoughtResponse(resp: PLPProductResp?) {
			val productId: String? = resp?.productId
			if (resp != null && productId != null && !productId.isBlank()) {
				val skusList = resp.skusList
				if (skusList != null && !skusList.isEmpty()) {
					resp.mIsRecentlyBought = false
					resp.mRecentProductsItem = null
					val skusList1 = resp.skusList
					if (skusList1 != null) {
						for (sku in skusList1) {
							sku.mIsRecentlyBought = false
							sku.mRecentProductsItem = null
						}
					}
					for (item in getRecentlyBoughtProducts() ?: emptyList()) {
						for (sku in resp.skusList!!) {
							if (item.uniqueId == sku.skuUniqueID) {
								sku.mIsRecentlyBought = true
								sku.mRecentProductsItem = item
								resp.mIsRecentlyBought = true
								resp.mRecentProductsItem = item
								break
							}
						}
					}
				}
			}
		}

		// Below API 30, 0x700 = LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
		@JvmStatic
		fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {
			// Below API 30, fits = true clears the three layout flags and fits = false sets them,
			// leaving every other visibility bit unchanged.
			val sdk = Build.VERSION.SDK_INT
			if (sdk >= 35) {
				window.setDecorFitsSystemWindows(fits)
			} else if (sdk >= 30) {
				window.setDecorFitsSystemWindows(fits)
			} else {
				val decorView = window.decorView
				val systemUiVisibility = decorView.systemUiVisibility
				decorView.systemUiVisibility =
					if (fits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
			}
		}

		@JvmStatic
		fun markRecentlyBoughtData(data: ProductData) {
			data.mIsRecentlyBought = false
			data.mRecentProductsItem = null
			clearRecentlyBoughtFlags(data.sKUs)
			for (item in getRecentlyBoughtProducts() ?: emptyList()) {
				if (markRecentlyBought(item, data.sKUs)) {
					data.mIsRecentlyBought = true
					data.mRecentProductsItem = item
				}
			}
		}

		@JvmStatic
		fun checkHeaderName(name: String) {
			// Only characters 0x21 to 0x7E are allowed, so spaces, control and non-ASCII
			// characters throw. "X Id" fails with "Unexpected char 0x20 at 1 in header name: X
			// Id".
			if (name.length <= 0) {
				throw IllegalArgumentException("name is empty")
			}
			val length = name.length
			for (i in 0 until length) {
				val c = name[i]
				if ('!' > c || c >= '\u007f') {
					val message = format(
						"Unexpected char %#04x at %d in header name: %s",
						c.code, i, name
					)
					throw IllegalArgumentException(message.toString())
				}
			}
		}

		@JvmStatic
		fun checkHeaderValue(value: String, name: String) {
			// Allows tab and 0x20 to 0x7E. For names okhttp treats as sensitive, such as
			// Authorization or Cookie, the value is left out of the message.
			val length = value.length
			for (i in 0 until length) {
				val c = value[i]
				if (c != '\t' && (' ' > c || c >= '\u007f')) {
					val message = StringBuilder()
						.append(
							format(
								"Unexpected char %#04x at %d in %s value",
								c.code, i, name
							)
						)
						.append(if (isSensitiveHeader(name)) "" else ": $value")
						.toString()
					throw IllegalArgumentException(message.toString())
				}
			}
		}

		@JvmStatic
		fun logDebug(tag: String, format: String, arg: Any?) {
			// 3 is Log.DEBUG; the message is formatted only when the tag is loggable, so disabled
			// logging costs no formatting.
			val logTag: String = buildLogTag(tag)
			if (Log.isLoggable(logTag, 3)) {
				Log.d(logTag, String.format(format, arg))
			}
		}

		@JvmStatic
		fun bindInnerHeader(
			binding: IndicatorWidgetBinding?,
			model: InnerHeaderModel?,
			listener: HeaderClickAction?
		) {
			// Each block is guarded by the binding check, so a null binding changes nothing. A
			// color string that Color.parseColor rejects is ignored and the view keeps its current
			// color; an empty or missing color uses the resource color.
			if (binding != null) {
				val titleView = binding.titleText as TextView
				ViewUtils.setTextOrHide(titleView, model?.displayText)
				val textColor: String? = model?.textColor
				if (textColor != null && textColor.length > 0) {
					try {
						titleView.setTextColor(Color.parseColor(textColor))
					} catch (e: Exception) {
					}
				} else {
					StringUtils.setTextColorRes(titleView, 2131100633)
				}
			}
			if (binding != null) {
				val viewAllView = binding.viewAllText as TextView
				ViewUtils.setTextOrHide(viewAllView, model?.viewAllText)
				val viewAllTextColor: String? = model?.viewAllTextColor
				if (viewAllTextColor != null && viewAllTextColor.length > 0) {
					try {
						viewAllView.setTextColor(Color.parseColor(viewAllTextColor))
					} catch (e: Exception) {
					}
				} else {
					StringUtils.setTextColorRes(viewAllView, 2131100636)
				}
				// The icon URL is the base URL followed by headerIconPath, and it is loaded into
				// the view-all text view through the callback.
				ViewStyler.loadImage(
					viewAllView,
					StringBuilder().append(ImageUrls.getBaseUrl()).append(model?.headerIconPath).toString(),
					IconLoadCallback(viewAllView, 1)
				)
			}
			if (binding != null) {
				(binding.headerLayout as RelativeLayout).setOnClickListener(ActionClickListener(14, listener, model))
			}
		}

		@JvmStatic
		fun logError(e: Exception, tag: String, message: String) {
			// 6 is Log.ERROR; the exception is passed to Log.e so its stack trace is logged.
			val logTag: String = buildLogTag(tag)
			if (Log.isLoggable(logTag, 6)) {
				Log.e(logTag, message, e)
			}
		}

		@JvmStatic
		fun bindInventoryBadge(imgStockAlert: View?, textInvType: TextView?, sku: ProductSKU?) {
			// Looks up sku.invType in the inventory type config, taken from the PLP object or from
			// a string resource when that is blank. A match shows the text and badge (0 is
			// View.VISIBLE) with the configured colors, or resource colors when none are given;
			// the stroke uses the text color. No match, or any exception such as a bad color
			// string, hides both views (8 is View.GONE).
			if (textInvType != null) {
				try {
					val context: Context? = textInvType.context
					if (context != null) {
						val plpObject = DmUiHelper.getPlpV2Object()
						var invTypeArray: String? = plpObject?.invTypeArray
						if (invTypeArray == null || invTypeArray.trim().length == 0) {
							val app: Context? = application
							invTypeArray = if (app == null) "" else app.getString(2131952993)
						}
						val invTypeConfig = Gson().fromJson(
							invTypeArray,
							object : TypeToken<PLPV2InvType>() {}
						) as PLPV2InvType?
						val invType: String? = sku?.invType
						val types: InvTypes? = if (invType != null) {
							ProductHelper.findInvType(invType, invTypeConfig)
						} else {
							null
						}
						if (types != null) {
							textInvType.visibility = 0
							if (imgStockAlert != null) {
								imgStockAlert.visibility = 0
							}
							if (!ProductHelper.isEmptyText(types.text)) {
								textInvType.setText(types.text)
							}
							textInvType.setBackgroundResource(2131231354)
							val background = textInvType.background as LayerDrawable?
							val layer = background?.findDrawableByLayerId(2131362815) as GradientDrawable?
							if (!ProductHelper.isEmptyText(types.textColor)) {
								textInvType.setTextColor(Color.parseColor(types.textColor!!))
								if (layer != null) {
									layer.setStroke(
										context.resources.getDimensionPixelSize(2131165427),
										Color.parseColor(types.textColor!!)
									)
								}
							} else {
								textInvType.setTextColor(ContextCompat.getColor(context, 2131099847))
								if (layer != null) {
									layer.setStroke(
										context.resources.getDimensionPixelSize(2131165427),
										ContextCompat.getColor(context, 2131099847)
									)
								}
							}
							val bgColor: String? = types.bgColor
							if (bgColor != null && bgColor.length > 0) {
								if (layer != null) {
									layer.setColor(Color.parseColor(bgColor))
								}
							} else if (layer != null) {
								layer.setColor(ContextCompat.getColor(context, 2131099901))
							}
						} else {
							textInvType.visibility = 8
							if (imgStockAlert != null) {
								imgStockAlert.visibility = 8
							}
						}
					}
				} catch (e: Exception) {
					textInvType.visibility = 8
					if (imgStockAlert != null) {
						imgStockAlert.visibility = 8
					}
				}
			}
		}

		@JvmStatic
		fun setOf(vararg elements: Any?): Set<Any?> {
			// Duplicates collapse, and the first occurrence keeps its place, because toSet keeps
			// iteration order.
			return elements.toSet()
		}

		@JvmStatic
		fun clearRecentlyBought() {
			// The stored list and the cache are cleared first, so the next
			// getRecentlyBoughtProducts reads from preferences again.
			var isEnabled: String? = null
			try {
				SharedPrefs.putString("keyRecentlyBoughtProducts", null)
				cachedRecentlyBought = null
			} catch (e: Exception) {
			}
			if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
				val bought = DmUiHelper.getRecentlyBought()
				if (bought != null) {
					isEnabled = bought.isRBEnabled
				}
				// Refetches only for a logged-in user, and only when SharedHelpers.toBooleanOrDefault accepts the isRBEnabled
				// value with false as the default.
				if (SharedHelpers.toBooleanOrDefault(if (isEnabled == null || StringUtils.trimmedLength(isEnabled) <= 0) "" else isEnabled, false)) {
					val handler = MediaHelper(10)
					ApiClient.enqueue(ApiClient.getService(true).getRecentlyBoughtItem(), handler, 0)
				}
			}
		}

		@JvmStatic
		fun bindShipmentIndicators(
			binding: IndicatorWidgetBinding?,
			items: ArrayList<ActionHubShipmentItem>?,
			adapter: ShipmentItemsAdapter,
			model: IndicatorModel?
		) {
			// With zero or one item, the dot row is emptied and collapsed to height 0. Otherwise
			// its height becomes WRAP_CONTENT (-2) and one grey round dot is built per adapter
			// item; TypedValue unit 1 is dip, so the radius is 20dp in whole pixels. The first dot
			// is then marked selected, with default colors when the model has none.
			if (binding != null) {
				adapter.items = items
				val count = items?.size ?: 0
				val indicatorLayout = binding.indicatorLayout as LinearLayout
				if (count <= 1) {
					indicatorLayout.removeAllViews()
					val layoutParams = indicatorLayout.layoutParams
					if (layoutParams != null) {
						layoutParams.height = 0
					}
					ViewUtils.hide(indicatorLayout)
				} else {
					val layoutParams = indicatorLayout.layoutParams
					if (layoutParams != null) {
						layoutParams.height = -2
					}
					val context: Context? = indicatorLayout.context
					if (context != null) {
						indicatorLayout.removeAllViews()
						adapter.items?.map {
							val dot = ImageView(indicatorLayout.context)
							val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
								context.resources.getDimensionPixelSize(2131165902),
								context.resources.getDimensionPixelSize(2131165902)
							)
							val resources = context.resources
							val radius = TypedValue.applyDimension(1, 20.0f, resources?.displayMetrics).toInt().toFloat()
							ViewStyler.applyShapeBackground(
								dot, 1, "", "#D3D3D3",
								floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
							)
							params.setMargins(
								context.resources.getDimensionPixelSize(2131165886), 0,
								context.resources.getDimensionPixelSize(2131165886), 0
							)
							dot.scaleType = ImageView.ScaleType.FIT_CENTER
							dot.layoutParams = params
							indicatorLayout.addView(dot)
						}
					}
				}
				val selectedIndicatorBg: String = model?.selectedIndicatorBg ?: "#25a541"
				val unselectedIndicatorBg: String = model?.unselectedIndicatorBg ?: "#cec6ac"
				ShipmentItemsAdapter.updateIndicators(indicatorLayout, 0, selectedIndicatorBg, unselectedIndicatorBg)
				val scrollListener = IndicatorScrollListener(adapter, binding, model, 0)
				// Any indicator listener attached earlier to this recycler is replaced, so
				// repeated binds do not stack listeners.
				setIndicatorScrollListener(binding.itemsRecycler as RecyclerView, scrollListener)
			}
		}

		@JvmStatic
		fun getColorCompat(context: Context, id: Int): Int {
			// From API 23, colors are resolved through ContextCompat. Older versions use the
			// deprecated Resources.getColor.
			return if (Build.VERSION.SDK_INT >= 23) {
				ContextCompat.getColor(context, id)
			} else {
				context.resources.getColor(id)
			}
		}

		@JvmStatic
		fun bindOrderIndicators(
			binding: IndicatorWidgetBinding,
			items: List<*>,
			adapter: OrderItemsAdapter,
			model: IndicatorModel?
		) {
			// Same layout as bindShipmentIndicators, but the items are first copied into a new
			// ArrayList for the adapter, the binding must not be null, and the scroll listener is
			// created with 1 instead of 0.
			val orderItems = ArrayList(items)
			val indicatorLayout = binding.indicatorLayout as LinearLayout
			adapter.items = orderItems
			if (orderItems.size <= 1) {
				indicatorLayout.removeAllViews()
				val layoutParams = indicatorLayout.layoutParams
				if (layoutParams != null) {
					layoutParams.height = 0
				}
				ViewUtils.hide(indicatorLayout)
			} else {
				val layoutParams = indicatorLayout.layoutParams
				if (layoutParams != null) {
					layoutParams.height = -2
				}
				val context: Context? = indicatorLayout.context
				if (context != null) {
					indicatorLayout.removeAllViews()
					adapter.items?.map {
						val dot = ImageView(indicatorLayout.context)
						val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
							context.resources.getDimensionPixelSize(2131165902),
							context.resources.getDimensionPixelSize(2131165902)
						)
						val resources = context.resources
						val radius = TypedValue.applyDimension(1, 20.0f, resources?.displayMetrics).toInt().toFloat()
						ViewStyler.applyShapeBackground(
							dot, 1, "", "#D3D3D3",
							floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
						)
						params.setMargins(
							context.resources.getDimensionPixelSize(2131165886), 0,
							context.resources.getDimensionPixelSize(2131165886), 0
						)
						dot.scaleType = ImageView.ScaleType.FIT_CENTER
						dot.layoutParams = params
						indicatorLayout.addView(dot)
					}
				}
			}
			val dotsLayout = binding.indicatorLayout as LinearLayout
			val selectedIndicatorBg: String = model?.selectedIndicatorBg ?: "#25a541"
			val unselectedIndicatorBg: String = model?.unselectedIndicatorBg ?: "#cec6ac"
			OrderItemsAdapter.updateIndicators(dotsLayout, 0, selectedIndicatorBg, unselectedIndicatorBg)
			val scrollListener = IndicatorScrollListener(adapter, binding, model, 1)
			setIndicatorScrollListener(binding.itemsRecycler as RecyclerView, scrollListener)
		}

		// The indicator listener last attached to each recycler, so a rebind replaces it.
		private val indicatorScrollListeners =
			WeakHashMap<RecyclerView, WeakReference<RecyclerView.OnScrollListener>>()

		// put returns the previous weak reference. The recycler keeps its attached listeners
		// strongly, so an attached earlier listener is still readable here and is removed before
		// the new one is added. Weak keys let a recycler be collected without this map holding it.
		private fun setIndicatorScrollListener(recycler: RecyclerView, listener: RecyclerView.OnScrollListener) {
			indicatorScrollListeners.put(recycler, WeakReference(listener))?.get()?.let {
				recycler.removeOnScrollListener(it)
			}
			recycler.addOnScrollListener(listener)
		}

		@JvmStatic
		fun getDmToken(): String? {
			return SharedPrefs.getString("dm_token", "dm_token", null)
		}

		// Converts the old "|"-separated history into at most 10 entries, newest first
		@JvmStatic
		fun migrateLegacySearchHistory(): ArrayList<SearchHistoryData> {
			// "a|b|c" becomes c, b, a, each built with 1 as the second argument; a value without
			// "|" becomes one entry. The legacy key is removed even when it was absent, and any
			// exception gives an empty list.
			var list: ArrayList<SearchHistoryData>
			try {
				list = ArrayList()
				val s1: String? = SharedPrefs.getString("searchHistory", "searchHistory", null)
				if (s1 != null) {
					if (s1.contains("|")) {
						val reversed = s1.split("|").asReversed()
						for (s2 in reversed.take(Math.min(reversed.size, 10))) {
							list.add(SearchHistoryData(s2, 1))
						}
					} else {
						list.add(SearchHistoryData(s1, 1))
					}
				}
				SharedPrefs.removeKeyFromFile("searchHistory", "searchHistory")
			} catch (e: Exception) {
				list = ArrayList()
			}
			return list
		}

		@JvmStatic
		fun getBackInStockCount(): Int {
			val s1 = SharedPrefs.getString("DMART_PREF", "notificationBackInStockCount", null)
			if (s1 != null) {
				try {
					if (s1.trim().length != 0) {
						return Integer.parseInt(s1.trim())
					}
				} catch (e: Exception) {
				}
			}
			return 0
		}

		@JvmStatic
		fun getMarketingCount(): Int {
			val s1 = SharedPrefs.getString("DMART_PREF", "notificationMarketingCount", null)
			if (s1 != null) {
				try {
					if (s1.trim().length != 0) {
						return Integer.parseInt(s1.trim())
					}
				} catch (e: Exception) {
				}
			}
			return 0
		}

		@JvmStatic
		fun resubscribePincodeTopics() {
			clearPincodeTopics()
			val s1 = SharedPrefs.getString("pincode", "pincode", null)
			if (s1 != null) {
				subscribeToTopic2("DMUsers_$s1")
				subscribeToTopic2("Pincode_$s1")
				SharedPrefs.putString("fcmPincode", s1)
			}
		}

		@JvmStatic
		fun getTransactionCount(): Int {
			val s1 = SharedPrefs.getString("DMART_PREF", "notificationTransactionCount", null)
			if (s1 != null) {
				try {
					if (s1.trim().length != 0) {
						return Integer.parseInt(s1.trim())
					}
				} catch (e: Exception) {
				}
			}
			return 0
		}

		@JvmStatic
		fun resubscribeStoreTopics() {
			clearStoreTopics()
			var s1: String? = null
			if (DmartApplication.instance != null) {
				s1 = SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
			}
			if (s1 != null) {
				subscribeToTopic2("DMUsers_$s1")
				subscribeToTopic2("Store_$s1")
				SharedPrefs.putString("fcmStoreId", s1)
			}
		}

		@JvmStatic
		fun getPinCodeLatLng(): Pair<Double, Double> {
			// A missing coordinate passes null to SharedHelpers.toDoubleOrDefault with the default 0.0.
			val d1: Double = SharedHelpers.toDoubleOrDefault(SharedPrefs.getString("DMART_PREF", "keyPinCodeLatitude", null), 0.0)
			val d2: Double = SharedHelpers.toDoubleOrDefault(SharedPrefs.getString("DMART_PREF", "keyPinCodeLongitude", null), 0.0)
			return Pair(d1, d2)
		}

		@JvmStatic
		fun refreshUserTopics() {
			unsubscribeFromTopic2("GuestUsers")
			subscribeToTopic2("DMUsers")
			val s1 = SharedPrefs.getString("fcmPhoneNumber", "fcmPhoneNumber", null)
			if (s1 != null) {
				unsubscribeFromTopic2(s1)
			}
			val s2 = SharedPrefs.getString("USER_ID", "USER_ID", null)
			if (s2 != null) {
				subscribeToTopic2(s2)
				SharedPrefs.putString("fcmPhoneNumber", s2)
			}
			val s3 = SharedPrefs.getString("fcmWCSId", "fcmWCSId", null)
			if (s3 != null) {
				unsubscribeFromTopic2("wc".plus(s3))
			}
			val s4 = SharedPrefs.getString("userId", "userId", null)
			if (s4 != null) {
				subscribeToTopic2("wc".plus(s4))
				SharedPrefs.putString("fcmWCSId", s4)
			}
			resubscribeStoreTopics()
			resubscribePincodeTopics()
			resubscribeRegionTopics()
		}

		@JvmStatic
		fun getProductImageList(defaultSKU: ProductSKU): ArrayList<ImageVideoListData> {
			val imageCodes: ArrayList<String> = ProductHelper.parseImageCodes(defaultSKU.binaryImgCode)
			val arrayList = ArrayList<ImageVideoListData>()
			val plpObject = DmUiHelper.getPlpV2Object()
			var s1: String? = null
			val showAllProductImages: String? = plpObject?.showAllProductImages
			var s2 = ""
			if (SharedHelpers.toBooleanOrDefault(
					if (showAllProductImages == null || StringUtils.trimmedLength(showAllProductImages) <= 0) ""
					else showAllProductImages,
					false
				)
			) {
				for (s3 in imageCodes) {
					val builder = StringBuilder()
					val prefix = DmUiHelper.getAndroidImgPathPrefix()
					var readFromProductImgKey: String? = prefix?.readFromProductImgKey
					if (readFromProductImgKey == null || StringUtils.trimmedLength(readFromProductImgKey) == 0) {
						val app: Context? = application
						readFromProductImgKey = if (app == null) "" else app.getString(2131951818)
					}
					val url = builder
						.append(if (readFromProductImgKey == "true") defaultSKU.productImageKey else defaultSKU.imageKey)
						.append(s3)
						.toString()
					arrayList.add(ImageVideoListData(url, MediaType.IMAGE))
				}
			} else {
				val builder = StringBuilder()
				val prefix = DmUiHelper.getAndroidImgPathPrefix()
				if (prefix != null) {
					s1 = prefix.readFromProductImgKey
				}
				if (s1 != null && StringUtils.trimmedLength(s1) != 0) {
					s2 = s1
				} else {
					val app: Context? = application
					if (app != null) {
						s2 = app.getString(2131951818)
					}
				}
				val url = builder
					.append(if (s2 == "true") defaultSKU.productImageKey else defaultSKU.imageKey)
					.append(imageCodes.getOrNull(0))
					.toString()
				arrayList.add(ImageVideoListData(url, MediaType.IMAGE))
			}
			return arrayList
		}

		@JvmStatic
		fun subscribeAppTopics() {
			// Keeps the device on the fixed broadcast topics, moves it to the current version
			// topic when the recorded version differs (ignoring case), records that version, and
			// then refreshes guest or user topics depending on stored login data.
			subscribeToTopic2("Marketing")
			subscribeToTopic2("AllUsers")
			subscribeToTopic2("Device_Android")
			val s1: String? = SharedPrefs.getString("fcmAppVersion", "fcmAppVersion", null)
			// The replace is literal and finds nothing, so the version topic keeps its dots
			// (AppVersion_Android_5.5.6), the name the push server and stored fcmAppVersion use.
			val s2: String = "5.5.6".replace("\\.", "")
			if (s1 != null && !s1.equals(s2, ignoreCase = true)) {
				unsubscribeFromTopic2("AppVersion_Android_$s1")
			}
			subscribeToTopic2("AppVersion_Android_$s2")
			SharedPrefs.putString("fcmAppVersion", s2)
			if (SharedPrefs.getObject(
					"logindata",
					"logindata",
					LoginData::class.java
				) == null
			) {
				refreshGuestTopics()
			} else {
				refreshUserTopics()
			}
		}

		// 0 for the first page, 2 for the last one, 1 otherwise
		@JvmStatic
		fun pageType(w: Int, page: Int): Int {
			if (page == 0) {
				return 0
			}
			if (page == 1) {
				return 1
			}
			if (page > 1 && page < w - 1) {
				return 1
			}
			return 2
		}

		@JvmStatic
		fun resubscribeRegionTopics() {
			clearRegionTopics()
			val s1 = SharedPrefs.getString("DMART_PREF", "areaLocationIdKey", "")
			if (s1 != null) {
				subscribeToTopic2("DMUsersRegion_$s1")
				subscribeToTopic2("Region_$s1")
				SharedPrefs.putString("fcmAreaLocationId", s1)
			}
		}
	}
}
