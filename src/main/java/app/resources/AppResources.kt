package app.resources

import app.errors.AppUtils
import app.externalmessage.ExternalMessageCache
import `in`.dmart.R

/** Texts, prices and colours of the listing's product cards, from the config or the bundled values. */
object AppResources {
    @JvmStatic
    fun formatPrice(price: String?): String = AppUtils.formatPrice(price)

    @JvmStatic
    fun getStringOrDefault(resId: Int, value: String?): String = AppUtils.getStringOrDefault(resId, value)

    /** The sponsored card's variant selector: the product cards' variant background colours and stroke. */
    @JvmStatic
    fun getGradientStartColor(): String = AppUtils.getProductVariantBgColors()

    @JvmStatic
    fun getGradientEndColor(): String = AppUtils.getProductVariantStrokeColor()

    /** The notify-me button's text, and its text once the user has been notified. */
    @JvmStatic
    fun getNotifyBgColor(): String = AppUtils.getNotifyMePlpSlpText()

    @JvmStatic
    fun getNotifyTextColor(): String = AppUtils.getNotifiedText()

    @JvmStatic
    fun getGroceryIconPath(): String = AppUtils.getGroceryIconPath()

    @JvmStatic
    fun getGroceryIconEnabled(): String = AppUtils.getGroceryIconFlag()

    @JvmStatic
    fun getGroceryIconExclusions(): List<String> = AppUtils.getGroceryIconExcludedTypes()
}
