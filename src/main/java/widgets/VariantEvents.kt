package widgets

import android.content.Context
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/** Analytics of the variant sheets. */
object VariantEvents {
    /** A variant was picked: "Variant_Select" with the product's name, variant and id. */
    @JvmStatic
    fun track(context: Context?, sku: ProductSKU?) {
        try {
            val bundle = Bundle()
            bundle.putString("productName", sku?.name)
            bundle.putString("productVariant", sku?.variantTextValue)
            bundle.putString("productId", sku?.skuUniqueID)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Variant_Select", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
