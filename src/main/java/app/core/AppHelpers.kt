/*
 * Holds Android helpers in a companion object, callable from Java as statics, next to a set of
 * abstract margin, drag and fling hooks that have no body here. Home-page and hamburger widget
 * lists are filtered by channel, by a version expression run through Rhino, by login and ship-mode
 * state and by user type, all read from SharedPrefs. Product SKU trees are walked recursively to
 * fill in missing inventory, to choose a default or requested selection, and to find the deepest
 * selection. The maximum-quantity bottom sheet is kept in the shared maxQtyDialog field so only
 * one is open at a time, and the threshold it resolves is left in maxQtyThreshold. Other helpers
 * build notification and deep-link intents, parse HTTP status lines, resolve theme attributes and
 * follow Kotlin's range and coercion rules.
 */
package app.core

import address.DefaultValueProvider
import api.ApiManager
import bottomsheet.BottomSheetShowListener
import callbacks.DeepLinkFetchCallback
import app.ui.binding.BulkSheetBinding
import app.ui.binding.LinearItemBinding
import app.deeplink.DeepLinkRouter
import app.cart5.DialogCloseClickListener
import app.handlers.SwitchingTextWatcher
import app.dynamicui.holder.DynamicHolder
import okhttp3.Headers as HeaderList
import okhttp3.Protocol as HttpVersion
import com.google.gson.Gson
import app.ui.view.KeyDispatchHelper
import app.checkout.slots.ClickDispatcher as QuantityUpdateClickListener
import app.popup.MaxQtyPopupCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.callback.CartHelper
import address.session.DmUiHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.errors.AppUtils
import extensions.hideView
import extensions.showView
import app.errors.AppUtils as WidgetUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.applinks.fetch.DeepLinkFetchRequest
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeatureRemoteConfigResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.ConditionsItem
import `in`.dmart.dataprovider.model.hamburger.HamburgerWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.home.HomeActivity
import com.google.gson.reflect.TypeToken
import `in`.dmart.pushnotification.NotificationImageViewActivity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.util.Locale

import org.mozilla.javascript.ScriptableObject

/**
 * The abstract members have no implementation here and only a subclass can supply them, while
 * every helper in the companion runs without an instance.
 */
abstract class AppHelpers {

    abstract fun getMarginEnd(p0: ViewGroup.MarginLayoutParams): Int
    /**
     * The annotation makes Java callers of an implementation handle IOException as a checked
     * exception.
     */
    @Throws(IOException::class)
    abstract fun writeBytesAt(p0: Int, p1: Int, p2: ByteArray)
    abstract fun isViewDraggable(p0: View): Boolean
    abstract fun bindDynamicHolder(p0: DynamicHolder)
    abstract fun setMarginStart(p0: ViewGroup.MarginLayoutParams, p1: Int)
    abstract fun onDragError(p0: Throwable)
    abstract fun getDragThreshold(p0: Int): Float
    abstract fun getSwipeState(): Int
    abstract fun setMarginRange(p0: ViewGroup.MarginLayoutParams, p1: Int, p2: Int)
    abstract fun getDragDirection(): Int
    abstract fun getMarginStart(p0: ViewGroup.MarginLayoutParams): Int
    abstract fun getViewCount(p0: CoordinatorLayout): Int
    abstract fun isDraggableVelocity(p0: Float): Boolean
    abstract fun getMinimumFlingVelocity(): Int
    abstract fun getDragOffset(p0: View): Int
    abstract fun getDragState(): Int
    abstract fun getMaximumFlingVelocity(): Int
    abstract fun isDragSettled(p0: Float, p1: Float): Boolean
    abstract fun settleView(p0: View, p1: Float): Boolean

