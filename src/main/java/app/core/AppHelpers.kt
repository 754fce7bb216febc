package app.core

import address.DefaultValueProvider
import api.ApiManager
import bottomsheet.BottomSheetShowListener
import bytes.BufferChunk
import bytes.ByteString
import bytes.OptionSet
import callbacks.DeepLinkFetchCallback
import app.ui.binding.BulkSheetBinding
import app.ui.binding.LinearItemBinding
import app.deeplink.DeepLinkRouter
import app.cart5.DialogCloseClickListener
import app.handlers.SwitchingTextWatcher
import app.dynamicui.holder.DynamicHolder
import http.CacheControl
import okhttp3.Headers as HeaderList
import okhttp3.Protocol as HttpVersion
import com.google.gson.Gson
import app.ui.view.KeyDispatchHelper
import app.ui.view.KeyDispatchTag
import keyevents.KeyEventDelegate
import listeners.QuantityUpdateClickListener
import offsets.ViewOffsetHolder
import pathdata.PathSegment
import app.popup.MaxQtyPopupCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.callback.CartHelper
import address.session.DmUiHelper
import sheets.BottomSheetDialog
import threading.ByteStringUtils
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
import `in`.dmart.external.MaxQtyPopupConditionsType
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

import com.google.android.play.core.appupdate.b_2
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

abstract class AppHelpers {

    abstract fun getMarginEnd(p0: ViewGroup.MarginLayoutParams): Int
    @Throws(IOException::class)
    abstract fun writeBytesAt(p0: Int, p1: Int, p2: ByteArray)
    abstract fun isViewDraggable(p0: View): Boolean
    abstract fun bindDynamicHolder(p0: DynamicHolder)
    abstract fun getViewOffset(p0: ViewOffsetHolder): Float
    abstract fun setMarginStart(p0: ViewGroup.MarginLayoutParams, p1: Int)
    abstract fun onDragError(p0: Throwable)
    abstract fun getDragThreshold(p0: Int): Float
    abstract fun getSwipeState(): Int
    abstract fun setMarginRange(p0: ViewGroup.MarginLayoutParams, p1: Int, p2: Int)
    abstract fun getDragDirection(): Int
    abstract fun getMarginStart(p0: ViewGroup.MarginLayoutParams): Int
    abstract fun getViewCount(p0: CoordinatorLayout): Int
    abstract fun setViewOffset(p0: ViewOffsetHolder, p1: Float)
    abstract fun isDraggableVelocity(p0: Float): Boolean
    abstract fun getMinimumFlingVelocity(): Int
    abstract fun getDragOffset(p0: View): Int
    abstract fun getDragState(): Int
    abstract fun getMaximumFlingVelocity(): Int
    abstract fun isDragSettled(p0: Float, p1: Float): Boolean
    abstract fun settleView(p0: View, p1: Float): Boolean

