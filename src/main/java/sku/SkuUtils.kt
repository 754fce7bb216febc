package sku

import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/**
 * The product page's SKU choice: which variant is selected when the page opens, the variant
 * order, and which widgets of the page are built.
 */
object SkuUtils {
    /** Clears any selection left on the SKUs (and their child variants). */
    @JvmStatic
    fun initSkus(skus: List<ProductSKU?>?) {
        skus?.forEach { sku ->
            sku?.isSelected = false
            initSkus(sku?.sKUs)
        }
    }

    /**
     * Selects the SKU with [selectedSkuId] (searched among the child variants too, selecting its
     * parents on the way); without one, the default variant ("Y"), else the first SKU.
     */
    @JvmStatic
    fun markSelectedSku(selectedSkuId: String?, skus: List<ProductSKU?>?) {
        if (skus.isNullOrEmpty()) return
        if (selectedSkuId != null && selectPath(selectedSkuId, skus)) return
        val chosen = skus.firstOrNull { it?.defaultVariant == "Y" } ?: skus.firstOrNull { it != null } ?: return
        chosen.isSelected = true
        markSelectedSku(null, chosen.sKUs)
    }

    private fun selectPath(id: String, skus: List<ProductSKU?>?): Boolean {
        skus?.forEach { sku ->
            if (sku == null) return@forEach
            if (sku.skuUniqueID == id || selectPath(id, sku.sKUs)) {
                sku.isSelected = true
                return true
            }
        }
        return false
    }

    /** Puts the variants that can be bought before the ones that can't, keeping their order otherwise. */
    @JvmStatic
    fun sortSkus(skus: List<ProductSKU?>?) {
        val list = skus as? MutableList<ProductSKU?> ?: return
        val sorted = list.sortedBy { if (isAvailable(it)) 0 else 1 }
        list.clear()
        list.addAll(sorted)
        list.forEach { sortSkus(it?.sKUs) }
    }

    private fun isAvailable(sku: ProductSKU?): Boolean =
        sku?.invType == "A" && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0

    /** The selected SKU, down to the selected child variant; the first SKU when none is selected. */
    @JvmStatic
    fun getSelectedSku(skus: List<ProductSKU?>?): ProductSKU? {
        val selected = skus?.firstOrNull { it?.isSelected == true } ?: return skus?.firstOrNull { it != null }
        return if (selected.sKUs.isNullOrEmpty()) selected else getSelectedSku(selected.sKUs) ?: selected
    }

    /** The ratings card's name for getSelectedSku. */
    @JvmStatic
    fun selectSku(skus: List<ProductSKU?>?): ProductSKU? = getSelectedSku(skus)

    /** The page's widgets that name a template (the others can't be built). */
    @JvmStatic
    fun filterWidgets(widgets: List<HomePageDataWidgets?>): List<HomePageDataWidgets?> =
        widgets.filter { !it?.context?.template.isNullOrBlank() }
}