    companion object {
        /** [value], or [max] when it is larger (the letter index of an initials avatar, at most 25). */
        @JvmStatic
        fun clampMax(value: Int, max: Int): Int = if (value > max) max else value

        @JvmField
        var menuKeyLookedUp = false
        @JvmField
        var onMenuKeyEventMethod: Method? = null
        @JvmField
        var dialogKeyListenerLookedUp = false
        @JvmField
        var dialogOnKeyListenerField: Field? = null
        @JvmField
        var appCompatHolder: AlertDialog? = null
        /**
         * Written by showMaxQtyPopup each time it builds a sheet, holding the threshold it
         * resolved or 0 when there is none or it fails to parse; because the field is shared, the
         * latest sheet's value replaces any earlier one.
         */
        @JvmField
        var maxQtyThreshold = 0
        /**
         * The single maximum-quantity sheet that may be open. showMaxQtyPopup returns early while
         * it is showing, and the dismiss listener sets it back to null only when it still refers
         * to the dialog being dismissed, so a newer sheet stored here is not cleared by an older
         * one.
         */
        @JvmField
        var maxQtyDialog: BottomSheetDialog? = null

        @JvmStatic
        fun buildMarginLayoutParams(context: Context, widgetContext: WidgetContext?): LinearLayout.LayoutParams {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The pair's first value is used as the top margin and its second as the bottom
            // margin.
            val margins = WidgetUtils.resolveVerticalMargins(context, widgetContext)

            // toInt() truncates toward zero, so a resolved margin of 8.7 becomes 8 pixels; left
            // and right margins stay 0.
            layoutParams.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())

            return layoutParams
        }
        @JvmStatic
        fun createNotificationIntent(context: Context, extras: Bundle?): Intent {
            val notifLanding = extras?.getString("notification_landing")
            val notifHeader = extras?.getString("notification_header")
            val notifValue = extras?.getString("notification_value")
            val interImgUrl = extras?.getString("notification_intermediateImgUrl")
            val interBtnText = extras?.getString("notification_interBtnText")
            val title = extras?.getString("title")
            val body = extras?.getString("body")
            val imageUrl = extras?.getString("imageUrl")
            val titleTextColor = extras?.getString("titleTextColor")
            val notificationRequestId = extras?.getString("notificationRequestId")

            // Build the intent to open - intermediate screen if image URL exists, otherwise direct to landing page
            return if (interImgUrl != null && !interImgUrl.isBlank()) {
                // Show intermediate image screen
                Intent(context, NotificationImageViewActivity::class.java).apply {
                    // The extras are copied under new key names for the image screen, for example
                    // notification_value becomes landingPageValue and notification_landing becomes
                    // landingPage, so the receiving activity must read these names.
                    putExtra("landingPageValue", notifValue)
                    putExtra("landingPage", notifLanding)
                    putExtra("pageHeaderValue", notifHeader)
                    putExtra("interLandUrl", interImgUrl)
                    putExtra("interButtonText", interBtnText)
                    putExtra("notificationTitle", title)
                    putExtra("notificationBody", body)
                    putExtra("notificationImageUrl", imageUrl)
                    putExtra("notificationTitleTextColor", titleTextColor)
                    putExtra("notificationRequestId", notificationRequestId)
                }
            } else {
                // Direct deep link to landing page (no intermediate screen)
                DeepLinkRouter.createDeepLinkIntent(
                    context,
                    notifLanding,
                    notifHeader,
                    notifValue,
                    title,
                    body,
                    imageUrl,
                    titleTextColor,
                    notificationRequestId
                ) ?: Intent(context, HomeActivity::class.java)
            }
        }
        /**
         * Returns the last value a progression from start toward endInclusive actually reaches,
         * using non-negative remainders so that negative inputs give the same result as positive
         * ones. If start is already at or past the end, the end itself is returned.
         */
        @JvmStatic
        fun progressionLastElement(start: Int, endInclusive: Int, step: Int): Int = when {
            step > 0 -> if (start >= endInclusive) endInclusive else {
                val endMod = (endInclusive % step).let { if (it < 0) it + step else it }
                val startMod = (start % step).let { if (it < 0) it + step else it }
                val difference = ((endMod - startMod) % step).let { if (it < 0) it + step else it }
                // Example: start 0, end 10, step 3 gives endMod 1, startMod 0 and difference 1, so
                // the result is 9, the last value of 0, 3, 6, 9.
                endInclusive - difference
            }
            step < 0 -> if (start <= endInclusive) endInclusive else {
                val divisor = -step
                val startMod = (start % divisor).let { if (it < 0) it + divisor else it }
                val endMod = (endInclusive % divisor).let { if (it < 0) it + divisor else it }
                val difference = ((startMod - endMod) % divisor).let { if (it < 0) it + divisor else it }
                // Example: start 10, end 0, step -3 gives divisor 3, startMod 1, endMod 0 and
                // difference 1, so the result is 1, the last value of 10, 7, 4, 1.
                endInclusive + difference
            }
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }
        @JvmStatic
        fun getChildAtPosition(position: String?, linearLayoutTop: LinearLayout?, linearLayoutMiddle: LinearLayout?, linearLayoutBottom: LinearLayout?, index: Int): View? {
            // Any position other than "top" or "bottom", including null, reads from the middle
            // layout. A null layout gives null, and ViewGroup.getChildAt also returns null for an
            // index out of range.
            return when (position) {
                "top" -> linearLayoutTop?.getChildAt(index)
                "bottom" -> linearLayoutBottom?.getChildAt(index)
                else -> linearLayoutMiddle?.getChildAt(index)
            }
        }
        @JvmStatic
        fun showInAppUpdate(context: Context, source: String) {
            // Only logs an event named by source through logEventWithMask; any exception it throws
            // is swallowed, so callers never see a failure.
            try {
                SharedHelpers.logEventWithMask(context, eventName = source)
            } catch (_: Exception) {
            }
        }
        /**
         * Parses a line such as "HTTP/1.1 404 Not Found" into protocol HTTP_1_1, code 404 and
         * message "Not Found". "ICY 200 OK" maps to HTTP_1_0. Every malformed shape ends in
         * ProtocolException, which callers should treat as an invalid response.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): CartHelper {
            val codeStart: Int
            val protocol: HttpVersion

            when {
                statusLine.startsWith("HTTP/1.") -> { // "HTTP/1.0 200 OK" or "HTTP/1.1 200 OK".
                    // Index 7 holds the minor version digit and index 8 must be the space before
                    // the code; a line shorter than 9 characters is rejected before either index
                    // is read.
                    if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
                    when (statusLine[7]) {
                        '0' -> protocol = HttpVersion.HTTP_1_0
                        '1' -> protocol = HttpVersion.HTTP_1_1
                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    codeStart = 9
                }
                statusLine.startsWith("ICY ") -> { // "ICY 200 OK"
                    protocol = HttpVersion.HTTP_1_0
                    codeStart = 4
                }
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse response code like "200". Always 3 digits.
            if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: $statusLine")
            // Exactly three characters after codeStart are parsed, so "HTTP/1.1 2x0 OK" fails
            // toInt and is reported as a ProtocolException instead of a NumberFormatException.
            val code = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse an optional response message like "OK" or "Not Modified". If it exists, it is
            // separated from the response code with a space.
            val message = when {
                // "HTTP/1.1 200" ends right after the code and gets an empty message, "HTTP/1.1
                // 200OK" is rejected because a space is missing, and otherwise everything after
                // that space is the message.
                statusLine.length <= codeStart + 3 -> ""
                statusLine[codeStart + 3] != ' ' -> throw ProtocolException("Unexpected status line: $statusLine")
                else -> statusLine.substring(codeStart + 4)
            }

            return CartHelper(protocol, code, message, 15)
        }
        @JvmStatic
        fun isShipModeAllowed(profile: String?, profileType: String?): Boolean {
            // Logged-out means that no LoginData object is stored under the "logindata"
            // preference; no other check is made.
            val isUserLoggedOut = (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?) == null

            return when {
                // "GP" widgets are shown only to logged-out users, "LP" widgets only to logged-in
                // users, and any other profile, including null, passes.
                profile == "GP" -> {
                    isUserLoggedOut  // User needs to be logged out
                }
                profile == "LP" -> {  // User needs to be logged in
                    if (isUserLoggedOut) {
                        false  // Fail immediately if not logged in
                    } else {
                        // The stored ship mode is read only for logged-in "LP" checks: "NLP"
                        // passes when none is stored and "RLP" passes when one is, so for a given
                        // user exactly one of the two can pass.
                        val lastShipmode: String? = SharedPrefs.getString("lastOrderShipmode", "lastOrderShipmode", null)

                        when (profileType) {
                            "NLP" -> lastShipmode == null || lastShipmode.isBlank() // True if null or blank
                            "RLP" -> !(lastShipmode == null || lastShipmode.isBlank()) // True if a ship mode is stored
                            else -> true  // Default cases pass through
                        }
                    }
                }
                else -> true // Default cases always return true
            }
        }
        @JvmStatic
        fun clearAndHide(view: LinearLayout) {
            // Removing the children before setting GONE leaves an empty container that takes no
            // space and can be filled and shown again later.
            view.removeAllViews()
            view.visibility = View.GONE
        }
        @JvmStatic
        fun resolveThemeAttribute(
            @AttrRes attributeResId: Int,
            context: Context
        ): TypedValue? {
            // Passing true for resolveRefs follows theme references down to the final value, and a
            // new TypedValue is returned on each call, so callers may keep it.
            val tempValue = TypedValue()
            return if (context.theme.resolveAttribute(attributeResId, tempValue, /* resolveRefs= */ true)) {
                tempValue
            } else {
                null
            }
        }
        @JvmStatic
        fun getThemeBoolean(context: Context, @AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(attributeResId, context)
            // Only a value of boolean type is read; a set attribute of any other type gives
            // defaultValue just as a missing one does.
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                value.data != 0
            } else {
                defaultValue
            }
        }
        @JvmStatic
        fun requireThemeAttribute(
            @NonNull context: Context, @AttrRes attributeResId: Int, @NonNull errorMessageComponent: String) : TypedValue {
            // The error message includes the attribute's full resource name, which getResourceName
            // builds from the id.
            val value = resolveThemeAttribute(attributeResId, context)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        errorMessageComponent, context.getResources().getResourceName(attributeResId)
                    )
                )
            return value
        }
        /**
         * Marks one SKU per level as selected and then descends into that SKU's children, so a
         * tree ends with one selected path from the top down. The priority is a default variant in
         * stock, then any variant in stock, then the first entry. The lists are changed in place.
         */
        @JvmStatic
        fun selectDefaultSku(skuList: List<ProductSKU?>?) {
            if (skuList.isNullOrEmpty()) {
                return  // If the list is empty, do nothing
            }

            // Step 1: Check if any SKU is already selected
            val isSelectedSkuFound = skuList.find { it != null && it.isSelected }
            // An existing selection at this level ends the whole pass, so its children are not
            // visited or given a default.
            if (isSelectedSkuFound != null) {
                return // If a selected SKU is found, do nothing
            }

            // Step 2: Select SKU with defaultVariant == "Y" and invType == "A" and invStatus > 0
            val defaultVariantSku = skuList.find {
                // "In stock" means invType "A" with invStatus parsed as an integer above 0; an
                // invStatus that is null or fails to parse counts as 0 here.
                it != null && it.defaultVariant == "Y" && it.invType == "A" && SharedHelpers.toIntOrDefault(0, it.invStatus) > 0
            }

            if (defaultVariantSku != null) {
                defaultVariantSku.isSelected = true
                selectDefaultSku(defaultVariantSku.getSKUs()) // Recursively process children
                return
            }

            // Step 3: Select SKU with invType == "A" and invStatus > 0
            val invTypeSku = skuList.find { it != null && it.invType == "A" && SharedHelpers.toIntOrDefault(0, it.invStatus) > 0 }

            if (invTypeSku != null) {
                invTypeSku.isSelected = true
                selectDefaultSku(invTypeSku.getSKUs()) // Recursively process children
                return
            }

            // Step 4: Select the first item if no matches are found
            if (skuList.find { it != null && it.isSelected } == null && skuList.size > 0) {
                // If the first entry is null, nothing is selected and the recursive call gets null
                // and returns at once.
                skuList[0]?.isSelected = true
                selectDefaultSku(skuList[0]?.getSKUs())

            }
        }
        @JvmStatic
        fun appendValue(
            appendable: StringBuilder,
            value: Any?,
            transform: ((Any?) -> CharSequence)?
        ) {
            // A transform takes priority over any type check. Without one, a null value appends
            // the four characters "null", because StringBuilder.append of a null String does so.
            when {
                transform != null -> appendable.append(transform(value))
                value == null -> appendable.append(null as String?)
                value is CharSequence -> appendable.append(value)
                value is Char -> appendable.append(value)
                else -> appendable.append(value.toString())
            }
        }
        @JvmStatic
        fun applyThemeBackground(theming: LayoutTheming?, llBackgroundImg: ImageView?) {
            // Any exception, for example Color.parseColor rejecting the colour text, ends the
            // method silently, possibly after showView has already run.
            try {
                var signatureId: String ?= null
                if (llBackgroundImg?.context == null) return
                // The background is hidden unless the theme flag is the exact string "true", and a
                // null theme is hidden too.
                if (theming == null || theming.isTheme != "true") {
                    llBackgroundImg.hideView()
                    return
                }else {
                    // When showImage is "true", bgImgUrlColor is treated as an image path added to
                    // the images base path; when it is empty, the view keeps whatever visibility
                    // it already had.
                    if (theming.showImage == "true") {
                        signatureId = theming.bgImgUrlColor
                        if (!signatureId.isNullOrEmpty()) {
                            llBackgroundImg.showView()
                            ViewHelper.loadImage(
                                null,
                                null,
                                llBackgroundImg,
                                AppUtils.getImagesImagePath() + theming.bgImgUrlColor
                            )
                            llBackgroundImg.scaleType = ImageView.ScaleType.FIT_XY
                        }

                    } else {
                        // Otherwise the same bgImgUrlColor field is treated as a colour string,
                        // such as "#FFAA00", and passed to Color.parseColor.
                        signatureId = theming.bgImgUrlColor
                        if (!signatureId.isNullOrEmpty()) {
                            llBackgroundImg.showView()
                            llBackgroundImg.setBackgroundColor(Color.parseColor(theming.bgImgUrlColor))
                        }
                    }
                }
            }catch (e:Exception){

            }
        }
        @JvmStatic
        fun loadImage(context: Context?, view: ImageView?, url: String) {
            // The url is appended to the icons base path, so callers pass a relative path and not
            // a full address.
            ViewHelper.loadImageWithOptions(
                context,
                AppUtils.getIconsImagePath() + url,
                view,
                false,
                null,
                DefaultValueProvider(9),
                DefaultValueProvider(9)
            )
        }
        @JvmStatic
        fun applyShadowPadding(view: View?, context: WidgetContext?) {
            if (context == null) return
            if (view == null) return
            // Each flag is parsed with default false and gives 3 pixels of padding on its own
            // edge; left and right padding are always reset to 0. For example, topShadow "true"
            // with bottomShadow missing gives a padding of (0, 3, 0, 0).
            if (SharedHelpers.toBooleanOrDefault(context.topShadow, false) && SharedHelpers.toBooleanOrDefault(context.bottomShadow, false)) {
                view.setPadding(0, 3, 0, 3)
            } else if (SharedHelpers.toBooleanOrDefault(context.topShadow, false) && !SharedHelpers.toBooleanOrDefault(context.bottomShadow, false)) {
                view.setPadding(0, 3, 0, 0)
            } else if (!SharedHelpers.toBooleanOrDefault(context.topShadow, false) && SharedHelpers.toBooleanOrDefault(context.bottomShadow, false)) {
                view.setPadding(0, 0, 0, 3)
            } else if (!SharedHelpers.toBooleanOrDefault(context.topShadow, false) && !SharedHelpers.toBooleanOrDefault(context.bottomShadow, false)) {
                view.setPadding(0, 0, 0, 0)
            }
        }
        @JvmStatic
        fun evaluateVersionCondition(condition: String?): Boolean {
            // Handle null or empty conditions - default to showing content
            if (condition.isNullOrEmpty()) {
                return true
            }

            // Replace %VERSIONCODE with the app's version code
            val formattedCondition = condition.replace("%VERSIONCODE", "1479")

            // Example: the condition "%VERSIONCODE >= 1400" becomes "1479 >= 1400" and evaluates
            // to true. Context.enter and Context.exit are paired by the finally block so the
            // thread's Rhino context count stays balanced.
            return try {
                // Create JavaScript context using Rhino
                val context = org.mozilla.javascript.Context.enter()
                // -1 makes Rhino run scripts in interpreted mode instead of generating JVM
                // bytecode, which Android cannot load.
                context?.optimizationLevel = -1 // Disable optimization

                // Create scope with standard JavaScript objects
                val scope: ScriptableObject? = context?.initSafeStandardObjects()

                // Evaluate the boolean expression
                val result = context?.evaluateString(scope, formattedCondition, "<cmd>", 1, null) as Boolean?

                // A null result counts as false; a non-boolean result fails the cast and counts as true
                result ?: false

            } catch (e: Exception) {
                // Return true on any error
                true
            } finally {
                // Always exit the context
                org.mozilla.javascript.Context.exit()
            }
        }
        /** The maximum-quantity popup under the name the cart update sheet's "+" calls it by. */
        @JvmStatic
        fun showQuantityLimitDialog(context: Context, selectedSKU: ProductSKU?, callback: MaxQtyPopupCallback) =
            showMaxQtyPopup(context, selectedSKU, callback)

        /** The max-quantity popup under the name the + button of the product cart widget (ClickHandler) uses. */
        @JvmStatic
        fun showLimitAlert(context: Context, selectedSKU: ProductSKU?, callback: MaxQtyPopupCallback) =
            showMaxQtyPopup(context, selectedSKU, callback)

        /**
         * Builds and shows the bottom sheet only when a SKU is given and no earlier sheet is still
         * showing. Texts come from the remote bottom-sheet config, falling back to string
         * resources. The update and close buttons get listeners that hold this dialog and the
         * callback.
         */
        @JvmStatic
        fun showMaxQtyPopup(
            context: Context,
            selectedSKU: ProductSKU?,
            callback: MaxQtyPopupCallback
        ) {
            // A null SKU makes the method a silent no-op, so no sheet is built.
            val bundle = selectedSKU ?: return

            // Prevent opening multiple dialog instances
            if (maxQtyDialog?.isShowing == true) {
                return
            }

            val bottomSheetLayout = LayoutInflater.from(context).inflate(2131558783, null, false)

            // Look up the required child views; the last id tried is reported if one is missing
            var missingId = 2131361995
            // The do/while(false) block runs once: each lookup first records its id in missingId,
            // and a missing view breaks out to the throw below, which names that id's resource.
            bind@ do {
                if ((AppUtils.findChildViewById(bottomSheetLayout, 2131361995) as LinearLayout?) == null) break@bind
                missingId = 2131362109
                val conditionTitleView = AppUtils.findChildViewById(bottomSheetLayout, 2131362109) as TextView? ?: break@bind
                missingId = 2131362683
                val headerImageView = AppUtils.findChildViewById(bottomSheetLayout, 2131362683) as ImageView? ?: break@bind
                missingId = 2131363596
                val closeIconView = AppUtils.findChildViewById(bottomSheetLayout, 2131363596) as ImageView? ?: break@bind
                missingId = 2131363597
                val conditionsContainer = AppUtils.findChildViewById(bottomSheetLayout, 2131363597) as LinearLayout? ?: break@bind
                missingId = 2131363598
                val enterQtyView = AppUtils.findChildViewById(bottomSheetLayout, 2131363598) as TextView? ?: break@bind
                missingId = 2131363599
                val subtitleView = AppUtils.findChildViewById(bottomSheetLayout, 2131363599) as TextView? ?: break@bind
                missingId = 2131363600
                val quantityTitleView = AppUtils.findChildViewById(bottomSheetLayout, 2131363600) as TextView? ?: break@bind
                missingId = 2131363601
                val maxQtyAllowedView = AppUtils.findChildViewById(bottomSheetLayout, 2131363601) as TextView? ?: break@bind
                missingId = 2131363602
                val quantityInput = AppUtils.findChildViewById(bottomSheetLayout, 2131363602) as EditText? ?: break@bind
                missingId = 2131363603
                val productNameView = AppUtils.findChildViewById(bottomSheetLayout, 2131363603) as TextView? ?: break@bind
                missingId = 2131363604
                val updateButton = AppUtils.findChildViewById(bottomSheetLayout, 2131363604) as TextView? ?: break@bind
                missingId = 2131363605
                val productVariantView = AppUtils.findChildViewById(bottomSheetLayout, 2131363605) as TextView? ?: break@bind

                // The root is cast directly, so the inflated layout's root view must be a
                // LinearLayout.
                val rootLayout = bottomSheetLayout as LinearLayout
                val itemBinding = BulkSheetBinding(
                    rootLayout, conditionTitleView, headerImageView, closeIconView, conditionsContainer,
                    enterQtyView, subtitleView, quantityTitleView, maxQtyAllowedView, quantityInput,
                    productNameView, updateButton, productVariantView
                )

                // The sheet is stored in the shared field before anything else is set up, so a
                // second call during setup already finds it; it only counts as showing once show()
                // has run.
                maxQtyDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                    .apply {
                        setContentView(rootLayout)
                        // The identity check makes sure a late dismissal of an older dialog does
                        // not clear a newer sheet that has replaced it.
                        setOnDismissListener { dialog -> if (maxQtyDialog === dialog) maxQtyDialog = null }
                    }

                val bottomSheet = maxQtyDialog
                // With cancelable false, back presses and outside touches do not close the sheet,
                // so it closes only through the listeners attached below.
                bottomSheet?.setCancelable(false)

                val itemContext = itemBinding.root.context

                // Set the product name
                productNameView.text = bundle.name ?: ""

                quantityTitleView.text = WidgetUtils.getStringOrDefault(
                    R.string.maxqtyPopupHeading,
                    DmUiHelper.getMaxQtyPopupBottomSheet()?.title
                )

                val conditionTitle = WidgetUtils.emptyIfBlank(DmUiHelper.getMaxQtyPopupBottomSheet()?.conditionTitleText)
                if (conditionTitle.length > 0) {
                    conditionTitleView.visibility = View.VISIBLE
                    conditionTitleView.text = conditionTitle
                } else {
                    conditionTitleView.visibility = View.GONE
                }

                updateButton.text = WidgetUtils.getStringOrDefault(
                    R.string.maxqtyPopupSubHeading,
                    DmUiHelper.getMaxQtyPopupBottomSheet()?.updateBtnText
                )
                // "$MAXQUANTITY" in the configured or default text is replaced by the SKU's
                // maxQuantity; for example, with maxQuantity 5, "Max $MAXQUANTITY allowed" becomes
                // "Max 5 allowed".
                maxQtyAllowedView.text = WidgetUtils.getStringOrDefault(
                    R.string.maxqtyPopupMaxQtyText,
                    DmUiHelper.getMaxQtyPopupBottomSheet()?.maxQtyAllowedText
                ).replace(
                    "\$MAXQUANTITY", bundle.maxQuantity.toString()
                )
                enterQtyView.text = WidgetUtils.getStringOrDefault(
                    R.string.maxqtyPopuptextQty,
                    DmUiHelper.getMaxQtyPopupBottomSheet()?.enterQtyText
                )

                val variantTextValue = bundle.variantTextValue
                if (variantTextValue != null && variantTextValue.length > 0) {
                    productVariantView.visibility = View.VISIBLE
                    productVariantView.text = bundle.variantTextValue
                } else {
                    productVariantView.visibility = View.GONE
                }

                // The SKU's own popUpThreshold takes priority over the config value. Blank values
                // give 0, and a value that fails to parse is recorded to Crashlytics and also
                // gives 0.
                val maxQty = try {
                    val popUpThreshold = bundle.popUpThreshold
                    if (popUpThreshold != null && popUpThreshold.length > 0) {
                        bundle.popUpThreshold?.toInt() ?: 0
                    } else {
                        DmUiHelper.getMaxQtyPopupBottomSheet()?.maxQtyPopupThreshold?.takeIf {
                            it.trim().length > 0
                        }?.toInt() ?: 0
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    0
                }

                // Store the threshold for the quantity input handling
                maxQtyThreshold = maxQty
                // The input starts at the larger of the quantity already added and the threshold;
                // for example, 3 added with a threshold of 10 shows "10". The cursor is then
                // placed at the end of the text.
                maxOf(bundle.addedQuantity, maxQty).toString().let {
                    itemBinding.quantityInput.setText(it)
                    itemBinding.quantityInput.setSelection(itemBinding.quantityInput.length())
                }
                // The watcher is added after setText, so the starting value does not trigger it.
                itemBinding.quantityInput.addTextChangedListener(SwitchingTextWatcher(itemBinding, 7))

                // Add the conditions mapping
                val popupConditions = DmUiHelper.getMaxQtyPopupBottomSheet()?.conditions
                val typeConditions: Type = object : TypeToken<List<ConditionsItem>>() {}.type
                // The bundled JSON resource is used only when the config has no conditions at all.
                // A config list that is present but empty shows no rows, and a missing application
                // or invalid JSON also gives an empty list.
                val conditionsList: List<ConditionsItem?> =
                    popupConditions ?: run {
                        try {
                            val application = com.bumptech.glide.SharedAppState.application
                            if (application != null) {
                                val conditionString = application.getString(R.string.maxQtyPopupConditions)
                                Gson().fromJson(conditionString, typeConditions)
                            } else {
                                emptyList()
                            }
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }

                // The container is cleared before rows are added, so rows from the layout are
                // never duplicated.
                itemBinding.conditionsContainer.removeAllViews()
                conditionsList.forEach { condition ->
                    val conditionBinding =
                        LinearItemBinding.inflateTitle(
                            LayoutInflater.from(itemContext),
                            null
                        )
                    conditionBinding.titleText.text = condition?.text
                    val iconsImagePath = AppUtils.getIconsImagePath() + condition?.imgPath
                    ViewHelper.loadImage(null, null, conditionBinding.iconView, iconsImagePath)
                    itemBinding.conditionsContainer.addView(conditionBinding.root)
                }

                itemBinding.closeButton.setOnClickListener(DialogCloseClickListener(bottomSheet, 6))

                // Handle the quantity update button
                updateButton.setOnClickListener(QuantityUpdateClickListener(itemBinding, bundle, bottomSheet, callback, 19))

                // A blank or missing image path turns into an empty string, which hides the header
                // image below.
                val AdImagePath =
                    DmUiHelper.getMaxQtyPopupBottomSheet()?.imagePath?.takeIf { it.trim().length > 0 }
                        ?: ""

                // Show image based on availability
                val isImageAvailable = AdImagePath.length > 0

                if (isImageAvailable) {
                    val bannerImagePath = AppUtils.getIconsImagePath() + AdImagePath
                    itemBinding.image.visibility = View.VISIBLE
                    ViewHelper.loadImage(null, null, itemBinding.image, bannerImagePath)
                } else {
                    itemBinding.image.visibility = View.GONE
                }

                maxQtyDialog?.setOnShowListener(BottomSheetShowListener(15))

                // show() comes last, so every view, listener and text is set before the sheet
                // appears.
                maxQtyDialog?.show()
                return
            } while (false)
            // Reached only by a break out of the block above, which reports the resource name of
            // the first required view that was not found.
            throw NullPointerException("Missing required view with ID: " + bottomSheetLayout.resources.getResourceName(missingId))
        }
        @JvmStatic
        fun fetchDeepLink(
            cb: (String?, String?, String?, Boolean) -> Unit,
            context: Context?,
            uriStr: String,
            profileType: String?,
            isFromBranch: Boolean
        ) {
            // Any exception, including ones from parsing or queuing, is recorded and reported to
            // cb as all nulls with false, so cb is called on every path that fails early.
            try {
                val uri = Uri.parse(uriStr)
                val deepCode = uri.lastPathSegment
                if (context == null) {
                    // Without a context, no request is made and cb gets the code at once with the
                    // other values null and false.
                    cb.invoke(deepCode, null, null, false)
                    return
                }

                val body = DeepLinkFetchRequest(deepCode, profileType, "Android")
                val fetchCallback = DeepLinkFetchCallback(cb, context, deepCode, uriStr, isFromBranch)
                // The result reaches cb later through the fetch callback, which receives the code,
                // the original URI and the isFromBranch flag.
                ApiManager.enqueue(ApiManager.getApi(false).fetchAppDeepLink(body), fetchCallback, 0)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                cb.invoke(null, null, null, false)
            }
        }
        @JvmStatic
        fun progressionWithStep(range: IntProgression, step: Int): IntProgression {
            // The given step must be positive and takes the direction of the range's own step. For
            // example, a range 10 down to 1 with step 3 becomes 10, 7, 4, 1, because
            // fromClosedRange gets -3.
            require(step > 0) { "Step must be positive, was: $step." }
            val correctStep = if (range.step > 0) step else -step
            return IntProgression.fromClosedRange(range.first, range.last, correctStep)
        }
        @JvmStatic
        fun selectSkuById(skuUniqueID: String?, skuList: List<ProductSKU?>?): Boolean {
            // Searches depth first and checks children before the SKU itself. On the first match
            // it marks the match and every ancestor on the path as selected, then returns true.
            // Selections already present elsewhere are not cleared.
            if (skuUniqueID == null || skuList.isNullOrEmpty()) {
                return false
            }
            for (sku in skuList) {
                if (selectSkuById(skuUniqueID, sku?.getSKUs())) {
                    sku?.isSelected = true
                    return true
                }
                if (sku != null && sku.skuUniqueID == skuUniqueID) {
                    sku.isSelected = true
                    return true
                }
            }
            return false
        }
        @JvmStatic
        fun fillMissingInventory(skuList: List<ProductSKU?>?) {
            // Works from the bottom up: children are filled first, so a parent takes values that
            // may themselves have been derived from grandchildren. Only null fields are filled,
            // and the lists are changed in place.
            if (skuList.isNullOrEmpty()) {
                return
            }

            skuList.forEach { sku ->
                // Recurse through child SKUs
                fillMissingInventory(sku?.getSKUs())

                // Update invType and invStatus for missing values based on child SKUs
                if (sku != null && sku.invType == null && !sku.getSKUs().isNullOrEmpty()) {
                    // The first child in stock supplies the value; otherwise the first child's
                    // value is copied, even if that value is null. For example, children (B, 0),
                    // (A, 2) give the parent invType A and invStatus 2.
                    sku.invType = sku.getSKUs()?.find { it != null && it.invType == "A" && SharedHelpers.toIntOrDefault(0, it.invStatus) > 0 }?.invType
                        ?: sku.getSKUs()?.get(0)?.invType
                }

                if (sku != null && sku.invStatus == null && !sku.getSKUs().isNullOrEmpty()) {
                    sku.invStatus = sku.getSKUs()?.find { it != null && it.invType == "A" && SharedHelpers.toIntOrDefault(0, it.invStatus) > 0 }?.invStatus
                        ?: sku.getSKUs()?.get(0)?.invStatus
                }
            }
        }
        @JvmStatic
        fun inclusiveRange(rangeStart: Int, rangeEnd: Int): IntRange = when {
            // Returns rangeStart to rangeEnd - 1, so rangeEnd itself is left out: (2, 5) gives
            // 2..4. A rangeEnd of Integer.MIN_VALUE gives the empty range, because subtracting 1
            // from it would overflow.
            rangeEnd > Integer.MIN_VALUE -> IntRange(rangeStart, rangeEnd - 1)
            else -> IntRange.EMPTY
        }
        @JvmStatic
        fun isDeepLinkSupported(context: Context?, url: String): Boolean {
            return try {
                // A link is supported only when its host and scheme match the app's deep-link
                // string resources and the remote config flag disableDLinks is not true; parse or
                // lookup failures give false.
                if (context == null || url.isBlank()) return false
                val uri = Uri.parse(url)
                val config = SharedPrefs.getObject(
                    "DMART_PREF",
                    "rcConfigFeatures",
                    ConfigFeatureRemoteConfigResponse::class.java
                ) as ConfigFeatureRemoteConfigResponse?
                val disableDeepLinks = SharedHelpers.toBooleanOrDefault(config?.disableDLinks, false)
                uri.host == context.getString(R.string.deeplink_host) &&
                        uri.scheme == context.getString(R.string.deeplink_scheme) &&
                        !disableDeepLinks
            } catch (_: Exception) {
                false
            }
        }
        /**
         * userType is split on commas without trimming, so the stored type, which defaults to "0"
         * when unset, must match an entry exactly: "1,2" allows "2", but "1, 2" yields " 2" and
         * does not.
         */
        @JvmStatic
        fun isUserTypeAllowed(userType: String?): Boolean {

            // A null or blank userType allows every user type
            if (userType.isNullOrBlank()) {
                return true
            }

            // Get the stored user type
            val userTypePreference = SharedPrefs.getString("DMART_PREF", "user_type", "0")

            // Split the userType by comma and check if stored preference exists in the list
            return userType.split(",").contains(userTypePreference)
        }
        @JvmStatic
        fun coerceFloatInRange(value: Float, maximum: Float): Float {
            return when {
                0f > maximum -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0.")
                value < 0f -> 0f
                value > maximum -> maximum
                else -> value
            }
        }
        @JvmStatic
        fun coerceIntInRange(value: Int, maximum: Int): Int {
            return when {
                // Same clamping as the Float version, for example coerceIntInRange(7, 5) gives 5.
                0 > maximum -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.")
                value < 0 -> 0
                value > maximum -> maximum
                else -> value
            }
        }
        @JvmStatic
        fun resizeFloatArray(source: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0)
                throw IllegalArgumentException()
            val end = source.size
            if (end < 0)
                throw ArrayIndexOutOfBoundsException()
            val result = FloatArray(newSize)
            // Copies only as many elements as fit, so shrinking truncates and growing leaves the
            // new slots at 0f; for example, [1, 2, 3] resized to 5 gives [1, 2, 3, 0, 0].
            source.copyInto(result, 0, 0, kotlin.math.min(newSize, end))
            return result
        }
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size is allowed, because it is an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }
        @JvmStatic
        fun filterHamburgerWidgets(widgets: List<HamburgerWidgets?>): List<HamburgerWidgets?> {
            // The version and user-type checks run only when the widget names a channel. A widget
            // with no channelType, including a null widget, is always kept, and a channel other
            // than "android" or "apps" drops the widget.
            return widgets.filter { widget ->

                // Check channel type; widgets without one are always kept
                val channelType = widget?.hamburgerContext?.channelType

                // The !! below is reached only when channelType is non-empty, which needs widget
                // to be non-null.
                if (!channelType.isNullOrEmpty()) {
                    if (channelType != "android" && channelType != "apps") {
                        return@filter false
                    }

                    // Check Android version condition
                    if (!evaluateVersionCondition(widget!!.hamburgerContext?.androidVersion)) {
                        return@filter false
                    }

                    // Evaluate userType condition
                    if (!isUserTypeAllowed(widget.hamburgerContext?.userType)){
                        return@filter false
                    }
                }

                true
            }
        }
        @JvmStatic
        fun filterHomePageWidgets(spotWidgets: List<HomePageDataWidgets?>): List<HomePageDataWidgets?> {
            return spotWidgets.filter { widget ->
                // Check channel type
                val channelType = widget?.context?.channelType

                if (!channelType.isNullOrEmpty()) {
                    if (channelType != "android" && channelType != "apps") {
                        return@filter false
                    }

                    // Check Android version condition
                    if (!evaluateVersionCondition(widget!!.context?.androidVersion)) {
                        return@filter false
                    }
                }

                // Evaluate profile conditions
                if(!isShipModeAllowed(widget?.context?.profile,widget?.context?.profileType)){
                    // Unlike the hamburger filter, the profile and user-type checks run for every
                    // widget, including ones with no channel; a null widget passes both because
                    // their null inputs allow it.
                    return@filter false
                }

                // Evaluate userType condition
                if (!isUserTypeAllowed(widget?.context?.userType)){
                    return@filter false
                }

                true
            }
        }
        @JvmStatic
        fun findDeepestSelectedSku(list: List<ProductSKU?>?): ProductSKU? {
            // Follows the first selected SKU at each level down to the lowest one and returns the
            // deepest selected SKU, or null when the top level has no selection.
            if (list == null) return null

            // Find the first selected SKU at current level
            val selectedSku = list.find { it != null && it.isSelected }

            // Recursively check its children, and if no deeper selected is found, return current selectedSku
            return findDeepestSelectedSku(selectedSku?.getSKUs()) ?: selectedSku
        }
    }
}
