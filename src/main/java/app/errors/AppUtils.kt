/*
 * Static helpers for the app's screens, kept in the companion of an abstract class whose four
 * abstract members leave reflection over a class (support, component names, accessors,
 * constructor) to subclasses. Most text, colour and number getters read a server-supplied config
 * object from DmUiHelper or ExternalMessageCache and fall back to a bundled string resource
 * through getStringOrDefault, or to a bundled JSON list through parseListOrFallback. Errors reach
 * the user as toasts, snackbars or one shared AlertDialog held in currentDialog, which blocks any
 * second dialog while it shows. Save-for-later ids live in saveForLaterList and are mirrored to
 * SharedPrefs on every change, and the unread notification count is kept for the badge. Many
 * public functions are one-line aliases that forward to a single implementation, so a change to
 * that implementation reaches every alias at once.
 */
package app.errors

import address.DefaultValueProvider
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EdgeEffect
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import network.ApiErrorCodes
import app.base.BaseActivity
import app.ui.binding.HomeScreenBinding
import app.ui.binding.SegmentMenuBinding as LoginBinding
import callbacks.LoadCallback
import app.readonly.CollectionUtils
import app.readonly.ListUtils
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.Triple as CartTotals
import app.externalmessage.ExternalMessageCache
import app.font.FontLoader
import helpers.DialogButtonListener
import app.pref.DialogListener
import app.pref.ViewHelper
import hex.HexUtil
import images.ImagePaths
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.externalMessage.AddressMapTypeLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.SegmentStyle
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.external.`ExternalUtilsKT$getAddressSuggestionV5AddressTypeLookup$1`
import `in`.dmart.external.`ExternalUtilsKT$getAddressV5NameAllowedSpecialCharacterSet$list$1`
import `in`.dmart.external.`ExternalUtilsKT$getMapPageMapTypeLookup$list$1`
import `in`.dmart.external.`ExternalUtilsKT$getNotificationPermissionTypeList$1`
import `in`.dmart.external.`ExternalUtilsKT$getPinCodeMapPageMapTypeLookup$list$1`
import `in`.dmart.external.`ExternalUtilsKT$getPlpV2ProductTagsV2Array$1`
import `in`.dmart.external.`ExternalUtilsKT$getQuickViewBottomSheetSkipGroceryTypes$1`
import `in`.dmart.external.`ExternalUtilsKT$getReferralMyAccountPageList$1`
import `in`.dmart.external.`ExternalUtilsKT$getSlotSelectionPageShippingMessage$1`
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.math.RoundingMode
import java.text.DecimalFormat
import com.google.gson.Gson
import menu.MenuItemType
import app.menu.Orientation as MenuOrientation
import address.session.DmUiHelper
import android.app.Dialog as SheetHelper
import app.text.StringUtils
import app.core.AppHelpers
import android.os.Trace as TraceApi29
import app.errors.AppUtils as ViewUtils
import addtocart.TaltaViaTask
import addtocart.AddToCartSheet
import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.callback2.CallbackHolder
import app.dispatch.DynamicWidgetHolder
import app.pref.SharedPrefs
import app.productview.QuickViewController
import app.errors.AppUtils as AppUtils2
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.brametix.BrameTixDB
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.CancelReasons
import `in`.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.pref.fromHtml2
import kotlin.Pair
import kotlin.Pair as Pair2
import app.deeplink.DeepLinkRouter
import `in`.dmart.activity.HomePagePLPV2
import `in`.dmart.dataprovider.model.externalMessage.InvTypes
import `in`.dmart.dataprovider.model.externalMessage.OrderDetailPage
import `in`.dmart.dataprovider.model.externalMessage.OrderPage
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import api.ApiManager
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.saveforlater.SaveForLaterListItems
import `in`.dmart.dataprovider.model.saveforlater.SaveForLaterRequest
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnResponse
import `in`.dmart.dataprovider.model.externalMessage.ProductTagsArrayV2Item
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import kotlinx.coroutines.delay
import `in`.dmart.dataprovider.model.search.SkuData
import app.image.layout.MultiBannersWidget
import app.banner3.MediaBannerRowWidget
import app.homepage.quaretia2.SlotAvailabilityWidget
import app.activeorders.ui.EarliestSlotWidget
import app.search.chips.ChipsWidget
import app.cart4.ProductListPresenter
import app.plp.widget.ProductCarouselWidget
import minicart.MiniCartWidget
import app.cart7.ViewCartWidget
import app.cart.widget2.CartV2Widget
import app.cart.widget.ProductCartWidget
import app.cart6.CartExceptionV2Widget
import app.pricing.summary.CartPricingSummaryHolder
import app.pricing.summary.PricingSummaryWidget
import app.pricing.summary.PricingSummaryWidget2
import app.emptycart.EmptyCartWidgetHolder
import ui.backinstock.BackInStockWidget
import app.shoppinglist.ShoppingListWidget
import app.coroutine.SavingsWidget
import app.clicks.SavingsOrderWidget
import app.animation.UserGreetingWidget
import app.click.EmergencyTextWidget
import app.coupon.CouponWidget
import app.offers.ui.OfferUspWidget
import app.announcement.AnnouncementNoteWidget
import app.orderstatus.OrderStatusWidget
import app.widget2.DynamicTextWidget
import app.titlelabel.ui.TitleLabelViewHolder
import app.tags.TagsWidgetHolder
import app.garvetix.GarveTixWidget
import app.elvador.ElvaDorWidget
import app.brirerio.BrireRioWidget
import app.fenvevio.widget.FenveVioWidgetView
import app.landenex.ui.LandeNexViewHolder
import app.belvinia.BelviNiaHolder
import quabetix.QuabeTixHolder
import app.welvaren.WelvaRenPresenter
import app.widget.HomepageQuaretiaWidget
import app.pdp.ImageVideoSliderWidget
import app.product.ProductRatingsWidget
import app.widget.productinfo.ProductPropertiesInfoWidget
import app.task2.VariantWidgetHolder
import widget.appupdate.AppUpdateWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import androidx.lifecycle.LifecycleCoroutineScope
import app.homepage.quaretia2.QuaretiaWidget
import android.content.ContextWrapper
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming

/**
 * Shared utilities for the app
 */
abstract class AppUtils {


    /**
     * Subclasses report here whether they can describe the given class; the other three abstract
     * members then supply its component names, the accessor of a field and the constructor.
     */
    abstract fun isSupported(type: Class<*>): Boolean

    abstract fun getComponentNames(type: Class<*>): Array<String>

    /**
     * Maps a declared field of the type to the method that reads it, as chosen by the subclass.
     */
    abstract fun getAccessor(type: Class<*>, field: Field): Method

    abstract fun getConstructor(type: Class<*>): Constructor<*>

    companion object {

        // Cache for isTagEnabled method and variable
        @JvmField
        var traceTagAppValue: Long = 0
        // Filled lazily by isTraceTagEnabled on releases before Q; once it is non-null, the
        // reflective lookup of the trace method and of TRACE_TAG_APP is not repeated.
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var pendingDialog: AlertDialog? = null
        @JvmField
        var cachedHelper: SheetHelper? = null
        // The dialog that showAlertDialog last created. While it is showing, every later
        // showAlertDialog call returns without showing anything, so a second message is dropped
        // rather than queued.
        @JvmField
        var currentDialog: AlertDialog? = null

        // The result is transparent when com.bumptech.glide.SharedAppState.application is null. The resource value is
        // read first, with transparent as its second argument. A non-blank override then replaces
        // it, with the resource value as its second argument. If a step throws, the color from the
        // step before is kept.
        fun getColorOrDefault(problem: Int, error: String?): Int {
            var color: Int
            // The elvis return leaves the function early with transparent, so neither the resource
            // nor the override is read without an application.
            val context = com.bumptech.glide.SharedAppState.application ?: return Color.parseColor("#00000000")
            try {
                val colorString = context.getString(problem)
                // The bundled resource text is parsed first so that a later failure while reading
                // the override still leaves a usable colour.
                color = com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(colorString, "#00000000")
            } catch (e: Exception) {
                color = Color.parseColor("#00000000")
            }

            // Example: an override of "#FF0000" replaces the bundled colour; an override that is
            // null or blank by StringUtils.isBlank keeps the bundled one, and the override is
            // parsed with the bundled text, not transparent, as its fallback.
            if (error != null && !StringUtils.isBlank(error)) {
                try {
                    val colorString = context.getString(problem)
                    color = com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(error, colorString)
                } catch (e: Exception) {
                }
            }
            return color
        }

        // The override wins unless it is null or StringUtils.length reports 0; whitespace-only overrides
        // are returned as they are. With no com.bumptech.glide.SharedAppState.application the fallback is the empty
        // string.
        @JvmStatic
        fun getStringOrDefault(problem: Int, error: String?): String {
            if (error == null || StringUtils.length(error) == 0) {
                // The nested return makes the whole function return "" when there is no
                // application; a bundled resource id that doesn't exist makes getString throw, and
                // nothing here catches that.
                return com.bumptech.glide.SharedAppState.application?.getString(problem)
                        ?: return ""
            }
            return error
        }

        // A getter rather than a stored value, so each read sees the config currently held by
        // DmUiHelper.
        val cffEmptyErrorMessage: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(
                        R.string.cff_empty_error_text, commonMsg?.cffEmptyErrorText)
            }

        // Only null or zero-length text becomes ""; text of spaces alone is returned unchanged,
        // since StringUtils.length counts those characters.
        fun emptyIfBlank(value: String?): String {
            if (value == null || StringUtils.length(value) <= 0) {
                return ""
            }
            return value
        }

