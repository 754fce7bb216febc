/*
 * Groups text, number and view helpers behind many names for the same few operations. Most methods
 * are one-line aliases that forward to a base form in the same group (length, trim, replace,
 * getStringOrDefault, formatRupeePrice, parseJson, buildImageUrl, startBuilder, createBundle,
 * putNameAndVariant), so changing a base form changes every alias that calls it. Config strings,
 * prices, error display and bundle filling are passed on to AppUtils and Bundles, which hold the
 * real logic. The URL helpers expect a builder from startBuilder or one of its aliases, then
 * append the icons path and image name to it. No state is kept between calls.
 */
package app.text

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bundle.Bundles
import app.errors.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Text helpers shared by the screens: length and blank checks, trimming and replacing, JSON
 * parsing through the caller's Gson, icon URLs, text colours and the string-or-resource lookups.
 * A null text counts as empty.
 */
object StringUtils {

    // ---- length and emptiness; the plain forms count every character, trimmedLength ignores
    // surrounding whitespace

    @JvmStatic
    fun length(text: CharSequence?): Int = text?.length ?: 0

    /**
     * Like the four aliases after it, this returns length, so a null text gives 0 and spaces
     * count: " a " gives 3.
     */
    @JvmStatic
    fun textLength(text: CharSequence?): Int = length(text)

    @JvmStatic
    fun lengthOf(text: CharSequence?): Int = length(text)

    @JvmStatic
    fun contentLength(text: CharSequence?): Int = length(text)

    @JvmStatic
    fun getLength(text: CharSequence?): Int = length(text)

    @JvmStatic
    fun countChars(text: CharSequence?): Int = length(text)

    /** Returns the length, as the callers compare it with 0. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Int = length(text)

    /**
     * Trims before counting, so " ab " gives 2 and null gives 0 through trim's "" default.
     */
    @JvmStatic
    fun trimmedLength(text: CharSequence?): Int = trim(text).length

    /**
     * Only null or zero length counts as empty; "  " is not empty here, but isBlank and its
     * aliases treat it as blank.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmptyValue(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmptyColor(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** A widget's raw header or theming value counts as empty when missing or written as "". */
    @JvmStatic
    fun isEmptyHeader(value: Any?): Boolean = value == null || value.toString().isEmpty()