    /**
     * The lookup flags below tell "not looked up yet" apart from "looked up and absent", so a
     * failed reflection lookup is never retried.
     */
    companion object {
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
        @JvmField
        var maxQtyThreshold = 0
        /**
         * Holds the one max-quantity sheet. showMaxQtyPopup refuses to open a second sheet while
         * this one is showing.
         */
        @JvmField
        var maxQtyDialog: BottomSheetDialog? = null

        /**
         * Full width and wrap height, with only the top and bottom margins set. toInt truncates,
         * so 7.9 becomes 7.
         */
        @JvmStatic
        fun buildMarginLayoutParams(context: Context, widgetContext: WidgetContext?): LinearLayout.LayoutParams {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // first holds the top margin and second the bottom margin.
            val margins = WidgetUtils.resolveVerticalMargins(context, widgetContext)

            layoutParams.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())

            return layoutParams
        }
        /**
         * Every extra may be missing, and a null bundle routes to the deep link branch with all
         * values null. On the intermediate screen path the extras are stored under new keys; for
         * example, "notification_value" is sent as "landingPageValue".
         */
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
                )
            }
        }
        /**
         * Returns the last value reached when stepping from start toward endInclusive. For
         * example, (0, 10, 3) gives 9 and (10, 0, -3) gives 1. Working in remainders avoids
         * computing endInclusive - start, which can overflow. An empty progression returns
         * endInclusive unchanged.
         */
        @JvmStatic
        fun progressionLastElement(start: Int, endInclusive: Int, step: Int): Int = when {
            step > 0 -> if (start >= endInclusive) endInclusive else {
                // Kotlin's % keeps the sign of the dividend, so -7 % 3 is -1. Adding step maps it
                // into 0 until step.
                val endMod = (endInclusive % step).let { if (it < 0) it + step else it }
                val startMod = (start % step).let { if (it < 0) it + step else it }
                val difference = ((endMod - startMod) % step).let { if (it < 0) it + step else it }
                endInclusive - difference
            }
            step < 0 -> if (start <= endInclusive) endInclusive else {
                val divisor = -step
                val startMod = (start % divisor).let { if (it < 0) it + divisor else it }
                val endMod = (endInclusive % divisor).let { if (it < 0) it + divisor else it }
                val difference = ((startMod - endMod) % divisor).let { if (it < 0) it + divisor else it }
                endInclusive + difference
            }
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }
        /**
         * Any position other than "top" or "bottom", including null, reads the middle layout.
         */
        @JvmStatic
        fun getChildAtPosition(position: String?, linearLayoutTop: LinearLayout?, linearLayoutMiddle: LinearLayout?, linearLayoutBottom: LinearLayout?, index: Int): View? {
            return when (position) {
                "top" -> linearLayoutTop?.getChildAt(index)
                "bottom" -> linearLayoutBottom?.getChildAt(index)
                else -> linearLayoutMiddle?.getChildAt(index)
            }
        }
        /**
         * Every exception is swallowed, so a failed update check never reaches the caller.
         */
        @JvmStatic
        fun showInAppUpdate(context: Context, source: String) {
            try {
                b_2.y(context, eventName = source)
            } catch (_: Exception) {
            }
        }
        /**
         * Builds an OptionSet whose trie maps each byte string to its position in the argument
         * list. A call with no arguments yields the trie [0, -1]: a select node with no choices
         * and no match.
         */
        @JvmStatic
        fun buildByteStringOptions(vararg byteStrings: ByteString): OptionSet {
            if (byteStrings.isEmpty()) {
                return OptionSet(emptyArray(), intArrayOf(0, -1))
            }

            @Suppress("UNCHECKED_CAST")
            val sortedOptions = byteStrings.toMutableList() as ArrayList<ByteString>
            sortedOptions.sort()
            // indexByteStrings[i] ends up holding the argument position of sortedOptions[i]. The
            // removals below keep the two lists aligned.
            val indexByteStrings = arrayListOf(*byteStrings.map { -1 }.toTypedArray())

            for (index in byteStrings.indices) {
                val byteString = byteStrings[index]
                val pos = sortedOptions.binarySearch(byteString, fromIndex = 0, toIndex = sortedOptions.size)

                indexByteStrings[pos] = index
            }

            // The empty string sorts before every other string, so checking the first sorted entry
            // covers the whole list.
            require(sortedOptions[0].size > 0) { "the empty byte string is not a supported option" }

            // Drop every option that starts with an option given earlier in the input,
            // since the earlier prefix always matches first.
            var a = 0
            while (a < sortedOptions.size) {
                val aOption = sortedOptions[a]
                var b = a + 1
                while (b < sortedOptions.size) {
                    val bOption = sortedOptions[b]

                    // Options that begin with aOption sort directly after it, so the first one
                    // that doesn't begin with it ends the scan.
                    if (!bOption.rangeEquals(0, aOption, aOption.size)) {
                        break
                    }
                    // Two options of the same length that also share every leading byte are equal.
                    require(bOption.size != aOption.size) { "duplicate option: $bOption" }
                    // An extension of aOption is kept only if it was passed before aOption, since
                    // only then is it tried first. Otherwise it is removed, which shifts the next
                    // candidate into position b, so b does not advance.
                    if (indexByteStrings[b] > indexByteStrings[a]) {
                        sortedOptions.removeAt(b)
                        indexByteStrings.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = BufferChunk()
            buildTrieNode(0L, trieBytes, 0, sortedOptions, 0, sortedOptions.size, indexByteStrings)

            // Each trie entry is one 4-byte int.
            val trie = IntArray((trieBytes.size / 4L).toInt())

            var i = 0
            while (!trieBytes.exhausted()) {
                trie[i++] = trieBytes.readInt()
            }

            // copyOf keeps later changes to the caller's array out of the set.
            return OptionSet(byteStrings.copyOf(), trie)
        }
        /**
         * Accepts "HTTP/1.0", "HTTP/1.1" and "ICY" status lines. The code must be exactly three
         * characters at codeStart, and the message is optional. For example, "HTTP/1.1 404 Not
         * Found" gives HTTP_1_1, 404 and "Not Found", while "HTTP/1.1 200" gives an empty message.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): CartHelper {
            val codeStart: Int
            val protocol: HttpVersion

            when {
                statusLine.startsWith("HTTP/1.") -> { // "HTTP/1.0 200 OK" or "HTTP/1.1 200 OK".
                    // The length check guards the read of index 8, which must be the space after
                    // "HTTP/1.x".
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
            val code = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse an optional response message like "OK" or "Not Modified". If it exists, it is
            // separated from the response code with a space.
            val message = when {
                statusLine.length <= codeStart + 3 -> ""
                // Rejects a message that is not preceded by a space, such as "200OK".
                statusLine[codeStart + 3] != ' ' -> throw ProtocolException("Unexpected status line: $statusLine")
                else -> statusLine.substring(codeStart + 4)
            }

            return CartHelper(protocol, code, message, 15)
        }
        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CacheControl {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            var canUseHeaderValue = true
            var headerValue: String? = null

            val size = headers.size
            for (i in 0 until size) {
                val name = headers.nameAt(i)
                val value = headers.valueAt(i)

                when {
                    name.equals("Cache-Control", ignoreCase = true) -> {
                        if (headerValue != null) {
                            // Multiple cache-control headers means we can't use the raw value.
                            canUseHeaderValue = false
                        } else {
                            headerValue = value
                        }
                    }
                    name.equals("Pragma", ignoreCase = true) -> {
                        canUseHeaderValue = false
                    }
                    else -> continue
                }

                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    // The directive ends at the first '=', ',' or ';'.
                    while (pos < value.length && value[pos] !in "=,;") {
                        pos++
                    }

                    val directive = value.substring(tokenStart, pos).trim()
                    val parameter: String?
                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        pos++ // consume ',' or ';' (if necessary)
                        parameter = null
                    } else {
                        pos++ // consume '='
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++
                        }
                        if (pos < value.length && value[pos] == '"') {
                            // quoted string
                            pos++ // consume '"' open quote
                            val parameterStart = pos
                            // A quoted parameter may contain ',' or ';'. Only the closing quote
                            // ends it.
                            pos = value.indexOf('"', parameterStart)
                            parameter = value.substring(parameterStart, pos)
                            pos++ // consume '"' close quote
                        } else {
                            // unquoted string
                            val parameterStart = pos
                            while (pos < value.length && value[pos] !in ",;") {
                                pos++
                            }
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> {
                            noCache = true
                        }
                        "no-store".equals(directive, ignoreCase = true) -> {
                            noStore = true
                        }
                        "max-age".equals(directive, ignoreCase = true) -> {
                            maxAgeSeconds = ByteStringUtils.parseDeltaSeconds(-1, parameter)
                        }
                        "s-maxage".equals(directive, ignoreCase = true) -> {
                            sMaxAgeSeconds = ByteStringUtils.parseDeltaSeconds(-1,parameter)
                        }
                        "private".equals(directive, ignoreCase = true) -> {
                            isPrivate = true
                        }
                        "public".equals(directive, ignoreCase = true) -> {
                            isPublic = true
                        }
                        "must-revalidate".equals(directive, ignoreCase = true) -> {
                            mustRevalidate = true
                        }
                        "max-stale".equals(directive, ignoreCase = true) -> {
                            // max-stale passes Integer.MAX_VALUE where the other delta directives
                            // pass -1.
                            maxStaleSeconds = ByteStringUtils.parseDeltaSeconds(Integer.MAX_VALUE,parameter)
                        }
                        "min-fresh".equals(directive, ignoreCase = true) -> {
                            minFreshSeconds = ByteStringUtils.parseDeltaSeconds(-1,parameter)
                        }
                        "only-if-cached".equals(directive, ignoreCase = true) -> {
                            onlyIfCached = true
                        }
                        "no-transform".equals(directive, ignoreCase = true) -> {
                            noTransform = true
                        }
                        "immutable".equals(directive, ignoreCase = true) -> {
                            immutable = true
                        }
                    }
                }
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }

            return CacheControl(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                headerValue
            )
        }
        /**
         * Decides from stored login and order data whether a widget's profile applies. Any profile
         * other than "GP" or "LP", including null, is allowed.
         */
        @JvmStatic
        fun isShipModeAllowed(profile: String?, profileType: String?): Boolean {
            // Logged-in state is taken to mean that a LoginData object is stored.
            val isUserLoggedOut = (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?) == null

            return when {
                profile == "GP" -> {
                    isUserLoggedOut  // User needs to be logged out
                }
                profile == "LP" -> {  // User needs to be logged in
                    if (isUserLoggedOut) {
                        false  // Fail immediately if not logged in
                    } else {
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
            view.removeAllViews()
            view.visibility = View.GONE
        }
        /**
         * Returns null when the theme does not define the attribute. References are followed, so
         * the result holds the final value.
         */
        @JvmStatic
        fun resolveThemeAttribute(
            @AttrRes attributeResId: Int,
            context: Context
        ): TypedValue? {
            val tempValue = TypedValue()
            return if (context.theme.resolveAttribute(attributeResId, tempValue, /* resolveRefs= */ true)) {
                tempValue
            } else {
                null
            }
        }
        /**
         * Only a boolean-typed value counts. An attribute that resolves to any other type returns
         * defaultValue.
         */
        @JvmStatic
        fun getThemeBoolean(context: Context, @AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(attributeResId, context)
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                value.data != 0
            } else {
                defaultValue
            }
        }
        /**
         * Same lookup, but a missing attribute throws IllegalArgumentException naming the resource
         * instead of returning null.
         */
        @JvmStatic
        fun requireThemeAttribute(
            @NonNull context: Context, @AttrRes attributeResId: Int, @NonNull errorMessageComponent: String) : TypedValue {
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
         * Picks one SKU per level of the SKU tree and sets isSelected on it, recursing only into
         * the children of the SKU it picked. A level that already has a selection is left as is,
         * and its children are not visited.
         */
        @JvmStatic
        fun selectDefaultSku(skuList: List<ProductSKU?>?) {
            if (skuList.isNullOrEmpty()) {
                return  // If the list is empty, do nothing
            }

            // Step 1: Check if any SKU is already selected
            val isSelectedSkuFound = skuList.find { it != null && it.isSelected }
            if (isSelectedSkuFound != null) {
                return // If a selected SKU is found, do nothing
            }

            // Step 2: Select SKU with defaultVariant == "Y" and invType == "A" and invStatus > 0
            val defaultVariantSku = skuList.find {
                it != null && it.defaultVariant == "Y" && it.invType == "A" && b_2.G(0, it.invStatus) > 0
            }

            if (defaultVariantSku != null) {
                defaultVariantSku.isSelected = true
                selectDefaultSku(defaultVariantSku.getSKUs()) // Recursively process children
                return
            }

            // Step 3: Select SKU with invType == "A" and invStatus > 0
            val invTypeSku = skuList.find { it != null && it.invType == "A" && b_2.G(0, it.invStatus) > 0 }

            if (invTypeSku != null) {
                invTypeSku.isSelected = true
                selectDefaultSku(invTypeSku.getSKUs()) // Recursively process children
                return
            }

            // Step 4: Select the first item if no matches are found
            if (skuList.find { it != null && it.isSelected } == null && skuList.size > 0) {
                skuList[0]?.isSelected = true
                selectDefaultSku(skuList[0]?.getSKUs())

            }
        }
        /**
         * transform takes precedence even for a null value. Without a transform, null is appended
         * as the text "null", and a Char is appended as a character, not as its code.
         */
        @JvmStatic
        fun appendValue(
            appendable: StringBuilder,
            value: Any?,
            transform: ((Any?) -> CharSequence)?
        ) {
            when {
                transform != null -> appendable.append(transform(value))
                value == null -> appendable.append(null as String?)
                value is CharSequence -> appendable.append(value)
                value is Char -> appendable.append(value)
                else -> appendable.append(value.toString())
            }
        }
        /**
         * The view is hidden unless isTheme is "true". When showImage is "true", bgImgUrlColor is
         * an image path relative to the images path. Otherwise it is parsed as a colour, and a bad
         * colour string ends in the swallowed exception. An empty value leaves visibility
         * unchanged.
         */
        @JvmStatic
        fun applyThemeBackground(theming: LayoutTheming?, llBackgroundImg: ImageView?) {
            try {
                var signatureId: String ?= null
                if (llBackgroundImg?.context == null) return
                if (theming == null || theming.isTheme != "true") {
                    llBackgroundImg.hideView()
                    return
                }else {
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
        /**
         * Writes one trie node for sortedOptions[from, to) into trieBytes as 32-bit ints. Every
         * option in that range shares its first byteStringOffset bytes. A select node is
         * [choiceCount, score, choiceCount bytes, choiceCount targets]. A scan node is
         * [-runLength, score, runLength bytes, one target]. A target of 0 or more is the option
         * index where matching ends. A negative target is minus the absolute int offset of a child
         * node. score is the index of an option that ends exactly at this node, or -1 if none
         * does. trieBase is the absolute int offset at which trieBytes will start in the final
         * array. That is why children are built in a buffer of their own and appended after the
         * node.
         */
        @JvmStatic
        fun buildTrieNode(
            trieBase: Long,
            trieBytes: BufferChunk,
            byteStringOffset: Int,
            sortedOptions: ArrayList<ByteString>,
            from: Int,
            to: Int,
            indexes: ArrayList<Int>,
        ) {
            // The range must not be empty, and every option in it must be at least
            // byteStringOffset bytes long.
            require(from < to)
            for (i in from until to) {
                require(sortedOptions[i].size >= byteStringOffset)
            }

            var fromIndex = from
            val toIndex = to

            var score = -1
            var prefix: ByteString = sortedOptions[fromIndex]
            val suffix: ByteString = sortedOptions[toIndex - 1]
            var optionIndex: Int

            // Sorting puts an option that ends at this offset first in the range, and the
            // duplicate check allows only one such option. No caller passes a range whose only
            // option ends here, so the advanced fromIndex stays below toIndex.
            if (byteStringOffset == prefix.size) {
                score = indexes[fromIndex]
                prefix = sortedOptions[++fromIndex] // Advance past this prefix.
            }

            // The range is sorted, so if the first and last options have equal bytes at this
            // offset, every option between them has that byte too.
            if (prefix[byteStringOffset] != suffix[byteStringOffset]) {
                // Several bytes follow at this offset: write a select node.
                var selectChoiceCount = 1
                for (i in fromIndex + 1 until toIndex) {
                    if (sortedOptions[i - 1][byteStringOffset] != sortedOptions[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // Compute the start offset of our current node in the trie.
                val branchOffset = trieBytes.size / 4L
                // The node takes 2 header ints, then one byte and one target per choice, and its
                // children follow directly after. For example, 3 choices at trieBase 0 with an
                // empty buffer put the first child at 0 + 0 + 2 + 6 = 8.
                val nodeOffset = trieBase + branchOffset + 2 + (2 * selectChoiceCount)

                trieBytes.writeInt(selectChoiceCount)
                trieBytes.writeInt(score)

                optionIndex = fromIndex
                while (optionIndex < toIndex) {
                    val rangeByte = sortedOptions[optionIndex][byteStringOffset]
                    if (optionIndex == fromIndex || rangeByte != sortedOptions[optionIndex - 1][byteStringOffset]) {
                        // Bytes are stored as 0..255, so a byte of 0x80 or more never turns into a
                        // negative int that would read as a child offset.
                        trieBytes.writeInt(rangeByte.toInt() and 0xff)
                    }
                    optionIndex++
                }

                val childBytes = BufferChunk()
                optionIndex = fromIndex
                while (optionIndex < toIndex) {
                    val rangeByte = sortedOptions[optionIndex][byteStringOffset]
                    var rangeEnd = toIndex
                    for (cc in (optionIndex + 1) until toIndex) {
                        if (rangeByte != sortedOptions[cc][byteStringOffset]) {
                            rangeEnd = cc
                            break
                        }
                    }

                    // If a byte group holds a single option that ends right after this byte, the
                    // target is that option's index and no child node is written.
                    if (optionIndex + 1 == rangeEnd && byteStringOffset + 1 == sortedOptions[optionIndex].size) {
                        // The option ends here: write its index.
                        trieBytes.writeInt(indexes[optionIndex])
                    } else {
                        // The child's absolute offset is this node's end plus whatever earlier
                        // siblings have already put into childBytes.
                        trieBytes.writeInt((nodeOffset + childBytes.size / 4L).toInt() * -1)
                        buildTrieNode(nodeOffset, childBytes, byteStringOffset + 1, sortedOptions, optionIndex, rangeEnd, indexes)
                    }

                    optionIndex = rangeEnd
                }
                // Children are appended only after every target is written, which matches the
                // nodeOffset used for their offsets.
                trieBytes.writeAll(childBytes)
            } else {
                // Check how much of the prefix and suffix are in common
                var prefixIndex = byteStringOffset
                // Measures how far the first and last options agree. Because the range is sorted,
                // every option between them shares that same run.
                val maxPrefix = if (prefix.size < suffix.size) prefix.size else suffix.size

                while (prefixIndex < maxPrefix && prefix[prefixIndex] == suffix[prefixIndex]) {

                    prefixIndex++
                }

                val nodeOffset = trieBytes.size / 4L
                // The child starts after 2 header ints, the run bytes and the one target int. For
                // example, a 3-byte run at trieBase 10 with an empty buffer puts the child at 10 +
                // 0 + 2 + 3 + 1 = 16.
                val trieNodeInfoStart = trieBase + nodeOffset + 2 + (prefixIndex - byteStringOffset) + 1L

                // The negative length marks this as a scan node, as opposed to a select node,
                // whose first int is a positive choice count.
                trieBytes.writeInt(-(prefixIndex - byteStringOffset))
                trieBytes.writeInt(score)

                optionIndex = byteStringOffset
                while (optionIndex < prefixIndex) {
                    trieBytes.writeInt(prefix[optionIndex].toInt() and 0xff)
                    optionIndex++
                }

                if (fromIndex + 1 == toIndex) {
                    // A lone option must end exactly where the shared run ends, because the target
                    // written next is a final match.
                    check(prefixIndex == sortedOptions[fromIndex].size)

                    trieBytes.writeInt(indexes[fromIndex])
                } else {
                    val childBytes = BufferChunk()
                    // childBytes is still empty at this point, so this writes -trieNodeInfoStart.
                    trieBytes.writeInt((trieNodeInfoStart + childBytes.size / 4L).toInt() * -1)
                    buildTrieNode(trieNodeInfoStart, childBytes, prefixIndex, sortedOptions, fromIndex, toIndex, indexes)
                    trieBytes.writeAll(childBytes)
                }
            }
        }
        @JvmStatic
        fun loadImage(context: Context?, view: ImageView?, url: String) {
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
        /**
         * setPadding takes pixels, so the shadow inset is 3 px at every density. Left and right
         * padding are always 0.
         */
        @JvmStatic
        fun applyShadowPadding(view: View?, context: WidgetContext?) {
            if (context == null) return
            if (view == null) return
            if (b_2.D(context.topShadow, false) && b_2.D(context.bottomShadow, false)) {
                view.setPadding(0, 3, 0, 3)
            } else if (b_2.D(context.topShadow, false) && !b_2.D(context.bottomShadow, false)) {
                view.setPadding(0, 3, 0, 0)
            } else if (!b_2.D(context.topShadow, false) && b_2.D(context.bottomShadow, false)) {
                view.setPadding(0, 0, 0, 3)
            } else if (!b_2.D(context.topShadow, false) && !b_2.D(context.bottomShadow, false)) {
                view.setPadding(0, 0, 0, 0)
            }
        }
        /**
         * True when both paths have the same number of segments and each pair has the same type
         * and parameter count. The values themselves may differ.
         */
        @JvmStatic
        fun canMorphPaths(sourcePath: Array<PathSegment>?, targetPath: Array<PathSegment>?): Boolean {
            if (sourcePath == null || targetPath == null) {
                return false
            }
            if (sourcePath.size != targetPath.size) {
                return false
            }
            for (i in sourcePath.indices) {
                if (sourcePath[i].type != targetPath[i].type
                    || sourcePath[i].params.size != targetPath[i].params.size
                ) {
                    return false
                }
            }
            return true
        }
        /**
         * The condition is a JavaScript boolean expression run by Rhino, so something like
         * "%VERSIONCODE > 1000" is a plain numeric comparison. A missing condition or any
         * evaluation error means the content is shown.
         */
        @JvmStatic
        fun evaluateVersionCondition(condition: String?): Boolean {
            // Handle null or empty conditions - default to showing content
            if (condition.isNullOrEmpty()) {
                return true
            }

            // Replace %VERSIONCODE with the app's version code
            val formattedCondition = condition.replace("%VERSIONCODE", "1479")

            return try {
                // Create JavaScript context using Rhino
                val context = org.mozilla.javascript.Context.enter()
                // -1 makes Rhino interpret the script rather than compile it.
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
        /**
         * Does nothing for a null SKU or while the sheet is already showing. Throws
         * NullPointerException naming the resource of the first child view it cannot find.
         */
        @JvmStatic
        fun showMaxQtyPopup(
            context: Context,
            selectedSKU: ProductSKU?,
            callback: MaxQtyPopupCallback
        ) {
            val bundle = selectedSKU ?: return

            // Prevent opening multiple dialog instances
            if (maxQtyDialog?.isShowing == true) {
                return
            }

            val bottomSheetLayout = LayoutInflater.from(context).inflate(2131558783, null, false)

            // Look up the required child views; the last id tried is reported if one is missing
            var missingId = 2131361995
            // do-while(false) with a labelled break lets any missing view jump straight to the
            // throw below, with missingId still naming that view.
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

                val rootLayout = bottomSheetLayout as LinearLayout
                val itemBinding = BulkSheetBinding(
                    rootLayout, conditionTitleView, headerImageView, closeIconView, conditionsContainer,
                    enterQtyView, subtitleView, quantityTitleView, maxQtyAllowedView, quantityInput,
                    productNameView, updateButton, productVariantView
                )

                // Each call replaces the stored dialog, and the new one is the instance the
                // isShowing check sees next time.
                maxQtyDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                    .apply {
                        setContentView(rootLayout)
                    }

                val bottomSheet = maxQtyDialog
                // A non-cancelable sheet ignores back presses and outside taps, which leaves
                // closing to the click listeners set below.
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
                // Replaces the "$MAXQUANTITY" token with the SKU's maxQuantity.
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

                // The SKU's own popUpThreshold wins over the remote sheet threshold. A value that
                // fails to parse is recorded and treated as 0.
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
                // The input is prefilled with the larger of the quantity already added and the
                // threshold, with the cursor at the end. For example, 2 added with a threshold of
                // 6 shows "6".
                maxOf(bundle.addedQuantity, maxQty).toString().let {
                    itemBinding.quantityInput.setText(it)
                    itemBinding.quantityInput.setSelection(itemBinding.quantityInput.length())
                }
                // The watcher is added after setText, so the prefill does not trigger it.
                itemBinding.quantityInput.addTextChangedListener(SwitchingTextWatcher(itemBinding, 7))

                // Add the conditions mapping
                val popupConditions = DmUiHelper.getMaxQtyPopupBottomSheet()?.conditions
                val typeConditions: Type = MaxQtyPopupConditionsType().type
                // Remote conditions are used when present. Otherwise the bundled JSON string is
                // parsed, and any failure along that path shows no conditions.
                val conditionsList: List<ConditionsItem?> =
                    popupConditions ?: run {
                        try {
                            val application = com.bumptech.glide.d_2.g_3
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

                maxQtyDialog?.show()
                return
            } while (false)
            // Reached only through a break, when a required child view is missing.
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
            try {
                val uri = Uri.parse(uriStr)
                val deepCode = uri.lastPathSegment
                if (context == null) {
                    cb.invoke(deepCode, null, null, false)
                    return
                }

                val body = DeepLinkFetchRequest(deepCode, profileType, "Android")
                val fetchCallback = DeepLinkFetchCallback(cb, context, deepCode, uriStr, isFromBranch)
                ApiManager.enqueue(ApiManager.getApi(false).fetchAppDeepLink(body), fetchCallback, 0)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                cb.invoke(null, null, null, false)
            }
        }
        /**
         * Replaces the step size but keeps the direction. For example, 1..10 with step 4 gives 1,
         * 5, 9, and 10 downTo 1 with step 4 gives 10, 6, 2.
         */
        @JvmStatic
        fun progressionWithStep(range: IntProgression, step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            val correctStep = if (range.step > 0) step else -step
            return IntProgression.fromClosedRange(range.first, range.last, correctStep)
        }
        /**
         * Searches depth first, children before the SKU itself, and marks every SKU on the path
         * from the match up to this level. It stops at the first match and never clears other
         * selections.
         */
        @JvmStatic
        fun selectSkuById(skuUniqueID: String?, skuList: List<ProductSKU?>?): Boolean {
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
        /**
         * Returns the canonical host, or null when the string is not a valid host. Strings
         * containing ':' are read as IPv6. For example, "[0:0:0:0:0:0:0:1]" becomes "::1".
         */
        @JvmStatic
        fun String.canonicalizeHost(): String? {
            if (contains(":")) {
                // An IPv6 address, optionally encased in square braces "[...]".
                val inetAddress = when {
                    startsWith("[") && endsWith("]") -> parseIpv6(1, length - 1, this)
                    else -> parseIpv6(0, length, this)
                } ?: return null
                val ipv6Address = inetAddress.address

                if (ipv6Address.size == 16) { // IPv6 canonical form.
                    // Go through the address looking for the longest run of 0s.
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var currentRunOffset = 0
                    while (currentRunOffset < ipv6Address.size) {
                        var j = currentRunOffset
                        // j is always even and below 16 when j + 1 is read, so the pair read stays
                        // inside the 16 bytes.
                        while (j < 16 && ipv6Address[j].toInt() == 0 && ipv6Address[j + 1].toInt() == 0) {
                            j += 2
                        }
                        val currentRunLength = j - currentRunOffset
                        // Only runs of at least two zero groups are compressed, and strict > keeps
                        // the first of several equally long runs.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        currentRunOffset = j + 2
                    }

                    val result = BufferChunk()
                    var i = 0
                    while (i < ipv6Address.size) {
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            // If we're at the end of the address, add another ':'.
                            if (i == 16) result.writeByte(':'.code)
                            continue
                        }
                        if (i > 0) result.writeByte(':'.code)
                        val group = (ipv6Address[i].toInt() and 0xff) shl 8 or
                                (ipv6Address[i + 1].toInt() and 0xff)
                        result.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                    return result.readUtf8()
                }
                // InetAddress.getByAddress returns a 4-byte Inet4Address for an IPv4-mapped
                // address, so that case is printed in dotted form.
                if (ipv6Address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$this'")
                }
                // IPv4-mapped address.
                return inetAddress.hostAddress
            }

            // Locale.US keeps the lowercasing free of locale-specific mappings such as the Turkish
            // dotless i. IDN.toASCII throws IllegalArgumentException for labels it cannot convert,
            // which ends up as null.
            return try {
                // Convert the hostname to its ASCII form.
                val result = IDN.toASCII(this).lowercase(Locale.US)

                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // Rejects control characters, non-ASCII characters and URL delimiters that the
                    // conversion left in place.
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) return null
                }
                result
            } catch (_: IllegalArgumentException) {
                null
            }
        }
        /**
         * Works bottom up, so children are filled before their parent copies values from them.
         * Only null fields are filled. The first child that passes the same availability test as
         * selectDefaultSku is preferred, and otherwise the first child's value is used, even if
         * that value is null.
         */
        @JvmStatic
        fun fillMissingInventory(skuList: List<ProductSKU?>?) {
            if (skuList.isNullOrEmpty()) {
                return
            }

            skuList.forEach { sku ->
                // Recurse through child SKUs
                fillMissingInventory(sku?.getSKUs())

                // Update invType and invStatus for missing values based on child SKUs
                if (sku != null && sku.invType == null && !sku.getSKUs().isNullOrEmpty()) {
                    sku.invType = sku.getSKUs()?.find { it != null && it.invType == "A" && b_2.G(0, it.invStatus) > 0 }?.invType
                        ?: sku.getSKUs()?.get(0)?.invType
                }

                if (sku != null && sku.invStatus == null && !sku.getSKUs().isNullOrEmpty()) {
                    sku.invStatus = sku.getSKUs()?.find { it != null && it.invType == "A" && b_2.G(0, it.invStatus) > 0 }?.invStatus
                        ?: sku.getSKUs()?.get(0)?.invStatus
                }
            }
        }
        /**
         * Despite the name, the end is excluded: (2, 5) gives 2..4. A rangeEnd of Int.MIN_VALUE
         * would wrap on - 1, so that case yields EMPTY.
         */
        @JvmStatic
        fun inclusiveRange(rangeStart: Int, rangeEnd: Int): IntRange = when {
            rangeEnd > Integer.MIN_VALUE -> IntRange(rangeStart, rangeEnd - 1)
            else -> IntRange.EMPTY
        }
        /**
         * True only when both host and scheme match the app's deep link strings and remote config
         * does not disable deep links. Any exception gives false.
         */
        @JvmStatic
        fun isDeepLinkSupported(context: Context?, url: String): Boolean {
            return try {
                if (context == null || url.isBlank()) return false
                val uri = Uri.parse(url)
                val config = SharedPrefs.getObject(
                    "DMART_PREF",
                    "rcConfigFeatures",
                    ConfigFeatureRemoteConfigResponse::class.java
                ) as ConfigFeatureRemoteConfigResponse?
                val disableDeepLinks = b_2.D(config?.disableDLinks, false)
                uri.host == context.getString(R.string.deeplink_host) &&
                        uri.scheme == context.getString(R.string.deeplink_scheme) &&
                        !disableDeepLinks
            } catch (_: Exception) {
                false
            }
        }
        /**
         * userType is a comma-separated list that must contain the stored type exactly. When no
         * type is stored, "0" is used. Entries are not trimmed, so "1, 2" matches "1" but not "2".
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
        /**
         * Clamps to 0..maximum and throws when maximum is negative. A NaN value passes through
         * unchanged.
         */
        @JvmStatic
        fun coerceFloatInRange(value: Float, maximum: Float): Float {
            return when {
                0f > maximum -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0.")
                value < 0f -> 0f
                value > maximum -> maximum
                else -> value
            }
        }
        /**
         * Clamps to 0..maximum and throws when maximum is negative.
         */
        @JvmStatic
        fun coerceIntInRange(value: Int, maximum: Int): Int {
            return when {
                0 > maximum -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.")
                value < 0 -> 0
                value > maximum -> maximum
                else -> value
            }
        }
        /**
         * Copies the first min(newSize, source.size) values, and any remaining slots stay 0.
         */
        @JvmStatic
        fun resizeFloatArray(source: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0)
                throw IllegalArgumentException()
            val end = source.size
            if (end < 0)
                throw ArrayIndexOutOfBoundsException()
            val result = FloatArray(newSize)
            source.copyInto(result, 0, 0, kotlin.math.min(newSize, end))
            return result
        }
        /**
         * Only the upper bound is checked, and toIndex equal to size is allowed as an exclusive
         * end.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }
        /**
         * Splits path data into one PathSegment per command letter, each with that command's
         * numbers. For example, "M10,20L30,40z" gives M[10, 20], L[30, 40] and z[].
         */
        @JvmStatic
        fun parsePathData(data: String): Array<PathSegment> {
            val list: MutableList<PathSegment> = ArrayList()
            var start = 0
            var end = 1
            while (end < data.length) {
                // find the start of the next command
                end = nextCommand(data, end)
                val s = data.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // z and Z take no numbers.
                    val `val` = if ((s[0] == 'z' || s[0] == 'Z')) {
                        floatArrayOf()
                    } else {
                        try {
                            getFloats(s)
                        } catch (e: NumberFormatException) {
                            throw java.lang.RuntimeException("error in parsing \"$s\"", e)
                        }
                    }
                    val segment = PathSegment(s[0], `val`)
                    list.add(segment)
                }
                start = end
                end++
            }
            // The loop stops once end reaches the length, so a final one-letter command such as a
            // closing "z" is added here.
            if ((end - start) == 1 && start < data.length) {
                val segment = PathSegment(data[start], floatArrayOf())
                list.add(segment)
            }
            return list.toTypedArray()
        }
        @JvmStatic
        private fun nextCommand(s: String, end: Int): Int {
            var end = end
            while (end < s.length) {
                val c = s[end]
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                if ((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) {
                    if (c != 'e' && c != 'E') {
                        break
                    }
                }
                end++
            }
            return end
        }
        /**
         * Reads the numbers after the command letter. A space or ',' separates numbers. A '-' that
         * is not right after an exponent marker also starts a new number, and so does a second
         * '.'. For example, "l-1.5-2.5.5" gives -1.5, -2.5 and 0.5, and "1e-3" stays one number.
         */
        @JvmStatic
        private fun getFloats(s: String): FloatArray {
            var count = 0
            // Every number takes at least one character, so the string length is an upper bound on
            // how many numbers there can be.
            val tempBuffer = FloatArray(s.length)
            val length = s.length
            var pos = 1
            while (pos < length) {
                var it = pos
                var isExponent = false
                var secondDot = false
                var endOfNumber = false
                var keepSeparator = false
                while (it < s.length) {
                    val prevExponent = isExponent
                    isExponent = false
                    when (s[it]) {
                        ' ', ',' -> endOfNumber = true
                        '-' -> if (it != pos && !prevExponent) {
                            endOfNumber = true
                            keepSeparator = true
                        }
                        '.' -> if (!secondDot) {
                            secondDot = true
                        } else {
                            endOfNumber = true
                            keepSeparator = true
                        }
                        'e', 'E' -> isExponent = true
                    }
                    if (endOfNumber) {
                        break
                    }
                    it++
                }
                // Consecutive separators produce no value.
                if (pos < it) {
                    tempBuffer[count++] = s.substring(pos, it).toFloat()
                }
                pos = if (keepSeparator) {
                    it // do not skip the character (it is '-' or '.')
                } else {
                    it + 1
                }
            }
            return resizeFloatArray(tempBuffer, count)
        }
        /**
         * Errors from parsePathData propagate unchanged. Only failures from appendToPath are
         * wrapped together with the data string.
         */
        @JvmStatic
        fun createPathFromData(data: String): Path {
            val path = Path()
            val nodes = parsePathData(data)
            try {
                PathSegment.appendToPath(nodes, path)
            } catch (e: RuntimeException) {
                throw kotlin.RuntimeException("Error in parsing $data", e)
            }
            return path
        }
        /**
         * Parses input[start, end) as an IPv6 address and returns null when it is not one. It
         * handles one "::" and a trailing dotted IPv4 part. For example, "1::2" gives bytes 0-1 =
         * 00 01 and bytes 14-15 = 00 02, with zeros between.
         */
        @JvmStatic
        fun parseIpv6(start: Int, end: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compressOffset = -1
            var groupOffset = -1

            var i = start
            while (i < end) {
                if (b == address.size) return null // Too many groups. (Only 8 allowed.)

                if (i + 2 <= end && input.startsWith("::", i)) {
                    // "::" is disallowed after "::"
                    if (compressOffset != -1) return null
                    // "::" stands for at least one zero group, so b skips one group before the
                    // bytes that will later be moved to the tail.
                    b += 2
                    compressOffset = b
                    // A trailing "::" ends parsing, and the zero fill below completes the address.
                    if (i + 2 == end) break
                    groupOffset = i + 2
                } else {
                    // After the first group, groups must be separated by ':'. A '.' means the
                    // group just read was really the first octet of an IPv4 part, so that octet is
                    // parsed again from groupOffset as dotted decimal.
                    if (b != 0) {
                        if (!input.startsWith(":", i)) {
                            if (input.startsWith(".", i)) {
                                // The last group was the start of an IPv4 suffix: decode it into the last bytes.
                                var addressOffset = b - 2
                                val addressStart = addressOffset
                                var pos = groupOffset
                                while (pos < end) {
                                    if (addressOffset == address.size) return null
                                    if (addressOffset != addressStart) {
                                        if (input[pos] != '.') return null
                                        pos++
                                    }

                                    // Parse the IPv4 group.
                                    var section = 0
                                    var digitEnd = pos
                                    while (digitEnd < end) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') break
                                        // IPv4 group cannot have a leading "0" unless it's "0" itself.
                                        if (section == 0 && pos != digitEnd) return null
                                        section = section * 10 + (c - '0') // Collect digit.
                                        if (section > 255) return null // Group does not fit into a byte.
                                        digitEnd++
                                    }
                                    // Group has no digit.
                                    if (digitEnd - pos == 0) return null

                                    address[addressOffset] = section.toByte()
                                    addressOffset++
                                    pos = digitEnd
                                }
                                // Exactly four octets must fill the last group's two bytes plus
                                // one more group. Any other count falls through to null.
                                if (addressOffset == b + 2) {
                                    b += 2
                                    break
                                }
                            }
                            return null
                        }
                        i++
                    }
                    groupOffset = i
                }
                i = groupOffset

                // Read a group, one to four hex digits.
                var group = 0
                while (i < end) {
                    val hexDigit = ByteStringUtils.parseHexDigit(input[i])
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // For example, "12345" is rejected here, and so is an empty group between two
                // single colons.
                if (groupLength == 0 || groupLength > 4) return null // Group is an invalid size.

                // We've successfully read a group. Assign its bytes to our byte array.
                address[b++] = (group ushr 8 and 0xff).toByte()
                address[b++] = (group and 0xff).toByte()
            }

            // If compression happened, move the bytes after the "::" to the end of the address
            // and zero-fill the gap.
            if (b != address.size) {
                // Without "::", all 8 groups must be present.
                if (compressOffset == -1) return null // Address didn't have compression or enough groups.
                val compressGroupLength = b - compressOffset
                // In the "1::2" example b is 6 and compressOffset is 4. The group 00 02 moves to
                // bytes 14-15, and bytes 4..13 are zeroed.
                address.copyInto(address, 16 - compressGroupLength, compressOffset, compressOffset + compressGroupLength)
                address.fill(0, compressOffset, 16 - b + compressOffset)
            }
            return InetAddress.getByAddress(address)
        }
        /**
         * A new array with each element rebuilt through the PathSegment(PathSegment) constructor.
         */
        @JvmStatic
        fun copyPathData(source: Array<PathSegment>): Array<PathSegment> {
            return Array(source.size) { PathSegment(source[it]) }
        }
        /**
         * Has an effect only below API 28, and returns false on 28 and above. State is kept in a
         * KeyDispatchTag stored on v.
         */
        @JvmStatic
        fun dispatchUnhandledKey(v: View, event: KeyEvent): Boolean {
            val dispatchCache = KeyDispatchHelper.dispatchCache
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                val tagPool = KeyDispatchTag.pendingTags
                var tag: KeyDispatchTag? = v.getTag(R.id.tag_unhandled_key_event_manager) as KeyDispatchTag?
                var receiver: WeakReference<*>? = null
                if (tag == null) {
                    tag = KeyDispatchTag()
                    tag.trackedViews = null
                    tag.keyMap = null
                    tag.lastEvent = null
                    v.setTag(R.id.tag_unhandled_key_event_manager, tag)
                }
                val lastEvent = tag.lastEvent
                // The same event object is handled only once per view. The reference is weak, so
                // the tag does not keep old events alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    // The tag handles an old event: remember the new one.
                    tag.lastEvent = WeakReference(event)

                    if (tag.keyMap == null) {
                        tag.keyMap = SparseArray()
                    }
                    val map = tag.keyMap
                    if (event.action == KeyEvent.ACTION_UP) {
                        // On key up the keyCode's entry is removed, so a receiver stays mapped
                        // only until its key is released.
                        val index = map!!.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            // Found the potential receiver
                            receiver = map.valueAt(index) as WeakReference<*>?
                            map.removeAt(index)
                        }
                    }
                    if (receiver == null) {
                        receiver = map!!.get(event.keyCode) as WeakReference<*>?
                    }
                    if (receiver != null) {
                        val target = receiver.get() as View?
                        if (target != null && target.isAttachedToWindow()) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // Registered listeners are not of a supported type here.
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // The event counts as handled whenever a receiver reference was found,
                        // even if its view has since been cleared or detached.
                        handled = true
                    }
                }
            }
            return handled
        }
        /**
         * Below API 28, reproduces the framework's key dispatch order. For an Activity the order
         * is: onUserInteraction, the action bar's menu key handler, the window, the decor view,
         * then KeyEvent.dispatch into the Activity. A Dialog's own OnKeyListener runs first. Any
         * other callback gets the view and then the delegate.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(delegate: KeyEventDelegate?, view: View?, target: Window.Callback?, event: KeyEvent): Boolean {
            if (delegate == null) {
                return false
            }

            // Forward directly on API 28+
            if (Build.VERSION.SDK_INT >= 28) {
                return delegate.superDispatchKeyEvent(event)
            }

            return when (target) {
                is Activity -> {
                    target.onUserInteraction()
                    val win = target.window

                    // Special ActionBar menu key handling
                    if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val ab = target.actionBar
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && ab != null) {

                            // Reflection lookup, done once
                            if (!menuKeyLookedUp) {
                                try {
                                    onMenuKeyEventMethod = ab::class.java
                                        .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                // The flag is set even when the lookup fails, so a missing method
                                // is not searched for again on every key.
                                menuKeyLookedUp = true
                            }

                            var menuHandled = false
                            onMenuKeyEventMethod?.let { method ->
                                try {
                                    val result = method.invoke(ab, event)
                                    if (result != null) {
                                        menuHandled = result as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            if (menuHandled) {
                                return true
                            }
                        }
                    }

                    // Activity framework dispatch
                    if (win.superDispatchKeyEvent(event)) {
                        return true
                    }

                    val decor = win.decorView
                    if (KeyDispatchHelper.dispatchToView(decor, event)) {
                        return true
                    }

                    // Final fallback: method in KeyEvent class
                    event.dispatch(target, decor?.keyDispatcherState, target)
                }

                is Dialog -> {
                    // Reflection lookup for mOnKeyListener, done once
                    if (!dialogKeyListenerLookedUp) {
                        try {
                            // mOnKeyListener is a private field of Dialog. If the lookup fails,
                            // dialogs simply skip the listener step.
                            Dialog::class.java.getDeclaredField("mOnKeyListener")
                                .also { dialogOnKeyListenerField = it }
                                .isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogKeyListenerLookedUp = true
                    }

                    val dialogKeyListener = dialogOnKeyListenerField?.let {
                        try {
                            it.get(target) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    }

                    if (dialogKeyListener != null &&
                        dialogKeyListener.onKey(target, event.keyCode, event)) {
                        return true
                    }

                    val win = target.window
                    // Framework dispatch
                    if (win.superDispatchKeyEvent(event)) {
                        return true
                    }

                    val decor = win.decorView

                    if (KeyDispatchHelper.dispatchToView(decor, event)) {
                        return true
                    }

                    // Final fallback: method in KeyEvent class
                    event.dispatch(target, decor?.keyDispatcherState, target)
                }

                else -> {
                    if (view != null && KeyDispatchHelper.dispatchToView(view, event)) {
                        return true
                    }
                    delegate.superDispatchKeyEvent(event)
                }
            }
        }
        /**
         * Widgets with no channel type are always kept. Otherwise the channel must be "android" or
         * "apps", and both the version condition and the user type must pass. The user type is
         * checked only when a channel type is set.
         */
        @JvmStatic
        fun filterHamburgerWidgets(widgets: List<HamburgerWidgets?>): List<HamburgerWidgets?> {
            return widgets.filter { widget ->

                // Check channel type; widgets without one are always kept
                val channelType = widget?.hamburgerContext?.channelType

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
        /**
         * Unlike the hamburger filter, the profile and user-type checks apply to every widget. A
         * null entry passes every check and is kept.
         */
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
                    return@filter false
                }

                // Evaluate userType condition
                if (!isUserTypeAllowed(widget?.context?.userType)){
                    return@filter false
                }

                true
            }
        }
        /**
         * Follows the first selected SKU at each level and returns the deepest one found. For
         * example, selected A with selected child B returns B. Returns null when nothing at the
         * top level is selected.
         */
        @JvmStatic
        fun findDeepestSelectedSku(list: List<ProductSKU?>?): ProductSKU? {
            if (list == null) return null

            // Find the first selected SKU at current level
            val selectedSku = list.find { it != null && it.isSelected }

            // Recursively check its children, and if no deeper selected is found, return current selectedSku
            return findDeepestSelectedSku(selectedSku?.getSKUs()) ?: selectedSku
        }
    }
}