        // Read on every access: the configured defaultPincode when it has any length, otherwise
        // the bundled default_pincode string.
        val defaultPincode: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(R.string.default_pincode, commonMsg?.defaultPincode)
            }

        // A missing colour and one that Color.parseColor rejects both give the fixed #25A541. The
        // other theming getters below follow the same pattern, each with its own fixed default.
        fun getViewAllColor(widgetTheming: WidgetTheming?): Int {
            val viewAllColor = widgetTheming?.viewAllColor
            return if (viewAllColor != null) {
                return try {
                    Color.parseColor(viewAllColor)
                } catch (e: Exception) {
                    Color.parseColor("#25A541")
                }
            } else {
                Color.parseColor("#25A541")
            }
        }

        // Same lookup as defaultPincode, for the area name that goes with it.
        val defaultPincodeArea: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(R.string.default_pincode_area, commonMsg?.defaultPincodeArea)
            }

        // Shows an API failure to the user. A null context does nothing; network and session codes
        // always give a generic toast; -2 shows a snackbar on a BaseActivity; -3 shows the
        // server's message as a dialog or toast; other codes show nothing. Any exception on the
        // way is recorded in Crashlytics instead of thrown.
        @JvmStatic
        fun handleApiError(context: Context?, error: ErrorBody?, code: Int, isTypeDialog: Boolean, isRecoverable: Boolean) {
            var message = ""
            if (context == null) {
                return
            }
            try {
                // This test runs before the when, so a network or session code is handled here
                // even if it were equal to -2 or -3.
                if (code == ApiErrorCodes.getNetworkErrorCode() || code == ApiErrorCodes.getSessionErrorCode()) {
                    val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                    val string = commonErrorsValidations?.somethingWentWrong
                    // A missing or whitespace-only configured message falls back to the bundled
                    // string. It becomes an empty message when com.bumptech.glide.SharedAppState.application is null.
                    message = if (string == null || StringUtils.trim(string).toString().isEmpty()) {
                        // Both the configured text and the bundled fallback may end as "", and
                        // showToast ignores empty messages, so in that case nothing appears.
                        val application = com.bumptech.glide.SharedAppState.application
                        if (application == null) {
                            ""
                        } else {
                            application.getString(R.string.error_unexpected_response)
                        }
                    } else {
                        string
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    ViewUtils.showToast(message, 0)
                    return
                }

                // Codes other than -2 and -3 fall through the when and show nothing at all.
                when (code) {
                    -2 -> {
                        // The retry and go-back snackbars belong to BaseActivity, so another
                        // context type shows nothing for this code.
                        if (context !is BaseActivity) {
                            return
                        }

                        // isRecoverable picks the snackbar: retry when the request can be
                        // repeated, go back otherwise.
                        if (isRecoverable) {
                            context.showRetrySnackbar()
                        } else {
                            context.showGoBackSnackbar()
                        }
                    }

                    -3 -> {
                        val errorMessage = error?.message
                        // A null or empty server message falls to the generic text below, the same
                        // text the network branch uses.
                        if (errorMessage != null && errorMessage.isNotEmpty()) {
                            if (isTypeDialog) {
                                // Null button texts give a single OK button and no listener, so
                                // the button only closes the dialog.
                                showDialog(context, error?.message, null, null, null)
                            } else {
                                ViewUtils.showToast(error?.message, 0)
                            }
                        } else {

                            // Same fallback as the network branch: configured text unless it trims
                            // to empty, else the bundled text, else "".
                            val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                            val string = commonErrorsValidations?.somethingWentWrong
                            message = if (string == null || StringUtils.trim(string).toString().isEmpty()) {
                                val application = com.bumptech.glide.SharedAppState.application
                                if (application == null) {
                                    ""
                                } else {
                                    application.getString(R.string.error_unexpected_response)
                                }
                            } else {
                                string
                            }

                            ViewUtils.showToast(message, 0)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while building or showing the message are reported, not rethrown, so
                // callers on a response path keep running.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Bit 8 of the mask selects the default dialog mode; without bit 16 the error counts as recoverable.
        fun handleApiError(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean, mask: Int) {
            // Worked example: mask 24 has bits 8 and 16 set, giving a dialog and a non-recoverable
            // error; mask 0 keeps isTypeDialog as passed and marks the error recoverable. Kotlin
            // picks this overload because the last argument is an Int rather than a Boolean.
            handleApiError(
                context, body, code,
                if ((mask and 8) != 0) true else isTypeDialog,
                (mask and 16) == 0
            )
        }

        fun formatPrice(str: String?): String {
            try {
                // The pattern has no fraction part, so the value is shown as a whole number
                // grouped by this pattern.
                val format = DecimalFormat("##,##,###")
                // DOWN truncates instead of rounding: "99.99" is shown as 99, not 100.
                format.roundingMode = RoundingMode.DOWN
                return format.format(com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(str, 0.0))
            } catch (e: Exception) {
                return ""
            }
        }


        // White (#FFFFFF) when the theming or its detailsBgColor is null or unparsable.
        fun getDetailsBgColor(widgetTheming: WidgetTheming?): Int {
            val detailsBgColor = widgetTheming?.detailsBgColor
            return if (detailsBgColor != null) {
                return try {
                    Color.parseColor(detailsBgColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                Color.parseColor("#FFFFFF")
            }
        }

        // From Q on, the public Trace.isEnabled answers directly. On older releases the hidden
        // Trace.isTagEnabled is called through reflection with the TRACE_TAG_APP value, and a
        // lookup failure is logged and yields false.
        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            var isTagEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return TraceApi29.isEnabled()
            } else {
                try {
                    if (isTagEnabledMethod == null) {
                        val traceTagAppField = Trace::class.java.getField("TRACE_TAG_APP")
                        // getLong(null) reads the static field, since no Trace instance is needed.
                        traceTagAppValue = traceTagAppField.getLong(null)
                        isTagEnabledMethod =
                                Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    isTagEnabled = isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
                } catch (e: Exception) {
                    // InvocationTargetException means the lookup worked but isTagEnabled itself
                    // threw; its cause is rethrown as is when it is a RuntimeException and wrapped
                    // otherwise, so only reflection errors are swallowed.
                    if (e is InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    // Logged at verbose level only; the method then returns false.
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }

            }
            return isTagEnabled
        }

        // Configured internalPageSize, else the bundled internalPageSize string, parsed as an Int.
        val pageSize: Int
            get() {
                val dhpPage = DmUiHelper.getDhpPage()
                val internalPageSize = getStringOrDefault(
                        R.string.internalPageSize, dhpPage?.internalPageSize)

                // Text that doesn't parse, such as "abc", gives 10; a parsed 0 or negative value
                // is returned as it is.
                return try {
                    internalPageSize.toInt()
                } catch (e: Exception) {
                    10
                }

            }

        // Null or empty gives 0. The names margin_1 to margin_10 listed below map to dimension
        // resources. Any other text goes through SharedHelpers.toIntOrDefault and AppViewHelpers.dpToPx, and a failure there yields 0.
        fun resolveMarginDimension(context: Context, value: String?): Float {
            var margin = 0f
            try {
                // Checking empty first means an empty config value never reaches the resource
                // lookups or the number parse.
                if (TextUtils.isEmpty(value)) return 0f
                val res = context.resources
                // Resources.getDimension returns pixels already scaled for this screen, so these
                // names give device pixels directly.
                when (value) {
                    "margin_1" -> return res.getDimension(R.dimen.margin_1)
                    "margin_3" -> return res.getDimension(R.dimen.margin_3)
                    "margin_5" -> return res.getDimension(R.dimen.margin_5)
                    "margin_7" -> return res.getDimension(R.dimen.margin_7)
                    "margin_10" -> return res.getDimension(R.dimen.margin_10)
                }
                // Any other text is read as a whole number of dp; a name not in the list above,
                // such as "margin_4", is handed to SharedHelpers.toIntOrDefault with 0 as its
                // default.
                return try {
                    val dpValue = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(
                            0, if (value == null || value.length <= 0) "0" else value)
                    android.support.v4.media.session.AppViewHelpers.dpToPx(dpValue.toFloat(), context).toFloat()
                } catch (e2: Exception) {
                    0f
                }

            } catch (e: Exception) {

            }

            return margin
        }


        // Before S an edge effect has no stretch distance to report, so 0 is returned.
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return androidx.core.widget.EdgeEffectCompat.getDistance(edgeEffect)
            }
            return 0f
        }

        /** Loads [url] into [imageView]; [onSuccess] / [onError] run when it has loaded or failed. */
        @JvmStatic
        fun loadImage(onSuccess: Function0<*>?, onError: Function0<*>?, imageView: ImageView?, url: String?) =
            ViewHelper.loadImage(onSuccess, onError, imageView, url)

        // Without a context nothing is loaded and neither callback runs. GIF URLs, matched by
        // StringUtils.endsWith on ".gif", go to the loader that takes a context; every other URL
        // goes to the plain loader.
        fun loadImage(onSuccess: LoadCallback?, onError: LoadCallback?, context: Context?, iv: ImageView, url: String) {
            if (context == null) {
                return
            }
            if (StringUtils.endsWith(url, ".gif", false)) {
                ViewHelper.loadImageWithListeners(onSuccess, onError, context, iv, url)
            } else
                ViewHelper.loadImage(onSuccess, onError, iv, url)
        }

        // White (#FFFFFF) when the divider colour is null or unparsable.
        fun getDividerColor(widgetTheming: WidgetTheming?): Int {
            val dividerColor = widgetTheming?.dividerColor
            return if (dividerColor != null) {
                return try {
                    Color.parseColor(dividerColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                Color.parseColor("#FFFFFF")
            }

        }

        // Opens a mail app addressed to email. A null email gives the URI "mailto:null", because
        // the string template prints null.
        fun sendEmail(context: Context, email: String?) {

            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                // The mailto URI restricts ACTION_SENDTO to mail apps; EXTRA_EMAIL is added as a
                // single String.
                intent.data = Uri.parse("mailto:$email")
                intent.putExtra(Intent.EXTRA_EMAIL, email)
                context.startActivity(intent)

            } catch (e: Exception) {
                // Any failure, including no app able to take the intent, ends in this fixed
                // English toast rather than a crash.
                ViewUtils.showToast(
                        "You don't have app installed for this action", 0)
            }

        }

        // White (#FFFFFF) when the highlight colour is null or unparsable.
        fun getHighlightColor(widgetTheming: WidgetTheming?): Int {
            val highlightColor = widgetTheming?.highlightColor
            return if (highlightColor != null) {
                return try {
                    Color.parseColor(highlightColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                Color.parseColor("#FFFFFF")
            }

        }

        // Returns how much of deltaDistance the edge effect took. From S on EdgeEffectCompat
        // reports the amount consumed by the stretch.
        fun onPullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return androidx.core.widget.EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                // The older glow effect has no notion of consumed distance, so the whole delta is
                // reported as used.
                edgeEffect.onPull(deltaDistance, displacement)
                return deltaDistance
            }
        }

        // Joins the bundled rupee symbol with formatPriceOrZero: "1299.50" gives the symbol
        // followed by "1299.5". Without an application the symbol is null and the template writes
        // "null" in its place.
        @JvmStatic
        fun formatRupeePrice(priceString: String?): String {
            val rupee = com.bumptech.glide.SharedAppState.application?.getString(R.string.rupees_symbol)
            return "${rupee}${formatPriceOrZero(priceString)}"
        }

        // Pads the set with an empty animator lasting as long as the longest one.
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            // Worked example: animators of 300 ms with a 100 ms delay and of 200 ms give a 400 ms
            // dummy, the largest delay plus duration.
            var duration: Long = 0
            for (item in animators) {
                duration = Math.max(duration, item.duration + item.startDelay)
            }
            // A ValueAnimator from 0 to 0 changes nothing visible; it only carries the total
            // length.
            val dummy = ValueAnimator.ofInt(0,0)
            dummy.duration=duration
            // The dummy is inserted into the caller's own list, which still holds it after this
            // returns.
            animators.add(0,dummy)
            animatorSet.playTogether(animators)
        }

        fun formatRupeeAmount(priceString: String?): String {
            return formatRupeePrice(priceString)
        }

        // Worked example: HORIZONTAL with IMAGE and columns 4 gives a span of 12; 12 or more items
        // keep 4 columns, while 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3. Otherwise
        // with columns 3 the span is 6, and 5 items give 2 plus 1 = 3. Any exception returns
        // columns.
        fun calculateColumnCount(orientation: MenuOrientation?, type: MenuItemType?, itemsCount: Int, columns: Int): Int {
            try {

                // Enough items to fill the span: keep the configured column count
                if (itemsCount >= getSpanSize(orientation, type, columns)) return columns

                // The divisor matches getSpanSize: 3 rows per column for horizontal image menus, 2
                // for all others.
                var columnCount = (if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE) {
                    itemsCount / 3
                } else {
                    itemsCount / 2
                })

                // Fewer items than one column, including 0 items, still give 1 column; a partial
                // column adds one more.
                if (columnCount == 0) columnCount = 1
                else if (itemsCount % (if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE) 3 else 2)  > 0) columnCount += 1
                return columnCount
            } catch (ex: Exception) {
                return columns
            }
        }

        // The number of items that fills every column: three per column for horizontal image
        // menus, two otherwise.
        fun getSpanSize(orientation: MenuOrientation?, type: MenuItemType?, span: Int): Int {

            return if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE ) {
                span * 3
            } else {
                span * 2
            }
        }

        // As formatRupeePrice, with a space between the symbol and the amount.
        fun formatRupeeWithSpace(priceString: String?): String {
            val rupee = com.bumptech.glide.SharedAppState.application?.getString(R.string.rupees_symbol)
            return "${rupee} ${formatPriceOrZero(priceString)}"
        }

        // Tints the end icon with the single colour its ColorStateList gives for the combined
        // state of the input layout and the button. When the drawable or the list is missing, or
        // the list isn't stateful, the icon is left unchanged.
        fun tintEndIcon(textInputLayout: TextInputLayout, view: CheckableImageButton, tintColors: ColorStateList?) {
            val drawable = view.drawable
            if (drawable != null && tintColors != null && tintColors.isStateful) {
                val inputState = textInputLayout.drawableState
                val addressState = view.drawableState
                // The layout's states come first, then the button's, so states of both, such as
                // focused and checked, count when the colour is looked up.
                val stateSet =
                        IntArray(inputState.size + addressState.size)
                System.arraycopy(inputState, 0, stateSet, 0, inputState.size)
                System.arraycopy(
                        addressState,
                        0,
                        stateSet,
                        inputState.size,
                        addressState.size
                )
                val endIconDefaultColor = tintColors.getColorForState(stateSet, tintColors.defaultColor)
                // mutate gives the wrapped drawable its own state, so the tint doesn't spread to
                // other views that share the same drawable resource.
                val wrapped = DmUiHelper.wrapDrawableCompat(drawable).mutate()
                wrapped.setTintList(ColorStateList.valueOf(endIconDefaultColor))
                view.setImageDrawable(wrapped)
            }
        }

        // A non-null configured list is returned as it is, even when empty. Only a null value
        // reads the JSON from fallbackResId and parses it as typeOf. A missing context or a parse
        // failure gives an empty list.
        fun parseListOrFallback(value: List<*>?, typeOf: Type, fallbackResId: Int): List<*> {
            var list: List<*> = emptyList<Any?>()
            try {
                // An empty configured list counts as a value and is returned, so the bundled JSON
                // only covers an absent config key.
                if (value == null) {
                    val fallback = com.bumptech.glide.SharedAppState.application?.getString(fallbackResId)
                            ?: return list
                    // typeOf tells Gson what element objects to build; callers take it from the
                    // .type of the ExternalUtilsKT classes they pass. Malformed JSON is caught
                    // below and gives the empty list.
                    list = Gson().fromJson<List<*>>(fallback, typeOf)
                } else {
                    list = value
                }
            } catch (e: Exception) {

            }
            return list

        }

        // Drops trailing zeros and keeps at most two decimals: "12.50" gives "12.5" and "7.00"
        // gives "7". Text that isn't a number, such as "abc", comes back unchanged.
        fun formatDecimal(value: String): String {
            var precision = value
            try {
                val double = value.toDouble()
                // No grouping separators are in this pattern, so 12345.6 comes out as "12345.6".
                val formatter = DecimalFormat("0.##")
                precision = formatter.format(double)
            } catch (e: Exception) {

            }
            return precision
        }


        // Returns only the address-map type entries whose isEnabled is the exact text "true"; any
        // other text, including "TRUE", leaves the entry out.
        @Suppress("UNCHECKED_CAST")
        fun getMapTypeLookupsEnabled(): ArrayList<AddressMapTypeLookup> {
            val lookupEnabled = ArrayList<AddressMapTypeLookup>()
            val mapPage = DmUiHelper.getAddressMapPage()

            // The configured list is used when present, else the bundled JSON list, copied into an
            // ArrayList before filtering.
            val lookUp = ListUtils.toArrayList(parseListOrFallback(mapPage?.mapTypeLookup,
                    `ExternalUtilsKT$getMapPageMapTypeLookup$list$1`().type,
                    R.string.app_map_page_map_type_lookup)) as ArrayList<AddressMapTypeLookup>

            for (item in lookUp) {
                // A string compare, so the flag is matched as configured text and not as a
                // Boolean.
                if (item.isEnabled == "true") {
                    lookupEnabled.add(item)
                }
            }
            return lookupEnabled
        }


        // Returns (top, bottom) margins in pixels for a widget, each resolved by
        // resolveMarginDimension; any exception gives (0, 0).
        @JvmStatic
        fun getVerticalMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> {
            return try {
                // The V2 value wins only when it has length: topMarginV2 "" with topMargin
                // "margin_5" resolves to the margin_5 dimension.
                val top = if ((widgetContext?.topMarginV2?.length ?: 0) > 0) widgetContext?.topMarginV2 else widgetContext?.topMargin
                val bottom = if ((widgetContext?.bottomMarginV2?.length ?: 0) > 0) widgetContext?.bottomMarginV2 else widgetContext?.bottomMargin

                Pair(resolveMarginDimension(context, top), resolveMarginDimension(context, bottom))
            } catch (e: Exception) {
                Pair(0f, 0f)
            }

        }


        // One decimal at most, truncated: 4.99 gives "4.9", 3.0 gives "3".
        fun formatDoubleDown(price: Double): String {
            try {
                // DecimalFormat only throws here for values such as an unsupported rounding case,
                // in which case "" is returned.
                val format = DecimalFormat("#.#") // Formats to 1 decimal place
                format.roundingMode = RoundingMode.DOWN
                val roundedPrice = format.format(price)

                return roundedPrice
            } catch (e: Exception) {
                return ""
            }
        }

        // Sizes a menu item to 90 dp wide with the given dp margins and shows its name on two
        // centred, ellipsized lines. The layout and text steps each swallow their own exceptions,
        // so a failure in sizing doesn't stop the text styling.
        fun setupItemLayout(context: Context,layout: LinearLayout?,textName: TextView,marginLeftDp: Int,marginTopDp: Int,marginRightDp: Int,marginBottomDp: Int) {
            try {
                // 80 is used as a raw pixel width if reading the display density fails.
                val scale: Int = try {
                    (90f * context.resources.displayMetrics.density).toInt()
                } catch (e: Exception) {
                    80
                }
                var params = LinearLayout.LayoutParams(scale, LinearLayout.LayoutParams.WRAP_CONTENT)

                params.setMargins(
                        dpToPx(context,marginLeftDp),
                        dpToPx(context,marginTopDp),
                        dpToPx(context,marginRightDp),
                        dpToPx(context,marginBottomDp)
                )
                // A null layout keeps its params; the text below is still styled.
                layout?.layoutParams = params
            } catch (e: Exception) { }

            // Text behaviour
            try {
                // END ellipsizing with two lines shows a long name cut after its second line with
                // an ellipsis.
                textName.ellipsize = TextUtils.TruncateAt.END
                textName.maxLines = 2
                // setLines fixes the height at two lines even for one-line names, so items in a
                // row line up.
                textName.setLines(2)
                textName.gravity = Gravity.CENTER
            } catch (e: Exception) { }
        }
        // Converts dp to whole pixels by truncation: 3 dp at density 2.625 is 7.875, giving 7. If
        // resources can't be read, dp is returned unchanged.
        fun dpToPx(context: Context, dp: Int): Int {
            var px = dp
            try {
                // The Float result is cut toward zero by toInt, not rounded.
                px = (dp.toFloat() * context.resources.displayMetrics.density).toInt()
            } catch (e: Exception) {
            }
            return px
        }
        // White (#FFFFFF) when menuBgColor is null or unparsable.
        fun getMenuBgColor(widgetTheming: WidgetTheming?): Int {
            val detailsBgColor = widgetTheming?.menuBgColor
            return if (detailsBgColor != null) {
                return try {
                    Color.parseColor(detailsBgColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                Color.parseColor("#FFFFFF")
            }

        }

        // Loads the banner item's icon and shows its title. Nothing happens without a context; the
        // image part is skipped when image is null, while the title is always set or hidden.
        fun bindSegmentImage(context: Context?, model: TortaLioBannerItem?, image: ImageView?, title: TextView) {
            if (context == null) {
                return
            }
            // Image
            if (image != null) {

                // Icon path plus the item's imagePath; a null model or path appends the text
                // "null".
                val url = ImagePaths.getIconsImagePath() + model?.imagePath

                // Same GIF split as loadImage: GIFs go through the loader that takes listeners and
                // a context.
                if (StringUtils.endsWith(url, ".gif", false)) {
                    ViewHelper.loadImageWithListeners(
                            DefaultValueProvider(9),
                            DefaultValueProvider(9),context,image,url
                    )
                } else {
                    ViewHelper.loadImage(null, null, image, url)
                }
            }

            // Text
            val titleText = model?.title
            // An empty or absent title hides the view with GONE, so it takes no space.
            if (titleText != null && titleText.length > 0) {
                title.visibility = View.VISIBLE
                title.text = titleText
            } else {
                title.visibility = View.GONE
            }
        }

        // The configured menuName when it has length, otherwise the bundled string with the
        // numeric resource id shown.
        fun getSubscribedListMenuName(): String {
            val subscribedListPage = DmUiHelper.getMySubscribedListPage()
            return getStringOrDefault(2131952554, subscribedListPage?.menuName)
        }


        // Reads ExternalMessageCache's cached message, not DmUiHelper; an absent notificationType
        // list falls back to the bundled JSON list.
        fun getNotificationTypeList(): List<*> {
            val commonMsg = ExternalMessageCache.getCachedMessage()
            val notificationPermission = commonMsg?.notificationPermission
            val data = notificationPermission?.notificationType
            return parseListOrFallback(data, `ExternalUtilsKT$getNotificationPermissionTypeList$1`().type, R.string.notification_permission_notification_type_list)
        }

        // Switches a segment between shadow and divider. isShadow "true" shows the shadow and
        // hides the divider; any other value shows the divider, coloured by dividerColor or
        // transparent. TaltaViaTask is then run with the background image colour, content layout
        // and image, and its errors are swallowed.
        fun applyShadowStyle(model: SegmentStyle?, baseShadowBinding: LoginBinding) {
            val root = baseShadowBinding.root

            // Guard for a missing context
            val ctx = root.context ?: return

            // An exact match on "true"; null or other text counts as no shadow.
            val isShadowEnabled = model?.isShadow == "true"
            val dividerView = baseShadowBinding.divider
            val shadowView: View = baseShadowBinding.shadow as View

            if (isShadowEnabled) {
                ViewUtils.showView(shadowView)
                ViewUtils.hideView(dividerView)
            } else {
                ViewUtils.hideView(shadowView)
                ViewUtils.showView(dividerView)

                try {
                    val dividerColor = model?.dividerColor
                    // The comparison with null is always true for a parsed Int, so this is true
                    // exactly when the text parses; Color.parseColor throwing makes it false.
                    val isDividerColorValid = try {
                        dividerColor != null && Color.parseColor(dividerColor) != null
                    } catch (e: Exception) {
                        false
                    }
                    // An unparsable colour gives a transparent divider rather than keeping the
                    // previous colour.
                    dividerView.setBackgroundColor(
                        if (isDividerColorValid) Color.parseColor(dividerColor) else Color.parseColor("#00000000")
                    )
                } catch (e: Exception) {}
            }

            val showImage = model?.showImage
            val bgImageColor = model?.bgImageColor

            val contentLayout = baseShadowBinding.contentLayout as ConstraintLayout
            val imageView = baseShadowBinding.image as ImageView
            try {
                // Runs even when a null model makes showImage and bgImageColor null; exceptions
                // from it are dropped.
                TaltaViaTask(bgImageColor, contentLayout, imageView, showImage, ctx).invoke()
            } catch (e: Exception) {}
        }

        // Configured notifiedPlpSlpTxt from the notify-me button config, else the bundled text.
        fun getNotifiedPlpSlpText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notified_plp_slp_txt, commonMsg?.notifiedPlpSlpTxt)
        }

        // Same rules as applyShadowStyle, but here contentLayout is styled as the divider. image
        // and divider are passed to TaltaViaTask as the container and the image view.
        fun applyDividerStyle(model: SegmentStyle?, baseDividerItemBinding: LoginBinding) {
            val root = baseDividerItemBinding.root

            // Guard for a missing context
            val ctx = root.context ?: return

            val isShadowEnabled = model?.isShadow == "true"
            val dividerView = baseDividerItemBinding.contentLayout as View
            val shadowView: View = baseDividerItemBinding.shadow as View

            if (isShadowEnabled) {
                ViewUtils.showView(shadowView)
                ViewUtils.hideView(dividerView)
            } else {
                ViewUtils.hideView(shadowView)
                ViewUtils.showView(dividerView)

                try {
                    val dividerColor = model?.dividerColor
                    val isDividerColorValid = try {
                        dividerColor != null && Color.parseColor(dividerColor) != null
                    } catch (e: Exception) {
                        false
                    }
                    dividerView.setBackgroundColor(
                        if (isDividerColorValid) Color.parseColor(dividerColor) else Color.parseColor("#00000000")
                    )
                } catch (e: Exception) {}
            }

            val showImage = model?.showImage
            val bgImageColor = model?.bgImageColor

            val contentLayout = baseDividerItemBinding.image as FrameLayout
            val imageView = baseDividerItemBinding.divider as ImageView
            try {
                TaltaViaTask(bgImageColor, contentLayout, imageView, showImage, ctx).invoke()
            } catch (e: Exception) {}
        }

        // Configured notifiedWidgetsTxt, else the bundled text.
        fun getNotifiedWidgetsText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notified_widgets_txt, commonMsg?.notifiedWidgetsTxt)
        }

        // Sets equal start and end margins only when setTheme is "true"; otherwise the params keep
        // the margins they already have.
        fun applyMargins(
                context: Context,
                widgetContext: WidgetContext?,
                params: LinearLayout.LayoutParams
        ) {
            try {
                // Apply dynamic (side) margins only when setTheme is "true"
                val isTheme = widgetContext?.setTheme == "true"
                if (isTheme) {
                    // sideMargin "8" becomes 8 dp through AppViewHelpers.dpToPx. Text like "abc"
                    // makes toFloat throw, and 0 or less falls through; both use the margin_4
                    // dimension.
                    val sidePx: Int = try {
                        val raw = widgetContext?.sideMargin
                        val sideDp = raw?.toFloat() ?: 0f
                        if (sideDp > 0f) {
                            android.support.v4.media.session.AppViewHelpers.dpToPx(sideDp, context)
                        } else {
                            // Fallback to resources if sideMargin is missing/invalid
                            context.resources.getDimensionPixelSize(R.dimen.margin_4)
                        }
                    } catch (e: Exception) {
                        // On any exception, use resources fallback
                        context.resources.getDimensionPixelSize(R.dimen.margin_4)
                    }

                    // Start and end margins, not left and right, so the layout mirrors correctly
                    // in right-to-left locales.
                    params.setMarginStart(sidePx)
                    params.setMarginEnd(sidePx)
                }
                // else: leave layout's XML margins untouched
            } catch (e: Exception) {
                // swallow any unexpected error and keep existing margins
            }
        }

        // Configured notifyMePlpSlpTxt, else the bundled text.
        fun getNotifyMePlpSlpText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notify_me_plp_slp_txt, commonMsg?.notifyMePlpSlpTxt)
        }

        // Lays out a segment widget in one of two bindings and returns its list, secondary list
        // and title as a Triple. VERTICAL uses subtitleView and hides titleView's left container;
        // any other orientation, including null, does the opposite. Theming errors are swallowed
        // so the Triple is always returned.
        fun bindTortaLio(orientation: MenuOrientation?, rootHome: HomeScreenBinding, widgetModel: TortaLioData, ctx: Context): CartTotals<RecyclerView, RecyclerView, TextView> {

            // Only VERTICAL counts; a null orientation takes the horizontal branch.
            val isVertical = orientation== MenuOrientation.VERTICAL
            val binding = rootHome.titleView as LoginBinding
            val binding1 = rootHome.subtitleView as LoginBinding
            val leftContainer = binding.leftContainer as LinearLayout
            val leftContainer1 = binding1.leftContainer as LinearLayout

            // Both branches do the same theming on their own binding; a change to one usually
            // needs the same change in the other.
            val segmentMobile: CartTotals<RecyclerView, RecyclerView, TextView> = if (isVertical)  {


                val segmentStyle = widgetModel.segmentStyle
                // True only for a non-empty styleType; a null styleType yields null, which the
                // test below treats as false.
                val isImageStyle: Boolean? = segmentStyle?.styleType?.let { it.length > 0 }

                // The left container of the chosen binding is shown and the other's removed from
                // layout, so only one segment column is visible.
                android.support.v4.media.session.AppViewHelpers.setVisible(leftContainer1)
                android.support.v4.media.session.AppViewHelpers.setGone(leftContainer)
                val titleSegment = binding1.title as TextView
                val listSegment = binding1.list as RecyclerView
                try {
                    val widgetTheming = widgetModel.widgetTheming

                    // Setup image/color list first
                    if (isImageStyle == true) {
                        // Image style: the divider style runs on this binding and the list takes
                        // bgImageColor, transparent when unparsable.
                        applyDividerStyle(widgetModel.segmentStyle, binding1)
                        // parseColorOrTransparent turns a null or bad colour into transparent
                        // instead of throwing.
                        listSegment.setBackgroundColor(parseColorOrTransparent(widgetModel.segmentStyle?.bgImageColor))
                    } else {
                        listSegment.setBackgroundColor(
                            getMenuBgColor(widgetTheming)
                        )
                        ((binding1.image as FrameLayout).setBackgroundColor(
                            getMenuBgColor(widgetTheming)
                        ))
                    }
                    ((binding1.container as LinearLayout).setBackgroundColor(getDetailsBgColor(widgetTheming)))

                    // Update segment title color
                    titleSegment.setTextColor(getViewAllColor(widgetTheming))

                    try {
                        // The cast fails when the title background isn't a GradientDrawable, and
                        // the catch below then only recolours the text. mutate keeps the stroke
                        // change off other views sharing this background.
                        val drawable = titleSegment.background as GradientDrawable
                        drawable.mutate()
                        val strokeWidth = android.support.v4.media.session.AppViewHelpers.dpToPx(1.2f, ctx)
                        drawable.setStroke(strokeWidth, getViewAllColor(widgetTheming))
                    } catch (e: Exception) {
                        // Fallback: use safe default text color if drawable is missing or cast fails
                        val fallbackColor =
                            ColorResolver.getColor(ctx, 2131100636)
                        // This replaces the view-all colour set just above with a colour from the
                        // numeric resource id.
                        titleSegment.setTextColor(fallbackColor)
                    }
                } catch (e: java.lang.Exception) {
                }


                // The casts assume these binding fields hold a RecyclerView and a TextView; they
                // run outside the try, so a different type throws to the caller.
                CartTotals(listSegment, binding1.secondaryList as RecyclerView, titleSegment)


            } else {
                val segmentStyle = widgetModel.segmentStyle
                val isImageStyle: Boolean? = segmentStyle?.styleType?.let { it.length > 0 }

                android.support.v4.media.session.AppViewHelpers.setVisible(leftContainer)
                android.support.v4.media.session.AppViewHelpers.setGone(leftContainer1)
                val titleSegment = binding.title as TextView
                val listSegment = binding.list as RecyclerView
                try {
                    val widgetTheming = widgetModel.widgetTheming

                    // Setup image/color list first
                    if (isImageStyle == true) {
                        // Image style in this branch uses applyShadowStyle instead of
                        // applyDividerStyle.
                        applyShadowStyle(widgetModel.segmentStyle, binding)
                        listSegment.setBackgroundColor(parseColorOrTransparent(widgetModel.segmentStyle?.bgImageColor))
                    } else {
                        listSegment.setBackgroundColor(
                                getMenuBgColor(widgetTheming)
                        )
                        ((binding.contentLayout as ConstraintLayout).setBackgroundColor(getMenuBgColor(widgetTheming)))
                    }
                    ((binding.container as LinearLayout).setBackgroundColor(getDetailsBgColor(widgetTheming)))

                    // Update segment title color
                    titleSegment.setTextColor(getViewAllColor(widgetTheming))

                    try {
                        val drawable = titleSegment.background as GradientDrawable
                        drawable.mutate()
                        val strokeWidth = android.support.v4.media.session.AppViewHelpers.dpToPx(1.2f, ctx)
                        drawable.setStroke(strokeWidth, getViewAllColor(widgetTheming))
                    } catch (e: Exception) {
                        // Fallback: use safe default text color if drawable is missing or cast fails
                        val fallbackColor =
                                ColorResolver.getColor(ctx, 2131100636)
                        titleSegment.setTextColor(fallbackColor)
                    }
                } catch (e: java.lang.Exception) {
                }


                // Same Triple order as the vertical branch: list, secondary list, title.
                CartTotals(listSegment, binding.secondaryList as RecyclerView, titleSegment)



            }
            // The Triple comes straight from the if expression above.
            return segmentMobile

        }
        fun getNotifyMeWidgetsText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notify_me_widgets_txt, commonMsg?.notifyMeWidgetsTxt)
        }


        // Same filtering as getMapTypeLookupsEnabled, over the pin-code map page config and its
        // own bundled fallback list.
        val pinCodeMapTypeLookups: ArrayList<AddressMapTypeLookup>
            @Suppress("UNCHECKED_CAST")
            get() {
                val lookupEnabled = ArrayList<AddressMapTypeLookup>()
                val mapPage = DmUiHelper.getPinCodeMapPage()

                val lookUp = ListUtils.toArrayList(parseListOrFallback(mapPage?.mapTypeLookup,
                        `ExternalUtilsKT$getPinCodeMapPageMapTypeLookup$list$1`().type,
                        R.string.app_topCities_pin_page_map_type_lookup)) as ArrayList<AddressMapTypeLookup>


                // Only entries whose isEnabled is the exact text "true" are kept.
                for (item in lookUp) {
                    if (item.isEnabled == "true") {
                        lookupEnabled.add(item)
                    }
                }
                return lookupEnabled
            }

        // Gives a container 1.2 dp strokeColor borders and a bgColor fill. Without a context
        // nothing happens; a background that isn't a GradientDrawable fails the cast and is
        // silently left as it is.
        fun setContainerStyle(context: Context?, llContainer: LinearLayout, bgColor: String?, strokeColor:
        String?) {
            if (context == null) {
                return
            }
            try {
                // mutate stops the change reaching other views that share this background.
                val drawable = llContainer.background as GradientDrawable
                drawable.mutate()
                val strokeWidth = android.support.v4.media.session.AppViewHelpers.dpToPx(1.2f, context)
                // A null or unparsable colour becomes transparent, so a missing stroke colour
                // hides the border rather than failing.
                drawable.setStroke(strokeWidth, parseColorOrTransparent(strokeColor))
                drawable.setColor(parseColorOrTransparent(bgColor))
                llContainer.invalidate()
            } catch (e: Exception) {
            }


        }

        // Tints the icon: a stateful list is narrowed to the colour for the current combined
        // state, as in tintEndIcon; a null or non-stateful list is applied as given, null clearing
        // the tint. A non-null mode is applied after the tint.
        fun tintIcon(textInputLayout: TextInputLayout, view: CheckableImageButton, tintColors: ColorStateList?, mode:
        PorterDuff.Mode?) {
            val drawable = view.drawable
            if (drawable != null) {
                val wrapped = DmUiHelper.wrapDrawableCompat(drawable).mutate()
                // A stateful list is reduced to one colour because the button's own state set
                // would otherwise decide the colour, not the input layout's.
                if (tintColors != null && tintColors.isStateful) {
                    // Generate a ColorStateList for the current TextInputLayout state and use
                    // that as the tint
                    val inputState = textInputLayout.drawableState
                    val addressState = view.drawableState
                    val stateSet =
                            IntArray(inputState.size + addressState.size)
                    System.arraycopy(inputState, 0, stateSet, 0, inputState.size)
                    System.arraycopy(
                            addressState, 0, stateSet, inputState.size, addressState.size)
                    val defaultColor = tintColors.getColorForState(stateSet, tintColors.defaultColor)
                    wrapped.setTintList(ColorStateList.valueOf(defaultColor))
                } else {
                    // Set the given tint
                    wrapped.setTintList(tintColors)
                }
                if (mode != null) {

                    wrapped.setTintMode(mode)
                }
                // Setting the same drawable again is skipped so the view isn't invalidated for
                // nothing.
                if (view.drawable != wrapped) {
                    view.setImageDrawable(wrapped)
                }
            } else {
                if (view.drawable != drawable) {
                    view.setImageDrawable(drawable)
                }
            }
        }


        // Configured productTagsArrayV2 list, else the bundled JSON; tagStylesOf reads its result.
        fun getPlpProductTags(): List<*> {
            val plpPage = DmUiHelper.getPlpV2()
            val data = plpPage?.productTagsArrayV2
            return parseListOrFallback(data, `ExternalUtilsKT$getPlpV2ProductTagsV2Array$1`().type, R.string.plp_v2_product_tags_v2_array)
        }

        // Bold picks roboto_bold and anything else roboto_medium, not a regular weight; without a
        // context the typeface stays.
        fun setTypefaceByBold(context: Context?, view: TextView, isBold: Boolean) {
            if (context == null) {
                return
            }
            // FontLoader returns the font for the resource id; what it does with a missing font is
            // up to FontLoader.
            val font = if (isBold) FontLoader.getFont(R.font.roboto_bold, context) else FontLoader.getFont(R.font.roboto_medium, context)
            view.setTypeface(font)
        }

        // Compares length bytes starting at the two offsets; length 0 is true. Offsets past either
        // array end throw ArrayIndexOutOfBoundsException from the indexing.
        fun regionMatches(thisData: ByteArray, thisOffset: Int, other: ByteArray, otherOffset: Int, length: Int): Boolean {
            for (i in 0 until length) {
                if (thisData[thisOffset + i] != other[otherOffset + i]) {
                    return false
                }
            }
            return true
        }

        // Configured productVariantBgColors text, else the bundled one, returned unparsed.
        fun getProductVariantBgColors(): String {
            val plpPage = DmUiHelper.getPlpV2()
            val variantBgColors = plpPage?.productVariantBgColors
            return getStringOrDefault(R.string.plp_v2_product_variant_bg_colors, variantBgColors)
        }

        // Color.TRANSPARENT means no tint and clears any tint already applied. On API 21 exactly a
        // SRC_IN colour filter is used; other releases use setTint or setTintList(null).
        fun setDrawableTint(drawable: Drawable, tint:Int) {
            val useTintList = tint != Color.TRANSPARENT
            // Only LOLLIPOP itself takes the colour-filter path; every later release uses the tint
            // API.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                if (useTintList) {
                    drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                } else {
                    drawable.setColorFilter(null)
                }
            } else {
                if (useTintList) {
                    drawable.setTint(tint)
                } else {
                    drawable.setTintList(null)
                }
            }
        }

        // Trace section names are limited to 127 characters.
        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            // Example: a 200-character name is cut to its first 127 characters before
            // Trace.beginSection sees it.
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        // Configured productVariantStrokeColor text, else the bundled one.
        fun getProductVariantStrokeColor(): String {
            val plpPage = DmUiHelper.getPlpV2()
            val variantStrokeColor = plpPage?.productVariantStrokeColor
            return getStringOrDefault(R.string.plp_v2_product_variant_stroke_color, variantStrokeColor)
        }

        // A dialog without a title, with the positive button in its normal colour.
        fun showDialog(context: Context?, message: String?, positiveText: String?, negativeText: String?, listener: DialogListener?) {
            showAlertDialog(context, null, message, positiveText, negativeText, false, listener)
        }

        // Places the rupee symbol before amount through StringUtils.concat, with no number
        // formatting, unlike formatRupeePrice.
        fun joinRupeeText(amount: String?): String {
            val value = com.bumptech.glide.SharedAppState.application?.getString(R.string.rupees_symbol)
            return StringUtils.concat(value, amount, StringBuilder())
        }

        // Shows one styled, non-cancelable AlertDialog. The positive button reads positiveText or
        // the bundled OK, a negative button appears only with text, and a custom title view
        // appears only with titleText. The dialog is kept in currentDialog, which blocks further
        // dialogs while it shows.
        fun showAlertDialog(context: Context?, titleText: String?, message: String?,
                            positiveText: String?, negativeText: String?, isHighlighted: Boolean,
                            listener: DialogListener?) {
            // Verify that we can show a Dialog given the Context
            if (context == null) {
                return
            }

            // Check if Dialog is already opened, if yes return, else open Dialog
            if (currentDialog?.isShowing == true || (context is Activity && context.isFinishing)) {
                // A finishing activity can't take a new window, so the request is dropped; a
                // dialog already showing also drops this one.
                return
            }

            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            val okText = context.getString(R.string.app_ok)
            // Null or empty positiveText gives the bundled app_ok label.
            val positiveButtonText = when {
                positiveText != null && positiveText.length > 0 -> positiveText
                else -> okText
            }

            // The listener is wrapped once per button, with 0 here and 1 for the negative button.
            val positiveButtonClickListener = DialogButtonListener(listener, 0)

            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener)
            // Without negative text the dialog has a single button.
            if (!(negativeText == null || negativeText.length <= 0)) {
                val negativeButtonClickListener = DialogButtonListener(listener, 1)
                builder.setNegativeButton(negativeText, negativeButtonClickListener)
            }
            // Back presses and outside taps don't close the dialog; only its buttons do.
            builder.setCancelable(false)
            // Despite the names, the message takes roboto_medium while the title and buttons take
            // roboto_bold.
            val boldTypeface = FontLoader.getFont(R.font.roboto_medium, context)
            val typeface = FontLoader.getFont(R.font.roboto_bold, context)

            // The custom title replaces the builder's own, so it gets its own size, colour,
            // two-line cap and padding.
            if (!(titleText == null || titleText.length <= 0)) {
                val customTitle = TextView(context)
                customTitle.textSize = 16f
                customTitle.setTextColor(ColorResolver.getColor(context, R.color.colorExtraTextGrey))
                customTitle.typeface = typeface
                customTitle.maxLines = 2
                val leftPadding = context.resources.getDimensionPixelSize(R.dimen.margin_8)
                val topPadding = context.resources.getDimensionPixelSize(R.dimen.margin_minus_2)
                customTitle.setPadding(
                        leftPadding, topPadding, leftPadding, 0)
                customTitle.text = titleText
                builder.setCustomTitle(customTitle)
            }

            // Assigned before show so that a call made while this dialog is showing sees it in the
            // guard above.
            currentDialog = builder.create()
            currentDialog!!.show()
            // The message and button views exist only once the dialog is shown, so all styling
            // below must come after show().
            val dialogMessageView = currentDialog!!.findViewById<TextView>(android.R.id.message)
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; either may be
            // null when that button isn't set.
            val dialogPositiveButtonView = currentDialog?.getButton(-1)
            val dialogNegativeButtonView = currentDialog?.getButton(-2)

            if (dialogMessageView != null) {
                dialogMessageView.textSize = 14.0f
                dialogMessageView.setTextColor(
                        ColorResolver.getColor(context, R.color.colorExtraTextGrey))
                dialogMessageView.typeface = boldTypeface
            }

            if (dialogPositiveButtonView != null) {
                dialogPositiveButtonView.textSize = 14.0f
            }
            if (dialogNegativeButtonView != null) {
                dialogNegativeButtonView.textSize = 14.0f
            }
            if (dialogPositiveButtonView != null) {
                dialogPositiveButtonView.typeface = typeface
            }
            if (dialogNegativeButtonView != null) {
                dialogNegativeButtonView.typeface = typeface
            }
            if (dialogNegativeButtonView != null) {
                dialogNegativeButtonView.setTextColor(
                        ColorResolver.getColor(context, R.color.dm_grey_9n))
            }

            // A highlighted dialog colours its positive button with pdp_variant_stroke_color,
            // others with the colour of the numeric resource id.
            if (isHighlighted) {
                if (dialogPositiveButtonView != null) {
                    dialogPositiveButtonView.setTextColor(
                            ColorResolver.getColor(
                                    context, R.color.pdp_variant_stroke_color))
                }
            } else {
                if (dialogPositiveButtonView != null) {
                    dialogPositiveButtonView.setTextColor(
                            ColorResolver.getColor(context, 2131100636))
                }
            }
        }

        // Reports image URLs on either of the two image hosts to Crashlytics: the URL goes to the
        // log and a non-fatal exception named after the first host is recorded. Other URLs, and
        // null, record nothing.
        fun logImageUrl(url : String?) {

            try{
                // Trimmed first, so surrounding spaces don't hide a match.
                val imageUrl = url?.let { StringUtils.trim(it) }?.toString()

                if ((imageUrl?.let {
                            StringUtils.contains(it, "images.shop.example", false)
                        } ?: false) || (imageUrl?.let {
                            StringUtils.contains(it, "images-origin.shop.example", false)
                        } ?: false)) {

                    // Crashlytics attaches the logged line to the next report, so the log call
                    // must come before recordException.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("img url $imageUrl")
                    val exception = Exception("images.shop.example")
                    crashlytics.recordException(exception)
                }
            } catch (ex: Exception){
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        // Returned as text; callers compare it themselves.
        fun getEnableQuickViewV2(): String {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            return getStringOrDefault(R.string.quickViewBottomSheet_enableQuickViewV2, bottomSheet?.enableQuickViewV2)
        }

        // Shows the slot-reservation-expired message in an OK-only dialog; nothing happens without
        // a context.
        @JvmStatic
        fun showSlotExpiredDialog(context: Context?, listener: DialogListener?) {
            if (context == null) {
                return
            }

            val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()

            val string = commonErrorsValidations?.slotReservationExpireMessage
            // The configured message wins when StringUtils.length is non-zero. Otherwise the bundled
            // text is used, or an empty message when com.bumptech.glide.SharedAppState.application is null.
            val message = when (string != null && StringUtils.length(string) != 0) {
                true -> string

                false -> com.bumptech.glide.SharedAppState.application?.getString(R.string.slot_reservation_expire_message) ?: ""
            }

            // The listener hears of the OK press through showDialog and showAlertDialog.
            showDialog(context, message, null, null, listener)
        }

        // True when either marker appears anywhere in the URL, as in "app/alertdialog?id=3"; null
        // is false.
        fun isBottomSheetOrDialogUrl(url: String?): Boolean {
            return ((url != null &&  StringUtils.contains(url, "/bottomsheet", false)) ||
                    url != null && StringUtils.contains(url, "/alertdialog", false)
                    )
        }
        // Configured quickViewIconUrl, else the bundled one.
        fun getQuickViewIconUrl(): String {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            return getStringOrDefault(R.string.quickViewBottomSheet_quickViewIconUrl, bottomSheet?.quickViewIconUrl)
        }

        // Wraps the raw value in a Result; when that value is itself the failure marker of a
        // Result, its stored exception is thrown, and any other value, null included, returns
        // normally.
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            // Result.success of a plain value is never a failure, so only a failure marker passed
            // in as result reaches the throw.
            if (Result.success(result).isFailure) {
                throw Result.success(result).exceptionOrNull()!!
            }
        }

        // Throws when offset and count don't fit inside arrayLength. Example: length 10, offset 4,
        // count 7 leaves 6 bytes after the offset, fewer than 7, so it throws.
        fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
            // OR-ing the two keeps the sign bit of either, so one comparison catches a negative
            // offset or count.
            if ((offset or count) < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
            }
        }

        // Configured skipGroceryTypes list, else the bundled JSON list.
        fun getQuickViewSkipGroceryTypes(): List<*> {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            val data = bottomSheet?.skipGroceryTypes
            return parseListOrFallback(data, `ExternalUtilsKT$getQuickViewBottomSheetSkipGroceryTypes$1`().type, R.string.quickViewBottomSheet_skipGroceryTypes)
        }

        // Two hex digits, high nibble first. Masking with 0xf discards the sign extension, so byte
        // -1 gives table indices 15 and 15.
        fun toHexString(b: Byte): String {
            return String(
                    charArrayOf(
                            HexUtil.hexDigits[b.toInt() shr 4 and 0xf], HexUtil.hexDigits[b.toInt() and 0xf]))
        }

        // Binomial coefficient C(n, k), dividing as it goes to keep the product small.
        fun binomial(n: Int, k: Int): Int {
            // Works with the larger of k and n − k as the stopping point so the loop multiplies
            // the fewest factors. Example C(5, 2): result goes 5, 20/2 = 10, and the loop stops at
            // top 3, giving 10.
            var top = n
            var maxDenominator = n - k
            var minDenominator = k
            // A swap when n − k is not larger than k; only the smaller of the two is ever divided
            // out.
            if (maxDenominator <= minDenominator) {
                val temp = maxDenominator
                maxDenominator = minDenominator
                minDenominator = temp
            }

            // Each division is exact: after j factors the running product holds j consecutive
            // integers, which j! always divides.
            var result = 1
            var divisor = 1
            while (top > maxDenominator) {
                result *= top
                if (divisor <= minDenominator) {
                    result /= divisor
                    divisor++
                }
                top--
            }

            // Divides out whatever part of k! wasn't reached during the multiplication.
            while (divisor <= minDenominator) {
                result /= divisor
                divisor++
            }

            return result
        }

        // Counts the compositions of the widths' total that precede the given widths, limited by the maximum width.
        fun countCompositions(coins: IntArray, amount: Int, isUnique: Boolean): Int {
            // sum starts as the total of all widths and shrinks by each position's width as the
            // scan moves right.
            var sum = 0

            for (coin in coins) {
                sum += coin
            }

            val size = coins.size
            var index = 0
            var count = 0
            var mask = 0

            // Walks every position except the last, and for each smaller value used it could have
            // held, adds the number of ways to fill the remaining positions. Example: widths [1,
            // 1] never enter the inner loop and return 0.
            while (true) {
                val last = size - 1
                if (index >= last) {
                    return count
                }
                // The bit of a position stays set in mask only until its inner loop has passed
                // used = 1, so mask is 0 exactly when every position seen so far has gone beyond
                // that first value.
                val bit = 1 shl index
                mask = mask or bit
                var used = 1

                // Each value from 1 up to one below this position's width is tried in turn.
                while (used < coins[index]) {
                    val remaining = sum - used
                    val dimension = size - index
                    val order = dimension - 2
                    // binomial(remaining − 1, order) counts the ways to split remaining into
                    // dimension − 1 parts of at least 1.
                    var subCount = binomial(remaining - 1, order)

                    // With isUnique set and mask 0, splits whose later parts are all 1 are
                    // subtracted when remaining leaves room for them.
                    if (isUnique && mask == 0) {
                        val limit = dimension - 1
                        if (remaining - limit >= limit) {
                            subCount -= binomial(remaining - dimension, order)
                        }
                    }

                    // Splits where a later part exceeds amount are subtracted: width counts down
                    // from the largest part possible to amount + 1, each adding the splits that
                    // contain a part of that width.
                    if (dimension - 1 > 1) {
                        var excess = 0
                        var width = remaining - order
                        while (width > amount) {
                            excess += binomial(remaining - width - 1, dimension - 3)
                            width--
                        }
                        // Any of the last − index later positions can hold the oversized part, so
                        // the excess is counted once per position.
                        subCount -= (last - index) * excess
                    } else if (remaining > amount) {
                        subCount--
                    }

                    count += subCount
                    used++
                    mask = mask and bit.inv()
                }

                // After the inner loop, used equals this position's width, so the remaining total
                // drops by exactly that width.
                sum -= used
                index++
            }
        }

        // Scales the colour's own alpha instead of replacing it: alpha 200 with alpha argument 128
        // gives 200 × 128 / 255 = 100.
        fun withAlpha(color: Int, alpha: Int): Int {
            return androidx.core.graphics.ColorUtils.setAlphaComponent(
                    color, Color.alpha(color) * alpha / 255)
        }

        // Maps the numbers 0, 1, 2, 3, 5 and 6 to scale types; 4 and every other number give
        // CENTER.
        fun toScaleType(scaleMode: Int): ImageView.ScaleType {
            when (scaleMode) {
                0 -> return ImageView.ScaleType.FIT_XY
                1 -> return ImageView.ScaleType.FIT_START
                2 -> return ImageView.ScaleType.FIT_CENTER
                3 -> return ImageView.ScaleType.FIT_END
                5 -> return ImageView.ScaleType.CENTER_CROP
                6 -> return ImageView.ScaleType.CENTER_INSIDE
                else -> return ImageView.ScaleType.CENTER
            }
        }

        // Configured myAccountPage list, else the bundled JSON list.
        fun getReferralMyAccountPages(): List<*> {
            val referral = DmUiHelper.getReferral()
            val data = referral?.myAccountPage
            return parseListOrFallback(data, `ExternalUtilsKT$getReferralMyAccountPageList$1`().type, R.string.referral_my_account_page_list)
        }

        // Remote config params that can be fetched/activated in minimum duration.
        // value is in seconds
        val minFetchIntervalSeconds: Long
            get() {
                // Configured seconds, else the bundled value; 0, a negative number or text that
                // doesn't parse gives 900 seconds, which is 15 minutes.
                return try {
                    val commonMsg = ExternalMessageCache.getCachedMessage()
                    val remoteConfig = commonMsg?.remoteConfigUtil
                    val strValue = getStringOrDefault(R.string.remote_config_time_frame_in_seconds, remoteConfig?.minFetchIntervalInSeconds)
                    val parsed = strValue.toLong()
                    // Only a positive parsed value is kept.
                    if (parsed > 0) parsed else 900L
                } catch (e: Exception) {
                    900L
                }
            }

        // Applies a tint list and an optional tint mode to a wrapped, mutated copy of the
        // drawable. Null in gives null out; with no tint list the drawable itself is returned,
        // mutated first only below M.
        fun wrapDrawableTint(drawable: Drawable?, tintList: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
            val shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            var wrappedDrawable = drawable
            if (wrappedDrawable == null) {
                return null
            }

            // The tint mode is only applied together with a tint list; a mode alone is ignored.
            if (tintList != null) {
                wrappedDrawable = DmUiHelper.wrapDrawableCompat(wrappedDrawable).mutate()
                wrappedDrawable.setTintList(tintList)

                if (tintMode != null) {
                    wrappedDrawable.setTintMode(tintMode)
                }
            } else if (shouldMutate) {
                // mutate on the original detaches its state from others sharing the resource, and
                // the same object is returned.
                wrappedDrawable.mutate()
            }

            return wrappedDrawable
        }

        // Never returns "": "" or null gives "0", "12.30" gives "12.3", and text that isn't a
        // number, such as "abc", is passed through by formatDecimal unchanged.
        fun formatPriceOrZero(num: String?): String {
            val value = if (num != null && num.length > 0) formatDecimal(num) else ""
            return if (value.length <= 0) "0" else value
        }

        // Colour for the reschedule text from the config, else the bundled colour, parsed by
        // getColorOrDefault.
        @JvmStatic
        fun getRescheduleTextColor(): Int {
            val rescheduleAndCancellation = DmUiHelper.getRescheduleAndCancellation()
            return getColorOrDefault(
                    R.string.reschedule_and_cancellation_order_detail_reschedule_text_color,
                    rescheduleAndCancellation?.orderDetailRescheduleTextColor)
        }

        // Null equals only null; otherwise the left side's equals decides.
        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a.equals(b))
        }

        // Null or unparsable text gives transparent.
        fun parseColorOrTransparent(color: String?): Int {
            var retVal = Color.parseColor("#00000000")

            retVal = try {
                if (color != null) Color.parseColor(color) else retVal
            } catch (ex: Exception) {
                Color.parseColor("#00000000")
            }


            return retVal
        }

        // Formats a nanosecond duration as rounded seconds, milliseconds or microseconds.
        fun formatDuration(nanos: Long): String {
            // Negative values subtract half a unit before dividing, so integer division, which
            // cuts toward zero, rounds half away from zero, as the positive branches do by adding
            // half.
            val text = if (nanos <= -999500000L) {
                StringUtils.append(StringBuilder(), (nanos - 500000000) / 1000000000, " s ")
            } else if (nanos <= -999500L) {
                StringUtils.append(StringBuilder(), (nanos - 500000) / 1000000, " ms")
            } else if (nanos <= 0L) {
                StringUtils.append(StringBuilder(), (nanos - 500) / 1000, " \u00B5s")
            } else if (nanos < 999500L) {
                StringUtils.append(StringBuilder(), (nanos + 500) / 1000, " \u00B5s")
            } else if (nanos < 999500000L) {
                StringUtils.append(StringBuilder(), (nanos + 500000) / 1000000, " ms")
            } else {
                StringUtils.append(StringBuilder(), (nanos + 500000000) / 1000000000, " s ")
            }
            // Right-aligned in six characters: 1,234,567 ns rounds to 1 ms and shows as "  1 ms".
            // The limits of 999,500 make 999,499 ns "999 µs" but 999,500 ns "1 ms", so a value
            // that would round to 1000 moves up a unit.
            return String.format("%6s", text)
        }

        // Configured historyThreshold, else bundled; 0, negative or unparsable gives 3.
        fun getHistoryThreshold(): Int {
            return try {
                val searchLandingPage = DmUiHelper.getSearchLandingPage()
                val historyThreshold =
                        getStringOrDefault(R.string.history_threshold, searchLandingPage?.historyThreshold)
                val parsed = historyThreshold.toInt()
                if (parsed > 0) parsed else 3
            } catch (e: Exception) {
                3
            }
        }

        // Exactly "true" turns the count on; any other configured or bundled text, including
        // "TRUE", turns it off.
        val shouldShowFrequencyCount: Boolean
            get() {
                val searchLandingPage = DmUiHelper.getSearchLandingPage()
                val shouldShowFrequencyCount =
                        getStringOrDefault(
                                R.string.search_landing_page_should_show_frequency_count,
                                searchLandingPage?.shouldShowFrequencyCount)
                return shouldShowFrequencyCount == "true"
            }

        // Configured addressTypeLookup list, else the bundled JSON list.
        fun getAddressTypeLookups(): List<*> {
            val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
            val data = addressSuggestionV5?.addressTypeLookup
            return parseListOrFallback(data, `ExternalUtilsKT$getAddressSuggestionV5AddressTypeLookup$1`().type, R.string.address_suggestion_v5_address_type_lookup)
        }

        // White (#FFFFFF) when selectedBgColor is null or unparsable.
        fun getSelectedBgColor(widgetTheming: WidgetTheming?): Int {

            val selectedBgColor = widgetTheming?.selectedBgColor
            return if (selectedBgColor != null) {
                return try {
                    Color.parseColor(selectedBgColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                Color.parseColor("#FFFFFF")
            }

        }

        // Configured limit, else the bundled one, as an Int; text that doesn't parse gives 64,
        // while a parsed 0 is returned as 0.
        val fullNameMaxLength: Int
            get() {
                try {
                    val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
                    return getStringOrDefault(R.string.address_suggestion_full_name_max_char_limit, addressSuggestionV5?.fullNameMaxCharLimit).toInt()
                } catch (e: Exception) {
                    return 64
                }
            }

        // #25A541 when selectedStrokeColor is null or unparsable.
        fun getSelectedStrokeColor(widgetTheming: WidgetTheming?): Int {
            val selectedStrokeColor = widgetTheming?.selectedStrokeColor
            return if (selectedStrokeColor != null) {
                return try {
                    Color.parseColor(selectedStrokeColor)
                } catch (e: Exception) {
                    Color.parseColor("#25A541")
                }
            } else {
                Color.parseColor("#25A541")
            }

        }

        // Every character of every configured string becomes an allowed character: ["-", "./"]
        // gives {'-', '.', '/'}. Any exception, including the unchecked cast meeting non-String
        // elements, gives the fixed set of period, apostrophe, hyphen and space.
        val allowedNameSpecialChars: Set<*>
            @Suppress("UNCHECKED_CAST")
            get() {

                try {
                    val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
                    val allowedSpecialCharacters = addressSuggestionV5?.allowedFullNameSpecialCharacter
                    // The configured list, else the bundled JSON list, copied to an ArrayList.
                    val el = ListUtils.toArrayList(parseListOrFallback(allowedSpecialCharacters,
                            `ExternalUtilsKT$getAddressV5NameAllowedSpecialCharacterSet$list$1`().type,
                            R.string.address_suggestion_allowed_full_name_special_character)) as ArrayList<String>
                    val chars = ArrayList<Char>()
                    for (element in el) {
                        val length = element.length
                        // All three branches yield the string's characters in order; an empty
                        // string adds none.
                        val elementChars: List<*> = if (length != 0) {
                            if (length != 1) {
                                val list = ArrayList<Char>(element.length)
                                for (i in 0 until element.length) {
                                    list.add(element[i])
                                }
                                list
                            } else {
                                listOf(element[0])
                            }
                        } else {
                            emptyList<Any?>()
                        }
                        CollectionUtils.addAll(chars, elementChars)
                    }
                    return ListUtils.toSet(chars)
                } catch (e: Exception) {
                    // The same set is used whenever the config can't be read, so name validation
                    // always has some allowed characters.
                    return com.bumptech.glide.SharedAppState.setOf(arrayOf<Char>('.', '\'', '-', ' '))
                }
            }

        // Configured shipmentMessage list, else the bundled JSON list, cast without a check to
        // ShipmentMessage elements.
        val shipmentMessageList: List<`in`.dmart.dataprovider.model.externalMessage.ShipmentMessage?>
            get() {
                val slotSelectionPage = DmUiHelper.getSlotSelectionPage()
                val data = slotSelectionPage?.shipmentMessage
                // The cast is unchecked at runtime; a wrong element type only shows up when an
                // element is read as ShipmentMessage.
                return parseListOrFallback(data, `ExternalUtilsKT$getSlotSelectionPageShippingMessage$1`().type, R.string.slot_selection_page_shipping_message) as List<`in`.dmart.dataprovider.model.externalMessage.ShipmentMessage?>
            }

        // File extension appended to product image names, configured or bundled.
        @JvmStatic
        fun getProductImageExtension(): String {
                val androidImgPathPrefix = DmUiHelper.getAndroidImgPathPrefix()
                return getStringOrDefault(R.string.android_img_path_prefix_extension_for_product, androidImgPathPrefix?.extensionForProduct)
            }

        // Returned as colour text for the caller to parse, as are the other sort-filter colours
        // below.
        val selectionBgColorFilter: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_selection_bg_color, detailFilter?.selectionBgColor)
            }

        // An Int, not a Boolean: blank or null config becomes "" by emptyIfBlank and is handed to
        // SharedHelpers.toIntOrDefault with 0 as the default.
        val isBrameTixEnabled: Int
            get() {
                val linkMaster = DmUiHelper.getLinkMaster()
                val appLinks = linkMaster?.appLinks
                // emptyIfBlank keeps whitespace-only text, so that reaches the parse as it is.
                return com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, emptyIfBlank(appLinks?.isBrameTixEnabled))
            }

        // Configured selectionTxtColor of the detail filter, else the bundled one.
        val selectionTxtColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_selection_txt_color, detailFilter?.selectionTxtColor)
            }

        // Configured unSelectionBgColor, else the bundled one.
        val unSelectionBgColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_un_selection_bg_color, detailFilter?.unSelectionBgColor)
            }

        // A theme attribute that points to a colour resource gives that resource's colour, an
        // inline value gives its data, and an unresolved attribute gives defaultColor.
        @JvmStatic
        fun resolveThemeColor(context: Context,
                              attrResId: Int,
                              defaultColor: Int
        ): Int {
            val typedValue = AppHelpers.resolveThemeAttribute(attrResId, context)
            // resourceId 0 means the attribute holds the colour itself rather than a reference.
            val colorValue: Int? = if (typedValue != null) {
                val resourceId = typedValue.resourceId
                if (resourceId != 0) ColorResolver.getColor(context, resourceId) else typedValue.data
            } else {
                null
            }
            return colorValue ?: defaultColor
        }

        // Configured unSelectionTxtColor, else the bundled one.
        val unSelectionTxtColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_un_selection_txt_color, detailFilter?.unSelectionTxtColor)
            }

        // Same resolution as resolveThemeColor, but with no default: the attribute comes from
        // AppHelpers.requireThemeAttribute, which is passed the view's class name.
        fun resolveViewColor(v: View, attrResId: Int): Int {
            val context = v.context
            val typedValue = AppHelpers.requireThemeAttribute(
                    v.context, attrResId,
                    v.javaClass.canonicalName
            )
            val resourceId = typedValue.resourceId
            return if (resourceId != 0) ColorResolver.getColor(context, resourceId) else typedValue.data
        }

        // White (#FFFFFF) when unselectedBgColor is null or unparsable.
        fun getUnselectedBgColor(widgetTheming: WidgetTheming?): Int {
            val unSelectedBgColor = widgetTheming?.unselectedBgColor
            if (unSelectedBgColor != null) {
                return try {
                    Color.parseColor(unSelectedBgColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                return Color.parseColor("#FFFFFF")
            }

        }

        // Only plain colour drawables have a list to give: a ColorDrawable gives a single-colour
        // list, a ColorStateListDrawable from Q on gives its own list, and every other drawable
        // gives null.
        fun extractColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }

            // ColorStateListDrawable exists only from API 29, so the version test must come first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }

            return null
        }

        // White (#FFFFFF) when unselectedStrokeColor is null or unparsable.
        fun getUnselectedStrokeColor(widgetTheming: WidgetTheming?): Int {
            val unSelectedStrokeColor = widgetTheming?.unselectedStrokeColor
            if (unSelectedStrokeColor != null) {
                return try {
                    Color.parseColor(unSelectedStrokeColor)
                } catch (e: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            } else {
                return Color.parseColor("#FFFFFF")
            }

        }
        // ---- The members below are those the callers use that the class above lacked. ----

        @JvmField
        var dialog: Dialog? = null
        @JvmField
        var alertDialog: AlertDialog? = null
        @JvmField
        var activityDelegate: AlertDialog? = null
        @JvmField
        var cancelOrderDialog: AlertDialog? = null
        @JvmField
        var infoDialog: Dialog? = null
        @JvmField
        var cancelReasons: CancelReasons? = null
        @JvmField
        var lastNavigationUrl: String? = null
        @JvmField
        var productDetailsBS: AddToCartSheet? = null
        @JvmField
        var primaryCache: QuickViewController? = null
        @JvmField
        var featureFlags: DynamicWidgetHolder? = null
        @JvmField
        var customPromoBottomSheet: CallbackHolder? = null
        @JvmField
        var saveForLaterSheet: DialogFragment? = null
        // Ids of the SKUs saved for later, mirrored to the "keySaveForLater" preference.
        @JvmField
        var saveForLaterList: ArrayList<String>? = null
        @JvmField
        var saveForLaterSynced = false
        // Unread notifications of the last notification panel page loaded.
        private var unreadNotificationCount = 0

        // This and the two functions after it all forward to ViewBindings.findChildViewById; null
        // means no child with that id was found.
        @JvmStatic
        fun <T : View> findChildViewById(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

        @JvmStatic
        fun <T : View> findChildView(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

        @JvmStatic
        fun <T : View> flattenView(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

        // The visibility helpers below all end in showView, hideView or setInvisible; a null view
        // is ignored. GONE removes the view from layout, INVISIBLE keeps its space.
        @JvmStatic
        fun showView(view: View?) {
            view?.visibility = View.VISIBLE
        }

        // GONE, unlike INVISIBLE, frees the view's space for its siblings.
        @JvmStatic
        fun hideView(view: View?) {
            view?.visibility = View.GONE
        }

        // INVISIBLE keeps the space, so the surrounding layout doesn't shift.
        @JvmStatic
        fun setInvisible(view: View?) {
            view?.visibility = View.INVISIBLE
        }

        // The following ten functions are aliases of showView, hideView and setInvisible under
        // other names.
        @JvmStatic
        fun setVisible(view: View?) = showView(view)

        @JvmStatic
        fun setGone(view: View?) = hideView(view)

        @JvmStatic
        fun goneView(view: View?) = hideView(view)

        @JvmStatic
        fun invisibleView(view: View?) = setInvisible(view)

        @JvmStatic
        fun invisible(view: View?) = setInvisible(view)

        @JvmStatic
        fun show(view: View?) = showView(view)

        @JvmStatic
        fun hide(view: View?) = hideView(view)

        @JvmStatic
        fun visible(view: View?) = showView(view)

        @JvmStatic
        fun gone(view: View?) = hideView(view)

        // Receiver forms of the above, for callers that import them.
        @JvmName("showExt")
        fun View.show() = showView(this)

        // Each receiver form has the same JVM signature as the static function of the same name, a
        // single View parameter on the companion, so @JvmName renames it to avoid a declaration
        // clash.
        @JvmName("hideExt")
        fun View.hide() = hideView(this)

        @JvmName("invisibleExt")
        fun View.invisible() = setInvisible(this)

        @JvmName("visibleExt")
        fun View.visible() = showView(this)

        @JvmName("goneExt")
        fun View.gone() = hideView(this)

        // Null and INVISIBLE both give false.
        @JvmStatic
        fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

        // Null gives false, so a missing view isn't reported as gone.
        @JvmStatic
        fun isGone(view: View?): Boolean = view?.visibility == View.GONE

        // Shows the view when [visible] is true and removes it from the layout otherwise.
        @JvmStatic
        fun setVisibleOrGone(view: View?, visible: Boolean): Boolean {
            // Returns visible so a caller can use the decision in the same expression.
            if (visible) showView(view) else hideView(view)
            return visible
        }

        // Fades the view in within its parent's layout transition.
        @JvmStatic
        fun showWithTransition(view: View?) {
            (view?.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
            // The delayed transition must start before the visibility change for the change to be
            // animated; without a ViewGroup parent the view just appears.
            showView(view)
        }

        @JvmStatic
        fun hideKeyBoard(view: View?) {
            // A null view or service leaves the keyboard as it is.
            val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        }

        // Toast on the application context, so it outlives the screen that asked for it.
        @JvmStatic
        fun showToast(message: String?, duration: Int) {
            // Uses the application context, so no toast is possible before it is set.
            val context = com.bumptech.glide.SharedAppState.application ?: return
            // Empty messages are skipped, which also stops the "" fallbacks in handleApiError from
            // showing a blank toast.
            if (message.isNullOrEmpty()) return
            Toast.makeText(context, message, duration).show()
        }

        // Unlike the Int dpToPx, the result isn't rounded or truncated.
        @JvmStatic
        fun dpToPxFloat(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

        // Sizes are given for a 360 dp wide screen and scaled to the width of this one.
        @JvmStatic
        fun scaleToScreenWidth(size: Int, context: Context): Int {
            // Worked example: a screen 1080 px wide at density 2 is 540 dp, so size 10 becomes
            // round(10 × 540 / 360) = 15.
            val metrics = context.resources.displayMetrics
            // The dp width is the pixel width divided by density; dividing by 360 turns it into a
            // ratio to the design width.
            return Math.round(size * (metrics.widthPixels / metrics.density) / 360f)
        }

        @JvmStatic
        fun scaleSize(size: Int, context: Context): Int = scaleToScreenWidth(size, context)

        // The size text is converted by SharedHelpers.bannerHeight; this only forwards to it.
        @JvmStatic
        fun getSizeDimensionPixels(context: Context?, size: String?): Int =
            com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(context, size)

        // One of several names for getVerticalMargins; all return (top, bottom) in pixels.
        @JvmStatic
        fun getWidgetMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> =
            getVerticalMargins(context, widgetContext)

        // This and getValueOrString are getStringOrDefault under other names.
        @JvmStatic
        fun resolveText(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        @JvmStatic
        fun getValueOrString(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        // Forwards to SharedHelpers.parseColorOrDefault with the caller's fallback colour text.
        @JvmStatic
        fun parseColorOrDefault(color: String?, defaultColor: String): Int =
            com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(color, defaultColor)

        @JvmStatic
        fun setTextOrEmpty(textView: TextView?, text: String?) {
            // Null text clears the view instead of leaving the old text.
            textView?.text = text ?: ""
        }

        // Shows the text, or hides the view when there is none.
        @JvmStatic
        fun setTextOrHide(textView: TextView?, text: String?) {
            // The text is set before the view is shown, so the old text never appears.
            if (text.isNullOrEmpty()) {
                hideView(textView)
            } else {
                textView?.text = text
                showView(textView)
            }
        }

        // As setTextOrHide, but blank text also hides the view.
        @JvmStatic
        fun setTextOrHideEmpty(textView: TextView?, text: String?) {
            // Whitespace-only text hides the view here, while setTextOrHide would show it.
            if (text.isNullOrBlank()) hideView(textView) else setTextOrHide(textView, text)
        }

        @JvmStatic
        fun setTextAppearanceCompat(textView: TextView?, styleRes: Int) {
            // TextViewCompat applies the style on every supported release.
            textView?.let { TextViewCompat.setTextAppearance(it, styleRes) }
        }

        @JvmStatic
        fun applyTextStyle(textView: TextView?, styleRes: Int) = setTextAppearanceCompat(textView, styleRes)

        // formatRupee and formatAmount both give formatRupeePrice's output: the rupee symbol
        // followed by the decimal-trimmed amount.
        @JvmStatic
        fun formatRupee(price: String?): String = formatRupeePrice(price)

        @JvmStatic
        fun formatAmount(price: String?): String = formatRupeePrice(price)

        // A price counts when it parses to a number above zero.
        @JvmStatic
        fun isValidAmount(price: String?): Boolean = (price?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0

        // Rectangle with [radiusDp] corners, filled with [bgColor] and outlined [strokeWidthDp]
        // wide in [strokeColor]; colours that don't parse are left out.
        @JvmStatic
        fun createSolidRoundedDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context?, bgColor: String?, strokeColor: String?): GradientDrawable {
            // Worked example: radius 8 dp at density 2 gives 16 px corners; stroke width 1 dp
            // gives a 2 px outline.
            val drawable = GradientDrawable()
            // Without a context sizes can't be worked out, so only the fill is set.
            context ?: return drawable.also { applyFillAndStroke(it, null, bgColor, null, 0) }
            // Without a context the early return above leaves the default shape and no corners.
            drawable.shape = GradientDrawable.RECTANGLE
            // dpToPx truncates, so 3 dp at density 2.625 gives 7 px corners.
            drawable.cornerRadius = dpToPx(context, radiusDp).toFloat()
            applyFillAndStroke(drawable, context, bgColor, strokeColor, dpToPx(context, strokeWidthDp))
            return drawable
        }

        @JvmStatic
        fun createRoundedDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable =
            createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)

        // As createSolidRoundedDrawable, with only the two top corners rounded.
        @JvmStatic
        fun createTopRoundedDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable {
            // Builds the full rounded drawable and then overrides its corners.
            val drawable = createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)
            val r = dpToPx(context, radiusDp).toFloat()
            // Radii go top-left, top-right, bottom-right, bottom-left, each as an x and y pair, so
            // the four zeros keep the bottom square; setting cornerRadii overrides the earlier
            // cornerRadius.
            drawable.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            return drawable
        }

        // A circle [sizeDp] across, filled and outlined as createSolidRoundedDrawable.
        @JvmStatic
        fun createCircleDrawable(sizeDp: Int, strokeWidthDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable {
            // setSize gives the oval an intrinsic size, so a view using it wraps to sizeDp without
            // other sizing.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            val size = dpToPx(context, sizeDp)
            // Width and height are equal, so the oval is a circle.
            drawable.setSize(size, size)
            applyFillAndStroke(drawable, context, bgColor, strokeColor, dpToPx(context, strokeWidthDp))
            return drawable
        }

        // Gradient of the comma-separated [colors] (one colour gives a solid fill) along
        // [orientation], with [radiusDp] corners and a [strokeWidthDp] outline in [strokeColor].
        @JvmStatic
        fun buildGradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawableFloat(context, colors, strokeColor, strokeWidthDp.toFloat(), radiusDp.toFloat(), orientation)

        // Example: colors "#FF0000, #00FF00, bad" gives a two-colour gradient, the entry that
        // doesn't parse being dropped; a single parsable colour gives a solid fill, and none gives
        // no fill.
        @JvmStatic
        fun buildGradientDrawableFloat(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Float, radiusDp: Float, orientation: GradientDrawable.Orientation): GradientDrawable {
            val density = context.resources.displayMetrics.density
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.orientation = orientation
            // Radius uses the exact density, unlike the truncating dpToPx used by
            // createTopRoundedGradientDrawable.
            drawable.cornerRadius = radiusDp * density
            // Each entry is trimmed and parsed alone, so one bad entry doesn't drop the rest.
            val parsed = colors?.split(",")?.mapNotNull { c ->
                try { Color.parseColor(c.trim()) } catch (e: Exception) { null }
            }.orEmpty()
            // With no parsable colour neither branch runs and the drawable keeps no fill.
            when {
                parsed.size > 1 -> drawable.colors = parsed.toIntArray()
                parsed.size == 1 -> drawable.setColor(parsed[0])
            }
            // bgColor is null here, so only the stroke is applied; 1.2 dp at density 2.625 rounds
            // to 3 px.
            applyFillAndStroke(drawable, context, null, strokeColor, Math.round(strokeWidthDp * density))
            return drawable
        }

        // Int and Float overloads of createGradientDrawable; Kotlin picks one by the type of the
        // stroke and radius arguments.
        @JvmStatic
        fun createGradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawable(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)

        // The Float form passes its sizes to buildGradientDrawableFloat unchanged.
        @JvmStatic
        fun createGradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Float, radiusDp: Float, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawableFloat(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)

        // Another name for buildGradientDrawable.
        @JvmStatic
        fun makeBackgroundGradient(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawable(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)

        // As buildGradientDrawable, with only the two top corners rounded.
        @JvmStatic
        fun createTopRoundedGradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable {
            // Corners are worked out again with the truncating dpToPx, then only the top pair
            // stays rounded.
            val drawable = buildGradientDrawable(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)
            val r = dpToPx(context, radiusDp).toFloat()
            drawable.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            return drawable
        }

        // Leaves out what it can't use: blank or unparsable colours set nothing, and a stroke
        // needs a width above 0 as well as a colour.
        private fun applyFillAndStroke(drawable: GradientDrawable, context: Context?, bgColor: String?, strokeColor: String?, strokeWidthPx: Int) {
            if (!bgColor.isNullOrBlank()) {
                try { drawable.setColor(Color.parseColor(bgColor.trim())) } catch (e: Exception) { }
            }
            // A zero width skips the stroke even when a colour is given, which is how the card
            // gradients get no outline.
            if (strokeWidthPx > 0 && !strokeColor.isNullOrBlank()) {
                try { drawable.setStroke(strokeWidthPx, Color.parseColor(strokeColor.trim())) } catch (e: Exception) { }
            }
        }

        // ---- image URLs ----

        @JvmStatic
        fun getImageBaseUrl(): String = ImagePaths.getImageBaseUrl()

        // These forwarders only rename ImagePaths getters; getMediaBaseUrl returns the video path
        // and getAllImage the product path.
        @JvmStatic
        fun imageBaseUrl(): String = ImagePaths.getImageBaseUrl()

        @JvmStatic
        fun getIconsImagePath(): String = ImagePaths.getIconsImagePath()

        @JvmStatic
        fun iconsImagePath(): String = ImagePaths.getIconsImagePath()

        @JvmStatic
        fun getBannerImagePath(): String = ImagePaths.getBannerImagePath()

        // A null path appends the text "null".
        @JvmStatic
        fun bannerImageUrl(path: String?): String = ImagePaths.getBannerImagePath() + path

        @JvmStatic
        fun getImagesImagePath(): String = ImagePaths.getImagesImagePath()

        @JvmStatic
        fun getProductImagePath(): String = ImagePaths.getProductImagePath()

        @JvmStatic
        fun getAllImage(): String = ImagePaths.getProductImagePath()

        @JvmStatic
        fun getMediaBaseUrl(): String = getVideoImagePath()

        @JvmStatic
        fun getVideoImagePath(): String = ImagePaths.getVideoImagePath()

        @JvmStatic
        fun getArticleImagePath(): String = ImagePaths.getArticleImagePath()

        @JvmStatic
        fun getCategoryL1ImageUrl(imageName: String?): String = ImagePaths.getCategoryL1ImageUrl(imageName)

        @JvmStatic
        fun getCategoryL2ImageUrl(imageName: String?): String = ImagePaths.getCategoryL2ImageUrl(imageName)

        // Product image of [sku] in the size that [extensionResId]/[extension] name: product
        // path + image key + first image code + "_" + size + file extension. The config's
        // readFromProductImgKey "true" selects productImageKey over imageKey.
        private fun buildProductImageUrl(sku: ProductSKU?, extensionResId: Int, extension: String?): String {
            // A config flag chooses the SKU key: readFromProductImgKey "true" takes
            // productImageKey, any other value takes imageKey.
            val readFromProductImgKey = getStringOrDefault(R.string.default_readfrom_productimg, DmUiHelper.getAndroidImgPathPrefix()?.readFromProductImgKey)
            // A null SKU or key puts the text "null" into the URL.
            val key = if (readFromProductImgKey == "true") sku?.productImageKey else sku?.imageKey
            // Example: binaryImgCode "0110" gives ["2", "3"], so code is "2"; null or no '1' gives
            // "".
            val code = parseBitFlags(sku?.binaryImgCode).firstOrNull() ?: ""
            // Example: key "abc", code "2", size "_XS" from the config and extension ".jpg" give
            // product path + "abc2__XS.jpg"; the "_" is always added before the size.
            return ImagePaths.getProductImagePath() + key + code + "_" + getStringOrDefault(extensionResId, extension) + getProductImageExtension()
        }

        // PLP, highlight and main-highlight URLs differ only in the size part they read.
        @JvmStatic
        fun buildPlpImageUrl(sku: ProductSKU?): String =
            buildProductImageUrl(sku, R.string.extension_img_plp_and, DmUiHelper.getImageExtension()?.extensionImgPlpAnd)

        // Another name for buildPlpImageUrl.
        @JvmStatic
        fun getImageUrl(sku: ProductSKU?): String = buildPlpImageUrl(sku)

        // Uses the highlight size from config, else its bundled string.
        @JvmStatic
        fun buildHighlightImageUrl(sku: ProductSKU?): String =
            buildProductImageUrl(sku, R.string.extension_img_highlight_and, DmUiHelper.getImageExtension()?.extensionImgHighlightAnd)

        // Uses the main-highlight size from config, else its bundled string.
        @JvmStatic
        fun buildMainHighlightImageUrl(sku: ProductSKU?): String =
            buildProductImageUrl(sku, R.string.extension_img_main_highlight_and, DmUiHelper.getImageExtension()?.extensionImgMainHighlightAnd)

        // ---- errors and dialogs ----

        // The mask form of handleApiError, under the name its callers use.
        @JvmStatic
        fun handleApiErrorDefault(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean, mask: Int) =
            handleApiError(context, body, code, isTypeDialog, mask)

        // Both defaults: a dialog, for an error that can't be retried.
        @JvmStatic
        fun handleApiErrorDefault(context: Context?, body: ErrorBody?, code: Int) =
            handleApiError(context, body, code, true, false)

        // Two overloads: this one takes button texts and a listener with no title; the next shows
        // a titled, OK-only dialog.
        @JvmStatic
        fun showMessageDialog(context: Context?, message: String?, positiveText: String?, negativeText: String?, listener: DialogListener?) =
            showDialog(context, message, positiveText, negativeText, listener)

        // A titled dialog with the bundled OK button and no listener.
        @JvmStatic
        fun showMessageDialog(context: Context?, title: String?, message: String?) =
            showAlertDialog(context, title, message, null, null, false, null)

        // All options of showAlertDialog, including the highlighted positive button.
        @JvmStatic
        fun showConfirmDialog(context: Context?, title: String?, message: String?, positiveText: String?, negativeText: String?,
                              isHighlighted: Boolean, listener: DialogListener?) =
            showAlertDialog(context, title, message, positiveText, negativeText, isHighlighted, listener)

        // Reads a text file bundled in the assets; "" when it can't be read.
        @JvmStatic
        fun readAssetText(fileName: String): String {
            // No application, no assets: returns "" without reporting anything.
            val context = com.bumptech.glide.SharedAppState.application ?: return ""
            return try {
                // use closes the stream even when readText throws; Kotlin's bufferedReader reads
                // the file as UTF-8.
                context.assets.open(fileName).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ""
            }
        }

        // ---- analytics ----

        @JvmStatic
        fun trackEvent(context: Context?, eventName: String, bundle: Bundle?) {
            // Named arguments pass eventName and bundle to SharedHelpers.logEventWithMask, leaving
            // its other parameters at their defaults; failures are reported, not thrown.
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = eventName, bundle = bundle)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // A rail came into view: the event is the widget template joined with the rail title.
        @JvmStatic
        fun trackRailView(context: Context?, widgetContext: WidgetContext?, title: String?) {
            // A null title is sent as "", so the key is always present.
            val bundle = Bundle()
            bundle.putString("title", title ?: "")
            trackEvent(context, com.google.android.play.core.appupdate.SharedHelpers.joinEventName(widgetContext?.template, "View"), bundle)
        }

        // Keys uniqueId and title; missing SKU values are sent as "".
        private fun skuBundle(sku: ProductSKU?): Bundle {
            val bundle = Bundle()
            bundle.putString("uniqueId", sku?.skuUniqueID ?: "")
            bundle.putString("title", sku?.name ?: "")
            return bundle
        }

        // The bundle is built from sku alone through skuBundle.
        @JvmStatic
        fun trackProductEvent(context: Context?, eventName: String, product: Any?, sku: ProductSKU?) =
            trackEvent(context, eventName, skuBundle(sku))

        @JvmStatic
        fun trackSaveForLater(context: Context?, eventName: String, sku: ProductSKU?) =
            trackEvent(context, eventName, skuBundle(sku))

        // ---- notifications ----

        // Keeps the sum of the unread counts of the page for the badge.
        @JvmStatic
        fun updateNotificationCounts(response: NotificationPanelResponse?): Boolean {
            // Null keeps the previous count and reports false.
            if (response == null) return false
            // Example: "3", " 2 " and "x" add up to 3 + 2 + 0 = 5, since each text is trimmed and
            // unparsable text counts as 0.
            unreadNotificationCount =
                (response.transactionTotalUnread?.trim()?.toIntOrNull() ?: 0) +
                (response.marketingTotalUnread?.trim()?.toIntOrNull() ?: 0) +
                (response.backInStockTotalUnread?.trim()?.toIntOrNull() ?: 0)
            return unreadNotificationCount > 0
        }

        // The sum from the last updateNotificationCounts call, 0 before any.
        @JvmStatic
        fun getNotificationBadgeCount(): Int = unreadNotificationCount

        // ---- save for later ----

        private fun storeSaveForLater(list: ArrayList<String>) {
            // Memory and preferences are written together so a later process start reads the same
            // list back.
            saveForLaterList = list
            // Stored as a JSON array of id strings.
            SharedPrefs.putString("keySaveForLater", Gson().toJson(list))
        }

        // The in-memory list wins; otherwise the stored JSON is parsed, and a read or parse
        // failure gives an empty list.
        private fun savedForLaterIds(): ArrayList<String> {
            // This returns the shared list itself, so the callers' add and remove change it before
            // storeSaveForLater writes it out.
            saveForLaterList?.let { return it }
            // A list read from preferences isn't kept in memory until storeSaveForLater is called.
            val stored = try {
                SharedPrefs.getString("DMART_PREF", "keySaveForLater", null)?.let {
                    Gson().fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)
                }
            } catch (e: Exception) {
                null
            }
            // A new empty list each time nothing is stored.
            return stored ?: ArrayList()
        }

        @JvmStatic
        fun addSaveForLater(sku: ProductSKU?) {
            // A SKU without an id changes nothing and stores nothing.
            val id = sku?.skuUniqueID ?: return
            val list = savedForLaterIds()
            // contains keeps each id once.
            if (!list.contains(id)) list.add(id)
            storeSaveForLater(list)
        }

        // Removing an id that isn't there still rewrites the stored list.
        @JvmStatic
        fun removeSaveForLater(sku: ProductSKU?) {
            val id = sku?.skuUniqueID ?: return
            val list = savedForLaterIds()
            list.remove(id)
            storeSaveForLater(list)
        }

        // Adds every non-null id not already present; a null list still writes the current list
        // out.
        @JvmStatic
        fun addAllSaveForLater(ids: List<String?>?) {
            // Read before adding, so ids from preferences aren't lost when memory is empty.
            val list = savedForLaterIds()
            // Duplicates inside ids are added once, because contains sees ids added earlier in the
            // same loop.
            ids?.filterNotNull()?.forEach { if (!list.contains(it)) list.add(it) }
            storeSaveForLater(list)
        }

        // Snackbar on [view] with [background], showing [message].
        @JvmStatic
        fun showCustomSnackbar(view: View?, background: Drawable?, message: String?) {
            // Nothing shows without a view to anchor the snackbar or a message.
            if (view == null || message.isNullOrEmpty()) return
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            background?.let { snackbar.view.background = it }
            // The text is forced to black, since a custom background can make the default snackbar
            // text colour unreadable.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.setTextColor(Color.BLACK)
            snackbar.show()
        }

        // Briefly enlarges the view and lets it settle back.
        @JvmStatic
        fun pulseView(view: View?) {
            // 150 ms up to 1.2 times the size, then 150 ms back, 300 ms in all.
            view ?: return
            // The shrink starts from withEndAction, so it runs only after the growth has finished.
            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            }.start()
        }

        // The saved or removed message of the save-for-later snackbar, as the SKU now stands.
        @JvmStatic
        fun getSaveForLaterToast(context: Context?, sku: ProductSKU?): String {
            // Reads the list as it stands after the change, so call this after addSaveForLater or
            // removeSaveForLater.
            val config = DmUiHelper.getSaveForLater()
            // A saved SKU gets the add message, any other SKU, including one without an id, the
            // remove message.
            return if (savedForLaterIds().contains(sku?.skuUniqueID)) {
                getStringOrDefault(R.string.save_for_later_add_toast_message, config?.addToastMessage)
            } else {
                getStringOrDefault(R.string.save_for_later_remove_toast_message, config?.removeToastMessage)
            }
        }

        // The save-for-later icon of a product card: hidden while the feature is off, else the
        // saved or the unsaved icon.
        @JvmStatic
        fun bindSaveForLater(context: Context?, icon: ImageView?, sku: ProductSKU?, position: Int, holder: View?, product: Any?) {
            // No icon, nothing to bind; holder isn't touched either.
            if (icon == null) return
            // Any flag text other than "true" hides the whole holder.
            if (getStringOrDefault(R.string.save_for_later_is_sfl_enable, DmUiHelper.getSaveForLater()?.isSFLEnable) != "true") {
                hideView(holder)
                return
            }
            showView(holder)
            // Either the SKU's own flag or the locally kept id list marks it as saved.
            val saved = sku?.isSavedForLater == true || savedForLaterIds().contains(sku?.skuUniqueID)
            icon.setImageResource(if (saved) R.drawable.save_for_later_icon_selected else R.drawable.save_for_later_clickable_icon)
        }

        // ---- shared carts ----

        private fun sharedCarts(): List<BrameTixDBData>? =
            (SharedPrefs.getObject("sharedcart", "sharedcart", BrameTixDB::class.java) as BrameTixDB?)?.brameTixData

        // Number of carts shared with this user, or -1 when none is stored.
        @JvmStatic
        fun getSharedCartCount(): Int {
            // -1 covers both nothing stored and an empty list, so a count of 0 is never returned.
            val carts = sharedCarts()
            // Example: two stored carts give 2, an empty stored list gives -1.
            return if (carts.isNullOrEmpty()) -1 else carts.size
        }

        // Another name for getSharedCartCount.
        @JvmStatic
        fun shareCount(): Int = getSharedCartCount()

        // Name of the user who shared the first stored cart.
        @JvmStatic
        fun getSharedCartUsername(): String? = sharedCarts()?.firstOrNull()?.username

        // Another name for getSharedCartUsername: null when no cart is stored.
        @JvmStatic
        fun userName(): String? = getSharedCartUsername()

        // ---- config ----

        @JvmStatic
        fun isReferralEnabled(): Boolean =
            getStringOrDefault(R.string.referral_is_enabled_v2, DmUiHelper.getReferral()?.isEnabledV2) == "true"

        // Configured menuLandingTitle, else the bundled title.
        @JvmStatic
        fun getSubscriptionMenuTitle(): String {
            val page = DmUiHelper.getMySubscribedListPage()
            return getStringOrDefault(R.string.subscriptions_list_landingpage_title, page?.menuLandingTitle)
        }

        // The grocery badge of product cards comes from the bundled settings only.
        @JvmStatic
        fun getGroceryIconPath(): String = getStringOrDefault(R.string.plp_grocery_icon_path, null)

        // Reads the bundled flag only; null is passed as the override.
        @JvmStatic
        fun getGroceryIconFlag(): String = getStringOrDefault(R.string.plp_grocery_icon_flag, null)

        // Example: "a, b,,c" gives ["a", "b", "c"], entries being trimmed and empty ones dropped.
        @JvmStatic
        fun getGroceryIconExcludedTypes(): List<String> =
            getStringOrDefault(R.string.plp_grocery_icon_excluded_types, null).split(",").map { it.trim() }.filter { it.isNotEmpty() }
        @JvmField
        var activeDialog: Dialog? = null
        @JvmField
        var cachedDialog: Dialog? = null

        @JvmStatic
        fun makeVisible(view: View?) = showView(view)

        @JvmStatic
        fun makeGone(view: View?) = hideView(view)

        @JvmStatic
        fun makeInvisible(view: View?) = setInvisible(view)

        // The one-argument collapse hides at once; the two-argument one further down animates.
        @JvmStatic
        fun collapse(view: View?) = hideView(view)

        // For views that may not be there: nothing happens without one.
        @JvmStatic
        fun showOrSkip(view: View?) = showView(view)

        @JvmStatic
        fun hideOrSkip(view: View?) = hideView(view)

        // Clears the image of a recycled view before its placeholder is set.
        @JvmStatic
        fun resetView(imageView: ImageView?) {
            // A null imageView is ignored.
            imageView?.setImageDrawable(null)
        }

        // Drops the children of a container that is filled again.
        @JvmStatic
        fun prepare(layout: ViewGroup?) {
            // A null layout is ignored.
            layout?.removeAllViews()
        }

        @JvmStatic
        fun <T : View> findChild(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

        @JvmStatic
        fun setText(textView: TextView?, text: CharSequence?) {
            // Null clears the text.
            textView?.text = text ?: ""
        }

        @JvmStatic
        fun setTextColorRes(textView: TextView?, colorRes: Int) {
            // The colour is resolved with the view's own context, so its theme applies.
            textView ?: return
            textView.setTextColor(ColorResolver.getColor(textView.context, colorRes))
        }

        // ContextCompat.getDrawable returns a themed drawable on every release.
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? = ColorResolver.getDrawable(context, resId)

        @JvmStatic
        fun textLength(text: CharSequence?): Int = text?.length ?: 0

        @JvmStatic
        fun lengthOf(text: CharSequence?): Int = text?.length ?: 0

        // Non-null and at least one character; whitespace counts as a value.
        @JvmStatic
        fun hasValue(text: String?): Boolean = !text.isNullOrEmpty()

        // Two overloads share this name: a String argument takes this one, anything else the Any?
        // version below, which also treats empty maps as empty.
        @JvmStatic
        fun isNullOrEmptyValue(text: String?): Boolean = text.isNullOrEmpty()

        /** A parsed JSON value (a widget's header object) that is missing or empty. */
        @JvmStatic
        fun isNullOrEmptyValue(value: Any?): Boolean =
            value == null || (value is CharSequence && value.isEmpty()) || (value is Map<*, *> && value.isEmpty())

        // Null becomes "", other text is returned as it is.
        @JvmStatic
        fun nonNull(text: String?): String = text ?: ""

        @JvmStatic
        fun stringOrDefault(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        @JvmStatic
        fun textOrDefault(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        // Server texts may carry HTML markup.
        @JvmStatic
        fun formatText(text: String?): String = fromHtml2(text).toString()

        // Fills the "#contactNo" and "#mobileNo" placeholders of a phone-number dialog text.
        @JvmStatic
        fun replacePlaceholders(text: String?, contactNo: String?, mobileNo: String?): String =
            (text ?: "").replace("#contactNo", contactNo ?: "").replace("#mobileNo", mobileNo ?: "")

        // Null values are stored as null, not as "".
        @JvmStatic
        fun twoEntryBundle(key1: String, value1: String?, key2: String, value2: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key1, value1)
            bundle.putString(key2, value2)
            return bundle
        }

        // Adds the SKU's name and variant to analytics properties under the given keys.
        @JvmStatic
        fun putProductInfo(sku: ProductSKU?, properties: Bundle, nameKey: String, variantKey: String) {
            // Missing name or variant text is written as "", so both keys are always present.
            properties.putString(nameKey, sku?.name ?: "")
            properties.putString(variantKey, sku?.variantTextValue ?: "")
        }

        // parseJson and fromJson are the same: Gson returns null for null json, and malformed JSON
        // throws from Gson rather than returning null.
        @JvmStatic
        fun <T> parseJson(type: Class<T>, gson: Gson, json: String?): T? = gson.fromJson(json, type)

        @JvmStatic
        fun <T> fromJson(type: Class<T>, gson: Gson, json: String?): T? = gson.fromJson(json, type)

        @JvmStatic
        fun logDebug(message: String) {
            // Logged under the tag "AppUtils" at debug level.
            Log.d("AppUtils", message)
        }

        // ---- threads ----

        @JvmStatic
        fun runOnMainThread(task: Runnable) {
            // Posts even when already on the main thread, so the task runs later, not at once.
            Handler(Looper.getMainLooper()).post(task)
        }

        @JvmStatic
        fun runInBackground(task: Runnable) {
            // A new thread for each call; nothing limits how many run at once.
            Thread(task).start()
        }

        // ---- network ----

        @JvmStatic
        fun isOnline(): Boolean {
            // Without an application there is no connectivity service, so the app counts as
            // offline.
            val context = com.bumptech.glide.SharedAppState.application ?: return false
            // The safe cast gives false instead of throwing if the service isn't a
            // ConnectivityManager.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            // No active network gives null capabilities and so false.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // NET_CAPABILITY_INTERNET means the network claims internet access, not that the
            // access has been checked.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        // The path of a relative URL such as "products/list?pageNo=1&sort=x".
        @JvmStatic
        fun getPath(url: String?): String? = url?.let { Uri.parse(it).path }

        // Example: "products/list?pageNo=1" gives "products/list"; null gives null.
        @JvmStatic
        fun getEndpoint(url: String?): String? = getPath(url)

        // The query parameters of a relative URL, in their order.
        @JvmStatic
        fun parseQueryParams(url: String?): LinkedHashMap<String, String>? {
            // Example: "products/list?pageNo=1&sort=x" gives {pageNo=1, sort=x}; a URL with no
            // query gives an empty map, and null gives null.
            val uri = url?.let { Uri.parse(it) } ?: return null
            val params = LinkedHashMap<String, String>()
            // queryParameterNames lists each name once, and getQueryParameter gives the first
            // value of a repeated name.
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            return params
        }

        // Another name for parseQueryParams.
        @JvmStatic
        fun getQueryParams(url: String?): LinkedHashMap<String, String>? = parseQueryParams(url)

        // ---- errors and dialogs ----

        @JvmStatic
        fun showApiError(context: Context?, body: ErrorBody?, code: Int) = handleApiErrorDefault(context, body, code)

        // Mask form: bits 8 and 16 pick dialog mode and non-recoverable, as in handleApiError.
        @JvmStatic
        fun showApiError(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean, mask: Int) =
            handleApiError(context, body, code, isTypeDialog, mask)

        // Always non-recoverable, so a -2 code shows the go-back snackbar.
        @JvmStatic
        fun showErrorMessage(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean) =
            handleApiError(context, body, code, isTypeDialog, false)

        @JvmStatic
        fun showAlert(context: Context?, message: String?, positiveText: String?, negativeText: String?, listener: DialogListener?) =
            showDialog(context, message, positiveText, negativeText, listener)

        @JvmStatic
        fun showAlertDialog(context: Context?, message: String?, positiveText: String?, negativeText: String?, listener: DialogListener?) =
            showDialog(context, message, positiveText, negativeText, listener)

        // ---- layout ----

        @JvmStatic
        fun widgetMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> = getVerticalMargins(context, widgetContext)

        // Like widgetMargins above and the three below, returns getVerticalMargins's (top, bottom)
        // pixels.
        @JvmStatic
        fun getHeaderMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> = getVerticalMargins(context, widgetContext)

        @JvmStatic
        fun getMarginValues(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> = getVerticalMargins(context, widgetContext)

        @JvmStatic
        fun computeMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> = getVerticalMargins(context, widgetContext)

        @JvmStatic
        fun resolveVerticalMargins(context: Context, widgetContext: WidgetContext?): Pair<Float, Float> = getVerticalMargins(context, widgetContext)

        // Horizontal margins are set by DmUiHelper.applyHorizontalMargins from setTheme text, not
        // from a WidgetContext as in applyMargins.
        @JvmStatic
        fun applyWidgetTheme(context: Context, setTheme: String?, params: LinearLayout.LayoutParams) =
            DmUiHelper.applyHorizontalMargins(context, setTheme, params)

        // The size text is converted by DmUiHelper.getDimensionForSize.
        @JvmStatic
        fun parseDimension(context: Context, size: String?): Float = DmUiHelper.getDimensionForSize(context, size)

        // Text size in sp for the size names "XS" to "XL"; anything else is the 14 sp default.
        @JvmStatic
        fun sizeToFontSize(size: String?): Float = when (size?.trim()?.uppercase()) {
            "XXS" -> 10f
            "XS" -> 12f
            "S" -> 13f
            "M" -> 14f
            "L" -> 16f
            "XL" -> 18f
            "XXL" -> 20f
            else -> 14f
        }

        // Another name for createSolidRoundedDrawable: a rounded rectangle with fill and outline.
        @JvmStatic
        fun createBackground(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable =
            createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)

        @JvmStatic
        fun gradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawable(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)

        // Same as gradientDrawable: all four corners take radiusDp.
        @JvmStatic
        fun roundedGradientDrawable(context: Context, colors: String?, strokeColor: String?, strokeWidthDp: Int, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawable(context, colors, strokeColor, strokeWidthDp, radiusDp, orientation)

        // A card background: the gradient of [colors] with [radiusDp] corners and no outline.
        @JvmStatic
        fun createCardGradientDrawable(context: Context, colors: String?, radiusDp: Int, orientation: GradientDrawable.Orientation): GradientDrawable =
            buildGradientDrawable(context, colors, null, 0, radiusDp, orientation)

        // ---- image URLs under other names ----

        @JvmStatic
        fun getBannerBaseUrl(): String = ImagePaths.getBannerImagePath()

        // Like getBannerBaseUrl above, returns ImagePaths.getBannerImagePath().
        @JvmStatic
        fun bannerImagePath(): String = ImagePaths.getBannerImagePath()

        // Appends to the caller's builder, so text already in it stays in front of the URL.
        @JvmStatic
        fun buildIconUrl(path: String?, builder: StringBuilder): String =
            builder.append(ImagePaths.getIconsImagePath()).append(path ?: "").toString()

        // ---- notify me ----

        @JvmStatic
        fun getNotifyMeText(): String = getNotifyMeWidgetsText()

        // The widgets text of the notified state; getNotifyMeText above gives the widgets text
        // before notifying.
        @JvmStatic
        fun getNotifiedText(): String = getNotifiedWidgetsText()

        // ---- widgets ----

        // Widgets for a signed-in user's profile carry data of their own, so screens keep them to
        // bind again when they come back.
        @JvmStatic
        fun isUserSpecific(widgetContext: WidgetContext?): Boolean =
            !widgetContext?.profile.isNullOrBlank() || !widgetContext?.profileType.isNullOrBlank()

        // This and the four names after it all answer isUserSpecific: a non-blank profile or
        // profileType is enough.
        @JvmStatic
        fun isExcludedContext(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)

        @JvmStatic
        fun isSpecialContext(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)

        @JvmStatic
        fun needsRefresh(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)

        @JvmStatic
        fun shouldAddEntry(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)

        @JvmStatic
        fun isDisplayable(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)
        @JvmField
        var signOutDialog: AlertDialog? = null

        // ---- values ----

        @JvmStatic
        fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

        // Same test as isNullOrEmpty.
        @JvmStatic
        fun isVoid(text: String?): Boolean = text.isNullOrEmpty()

        // Blank text, made only of whitespace, also counts.
        @JvmStatic
        fun isBlankValue(text: String?): Boolean = text.isNullOrBlank()

        // A JSON value counts as empty when it is missing or serialises to nothing: null, {} or [].
        @JvmStatic
        fun isNullOrEmptyJson(value: Any?): Boolean {
            // Null needs no serialising.
            if (value == null) return true
            val json = try {
                // Gson leaves out null fields by default, so an object whose fields are all null
                // serialises to "{}" and counts as empty. A serialising failure also counts as
                // empty.
                Gson().toJson(value).trim()
            } catch (e: Exception) {
                return true
            }
            // An empty string serialises to two quote marks and counts; a string of spaces
            // serialises with its spaces and doesn't.
            return json == "null" || json == "{}" || json == "[]" || json == "\"\""
        }

        // isNullOrEmptyHeader, isEmptyHeader and isEmptyTheming all apply isNullOrEmptyJson.
        @JvmStatic
        fun isNullOrEmptyHeader(value: Any?): Boolean = isNullOrEmptyJson(value)

        @JvmStatic
        fun isEmptyHeader(value: Any?): Boolean = isNullOrEmptyJson(value)

        @JvmStatic
        fun isEmptyTheming(value: Any?): Boolean = isNullOrEmptyJson(value)

        // The comma-separated values of [text], trimmed, without empty ones.
        @JvmStatic
        fun splitValues(text: String?): List<String> =
            text?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

        // Image codes from a binary image code: position i set to '1' means image i + 1 exists,
        // so "1101" gives ["1", "2", "4"].
        @JvmStatic
        fun parseBitFlags(binaryImgCode: String?): ArrayList<String> {
            val codes = ArrayList<String>()
            binaryImgCode?.trim()?.forEachIndexed { i, c -> if (c == '1') codes.add((i + 1).toString()) }
            return codes
        }

        // Nulls sort first.
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int = compareValues(first, second)

        // \w covers ASCII letters, digits and underscore, so "Rs. 1,299-off" gives "Rs1299off";
        // null gives "".
        @JvmStatic
        fun stripNonWordChars(text: String?): String = text?.replace(Regex("[^\\w]"), "") ?: ""

        @JvmStatic
        fun formatCurrency(price: String?): String = formatRupeePrice(price)

        // A null versionName, or a lookup failure, gives "".
        @JvmStatic
        fun getVersionName(context: Context): String = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

        // The inv type entry of the PLP config that matches [invType].
        @JvmStatic
        fun findInvType(invType: String?, response: PLPV2InvType?): InvTypes? =
            response?.invTypes?.firstOrNull { it?.type == invType }

        // Same test as isNullOrEmpty.
        @JvmStatic
        fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()

        @JvmStatic
        fun parseImageCodes(binaryImgCode: String?): ArrayList<String> = parseBitFlags(binaryImgCode)

        // ---- analytics ----

        @JvmStatic
        fun logProductAnalytics(context: Context?, eventName: String, sku: ProductSKU?) = trackProductEvent(context, eventName, null, sku)

        // product isn't passed, so only the SKU's fields reach the bundle.
        @JvmStatic
        fun logSaveForLaterEvent(context: Context?, eventName: String, sku: ProductSKU?) = trackProductEvent(context, eventName, null, sku)

        // Signs out from the dialog: this device, or all devices.
        @JvmStatic
        fun trackSignOut(context: Context?, fromAllDevices: Boolean) {
            // The event is logged before logout, so it goes out while the session still exists; a
            // context that isn't a BaseActivity logs the event only.
            trackEvent(context, if (fromAllDevices) "HeaderMenu_Signout_All_Devices_Click" else "HeaderMenu_Signout_Click", null)
            (context as? BaseActivity)?.logoutAndRedirect(fromAllDevices)
        }

        // ---- tasks ----

        // Runs [task] off the main thread.
        @JvmStatic
        fun launch(task: Function0<*>) {
            // A new scope for each call, tied to no lifecycle, so the task keeps running after the
            // screen closes; an exception from the task isn't caught here.
            CoroutineScope(Dispatchers.IO).launch { task.invoke() }
        }

        // ---- intents ----

        // Shares [link] as plain text through the app the user picks; null when no installed app takes it.
        @JvmStatic
        fun createShareIntent(context: Context?, link: Any?): Intent? {
            // Plain-text sharing; a null link sends an empty text.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link?.toString() ?: "")
            // resolveActivity checks that some app can take the intent before the chooser is
            // built, since a chooser would otherwise open with no targets.
            if (context == null || intent.resolveActivity(context.packageManager) == null) return null
            return Intent.createChooser(intent, null)
        }

        // A null link gives null without building an intent.
        @JvmStatic
        fun createIntent(context: Context?, link: Any?): Intent? = if (link == null) null else createShareIntent(context, link)

        // The product list screen for a widget's products, titled [title].
        @JvmStatic
        fun createPlpIntent(context: Context, title: String?, savingsType: String?, productListResp: ProductListV2Resp?): Intent {
            // Opens HomePagePLPV2 with the title, savings type and product list as extras.
            val intent = Intent(context, HomePagePLPV2::class.java)
            intent.putExtra("title", title)
            intent.putExtra("savingsType", savingsType)
            // The response travels as JSON text, and null becomes the text "null", so the
            // receiving screen parses it back.
            intent.putExtra("productListResp", Gson().toJson(productListResp))
            return intent
        }

        // Opens the widget's own link, if it has one that resolves; true when something opened.
        @JvmStatic
        fun openWidgetUrl(context: Context?, widgetContext: WidgetContext?, title: String?): Boolean {
            // The link comes from the widget context; a blank or missing link, or no context,
            // opens nothing.
            val url = widgetContext?.url
            if (context == null || url.isNullOrBlank()) return false
            // A link DeepLinkRouter can't resolve opens nothing and returns false.
            val intent = DeepLinkRouter.resolveDeepLink(context, url, title) ?: return false
            context.startActivity(intent)
            return true
        }

        // ---- animations ----

        // Unfolds the view to its measured height over [durationMs].
        @JvmStatic
        fun expandView(view: View?, durationMs: Long) {
            // No view, no animation.
            view ?: return
            // Width is fixed to the parent's width and height left open, so measuredHeight is the
            // height the content needs at that width.
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val target = view.measuredHeight
            // Height 0 is set before the view is made visible, so its full height doesn't flash
            // for a frame.
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE
            val animator = ValueAnimator.ofInt(0, target)
            animator.duration = durationMs
            animator.addUpdateListener {
                // At the end height goes back to WRAP_CONTENT, so later content changes resize the
                // view instead of staying at the measured target.
                view.layoutParams.height = if (it.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else it.animatedValue as Int
                view.requestLayout()
            }
            animator.start()
        }

        // Folds the view away over [durationMs], then removes it from the layout.
        @JvmStatic
        fun collapseView(view: View?, durationMs: Long) {
            // Starts from the last measured height, which is 0 if the view was never laid out.
            view ?: return
            val start = view.measuredHeight
            val animator = ValueAnimator.ofInt(start, 0)
            animator.duration = durationMs
            animator.addUpdateListener {
                // On the last frame the view is removed and its height reset to WRAP_CONTENT, so a
                // later expandView measures it afresh.
                if (it.animatedFraction >= 1f) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    view.layoutParams.height = it.animatedValue as Int
                }
                view.requestLayout()
            }
            animator.start()
        }

        @JvmStatic
        fun expand(view: View?, durationMs: Long) = expandView(view, durationMs)

        // The two-argument collapse animates; the one-argument collapse above hides at once.
        @JvmStatic
        fun collapse(view: View?, durationMs: Long) = collapseView(view, durationMs)

        // ---- widgets ----

        @JvmStatic
        fun getOrderPageMessages(): OrderPage? = DmUiHelper.getOrderPage()

        // Returns DmUiHelper's order detail page config as it is.
        @JvmStatic
        fun getOrderDetailPageMessages(): OrderDetailPage? = DmUiHelper.getOrderDetailPage()

        // Resumes the rails of [widgets] that show within [scrollView] and pauses the others.
        @JvmStatic
        fun updateVisibleItems(scrollView: View?, widgets: List<*>?) =
            com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(scrollView, widgets)

        // Fills "#addonCartMaxThreshold" in the subtitle, preferring the V2 text when it is set.
        @JvmStatic
        fun setMaxThresholdText(textView: TextView?, subTitle: String?, subTitleV2: String?, threshold: String?) {
            // Example: V2 empty, subtitle "Up to #addonCartMaxThreshold items" and threshold "5"
            // give "Up to 5 items".
            val text = if (!subTitleV2.isNullOrEmpty()) subTitleV2 else subTitle
            // A null threshold removes the placeholder; a null subtitle hides the view.
            setTextOrHide(textView, text?.replace("#addonCartMaxThreshold", threshold ?: ""))
        }

        // Where a widget goes by its eligibility position: "top" and "bottom" are the first and
        // second container of each pair, the primary pair before the secondary one.
        private fun containerFor(position: String?, top: LinearLayout?, topSecondary: LinearLayout?, bottom: LinearLayout?, bottomSecondary: LinearLayout?): LinearLayout? =
            if (position == "bottom") bottom ?: bottomSecondary else top ?: topSecondary

        // "bottom" picks the bottom pair, anything else, including null, the top pair; within a
        // pair the first container is used unless it is null.
        @JvmStatic
        fun addViewToPosition(position: String?, top: LinearLayout?, topSecondary: LinearLayout?, bottom: LinearLayout?, bottomSecondary: LinearLayout?, view: View?) {
            if (view == null) return
            // When neither container of the chosen pair exists the view isn't added anywhere.
            containerFor(position, top, topSecondary, bottom, bottomSecondary)?.addView(view)
        }

        // An empty or missing container gives -1.
        @JvmStatic
        fun getLastChildIndex(position: String?, top: LinearLayout?, topSecondary: LinearLayout?, bottom: LinearLayout?, bottomSecondary: LinearLayout?): Int =
            (containerFor(position, top, topSecondary, bottom, bottomSecondary)?.childCount ?: 0) - 1

        // getChildAt returns null for an index outside the container, as does a missing container.
        @JvmStatic
        fun getChildAtPosition(position: String?, top: LinearLayout?, topSecondary: LinearLayout?, bottom: LinearLayout?, bottomSecondary: LinearLayout?, index: Int): View? =
            containerFor(position, top, topSecondary, bottom, bottomSecondary)?.getChildAt(index)
        // getBannerMargins and getSectionMargins both return getVerticalMargins's pair.
        @JvmStatic
        fun getBannerMargins(context: Context, widgetContext: WidgetContext?): Pair2<Float, Float> = getVerticalMargins(context, widgetContext)

        @JvmStatic
        fun getSectionMargins(context: Context, widgetContext: WidgetContext?): Pair2<Float, Float> = getVerticalMargins(context, widgetContext)

        // Forwards to DmUiHelper.applyHorizontalMargins, the same as applyWidgetTheme.
        @JvmStatic
        fun applyLayerDrawableColor(context: Context, setTheme: String?, params: LinearLayout.LayoutParams) =
            DmUiHelper.applyHorizontalMargins(context, setTheme, params)

        // Null becomes "".
        @JvmStatic
        fun toSafeString(text: String?): String = text ?: ""

        // Size part of a product image name: the configured one, else the bundled one.
        @JvmStatic
        fun getXSmall(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        // File extension of product images.
        @JvmStatic
        fun getDownload(): String = getProductImageExtension()

        // Same answer as isUserSpecific.
        @JvmStatic
        fun needsRefreshOnResume(widgetContext: WidgetContext?): Boolean = isUserSpecific(widgetContext)

        // The header of a product widget: the response's own, else the widget context's.
        @JvmStatic
        fun resolveHeader(widgetContext: WidgetContext?, response: ProductListV2Resp?): Header? {
            // The response's header is used unless it is empty JSON, in which case the widget
            // context's header is tried.
            val header = if (!isNullOrEmptyJson(response?.header)) response?.header else widgetContext?.header
            if (isNullOrEmptyJson(header)) return null
            return try {
                val gson = Gson()
                // The round trip through JSON turns whatever object holds the header, such as a
                // map from loose parsing, into a Header; any failure gives null.
                gson.fromJson(gson.toJson(header), Header::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // Note the argument order, dp first; a null context returns dp unchanged, and otherwise
        // the truncating dpToPx(context, dp) decides.
        @JvmStatic
        fun dpToPx(dp: Int, context: Context?): Int = if (context == null) dp else dpToPx(context, dp)

        // Rounds where the Int form truncates: 3 dp at density 2.625 gives 8 here but 7 there; a
        // null context returns the rounded dp.
        @JvmStatic
        fun dpToPx(dp: Float, context: Context?): Int =
            if (context == null) Math.round(dp) else Math.round(dp * context.resources.displayMetrics.density)

        // Despite the name, builds a solid rounded rectangle with no gradient.
        @JvmStatic
        fun createGradientDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable =
            createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)

        // Dialog mode and non-recoverable, through handleApiErrorDefault.
        @JvmStatic
        fun handleApiError(context: Context?, body: ErrorBody?, code: Int) = handleApiErrorDefault(context, body, code)

        // Boolean form with a non-recoverable error.
        @JvmStatic
        fun handleApiErrorDefault(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean) =
            handleApiError(context, body, code, isTypeDialog, false)
        // ---- save for later on the server ----

        // Sends the SKUs of [products] to the saved list: quantity 1 saves an item, 0 takes it
        // off. [callback] hears of the outcome as a SuccessCallback and ErrorCallback.
        private fun postSaveForLater(products: List<*>?, save: Boolean, callback: Any?) {
            // Only PLPProductResp elements contribute SKUs; other elements and null SKUs are
            // skipped. An empty result still sends a request with no items.
            val items = products.orEmpty()
                .flatMap { (it as? PLPProductResp)?.skusList.orEmpty() }
                .filterNotNull()
                .map { SaveForLaterListItems(if (save) 1 else 0, it.skuUniqueID, it.articleNumber) }
            // The same callback object is cast to ErrorCallback on failure and to SuccessCallback
            // on success; if it isn't that type, the outcome is dropped.
            val failed = { body: ErrorBody, code: Int ->
                if (save) (callback as? ErrorCallback)?.onSaveFailure(body, code)
                else (callback as? ErrorCallback)?.onUnsaveFailure(body, code)
            }
            // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread.
            ApiManager.getApiService(true).saveForLaterItems(SaveForLaterRequest(items.toMutableList<SaveForLaterListItems?>()))
                .enqueue(object : retrofit2.Callback<Any> {
                    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
                        // Only a 2xx response counts as success; the response body isn't read.
                        if (response.isSuccessful) {
                            if (save) (callback as? SuccessCallback)?.onSaveSuccess()
                            else (callback as? SuccessCallback)?.onUnsaveSuccess()
                        } else {
                            // The error body is parsed as ErrorBody; an unreadable body gives null
                            // here.
                            val body = try {
                                response.errorBody()?.charStream()?.let { Gson().fromJson(it, ErrorBody::class.java) }
                            } catch (e: Exception) {
                                null
                            }
                            // Without a readable body an ErrorBody carrying only the HTTP status
                            // code is passed on.
                            failed(body ?: ErrorBody(statusCode = response.code()), response.code())
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                        // Transport failures are reported with the network error code, the code
                        // handleApiError answers with the generic toast.
                        failed(ErrorBody(), ApiErrorCodes.getNetworkErrorCode())
                    }
                })
        }

        // saveForLater, submitSaveForLater and addToWishlist all send quantity 1.
        @JvmStatic
        fun saveForLater(products: List<*>?, callback: Any?) = postSaveForLater(products, true, callback)

        @JvmStatic
        fun submitSaveForLater(products: List<*>?, callback: Any?) = postSaveForLater(products, true, callback)

        @JvmStatic
        fun addToWishlist(products: List<*>?, callback: Any?) = postSaveForLater(products, true, callback)

        @JvmStatic
        fun removeSavedForLater(products: List<*>?, callback: Any?) = postSaveForLater(products, false, callback)

        // This sends quantity 0, the same as removeSavedForLater and removeFromWishlist.
        @JvmStatic
        fun submitSaveForLaterSilently(products: List<*>?, callback: Any?) = postSaveForLater(products, false, callback)

        @JvmStatic
        fun removeFromWishlist(products: List<*>?, callback: Any?) = postSaveForLater(products, false, callback)
        // ---- product tags ----

        // The PLP tag styles that the SKU carries, in the order of the SKU's tags.
        private fun tagStylesOf(sku: ProductSKU?): List<ProductTagsArrayV2Item> {
            // Tag styles of any other class in the list are dropped.
            val styles = getPlpProductTags().filterIsInstance<ProductTagsArrayV2Item>()
            // Follows the SKU's tag order; a tag without a style is skipped, the first style with
            // a matching tagType wins, and a repeated tag gives a repeated pill.
            return sku?.tags.orEmpty().filterNotNull().mapNotNull { tag -> styles.firstOrNull { it.tagType == tag } }
        }

        // Fills [container] with one pill per tag of the SKU: its title on its gradient, with
        // its icon; the container is hidden when the SKU has none.
        @JvmStatic
        fun renderProductTags(sku: ProductSKU?, container: View?) {
            // A container that isn't a ViewGroup is left as it is, not even hidden.
            val layout = container as? ViewGroup ?: return
            // Cleared first, so binding a recycled card again doesn't stack old pills on new ones.
            layout.removeAllViews()
            val tags = tagStylesOf(sku)
            // With no styled tags the container is hidden and stays empty.
            if (tags.isEmpty()) {
                hideView(layout)
                return
            }
            val context = layout.context
            for (tag in tags) {
                val pill = LinearLayout(context)
                pill.orientation = LinearLayout.HORIZONTAL
                pill.gravity = Gravity.CENTER_VERTICAL
                pill.setPadding(dpToPx(context, 6), dpToPx(context, 2), dpToPx(context, 6), dpToPx(context, 2))
                // Start and end background colours make a left-to-right gradient with 4 dp
                // corners.
                applyGradient(pill, tag.startBgColor, tag.endBgColor)
                val icon = ImageView(context)
                val iconSize = dpToPx(context, 12)
                pill.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
                // Without an image URL the built-in icon is used, or hidden when the tag type is
                // empty.
                if (tag.imgUrl.isNullOrEmpty()) setTagIcon(icon, tag.tagType)
                else ViewHelper.loadImage(null, null, icon, getIconsImagePath() + tag.imgUrl)
                val title = TextView(context)
                title.textSize = 10f
                title.text = tag.tagTitleText ?: ""
                // The text colour is left to ViewHelper, with black as the fallback colour
                // resource.
                ViewHelper.setTextColorOrStyle(title, tag.tagTextColor, android.R.color.black)
                val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                titleParams.marginStart = dpToPx(context, 2)
                pill.addView(title, titleParams)
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.marginEnd = dpToPx(context, 4)
                // Pills are 4 dp apart at their end side.
                layout.addView(pill, params)
            }
            showView(layout)
        }

        // This and the three names below all call renderProductTags.
        @JvmStatic
        fun renderProductTagsPill(sku: ProductSKU?, container: View?) = renderProductTags(sku, container)

        @JvmStatic
        fun addTagViews(sku: ProductSKU?, container: View?) = renderProductTags(sku, container)

        @JvmStatic
        fun bindTags(sku: ProductSKU?, container: View?) = renderProductTags(sku, container)

        @JvmStatic
        fun bindHighlights(sku: ProductSKU?, container: View?) = renderProductTags(sku, container)

        // The SKU's variant text in the first text of [layout]; the layout hides without one.
        @JvmStatic
        fun bindVariantLabel(sku: ProductSKU?, layout: View?) {
            val text = sku?.variantTextValue
            // The layout itself when it is a TextView, else its first direct TextView child;
            // deeper children aren't searched.
            val label = (layout as? TextView) ?: (layout as? ViewGroup)?.let { group ->
                (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is TextView } as TextView?
            }
            // Without text or without a label the whole layout is hidden.
            if (text.isNullOrEmpty() || label == null) {
                hideView(layout)
            } else {
                label.text = text
                showView(layout)
            }
        }

        // The built-in icon of a tag without an image of its own.
        @JvmStatic
        fun setTagIcon(imageView: ImageView?, tagType: String?) {
            // A null view is ignored.
            if (imageView == null) return
            if (tagType.isNullOrEmpty()) {
                hideView(imageView)
            } else {
                imageView.setImageResource(R.drawable.ic_product_tag)
                showView(imageView)
            }
        }

        // Another name for setTagIcon.
        @JvmStatic
        fun setTagTypeIcon(imageView: ImageView?, tagType: String?) = setTagIcon(imageView, tagType)

        // A left-to-right gradient from [startColor] to [endColor] with 4 dp corners; one colour
        // alone fills the view.
        @JvmStatic
        fun applyGradient(view: View?, startColor: String?, endColor: String?) {
            view ?: return
            // Blank and null colours are dropped: start "#FFAA00" with an empty end gives a solid
            // fill, and neither gives a drawable with no fill.
            val colors = listOfNotNull(startColor, endColor).filter { it.isNotBlank() }.joinToString(",")
            // The background is always replaced, even when no colour could be used.
            view.background = buildGradientDrawable(view.context, colors, null, 0, 4, GradientDrawable.Orientation.LEFT_RIGHT)
        }

        @JvmStatic
        fun applyGradientBackground(view: View?, startColor: String?, endColor: String?) = applyGradient(view, startColor, endColor)

        // ---- location ----

        // The address details of a validated add-on order become the current location.
        @JvmStatic
        fun saveAddOnResponse(response: ValidateAddOnResponse?) {
            // Nothing is changed for a null response.
            response ?: return
            com.bumptech.glide.SharedAppState.setFormattedAddress(response.formattedAddress)
            com.bumptech.glide.SharedAppState.setAreaLocationId(response.areaLocationId)
            com.bumptech.glide.SharedAppState.setPinCodeLatLng(response.lat, response.long)
        }

        // Keeps the checkout choices that came with a location change.
        @JvmStatic
        fun saveLocationDetails(shipMode: String?, payMode: String?, promoCode: String?, cartKey: String?, orderKey: String?) {
            // Each value is written under its own key, as given.
            SharedPrefs.putString("shipMode", shipMode)
            SharedPrefs.putString("payMode", payMode)
            SharedPrefs.putString("promoCode", promoCode)
            SharedPrefs.putString("cartKey", cartKey)
            SharedPrefs.putString("orderKey", orderKey)
        }

        // Reserving the checkout may move the order to another store or change the cart. The
        // new location is kept, and a changed cart is explained in a dialog whose button takes
        // the user back through [listener].
        @JvmStatic
        fun applyCheckoutReserve(context: Context?, preferredStore: String?, preferredPin: String?, hasCartDelta: String?, orderId: String?,
                                 cartTotalAmount: String?, deltaProducts: Any?, listener: DialogListener?, formattedAddress: String?,
                                 areaLocationId: String?, lat: String?, lng: String?, preferredArea: String?): Boolean {
            // A store counts as changed only when a non-empty preferred store differs from the
            // current one.
            val storeChanged = !preferredStore.isNullOrEmpty() && preferredStore != com.bumptech.glide.SharedAppState.getStoreId()
            if (storeChanged) {
                com.bumptech.glide.SharedAppState.setStoreId(preferredStore)
                com.bumptech.glide.SharedAppState.setPincode(preferredPin)
                com.bumptech.glide.SharedAppState.setFormattedAddress(formattedAddress)
                com.bumptech.glide.SharedAppState.setAreaLocationId(areaLocationId)
                com.bumptech.glide.SharedAppState.setPinCodeLatLng(lat, lng)
            }
            // A store change alone is enough to show the dialog, even without hasCartDelta "true".
            val cartChanged = storeChanged || hasCartDelta == "true"
            if (cartChanged) {
                // The message comes from the bundled checkout_reserve_cart_changed string; without
                // a context it is null and showAlertDialog returns at once.
                showAlertDialog(context, null, context?.getString(R.string.checkout_reserve_cart_changed), null, null, false, listener)
            }
            // Reports whether a dialog was asked for; showAlertDialog may still skip it if another
            // is showing.
            return cartChanged
        }

        // ---- pick-up points ----

        // One button per area of [points] in [container]; the first page starts the row again.
        // A tap reports the button, whose tag is the area, to [listener].
        @JvmStatic
        fun populateAreaButtons(context: Context, points: List<PickUpPoint?>?, pageNumber: Int, container: LinearLayout?, listener: View.OnClickListener?) {
            // No container, nothing added.
            container ?: return
            // Page 1, or any number below it, starts the row again; later pages append.
            if (pageNumber <= 1) container.removeAllViews()
            // Areas already shown are read back from the buttons' tags, so a later page doesn't
            // repeat them.
            val shown = (0 until container.childCount).mapNotNull { container.getChildAt(it).tag as? String }.toMutableSet()
            for (area in points.orEmpty().mapNotNull { it?.area }.filter { it.isNotBlank() }) {
                // add returns false for an area already in the set, which also skips repeats
                // within one page.
                if (!shown.add(area)) continue
                val button = TextView(context)
                button.text = area
                button.tag = area
                button.setPadding(dpToPx(context, 12), dpToPx(context, 6), dpToPx(context, 12), dpToPx(context, 6))
                // White buttons with a 1 dp light grey outline and 16 dp corners.
                button.background = createSolidRoundedDrawable(1, 16, context, "#FFFFFF", "#D3D3D3")
                button.setOnClickListener(listener)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.marginEnd = dpToPx(context, 8)
                container.addView(button, params)
            }
        }

        // ---- savings of an add-on order ----

        @JvmStatic
        fun applySavingsLabels(textView: TextView?, text: String?, context: Context?) {
            // Double quotes are removed before the text is set; empty text hides the view.
            setTextOrHide(textView, text?.replace("\"", ""))
        }

        // Shows [text] in [colorRes] for [durationMs], then in the view's own colour again.
        @JvmStatic
        suspend fun applySavingsWithAnimation(textView: TextView?, text: String?, context: Context, colorRes: Int, durationMs: Long) {
            // No view, no animation, and the coroutine returns without waiting.
            textView ?: return
            // The colours are saved before the change so they can be restored after the delay.
            val ownColors = textView.textColors
            setTextOrHide(textView, text)
            textView.setTextColor(ColorResolver.getColor(context, colorRes))
            textView.alpha = 0f
            // The fade takes half the time, so the highlight colour stays for the rest.
            textView.animate().alpha(1f).setDuration(durationMs / 2).start()
            // The view is touched again after delay, so the calling coroutine must be on the main
            // thread.
            delay(durationMs)
            textView.setTextColor(ownColors)
        }

        // ---- cart ----

        // A bulk add puts the SKU's largest allowed quantity in the cart.
        @JvmStatic
        fun getBulkQuantity(maxQuantity: Int?, data: SkuData?, position: Int): String = (maxQuantity ?: 1).toString()

        // ---- app update ----

        // Reports to [callback] which update the config asks of this app version: 0 immediate
        // (its immediateCondition holds), 1 flexible (its flexibleCondition holds), 2 none (also
        // when the config is off). The callers then ask the store and prompt.
        @JvmStatic
        fun checkInAppUpdate(update: InAppUpdate?, callback: Function1<Any?, *>?) {
            // isEnabled must be exactly true, the condition non-empty, and
            // AppHelpers.evaluateVersionCondition must accept it for this app version.
            val asks = { condition: String? -> update?.isEnabled == true && !condition.isNullOrEmpty() && AppHelpers.evaluateVersionCondition(condition) }
            // Immediate is checked first, so when both conditions hold the answer is 0; a null
            // callback hears nothing.
            callback?.invoke(if (asks(update?.immediateCondition)) 0 else if (asks(update?.flexibleCondition)) 1 else 2)
        }

        // Another name for checkInAppUpdate.
        @JvmStatic
        fun handleInAppUpdate(update: InAppUpdate?, callback: Function1<Any?, *>?) = checkInAppUpdate(update, callback)
        // A widget without a position of its own goes to the top.
        @JvmStatic
        fun prepareWidgetContext(widgetContext: WidgetContext?) {
            // Changes the given context in place; containerFor treats "top" like any value other
            // than "bottom".
            if (widgetContext != null && widgetContext.widgetEligibilityPosition.isNullOrEmpty()) {
                widgetContext.widgetEligibilityPosition = "top"
            }
        }
        // ---- widget factory ----

        // The widget that draws a page entry of template [item].context.template: the widget
        // class of that name (the classes of one name in several places are told apart as
        // below), or null for a template the app has no widget for. [scope] is the lifecycle
        // scope of the page, for widgets that load in it.
        @JvmStatic
        fun createWidgetForTemplate(context: Context?, item: HomePageDataWidgets?, host: Any?, scope: Any?): QuaretiaWidget? {
            // A null item, context or template gives null.
            val widgetContext = item?.context
            // Widgets that need more than a no-argument constructor get it here:
            // ChipsProductListWidget needs a context, WelvaRenWidget a LifecycleCoroutineScope,
            // and either gives null without it; HomepageQuaretiaWidget takes its variant as an
            // Int, 0 when unparsable, and its type from the context.
            return when (widgetContext?.template) {
                "MultiBannersWidget" -> MultiBannersWidget()
                "BannersRowWidget" -> app.banner5.BannerWidget()
                "BannersHorizontalWidget" -> app.home.banner.BannerWidget()
                "BannersCarouselWidget" -> app.banner.BannerWidget()
                "MediaBannerRowWidget" -> MediaBannerRowWidget()
                "SlotAvailabilityWidget" -> SlotAvailabilityWidget()
                "EarliestSlotWidget" -> EarliestSlotWidget()
                "ChipsWidget" -> ChipsWidget()
                "ChipsProductListWidget" -> if (context != null) ProductListPresenter(context, scope as? LifecycleCoroutineScope) else null
                "ProductListWidget" -> app.home.widgets.ProductListWidget()
                "ProductRailWidget" -> app.taltavia.ProductListWidget()
                "ProductCarouselWidget" -> ProductCarouselWidget()
                "MiniCartWidget" -> MiniCartWidget()
                "ViewCartWidget" -> ViewCartWidget()
                "CartV2Widget" -> CartV2Widget()
                "ProductCartWidget" -> ProductCartWidget()
                "CartExceptionV2Widget" -> CartExceptionV2Widget()
                "CartPricingSummaryWidget" -> CartPricingSummaryHolder()
                "PricingSummaryWidget" -> PricingSummaryWidget()
                "PricingSummaryWidget2" -> PricingSummaryWidget2()
                "EmptyCartWidget" -> EmptyCartWidgetHolder()
                "BackInStockWidget" -> BackInStockWidget()
                "ShoppingListWidget" -> ShoppingListWidget()
                "SavingsWidget" -> SavingsWidget()
                "SavingsOrderWidget" -> SavingsOrderWidget()
                "UserGreetingWidget" -> UserGreetingWidget()
                "EmergencyTextWidget" -> EmergencyTextWidget()
                "CouponWidget" -> CouponWidget()
                "OfferUspWidget" -> OfferUspWidget()
                "AnnouncementNoteWidget" -> AnnouncementNoteWidget()
                "OrderStatusWidget" -> OrderStatusWidget()
                "DynamicTextWidget" -> DynamicTextWidget()
                "TitleLabelWidget" -> TitleLabelViewHolder()
                "TagsWidget" -> TagsWidgetHolder()
                "GarveTixWidget" -> GarveTixWidget()
                "ElvaDorWidget" -> ElvaDorWidget()
                "BrireRioWidget" -> BrireRioWidget()
                "FenveVioWidget" -> FenveVioWidgetView()
                "LandeNexWidget" -> LandeNexViewHolder()
                "BelviNiaWidget" -> BelviNiaHolder()
                "QuabeTixWidget" -> QuabeTixHolder()
                "WelvaRenWidget" -> (scope as? LifecycleCoroutineScope)?.let { WelvaRenPresenter(it) }
                "HomepageQuaretiaWidget" -> HomepageQuaretiaWidget(widgetContext.variant?.trim()?.toIntOrNull() ?: 0).apply { type = widgetContext.dynamicWidgetType }
                "ImageVideoSliderWidget" -> ImageVideoSliderWidget()
                "ProductRatingsWidget" -> ProductRatingsWidget()
                "ProductPropertiesInfoWidget" -> ProductPropertiesInfoWidget()
                "PricingWidget" -> app.pricing.PricingWidget()
                "VariantWidget" -> VariantWidgetHolder()
                "AppUpdateWidget" -> AppUpdateWidget()
                "ShipModeWidget" -> app.checkout.slots.ShipModeWidget()
                "PaymentListWidget" -> app.payment.PaymentListWidget()
                "PaymentListWidgetV3" -> app.payment.widget.PaymentListWidget()
                "CartAlertWidget" -> app.cartalert.CartAlertWidget()
                "OrderOptionsWidget" -> app.orderoptions.OrderOptionsWidget()
                "SaveForLaterWidget" -> app.callbacks5.SaveForLaterWidget()
                else -> null
            }
        }

        // Another name for createWidgetForTemplate.
        @JvmStatic
        fun createWidget(context: Context?, item: HomePageDataWidgets?, host: Any?, scope: Any?): QuaretiaWidget? =
            createWidgetForTemplate(context, item, host, scope)
        // The screen a notification names (its image page or its landing page), from the extras it opened the app with.
        @JvmStatic
        fun getNotificationIntent(context: ContextWrapper, extras: Bundle): Intent? =
            app.core.AppHelpers.createNotificationIntent(context, extras)

        // The theming's background goes onto imageView through AppHelpers.applyThemeBackground.
        @JvmStatic
        fun applyBackgroundTheme(theming: LayoutTheming?, imageView: ImageView?) = AppHelpers.applyThemeBackground(theming, imageView)
        @JvmStatic
        fun getBaseUrl(): String = ImagePaths.getImageBaseUrl()

        @JvmStatic
        fun getIconBaseUrl(): String = ImagePaths.getIconsImagePath()

        // Same pair as getVerticalMargins.
        @JvmStatic
        fun getMarginPair(context: Context, widgetContext: WidgetContext?): Pair2<Float, Float> = getVerticalMargins(context, widgetContext)

        // Widgets of the home page are shown this many at a time.
        @JvmStatic
        fun getBatchSize(): Int = pageSize

        // Another name for getStringOrDefault.
        @JvmStatic
        fun getConfigString(resId: Int, value: String?): String = getStringOrDefault(resId, value)

        // Converts size text through getSizeDimensionPixels, which uses
        // SharedHelpers.bannerHeight.
        @JvmStatic
        fun toPx(context: Context?, size: String?): Int = getSizeDimensionPixels(context, size)

        /**
         * The promotion strip of a product card: shows the SKU's first promotion text in
         * secondaryLayout, whose tap hands the SKU to switchCallback (which opens the promotion
         * sheet). Returns whether a promotion is shown; without one the strip is hidden.
         */
        @JvmStatic
        fun bindPromo(sku: ProductSKU?, secondaryLayout: View?, text: TextView?, imageView: ImageView?, switchCallback: (ProductSKU) -> Any?, liveCountdown: Boolean): Boolean =
            bindPromotionStrip(sku, secondaryLayout, text, imageView, switchCallback, liveCountdown)

        // The strip shows the first promotion whose browsing text isn't blank.
        @JvmStatic
        fun bindPromotionStrip(sku: ProductSKU?, secondaryLayout: View?, text: TextView?, imageView: ImageView?, switchCallback: (ProductSKU) -> Any?, liveCountdown: Boolean): Boolean {
            // Promotions with null or blank browsing text are passed over, not shown as empty
            // strips.
            val promotion = sku?.promotionList?.firstOrNull { !it?.offerTextForBrowsing.isNullOrBlank() }
            // No promotion, or no layout to show it in, returns false; a present layout is hidden.
            if (promotion == null || secondaryLayout == null) {
                secondaryLayout?.visibility = View.GONE
                return false
            }
            secondaryLayout.visibility = View.VISIBLE
            text?.text = promotion.offerTextForBrowsing
            // The image is only ever shown here; when there is no promotion it is left as it was.
            imageView?.visibility = View.VISIBLE
            // The listener is replaced on every bind, so a recycled card hands over the SKU it now
            // shows.
            secondaryLayout.setOnClickListener { switchCallback(sku) }
            return true
        }
    }
}