    /**
     * Uses the same toString check as isEmptyHeader, so a non-text value such as 0 becomes "0" and
     * counts as not empty.
     */
    @JvmStatic
    fun isEmptyTheming(value: Any?): Boolean = isEmptyHeader(value)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isBlankString(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isEmptyOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    // ---- trimming, comparing and replacing

    @JvmStatic
    fun trim(text: CharSequence?): String = (text ?: "").trim().toString()

    /**
     * Like trimString, trimText and formatColor, this forwards to trim, so it never returns null.
     */
    @JvmStatic
    fun trimmed(text: CharSequence?): String = trim(text)

    @JvmStatic
    fun trimString(text: CharSequence?): String = trim(text)

    @JvmStatic
    fun trimText(text: CharSequence?): String = trim(text)

    /**
     * Only trims: " #FFF " gives "#FFF". The colour is not parsed or checked.
     */
    @JvmStatic
    fun formatColor(text: CharSequence?): String = trim(text)

    /**
     * A null text gives false for any other. A non-null text with an empty other gives true, as
     * Kotlin's contains does.
     */
    @JvmStatic
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(other, ignoreCase)

    @JvmStatic
    fun endsWith(text: String?, suffix: String, ignoreCase: Boolean): Boolean =
        text != null && text.endsWith(suffix, ignoreCase)

    /**
     * Forwards to endsWith, so it tests a suffix: "a.png" with ".PNG" and ignoreCase true gives
     * true.
     */
    @JvmStatic
    fun matches(text: String?, suffix: String, ignoreCase: Boolean): Boolean = endsWith(text, suffix, ignoreCase)

    /**
     * Kotlin's nullable equals is used, so two nulls are equal, but null and "" are not.
     */
    @JvmStatic
    fun sameText(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    @JvmStatic
    fun isEqual(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    @JvmStatic
    fun areEqual(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    /** Replaces every occurrence of [placeholder]; a null text gives "". */
    @JvmStatic
    fun replace(text: String?, placeholder: String, value: String): String = (text ?: "").replace(placeholder, value)

    @JvmStatic
    fun replaceText(text: String?, placeholder: String, value: String): String = replace(text, placeholder, value)

    @JvmStatic
    fun replacePlaceholder(text: String?, placeholder: String, value: String): String = replace(text, placeholder, value)

    /**
     * The placeholder is replaced as literal text, not as a regex: "1.5" with "." and "," gives
     * "1,5".
     */
    @JvmStatic
    fun replaceAll(text: String?, placeholder: String, value: String): String = replace(text, placeholder, value)

    /**
     * String templates write null as "null", so concat("a", null) gives "anull".
     */
    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun concat(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    /** Appends [value] and [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, suffix: Any?): String = builder.append(value).append(suffix).toString()

    // ---- strings from the remote config, with a string resource as the default

    @JvmStatic
    fun getStringOrDefault(resId: Int, value: String?): String = AppUtils.getStringOrDefault(resId, value)

    /**
     * Works like getStringOrDefault but returns a colour int from AppUtils. None of the aliases
     * below forward to it.
     */
    @JvmStatic
    fun getColorOrDefault(resId: Int, value: String?): Int = AppUtils.getColorOrDefault(resId, value)

    /**
     * orDefault, orString, getOrDefault, getFormattedString and resolve all forward to
     * getStringOrDefault.
     */
    @JvmStatic
    fun orDefault(resId: Int, value: String?): String = getStringOrDefault(resId, value)

    @JvmStatic
    fun orString(resId: Int, value: String?): String = getStringOrDefault(resId, value)

    @JvmStatic
    fun getOrDefault(resId: Int, value: String?): String = getStringOrDefault(resId, value)

    @JvmStatic
    fun getFormattedString(resId: Int, value: String?): String = getStringOrDefault(resId, value)

    @JvmStatic
    fun resolve(resId: Int, value: String?): String = getStringOrDefault(resId, value)

    @JvmStatic
    fun emptyIfBlank(value: String?): String = AppUtils.emptyIfBlank(value)

    /**
     * Forwards to emptyIfBlank, so its result depends on AppUtils.emptyIfBlank.
     */
    @JvmStatic
    fun orEmpty(value: String?): String = emptyIfBlank(value)

    @JvmStatic
    fun getNotifyMePlpSlpText(): String = AppUtils.getNotifyMePlpSlpText()

    @JvmStatic
    fun getNotifiedPlpSlpText(): String = AppUtils.getNotifiedPlpSlpText()

    @JvmStatic
    fun getProductImageExtension(): String = AppUtils.getProductImageExtension()

    @JvmStatic
    fun logImageUrl(url: String?) = AppUtils.logImageUrl(url)

    /**
     * Passes the arguments to AppUtils.handleApiError in the same order.
     */
    @JvmStatic
    fun showApiError(context: Context?, error: ErrorBody?, code: Int, isTypeDialog: Boolean, isRecoverable: Boolean) =
        AppUtils.handleApiError(context, error, code, isTypeDialog, isRecoverable)

    // ---- prices

    @JvmStatic
    fun formatRupeePrice(price: String?): String = AppUtils.formatRupeePrice(price)

    /**
     * Forwards to formatRupeePrice. It does not go through formatPrice, which is a separate
     * AppUtils formatter.
     */
    @JvmStatic
    fun formatAmount(price: String?): String = formatRupeePrice(price)

    @JvmStatic
    fun formatRupeeWithSpace(price: String?): String = AppUtils.formatRupeeWithSpace(price)

    @JvmStatic
    fun formatPrice(price: String?): String = AppUtils.formatPrice(price)

    /**
     * Forwards to formatPrice, not to formatRupeePrice.
     */
    @JvmStatic
    fun format(price: String?): String = formatPrice(price)

    @JvmStatic
    fun formatDoubleDown(price: Double): String = AppUtils.formatDoubleDown(price)

    /**
     * Unlike the price formatters above, this takes a non-null String.
     */
    @JvmStatic
    fun formatDecimal(value: String): String = AppUtils.formatDecimal(value)

    @JvmStatic
    fun joinRupeeText(amount: String?): String = AppUtils.joinRupeeText(amount)

    // ---- JSON: the caller's Gson reads the text into the given class; null text gives null

    @JvmStatic
    fun <T> parseJson(type: Class<T>, gson: Gson, json: String?): T = gson.fromJson(json, type)

    /**
     * Like parseJsonClass and parseJsonAs, this forwards to parseJson. Text that does not fit the
     * class makes Gson throw a JsonSyntaxException.
     */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, gson: Gson, json: String?): T = parseJson(type, gson, json)

    @JvmStatic
    fun <T> parseJsonClass(type: Class<T>, gson: Gson, json: String?): T = parseJson(type, gson, json)

    @JvmStatic
    fun <T> parseJsonAs(type: Class<T>, gson: Gson, json: String?): T = parseJson(type, gson, json)

    // ---- image URLs: the configured icons path followed by the image name

    @JvmStatic
    fun buildImageUrl(path: String?, builder: StringBuilder): String =
        builder.append(AppUtils.getIconsImagePath()).append(path).toString()

    /**
     * Appends to the caller's builder and does not clear it, so a reused builder gets a second URL
     * added after the first. A null path is appended as "null".
     */
    @JvmStatic
    fun normalizeUrl(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun buildUrl(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun build(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun appendTo(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun appendToBuilder(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun appendAndBuild(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun joinPath(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun resolveUrl(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    @JvmStatic
    fun imageUrl(path: String?, builder: StringBuilder): String = buildImageUrl(path, builder)

    /** A new builder for the URL of the image that [view] will show. */
    @JvmStatic
    fun startBuilder(view: View): StringBuilder = StringBuilder()

    /**
     * Each call returns a new, empty builder, which is then passed to buildImageUrl or one of its
     * aliases.
     */
    @JvmStatic
    fun newBuilder(view: View): StringBuilder = startBuilder(view)

    @JvmStatic
    fun newPathBuilder(view: View): StringBuilder = startBuilder(view)

    @JvmStatic
    fun createUrlBuilder(view: View): StringBuilder = startBuilder(view)

    @JvmStatic
    fun getImageTag(view: View): StringBuilder = startBuilder(view)

    @JvmStatic
    fun imageParams(view: View): StringBuilder = startBuilder(view)

    // ---- views

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    /**
     * ContextCompat.getColor throws Resources.NotFoundException for an id that is not a colour
     * resource.
     */
    @JvmStatic
    fun setTextColorResource(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)

    @JvmStatic
    fun applyTextColor(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /** Sets the text, trimmed, only when there is some; otherwise the view keeps its own. */
    @JvmStatic
    fun setOptionalText(view: TextView, text: String?) {
        // A text of spaces is not empty, so it is set, and trimming turns it into "", which clears
        // the view.
        if (!text.isNullOrEmpty()) view.text = trim(text)
    }

    /** Moves the bottom sheet behind [view] to [state]; [message] names the lookup for the callers' logs. */
    @JvmStatic
    fun setBehaviorState(view: View, message: String, state: Int) {
        // BottomSheetBehavior.from throws IllegalArgumentException when the view is not a child of
        // a CoordinatorLayout or has no BottomSheetBehavior.
        BottomSheetBehavior.from(view).state = state
    }

    /** Converts [value] in the TypedValue [unit] (1 = dp) to pixels. */
    @JvmStatic
    fun toPx(value: Float, unit: Int): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

    /**
     * Uses the system display metrics, not the activity's. With unit 1 on a density of 2.0, 16
     * gives 32f.
     */
    @JvmStatic
    fun toPx(value: Int, unit: Int): Float = toPx(value.toFloat(), unit)

    /**
     * putExtra returns the same Intent, so the new Intent is returned with the extra already in
     * it.
     */
    @JvmStatic
    fun buildIntent(context: Context, target: Class<*>, key: String, value: String?): Intent =
        Intent(context, target).putExtra(key, value)

    // ---- analytics bundles

    @JvmStatic
    fun createBundle(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        Bundles.bundleOf(key1, value1, key2, value2)

    /**
     * bundleOf, keyValues, attributesOf and pairsToBundle all forward to createBundle, which calls
     * Bundles.bundleOf.
     */
    @JvmStatic
    fun bundleOf(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        createBundle(key1, value1, key2, value2)

    @JvmStatic
    fun keyValues(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        createBundle(key1, value1, key2, value2)

    @JvmStatic
    fun attributesOf(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        createBundle(key1, value1, key2, value2)

    @JvmStatic
    fun pairsToBundle(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        createBundle(key1, value1, key2, value2)

    @JvmStatic
    fun putNameAndVariant(sku: ProductSKU, bundle: Bundle, nameKey: String, variantKey: String) =
        Bundles.putProductInfo(sku, bundle, nameKey, variantKey)

    /**
     * putProductDetails, putProductFields and putSkuNames forward to putNameAndVariant, which
     * writes into the bundle passed in.
     */
    @JvmStatic
    fun putProductDetails(sku: ProductSKU, bundle: Bundle, nameKey: String, variantKey: String) =
        putNameAndVariant(sku, bundle, nameKey, variantKey)

    @JvmStatic
    fun putProductFields(sku: ProductSKU, bundle: Bundle, nameKey: String, variantKey: String) =
        putNameAndVariant(sku, bundle, nameKey, variantKey)

    @JvmStatic
    fun putSkuNames(sku: ProductSKU, bundle: Bundle, nameKey: String, variantKey: String) =
        putNameAndVariant(sku, bundle, nameKey, variantKey)

    /** A widget size name as the size lists hold it ("xs " gives "XS"); null stays null. */
    @JvmStatic
    fun parseSize(size: String?): String? = size?.trim()?.uppercase()
}
