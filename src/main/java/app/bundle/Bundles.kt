package app.bundle

import android.os.Bundle
import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Small builders for the analytics bundles (one or two string entries, the product name and
 * variant), the scale animation of the selected category image and the string joins used by
 * toString() methods.
 */
object Bundles {

    @JvmStatic
    fun of(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun withString(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun create(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun singleEntry(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun stringBundle(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun pair(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun createBundleOfString(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = of(key, value)

    @JvmStatic
    fun bundleOf(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        of(key1, value1).apply { putString(key2, value2) }

    /** Puts the SKU's name and variant text under the two given keys. */
    @JvmStatic
    fun putProductInfo(sku: ProductSKU, bundle: Bundle, nameKey: String, variantKey: String) {
        bundle.putString(nameKey, sku.name)
        bundle.putString(variantKey, sku.variantTextValue)
    }

    /** Animates the view's scale to the given factors over [duration] ms. */
    @JvmStatic
    fun animateScale(view: View, scaleX: Float, scaleY: Float, duration: Long) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration).start()
    }

    /** True when [value] lies in [from]..[to], both ends included. */
    @JvmStatic
    fun inRange(value: Double, from: Float, to: Float): Boolean = value >= from && value <= to

    @JvmStatic
    fun concat(first: Any?, second: Any?, builder: StringBuilder): String = builder.append(first).append(second).toString()

    @JvmStatic
    fun appendAndBuild(first: Any?, second: Any?, builder: StringBuilder): String = concat(first, second, builder)

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun wrapHtml(prefix: String?, message: String?, suffix: String?): String = "$prefix$message$suffix"

    @JvmStatic
    fun appendText(text: String?, suffix: String?): String = "$text$suffix"

    /** The image path of one image code: the product's image key followed by the code. */
    @JvmStatic
    fun getImageURL(imageKey: String?, code: Any?): String = "$imageKey$code"
}
