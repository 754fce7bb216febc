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
import android.graphics.Outline
import android.graphics.Path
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
import api.ApiErrorCodes
import app.base.BaseActivity
import app.ui.binding.HomeScreenBinding
import app.ui.binding.LoginBinding
import callbacks.LoadCallback
import app.readonly.CollectionUtils
import collections.EmptyListHolder
import app.readonly.ListUtils
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat as ColorResolver
import core.CartTotals
import core.Failure
import core.Pair2
import drawing.PathTarget
import app.externalmessage.ExternalMessageCache
import fonts.FontLoader
import graphics.ColorBlend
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
import menu.MenuOrientation
import outline.OutlineApi21
import outline.OutlineApi30
import app.dialogs.ParseException2
import address.session.DmUiHelper
import sheet.SheetHelper
import app.text.StringUtils
import styles.StyleMap
import tasklog.GroupLogger
import app.model.ItemGroup
import app.model.NamedItem
import app.core.AppHelpers
import tracing.TraceApi29
import ui.ViewUtils
import views.ViewCompatState
import addtocart.TaltaViaTask

/**
 * Shared utilities for the app
 */
abstract class AppUtils {

    abstract fun applyOffset(target: PathTarget, x: Float, y: Float)

    abstract fun isSupported(type: Class<*>): Boolean

    abstract fun getComponentNames(type: Class<*>): Array<String>

    abstract fun getAccessor(type: Class<*>, field: Field): Method

    abstract fun getConstructor(type: Class<*>): Constructor<*>

    companion object {

        // Cache for isTagEnabled method and variable
        @JvmField
        var traceTagAppValue: Long = 0
        // Assigned after traceTagAppValue; a non-null value means the cached tag is ready.
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var pendingDialog: AlertDialog? = null
        @JvmField
        var cachedHelper: SheetHelper? = null
        @JvmField
        var currentDialog: AlertDialog? = null

        // The result is transparent when com.bumptech.glide.d_2.g_3 is null. The resource value is
        // read first, with transparent as its second argument. A non-blank override then replaces
        // it, with the resource value as its second argument. If a step throws, the color from the
        // step before is kept.
        fun getColorOrDefault(problem: Int, error: String?): Int {
            var color: Int
            val context = com.bumptech.glide.d_2.g_3 ?: return Color.parseColor("#00000000")
            try {
                val colorString = context.getString(problem)
                color = com.google.android.play.core.appupdate.b_2.E(colorString, "#00000000")
            } catch (e: Exception) {
                color = Color.parseColor("#00000000")
            }

            if (error != null && !StringUtils.isBlank(error)) {
                try {
                    val colorString = context.getString(problem)
                    color = com.google.android.play.core.appupdate.b_2.E(error, colorString)
                } catch (e: Exception) {
                }
            }
            return color
        }

        // The override wins unless it is null or StringUtils.length reports 0; whitespace-only overrides
        // are returned as they are. With no com.bumptech.glide.d_2.g_3 the fallback is the empty
        // string.
        fun getStringOrDefault(problem: Int, error: String?): String {
            if (error == null || StringUtils.length(error) == 0) {
                return com.bumptech.glide.d_2.g_3?.getString(problem)
                        ?: return ""
            }
            return error
        }

        val cffEmptyErrorMessage: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(
                        R.string.cff_empty_error_text, commonMsg?.cffEmptyErrorText)
            }

        // Only null and zero-count values become empty; whitespace-only text is returned
        // unchanged.
        fun emptyIfBlank(value: String?): String {
            if (value == null || StringUtils.length(value) <= 0) {
                return ""
            }
            return value
        }

        val defaultPincode: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(R.string.default_pincode, commonMsg?.defaultPincode)
            }

        // A null or unparseable viewAllColor gives #25A541.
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

        val defaultPincodeArea: String
            get() {
                val commonMsg = DmUiHelper.getCommonMsg()
                return getStringOrDefault(R.string.default_pincode_area, commonMsg?.defaultPincodeArea)
            }

        // A null context does nothing. Network and session codes always get a toast and return
        // before the code switch. Codes -2 and -3 are handled below, and any other code shows
        // nothing. Exceptions are reported to Crashlytics instead of being thrown.
        fun handleApiError(context: Context?, error: ErrorBody?, code: Int, isTypeDialog: Boolean, isRecoverable: Boolean) {
            var message = ""
            if (context == null) {
                return
            }
            try {
                if (code == ApiErrorCodes.getNetworkErrorCode() || code == ApiErrorCodes.getSessionErrorCode()) {
                    val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                    val string = commonErrorsValidations?.somethingWentWrong
                    // A missing or whitespace-only configured message falls back to the bundled
                    // string. It becomes an empty message when com.bumptech.glide.d_2.g_3 is null.
                    message = if (string == null || StringUtils.trim(string).toString().isEmpty()) {
                        val application = com.bumptech.glide.d_2.g_3
                        if (application == null) {
                            ""
                        } else {
                            application.getString(R.string.error_unexpected_response)
                        }
                    } else {
                        string
                    }
                    ViewUtils.showToast(message, 0)
                    return
                }

                when (code) {
                    -2 -> {
                        // The snackbars are called on BaseActivity, so other contexts get nothing
                        // for -2.
                        if (context !is BaseActivity) {
                            return
                        }

                        if (isRecoverable) {
                            context.showRetrySnackbar()
                        } else {
                            context.showGoBackSnackbar()
                        }
                    }

                    -3 -> {
                        val errorMessage = error?.message
                        // -3 prefers the server message, and isTypeDialog chooses a dialog over a
                        // toast only in that case. The fallback message is always shown as a
                        // toast.
                        if (errorMessage != null && errorMessage.isNotEmpty()) {
                            if (isTypeDialog) {
                                showDialog(context, error?.message, null, null, null)
                            } else {
                                ViewUtils.showToast(error?.message, 0)
                            }
                        } else {

                            val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()
                            val string = commonErrorsValidations?.somethingWentWrong
                            message = if (string == null || StringUtils.trim(string).toString().isEmpty()) {
                                val application = com.bumptech.glide.d_2.g_3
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
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Bit 8 of the mask selects the default dialog mode; without bit 16 the error counts as recoverable.
        fun handleApiError(context: Context?, body: ErrorBody?, code: Int, isTypeDialog: Boolean, mask: Int) {
            handleApiError(
                context, body, code,
                if ((mask and 8) != 0) true else isTypeDialog,
                (mask and 16) == 0
            )
        }

        // DecimalFormat applies only the last grouping size in the pattern, so this groups by
        // threes: 1234567 prints as 1,234,567. RoundingMode.DOWN drops the fraction, so 1234.99
        // prints as 1,234. Any exception gives an empty string.
        fun formatPrice(str: String?): String {
            try {
                val format = DecimalFormat("##,##,###")
                format.roundingMode = RoundingMode.DOWN
                return format.format(com.google.android.play.core.appupdate.b_2.F(str, 0.0))
            } catch (e: Exception) {
                return ""
            }
        }

        // Converts the sRGB color to XYZ and compares its relative luminance with 0.5.
        fun isDarkColor(color: Int): Boolean {
            if (color != Color.TRANSPARENT) {
                // The XYZ buffer is reused from ColorBlend.tempArray and is created only on first
                // use, so repeated calls do not allocate.
                val tempArray = ColorBlend.tempArray
                var outXyz = tempArray.get() as DoubleArray?
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    tempArray.set(outXyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                var sr = red / 255.0
                // sRGB linearization: channel values below 0.04045 are scaled linearly, and the
                // rest use the 2.4 power curve.
                sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                var sg = green / 255.0
                sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                var sb = blue / 255.0
                sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
                // Only Y is read below; X and Z are filled only to complete the shared buffer.
                outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
                outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
                if (outXyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        // A null or unparseable detailsBgColor gives white.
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

        // From Q the public API is used. Below Q, Trace.isTagEnabled and TRACE_TAG_APP are looked
        // up by reflection once and cached in the companion fields.
        fun isTraceTagEnabled(): Boolean {
            var isTagEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return TraceApi29.isEnabled()
            } else {
                try {
                    if (isTagEnabledMethod == null) {
                        val traceTagAppField = Trace::class.java.getField("TRACE_TAG_APP")
                        traceTagAppValue = traceTagAppField.getLong(null)
                        // The method is stored after the tag value, so a non-null
                        // isTagEnabledMethod means traceTagAppValue has already been read.
                        isTagEnabledMethod =
                                Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    isTagEnabled = isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
                } catch (e: Exception) {
                    // An exception thrown inside isTagEnabled is rethrown, unwrapped when it is a
                    // RuntimeException. Only lookup or access failures are logged, and they report
                    // false.
                    if (e is InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }

            }
            return isTagEnabled
        }

        // A value that does not parse as an Int gives 10. Zero and negative parsed values are
        // returned as they are.
        val pageSize: Int
            get() {
                val dhpPage = DmUiHelper.getDhpPage()
                val internalPageSize = getStringOrDefault(
                        R.string.internalPageSize, dhpPage?.internalPageSize)

                return try {
                    internalPageSize.toInt()
                } catch (e: Exception) {
                    10
                }

            }

        // Null or empty gives 0. The names margin_1 to margin_10 listed below map to dimension
        // resources. Any other text goes through b_2.G and f_2.w, and a failure there yields 0.
        fun resolveMarginDimension(context: Context, value: String?): Float {
            var margin = 0f
            try {
                if (TextUtils.isEmpty(value)) return 0f
                val res = context.resources
                when (value) {
                    "margin_1" -> return res.getDimension(R.dimen.margin_1)
                    "margin_3" -> return res.getDimension(R.dimen.margin_3)
                    "margin_5" -> return res.getDimension(R.dimen.margin_5)
                    "margin_7" -> return res.getDimension(R.dimen.margin_7)
                    "margin_10" -> return res.getDimension(R.dimen.margin_10)
                }
                return try {
                    val dpValue = com.google.android.play.core.appupdate.b_2.G(
                            0, if (value == null || value.length <= 0) "0" else value)
                    android.support.v4.media.session.f_2.w(dpValue.toFloat(), context).toFloat()
                } catch (e2: Exception) {
                    0f
                }

            } catch (e: Exception) {

            }

            return margin
        }

        // maskAlpha is used as a color. Its own alpha is multiplied by alpha and rounded, so 0.5
        // on an opaque value gives 128. The result is then passed to ColorBlend.composite with
        // color.
        fun blendColorWithAlpha(alpha: Float, color: Int, maskAlpha: Int): Int {
            return ColorBlend.composite(ColorBlend.setAlpha(maskAlpha, Math.round(Color.alpha(maskAlpha) * alpha)), color)
        }

        // Stretch distance exists only from S; earlier versions report 0.
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return androidx.core.widget.c_2.b(edgeEffect)
            }
            return 0f
        }

        // A null context returns before loading. Only .gif URLs go through the listener-based
        // loader, which takes the context.
        fun loadImage(onSuccess: LoadCallback?, onError: LoadCallback?, context: Context?, iv: ImageView, url: String) {
            if (context == null) {
                return
            }
            if (StringUtils.endsWith(url, ".gif", false)) {
                ViewHelper.loadImageWithListeners(onSuccess, onError, context, iv, url)
            } else
                ViewHelper.loadImage(onSuccess, onError, iv, url)
        }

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

        // The address goes into both the mailto data and EXTRA_EMAIL. Any failure to start an
        // activity shows a toast instead of throwing.
        fun sendEmail(context: Context, email: String?) {

            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$email")
                intent.putExtra(Intent.EXTRA_EMAIL, email)
                context.startActivity(intent)

            } catch (e: Exception) {
                ViewUtils.showToast(
                        "You don't have app installed for this action", 0)
            }

        }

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

        // Before S the pull is applied and deltaDistance is returned unchanged.
        fun onPullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return androidx.core.widget.c_2.c(edgeEffect, deltaDistance, displacement)
            } else {
                androidx.core.widget.b_2.a(edgeEffect, deltaDistance, displacement)
                return deltaDistance
            }
        }

        fun formatRupeePrice(priceString: String?): String {
            val rupee = com.bumptech.glide.d_2.g_3?.getString(R.string.rupees_symbol)
            return "${rupee}${formatPriceOrZero(priceString)}"
        }

        // Pads the set with an empty animator lasting as long as the longest one.
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            // Example: one animator of 300 ms with a 100 ms delay and one of 250 ms give a 400 ms
            // dummy.
            var duration: Long = 0
            for (item in animators) {
                duration = Math.max(duration, item.duration + item.startDelay)
            }
            val dummy = ValueAnimator.ofInt(0,0)
            dummy.duration=duration
            // The dummy is inserted into the caller's list and stays at index 0 after this
            // returns.
            animators.add(0,dummy)
            animatorSet.playTogether(animators)
        }

        fun formatRupeeAmount(priceString: String?): String {
            return formatRupeePrice(priceString)
        }

        // Items per column is 3 for horizontal image menus and 2 otherwise. Below a full span, the
        // count is itemsCount divided by that number, rounded up, with a minimum of 1. Example:
        // horizontal image with columns 4 (span 12) and 7 items gives 7 / 3 = 2, plus 1 for the
        // remainder, so 3.
        fun calculateColumnCount(orientation: MenuOrientation?, type: MenuItemType?, itemsCount: Int, columns: Int): Int {
            try {

                // Enough items to fill the span: keep the configured column count
                if (itemsCount >= getSpanSize(orientation, type, columns)) return columns

                var columnCount = (if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE) {
                    itemsCount / 3
                } else {
                    itemsCount / 2
                })

                // A quotient of 0 skips the remainder check, so a single partial column still
                // counts as one. Zero items also give 1.
                if (columnCount == 0) columnCount = 1
                else if (itemsCount % (if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE) 3 else 2)  > 0) columnCount += 1
                return columnCount
            } catch (ex: Exception) {
                return columns
            }
        }

        fun getSpanSize(orientation: MenuOrientation?, type: MenuItemType?, span: Int): Int {

            return if (orientation == MenuOrientation.HORIZONTAL && type == MenuItemType.IMAGE ) {
                span * 3
            } else {
                span * 2
            }
        }

        fun formatRupeeWithSpace(priceString: String?): String {
            val rupee = com.bumptech.glide.d_2.g_3?.getString(R.string.rupees_symbol)
            return "${rupee} ${formatPriceOrZero(priceString)}"
        }

        // Does nothing unless there is a drawable and a stateful tint list. The tint is resolved
        // once for the combined state of the layout and the button, so this must run again
        // whenever either state changes.
        fun tintEndIcon(textInputLayout: TextInputLayout, view: CheckableImageButton, tintColors: ColorStateList?) {
            val drawable = view.drawable
            if (drawable != null && tintColors != null && tintColors.isStateful) {
                val inputState = textInputLayout.drawableState
                val addressState = view.drawableState
                val stateSet =
                        IntArray(inputState.size + addressState.size)
                // Layout states come first and the button's states follow, in one array for
                // getColorForState.
                System.arraycopy(inputState, 0, stateSet, 0, inputState.size)
                System.arraycopy(
                        addressState,
                        0,
                        stateSet,
                        inputState.size,
                        addressState.size
                )
                val endIconDefaultColor = tintColors.getColorForState(stateSet, tintColors.defaultColor)
                // Mutated before tinting so the tint does not reach other users of the same
                // drawable.
                val wrapped = DmUiHelper.wrapDrawableCompat(drawable).mutate()
                wrapped.setTintList(ColorStateList.valueOf(endIconDefaultColor))
                view.setImageDrawable(wrapped)
            }
        }

        // A non-null configured list is returned as it is, even when empty. Only a null value
        // reads the JSON from fallbackResId and parses it as typeOf. A missing context or a parse
        // failure gives EmptyListHolder.instance.
        fun parseListOrFallback(value: List<*>?, typeOf: Type, fallbackResId: Int): List<*> {
            var list: List<*> = EmptyListHolder.instance
            try {
                if (value == null) {
                    val fallback = com.bumptech.glide.d_2.g_3?.getString(fallbackResId)
                            ?: return list
                    list = Gson().fromJson<List<*>>(fallback, typeOf)
                } else {
                    list = value
                }
            } catch (e: Exception) {

            }
            return list

        }

        // Keeps at most two decimals with DecimalFormat's default half-even rounding and drops
        // trailing zeros: "12.50" gives 12.5 and "7.0" gives 7. Text that does not parse as a
        // Double is returned unchanged.
        fun formatDecimal(value: String): String {
            var precision = value
            try {
                val double = value.toDouble()
                val formatter = DecimalFormat("0.##")
                precision = formatter.format(double)
            } catch (e: Exception) {

            }
            return precision
        }


        @Suppress("UNCHECKED_CAST")
        fun getMapTypeLookupsEnabled(): ArrayList<AddressMapTypeLookup> {
            val lookupEnabled = ArrayList<AddressMapTypeLookup>()
            val mapPage = DmUiHelper.getAddressMapPage()

            val lookUp = ListUtils.toArrayList(parseListOrFallback(mapPage?.mapTypeLookup,
                    `ExternalUtilsKT$getMapPageMapTypeLookup$list$1`().type,
                    R.string.app_map_page_map_type_lookup)) as ArrayList<AddressMapTypeLookup>

            // Only lookups whose isEnabled is exactly the string "true" are kept. Because of the
            // unchecked cast, element types are checked only when the items are read.
            for (item in lookUp) {
                if (item.isEnabled == "true") {
                    lookupEnabled.add(item)
                }
            }
            return lookupEnabled
        }

        // With no base map: null styles give null, one style returns the entry from styleMap_
        // itself (null when absent), several build a new StyleMap from each entry, and an empty
        // array gives null. With a base map, the entries are added to it in place and the same
        // object is returned.
        fun mergeStyleMaps(styleMap: StyleMap?, styles: Array<String>?, styleMap_: Map<String, StyleMap>): StyleMap? {
            var map = styleMap

            if (map == null) {
                if (styles == null) return null

                if (styles.size == 1) return styleMap_.get(styles[0])
                else if (styles.size > 1) {
                    map = StyleMap()
                    for (s in styles) {
                        map.add(styleMap_.get(s))
                    }
                    return map
                }
            } else {
                if (styles != null && styles.size == 1) {
                    map.add(styleMap_.get(styles[0]))
                } else if (styles != null && styles.size > 1) {
                    for (s in styles) {
                        map.add(styleMap_.get(s))
                    }
                }
            }

            return map
        }

        // A non-empty V2 margin takes precedence over the older field. Any failure returns 0 for
        // both.
        fun resolveMargins(context: Context, widgetContext: WidgetContext?): Pair2<Float, Float> {
            return try {
                val top = if ((widgetContext?.topMarginV2?.length ?: 0) > 0) widgetContext?.topMarginV2 else widgetContext?.topMargin
                val bottom = if ((widgetContext?.bottomMarginV2?.length ?: 0) > 0) widgetContext?.bottomMarginV2 else widgetContext?.bottomMargin

                Pair2(resolveMarginDimension(context, top), resolveMarginDimension(context, bottom))
            } catch (e: Exception) {
                Pair2(0f, 0f)
            }

        }


        fun formatDoubleDown(price: Double): String {
            try {
                val format = DecimalFormat("#.#") // Formats to 1 decimal place
                // DOWN truncates toward zero: 2.99 gives 2.9, -2.99 gives -2.9, and 3.0 gives 3.
                format.roundingMode = RoundingMode.DOWN
                val roundedPrice = format.format(price)

                return roundedPrice
            } catch (e: Exception) {
                return ""
            }
        }

        // The item width is 90 dp in pixels, or 80 px if display metrics are unavailable; at
        // density 2.0 that is 180 px. Layout and text settings sit in separate try blocks, so a
        // failure in the first still applies the second.
        fun setupItemLayout(context: Context,layout: LinearLayout?,textName: TextView,marginLeftDp: Int,marginTopDp: Int,marginRightDp: Int,marginBottomDp: Int) {
            try {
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
                layout?.layoutParams = params
            } catch (e: Exception) { }

            // Text behaviour
            try {
                textName.ellipsize = TextUtils.TruncateAt.END
                textName.maxLines = 2
                // setLines(2) fixes the height at two lines, so items with one-line names take the
                // same height as two-line ones.
                textName.setLines(2)
                textName.gravity = Gravity.CENTER
            } catch (e: Exception) { }
        }
        // Truncates instead of rounding, so 3 dp at density 1.5 gives 4 px. On failure the dp
        // value is returned unchanged.
        fun dpToPx(context: Context, dp: Int): Int {
            var px = dp
            try {
                px = (dp.toFloat() * context.resources.displayMetrics.density).toInt()
            } catch (e: Exception) {
            }
            return px
        }
        // A null or unparseable menuBgColor gives white.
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

        // The image path is appended to ImagePaths.getIconsImagePath(). The title is hidden when
        // it is null or empty.
        fun bindSegmentImage(context: Context?, model: TortaLioBannerItem?, image: ImageView?, title: TextView) {
            if (context == null) {
                return
            }
            // Image
            if (image != null) {

                val url = ImagePaths.getIconsImagePath() + model?.imagePath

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
            if (titleText != null && titleText.length > 0) {
                title.visibility = View.VISIBLE
                title.text = titleText
            } else {
                title.visibility = View.GONE
            }
        }

        fun getSubscribedListMenuName(): String {
            val subscribedListPage = DmUiHelper.getMySubscribedListPage()
            return getStringOrDefault(2131952554, subscribedListPage?.menuName)
        }

        // The button stays focusable when either listener exists, but it is clickable and
        // pressable only with a click listener. Accessibility importance is YES (1) when
        // interactive and NO (2) otherwise.
        fun updateIconClickability(button: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
            val viewStateMap = ViewCompatState.weakMap
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasLongClickListener = longClickListener != null
            val isInteractive = hasOnClickListeners || hasLongClickListener
            button.isFocusable = isInteractive
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasLongClickListener
            button.importantForAccessibility = if (isInteractive) 1 else 2
        }

        fun getNotificationTypeList(): List<*> {
            val commonMsg = ExternalMessageCache.getCachedMessage()
            val notificationPermission = commonMsg?.notificationPermission
            val data = notificationPermission?.notificationType
            return parseListOrFallback(data, `ExternalUtilsKT$getNotificationPermissionTypeList$1`().type, R.string.notification_permission_notification_type_list)
        }

        // isShadow must be exactly "true" to show the shadow; otherwise the divider is shown and
        // colored. A null root context skips all styling.
        fun applyShadowStyle(model: SegmentStyle?, baseShadowBinding: LoginBinding) {
            val root = baseShadowBinding.root

            // Guard for a missing context
            val ctx = root.context ?: return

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
                    val isDividerColorValid = try {
                        // Color.parseColor never returns null, so this only tests that parsing
                        // does not throw. An invalid or missing color leaves the divider
                        // transparent.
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

            val contentLayout = baseShadowBinding.contentLayout as ConstraintLayout
            val imageView = baseShadowBinding.image as ImageView
            try {
                TaltaViaTask(bgImageColor, contentLayout, imageView, showImage, ctx).invoke()
            } catch (e: Exception) {}
        }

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

        fun getNotifiedWidgetsText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notified_widgets_txt, commonMsg?.notifiedWidgetsTxt)
        }

        fun applyMargins(
                context: Context,
                widgetContext: WidgetContext?,
                params: LinearLayout.LayoutParams
        ) {
            try {
                // Apply dynamic (side) margins only when setTheme is "true"
                val isTheme = widgetContext?.setTheme == "true"
                if (isTheme) {
                    val sidePx: Int = try {
                        val raw = widgetContext?.sideMargin
                        val sideDp = raw?.toFloat() ?: 0f
                        if (sideDp > 0f) {
                            android.support.v4.media.session.f_2.w(sideDp, context)
                        } else {
                            // Fallback to resources if sideMargin is missing/invalid
                            context.resources.getDimensionPixelSize(R.dimen.margin_4)
                        }
                    } catch (e: Exception) {
                        // On any exception, use resources fallback
                        context.resources.getDimensionPixelSize(R.dimen.margin_4)
                    }

                    params.setMarginStart(sidePx)
                    params.setMarginEnd(sidePx)
                }
                // else: leave layout's XML margins untouched
            } catch (e: Exception) {
                // swallow any unexpected error and keep existing margins
            }
        }

        fun getNotifyMePlpSlpText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notify_me_plp_slp_txt, commonMsg?.notifyMePlpSlpTxt)
        }

        // Vertical menus style subtitleView and horizontal ones style titleView. The result is
        // that binding's list, secondaryList and title. The inner catch blocks keep styling
        // failures from stopping the result from being built.
        fun bindTortaLio(orientation: MenuOrientation?, rootHome: HomeScreenBinding, widgetModel: TortaLioData, ctx: Context): CartTotals<RecyclerView, RecyclerView, TextView> {

            val isVertical = orientation== MenuOrientation.VERTICAL
            val binding = rootHome.titleView as LoginBinding
            val binding1 = rootHome.subtitleView as LoginBinding
            val leftContainer = binding.leftContainer as LinearLayout
            val leftContainer1 = binding1.leftContainer as LinearLayout

            val segmentMobile: CartTotals<RecyclerView, RecyclerView, TextView> = if (isVertical)  {


                val segmentStyle = widgetModel.segmentStyle
                // Image style is on when styleType is non-empty. A null styleType leaves it null,
                // which takes the color branch.
                val isImageStyle: Boolean? = segmentStyle?.styleType?.let { it.length > 0 }

                android.support.v4.media.session.f_2.U(leftContainer1)
                android.support.v4.media.session.f_2.S(leftContainer)
                val titleSegment = binding1.title as TextView
                val listSegment = binding1.list as RecyclerView
                try {
                    val widgetTheming = widgetModel.widgetTheming

                    // Setup image/color list first
                    if (isImageStyle == true) {
                        applyDividerStyle(widgetModel.segmentStyle, binding1)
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
                        val drawable = titleSegment.background as GradientDrawable
                        // mutate() gives this view its own drawable state, so the stroke does not
                        // change other views that share the same background.
                        drawable.mutate()
                        val strokeWidth = android.support.v4.media.session.f_2.w(1.2f, ctx)
                        drawable.setStroke(strokeWidth, getViewAllColor(widgetTheming))
                    } catch (e: Exception) {
                        // Fallback: use safe default text color if drawable is missing or cast fails
                        val fallbackColor =
                            ColorResolver.getColor(ctx, 2131100636)
                        titleSegment.setTextColor(fallbackColor)
                    }
                } catch (e: java.lang.Exception) {
                }


                CartTotals(listSegment, binding1.secondaryList as RecyclerView, titleSegment)


            } else {
                val segmentStyle = widgetModel.segmentStyle
                val isImageStyle: Boolean? = segmentStyle?.styleType?.let { it.length > 0 }

                android.support.v4.media.session.f_2.U(leftContainer)
                android.support.v4.media.session.f_2.S(leftContainer1)
                val titleSegment = binding.title as TextView
                val listSegment = binding.list as RecyclerView
                try {
                    val widgetTheming = widgetModel.widgetTheming

                    // Setup image/color list first
                    if (isImageStyle == true) {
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
                        val strokeWidth = android.support.v4.media.session.f_2.w(1.2f, ctx)
                        drawable.setStroke(strokeWidth, getViewAllColor(widgetTheming))
                    } catch (e: Exception) {
                        // Fallback: use safe default text color if drawable is missing or cast fails
                        val fallbackColor =
                                ColorResolver.getColor(ctx, 2131100636)
                        titleSegment.setTextColor(fallbackColor)
                    }
                } catch (e: java.lang.Exception) {
                }


                CartTotals(listSegment, binding.secondaryList as RecyclerView, titleSegment)



            }
            return segmentMobile

        }
        fun getNotifyMeWidgetsText(): String {
            val commonMsg = DmUiHelper.getNotifyMeButton()
            return getStringOrDefault(
                    R.string.notify_me_button_notify_me_widgets_txt, commonMsg?.notifyMeWidgetsTxt)
        }

        // From R any path is accepted. On Q an IllegalArgumentException from OutlineApi21.setPath
        // is ignored and the outline keeps its previous shape. Below Q only convex paths are
        // passed on.
        fun setOutlineConvexPath(outline: Outline, path: Path) {
            val currentSdkInt = Build.VERSION.SDK_INT
            if (currentSdkInt >= Build.VERSION_CODES.R) {
                OutlineApi30.setPath(outline, path)
            } else if (currentSdkInt >= Build.VERSION_CODES.Q) {
                try {
                    OutlineApi21.setPath(outline, path)
                } catch (e: IllegalArgumentException) {
                }

            } else if (path.isConvex) {
                OutlineApi21.setPath(outline, path)
            }
        }

        // The label is left-aligned in a 22-character column, so item names line up.
        fun logFine(item: NamedItem, parentGroup: ItemGroup, s: String) {
            GroupLogger.logger.fine(parentGroup.tag + " " + String.format("%-22s", s) + ": " + item.name)
        }

        val pinCodeMapTypeLookups: ArrayList<AddressMapTypeLookup>
            @Suppress("UNCHECKED_CAST")
            get() {
                val lookupEnabled = ArrayList<AddressMapTypeLookup>()
                val mapPage = DmUiHelper.getPinCodeMapPage()

                val lookUp = ListUtils.toArrayList(parseListOrFallback(mapPage?.mapTypeLookup,
                        `ExternalUtilsKT$getPinCodeMapPageMapTypeLookup$list$1`().type,
                        R.string.app_topCities_pin_page_map_type_lookup)) as ArrayList<AddressMapTypeLookup>


                // Same filter as getMapTypeLookupsEnabled: only the exact string "true" keeps an
                // item.
                for (item in lookUp) {
                    if (item.isEnabled == "true") {
                        lookupEnabled.add(item)
                    }
                }
                return lookupEnabled
            }

        // Needs a GradientDrawable background; any other background makes the cast throw and
        // nothing changes. Null or invalid colors become transparent.
        fun setContainerStyle(context: Context?, llContainer: LinearLayout, bgColor: String?, strokeColor:
        String?) {
            if (context == null) {
                return
            }
            try {
                val drawable = llContainer.background as GradientDrawable
                drawable.mutate()
                val strokeWidth = android.support.v4.media.session.f_2.w(1.2f, context)
                drawable.setStroke(strokeWidth, parseColorOrTransparent(strokeColor))
                drawable.setColor(parseColorOrTransparent(bgColor))
                llContainer.invalidate()
            } catch (e: Exception) {
            }


        }

        // A stateful tint is resolved to one color for the current combined state. Any other tint,
        // including null, is applied as given. The image is set only when the drawable actually
        // changed.
        fun tintIcon(textInputLayout: TextInputLayout, view: CheckableImageButton, tintColors: ColorStateList?, mode:
        PorterDuff.Mode?) {
            val drawable = view.drawable
            if (drawable != null) {
                val wrapped = DmUiHelper.wrapDrawableCompat(drawable).mutate()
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
                if (view.drawable != wrapped) {
                    view.setImageDrawable(wrapped)
                }
            } else {
                if (view.drawable != drawable) {
                    view.setImageDrawable(drawable)
                }
            }
        }


        fun getPlpProductTags(): List<*> {
            val plpPage = DmUiHelper.getPlpV2()
            val data = plpPage?.productTagsArrayV2
            return parseListOrFallback(data, `ExternalUtilsKT$getPlpV2ProductTagsV2Array$1`().type, R.string.plp_v2_product_tags_v2_array)
        }

        fun setTypefaceByBold(context: Context?, view: TextView, isBold: Boolean) {
            if (context == null) {
                return
            }
            val font = if (isBold) FontLoader.getFont(R.font.roboto_bold, context) else FontLoader.getFont(R.font.roboto_medium, context)
            view.setTypeface(font)
        }

        // There are no bounds checks: both ranges must lie inside their arrays, or indexing
        // throws. A length of 0 or less returns true.
        fun regionMatches(thisData: ByteArray, thisOffset: Int, other: ByteArray, otherOffset: Int, length: Int): Boolean {
            for (i in 0 until length) {
                if (thisData[thisOffset + i] != other[otherOffset + i]) {
                    return false
                }
            }
            return true
        }

        fun getProductVariantBgColors(): String {
            val plpPage = DmUiHelper.getPlpV2()
            val variantBgColors = plpPage?.productVariantBgColors
            return getStringOrDefault(R.string.plp_v2_product_variant_bg_colors, variantBgColors)
        }

        // Color.TRANSPARENT clears the tint instead of applying it. Lollipop uses a SRC_IN color
        // filter, and later versions use the tint API.
        fun setDrawableTint(drawable: Drawable, tint:Int) {
            val useTintList = tint != Color.TRANSPARENT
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
        fun beginTraceSection(sectionName: String) {
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        fun getProductVariantStrokeColor(): String {
            val plpPage = DmUiHelper.getPlpV2()
            val variantStrokeColor = plpPage?.productVariantStrokeColor
            return getStringOrDefault(R.string.plp_v2_product_variant_stroke_color, variantStrokeColor)
        }

        fun showDialog(context: Context?, message: String?, positiveText: String?, negativeText: String?, listener: DialogListener?) {
            showAlertDialog(context, null, message, positiveText, negativeText, false, listener)
        }

        @Throws(ParseException2::class)
        fun checkParsable(message: String?, isValid: Boolean) {
            if (!isValid) {
                throw ParseException2.create(null, message)
            }
        }

        fun joinRupeeText(amount: String?): String {
            val value = com.bumptech.glide.d_2.g_3?.getString(R.string.rupees_symbol)
            return StringUtils.concat(value, amount, StringBuilder())
        }

        // Only one dialog is shown at a time through currentDialog, and none is shown for a
        // finishing activity. The dialog cannot be cancelled, so it closes only through its
        // buttons. The positive button defaults to the app_ok text, and the negative button
        // appears only for non-empty text.
        fun showAlertDialog(context: Context?, titleText: String?, message: String?,
                            positiveText: String?, negativeText: String?, isHighlighted: Boolean,
                            listener: DialogListener?) {
            // Verify that we can show a Dialog given the Context
            if (context == null) {
                return
            }

            // Check if Dialog is already opened, if yes return, else open Dialog
            if (currentDialog?.isShowing == true || (context is Activity && context.isFinishing)) {
                return
            }

            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            val okText = context.getString(R.string.app_ok)
            val positiveButtonText = when {
                positiveText != null && positiveText.length > 0 -> positiveText
                else -> okText
            }

            val positiveButtonClickListener = DialogButtonListener(listener, 0)

            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener)
            if (!(negativeText == null || negativeText.length <= 0)) {
                val negativeButtonClickListener = DialogButtonListener(listener, 1)
                builder.setNegativeButton(negativeText, negativeButtonClickListener)
            }
            builder.setCancelable(false)
            val boldTypeface = FontLoader.getFont(R.font.roboto_medium, context)
            val typeface = FontLoader.getFont(R.font.roboto_bold, context)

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

            currentDialog = builder.create()
            // Styling comes after show() because the message view and buttons are looked up on the
            // shown dialog.
            currentDialog!!.show()
            val dialogMessageView = currentDialog!!.findViewById<TextView>(android.R.id.message)
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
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

            // isHighlighted changes only the positive button's color; the negative button's color
            // is fixed above.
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

        // Trimmed URLs on either image host are logged and recorded as a non-fatal exception;
        // other URLs do nothing. Failures here are recorded instead of thrown.
        fun logImageUrl(url : String?) {

            try{
                val imageUrl = url?.let { StringUtils.trim(it) }?.toString()

                if ((imageUrl?.let {
                            StringUtils.contains(it, "images.shop.example", false)
                        } ?: false) || (imageUrl?.let {
                            StringUtils.contains(it, "images-origin.shop.example", false)
                        } ?: false)) {

                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("img url $imageUrl")
                    val exception = Exception("images.shop.example")
                    crashlytics.recordException(exception)
                }
            } catch (ex: Exception){
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        fun getEnableQuickViewV2(): String {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            return getStringOrDefault(R.string.quickViewBottomSheet_enableQuickViewV2, bottomSheet?.enableQuickViewV2)
        }

        fun showSlotExpiredDialog(context: Context?, listener: DialogListener?) {
            if (context == null) {
                return
            }

            val commonErrorsValidations = DmUiHelper.getCommonErrorsValidations()

            val string = commonErrorsValidations?.slotReservationExpireMessage
            // The configured message wins when StringUtils.length is non-zero. Otherwise the bundled
            // text is used, or an empty message when com.bumptech.glide.d_2.g_3 is null.
            val message = when (string != null && StringUtils.length(string) != 0) {
                true -> string

                false -> com.bumptech.glide.d_2.g_3?.getString(R.string.slot_reservation_expire_message) ?: ""
            }

            showDialog(context, message, null, null, listener)
        }

        // A plain substring match anywhere in the URL; null gives false.
        fun isBottomSheetOrDialogUrl(url: String?): Boolean {
            return ((url != null &&  StringUtils.contains(url, "/bottomsheet", false)) ||
                    url != null && StringUtils.contains(url, "/alertdialog", false)
                    )
        }
        fun getQuickViewIconUrl(): String {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            return getStringOrDefault(R.string.quickViewBottomSheet_quickViewIconUrl, bottomSheet?.quickViewIconUrl)
        }

        // Any other value, including null, returns normally.
        fun throwIfFailure(result: Any?) {
            if (result is Failure) {
                throw result.exception
            }
        }

        fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
            // (offset or count) < 0 catches a negative value in either one with a single test,
            // because the sign bit survives the or. Comparing arrayLength - offset with count
            // avoids the overflow that offset + count could hit. Example: size 10, offset 4, count
            // 7 throws because 6 < 7.
            if ((offset or count) < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
            }
        }

        fun getQuickViewSkipGroceryTypes(): List<*> {
            val bottomSheet = DmUiHelper.getQuickViewBottomSheet()
            val data = bottomSheet?.skipGroceryTypes
            return parseListOrFallback(data, `ExternalUtilsKT$getQuickViewBottomSheetSkipGroceryTypes$1`().type, R.string.quickViewBottomSheet_skipGroceryTypes)
        }

        // Masking with 0xf after the shift removes sign extension, so a negative byte such as -1
        // maps to hexDigits[15] twice. The high nibble comes first.
        fun toHexString(b: Byte): String {
            return String(
                    charArrayOf(
                            HexUtil.hexDigits[b.toInt() shr 4 and 0xf], HexUtil.hexDigits[b.toInt() and 0xf]))
        }

        // Binomial coefficient C(n, k), dividing as it goes to keep the product small.
        fun binomial(n: Int, k: Int): Int {
            var top = n
            var maxDenominator = n - k
            var minDenominator = k
            // C(n, k) equals C(n, n - k), so stopping at the larger of the two keeps the loop to
            // min(k, n - k) steps. A k below 0 or above n returns 1.
            if (maxDenominator <= minDenominator) {
                val temp = maxDenominator
                maxDenominator = minDenominator
                minDenominator = temp
            }

            var result = 1
            var divisor = 1
            // Multiplies down from n while dividing by 1, 2, 3 in step. After j steps result holds
            // C(n, j), so every division is exact. Example: binomial(5, 2) gives 5 / 1 = 5, then 5
            // * 4 / 2 = 10.
            while (top > maxDenominator) {
                // The running product is an Int, so inputs must keep result * top within Int
                // range.
                result *= top
                if (divisor <= minDenominator) {
                    result /= divisor
                    divisor++
                }
                top--
            }

            while (divisor <= minDenominator) {
                result /= divisor
                divisor++
            }

            return result
        }

        // Counts the compositions of the widths' total that precede the given widths, limited by the maximum width.
        fun countCompositions(coins: IntArray, amount: Int, isUnique: Boolean): Int {
            var sum = 0

            for (coin in coins) {
                sum += coin
            }

            val size = coins.size
            var index = 0
            var count = 0
            var mask = 0

            while (true) {
                val last = size - 1
                // The last width is fixed by the total, so the walk stops one index early.
                if (index >= last) {
                    return count
                }
                val bit = 1 shl index
                mask = mask or bit
                var used = 1

                while (used < coins[index]) {
                    val remaining = sum - used
                    val dimension = size - index
                    val order = dimension - 2
                    // C(remaining - 1, dimension - 2) is the number of ways to split remaining
                    // into dimension - 1 positive widths for the positions after index.
                    var subCount = binomial(remaining - 1, order)

                    // The isUnique correction applies only while mask is 0. The current index's
                    // bit is set before its first pass and cleared after it, so the first value of
                    // used is never corrected. An index whose width is 1 or less never clears its
                    // bit, which turns the correction off for all later indices.
                    if (isUnique && mask == 0) {
                        val limit = dimension - 1
                        if (remaining - limit >= limit) {
                            subCount -= binomial(remaining - dimension, order)
                        }
                    }

                    // With two or more positions left, splits where one width exceeds amount are
                    // subtracted once for each position that could hold it (last - index
                    // positions).
                    if (dimension - 1 > 1) {
                        var excess = 0
                        var width = remaining - order
                        while (width > amount) {
                            excess += binomial(remaining - width - 1, dimension - 3)
                            width--
                        }
                        subCount -= (last - index) * excess
                    } else if (remaining > amount) {
                        subCount--
                    }

                    count += subCount
                    used++
                    mask = mask and bit.inv()
                }

                // After the inner loop, used equals coins[index] whenever that width is at least
                // 1, so sum becomes the total of the later widths.
                sum -= used
                index++
            }
        }

        // Scales the color's existing alpha instead of replacing it: alpha 128 gives 128 on an
        // opaque color and 64 on a color whose alpha is 128.
        fun withAlpha(color: Int, alpha: Int): Int {
            return ColorBlend.setAlpha(
                    color, Color.alpha(color) * alpha / 255)
        }

        // Modes 0 to 3, 5 and 6 follow this table; 4 and any other value give CENTER.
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

        fun getReferralMyAccountPages(): List<*> {
            val referral = DmUiHelper.getReferral()
            val data = referral?.myAccountPage
            return parseListOrFallback(data, `ExternalUtilsKT$getReferralMyAccountPageList$1`().type, R.string.referral_my_account_page_list)
        }

        fun toFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        // Remote config params that can be fetched/activated in minimum duration.
        // value is in seconds
        val minFetchIntervalSeconds: Long
            get() {
                return try {
                    val commonMsg = ExternalMessageCache.getCachedMessage()
                    val remoteConfig = commonMsg?.remoteConfigUtil
                    val strValue = getStringOrDefault(R.string.remote_config_time_frame_in_seconds, remoteConfig?.minFetchIntervalInSeconds)
                    // Zero, negative or unparsable values fall back to 900.
                    val parsed = strValue.toLong()
                    if (parsed > 0) parsed else 900L
                } catch (e: Exception) {
                    900L
                }
            }

        // A null drawable returns null. A tint list wraps and mutates the drawable and applies
        // tintMode when one is given. Without a tint list, the same drawable is returned, mutated
        // only below M.
        fun wrapDrawableTint(drawable: Drawable?, tintList: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
            val shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            var wrappedDrawable = drawable
            if (wrappedDrawable == null) {
                return null
            }

            if (tintList != null) {
                wrappedDrawable = DmUiHelper.wrapDrawableCompat(wrappedDrawable).mutate()

                if (tintMode != null) {
                    wrappedDrawable.setTintMode(tintMode)
                }
            } else if (shouldMutate) {
                wrappedDrawable.mutate()
            }

            return wrappedDrawable
        }

        // Null or empty input gives "0". Non-numeric input passes through formatDecimal unchanged.
        fun formatPriceOrZero(num: String?): String {
            val value = if (num != null && num.length > 0) formatDecimal(num) else ""
            return if (value.length <= 0) "0" else value
        }

        fun getRescheduleTextColor(): Int {
            val rescheduleAndCancellation = DmUiHelper.getRescheduleAndCancellation()
            return getColorOrDefault(
                    R.string.reschedule_and_cancellation_order_detail_reschedule_text_color,
                    rescheduleAndCancellation?.orderDetailRescheduleTextColor)
        }

        // Identity is checked first, so two nulls are equal; otherwise a.equals(b) decides.
        fun equalsSafe(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a.equals(b))
        }

        // Null or unparseable colors give 0, which is fully transparent.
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
            // Positive values add half a unit before dividing and negative values subtract it, so
            // results round half away from zero; Long division truncates toward zero. Zero falls
            // in the third branch and prints 0 µs.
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
                // The seconds suffix has a trailing space so it is as wide as ms and µs. The %6s
                // format then right-aligns every result to six characters.
                StringUtils.append(StringBuilder(), (nanos + 500000000) / 1000000000, " s ")
            }
            return String.format("%6s", text)
        }

        // Unparsable, zero or negative thresholds fall back to 3.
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

        // Only the exact string "true" turns this on.
        val shouldShowFrequencyCount: Boolean
            get() {
                val searchLandingPage = DmUiHelper.getSearchLandingPage()
                val shouldShowFrequencyCount =
                        getStringOrDefault(
                                R.string.search_landing_page_should_show_frequency_count,
                                searchLandingPage?.shouldShowFrequencyCount)
                return shouldShowFrequencyCount == "true"
            }

        fun getAddressTypeLookups(): List<*> {
            val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
            val data = addressSuggestionV5?.addressTypeLookup
            return parseListOrFallback(data, `ExternalUtilsKT$getAddressSuggestionV5AddressTypeLookup$1`().type, R.string.address_suggestion_v5_address_type_lookup)
        }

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

        // Falls back to 64 only when parsing throws; any parsed Int is returned.
        val fullNameMaxLength: Int
            get() {
                try {
                    val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
                    return getStringOrDefault(R.string.address_suggestion_full_name_max_char_limit, addressSuggestionV5?.fullNameMaxCharLimit).toInt()
                } catch (e: Exception) {
                    return 64
                }
            }

        // A null or unparseable selectedStrokeColor gives #25A541.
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

        // Each configured string contributes all of its characters and empty strings contribute
        // none, so ["._", "-"] gives '.', '_' and '-'. Any failure falls back to period,
        // apostrophe, hyphen and space.
        val allowedNameSpecialChars: Set<*>
            @Suppress("UNCHECKED_CAST")
            get() {

                try {
                    val addressSuggestionV5 = DmUiHelper.getAddressSuggestionV5()
                    val allowedSpecialCharacters = addressSuggestionV5?.allowedFullNameSpecialCharacter
                    val el = ListUtils.toArrayList(parseListOrFallback(allowedSpecialCharacters,
                            `ExternalUtilsKT$getAddressV5NameAllowedSpecialCharacterSet$list$1`().type,
                            R.string.address_suggestion_allowed_full_name_special_character)) as ArrayList<String>
                    val chars = ArrayList<Char>()
                    for (element in el) {
                        val length = element.length
                        val elementChars: List<*> = if (length != 0) {
                            if (length != 1) {
                                val list = ArrayList<Char>(element.length)
                                for (i in 0 until element.length) {
                                    list.add(element[i])
                                }
                                list
                            } else {
                                android.support.v4.media.session.f_2.H(element[0])
                            }
                        } else {
                            EmptyListHolder.instance
                        }
                        CollectionUtils.addAll(chars, elementChars)
                    }
                    return ListUtils.toSet(chars)
                } catch (e: Exception) {
                    return com.bumptech.glide.d_2.setOf(arrayOf<Char>('.', '\'', '-', ' '))
                }
            }

        val shipmentMessageList: List<*>
            get() {
                val slotSelectionPage = DmUiHelper.getSlotSelectionPage()
                val data = slotSelectionPage?.shipmentMessage
                return parseListOrFallback(data, `ExternalUtilsKT$getSlotSelectionPageShippingMessage$1`().type, R.string.slot_selection_page_shipping_message)
            }

        val productImageExtension: String
            get() {
                val androidImgPathPrefix = DmUiHelper.getAndroidImgPathPrefix()
                return getStringOrDefault(R.string.android_img_path_prefix_extension_for_product, androidImgPathPrefix?.extensionForProduct)
            }

        val selectionBgColorFilter: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_selection_bg_color, detailFilter?.selectionBgColor)
            }

        val isBrameTixEnabled: Int
            get() {
                val linkMaster = DmUiHelper.getLinkMaster()
                val appLinks = linkMaster?.appLinks
                return com.google.android.play.core.appupdate.b_2.G(0, emptyIfBlank(appLinks?.isBrameTixEnabled))
            }

        val selectionTxtColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_selection_txt_color, detailFilter?.selectionTxtColor)
            }

        val unSelectionBgColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_un_selection_bg_color, detailFilter?.unSelectionBgColor)
            }

        // A theme attribute that points to a resource is resolved as a color resource; otherwise
        // its raw data is the color. An unresolved attribute gives defaultColor.
        fun resolveThemeColor(context: Context,
                              attrResId: Int,
                              defaultColor: Int
        ): Int {
            val typedValue = AppHelpers.resolveThemeAttribute(attrResId, context)
            val colorValue: Int? = if (typedValue != null) {
                val resourceId = typedValue.resourceId
                if (resourceId != 0) ColorResolver.getColor(context, resourceId) else typedValue.data
            } else {
                null
            }
            return colorValue ?: defaultColor
        }

        val unSelectionTxtColor: String
            get() {
                val sortFilter = DmUiHelper.getSortFilter()
                val detailFilter = sortFilter?.detailFilter
                return getStringOrDefault(R.string.sort_filter_detail_filter_un_selection_txt_color, detailFilter?.unSelectionTxtColor)
            }

        // Same rule as resolveThemeColor, but the attribute must resolve, since
        // requireThemeAttribute is used.
        fun resolveViewColor(v: View, attrResId: Int): Int {
            val context = v.context
            val typedValue = AppHelpers.requireThemeAttribute(
                    v.context, attrResId,
                    v.javaClass.canonicalName
            )
            val resourceId = typedValue.resourceId
            return if (resourceId != 0) ColorResolver.getColor(context, resourceId) else typedValue.data
        }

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

        // A ColorDrawable gives a single-color list. ColorStateListDrawable exists only from Q,
        // hence the version check. Other drawables give null.
        fun extractColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }

            return null
        }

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
    }
}
