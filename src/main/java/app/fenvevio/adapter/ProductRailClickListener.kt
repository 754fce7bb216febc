/*
 * Click handler for a product card in a rail, with behaviour chosen by clickType. Type 0 always
 * tries to open the product details page through ActionRunner. Any other type opens a shared
 * add-to-cart sheet listing the adapter's products that have SKUs, but only when the rails flag is
 * on, the product shows no bottom nav and the section uses one of two rail templates; otherwise it
 * falls back to opening details. The sheet is created on the first such click and kept in
 * AppUtils.productDetailsBS for later clicks.
 */
package app.fenvevio.adapter

import android.view.View
import address.session.DmUiHelper
import app.orders.ui.ActionRunner
import app.widget.actions.ViewUpdateTask
import app.errors.AppUtils
import app.text.StringUtils
import addtocart.AddToCartSheet
import `in`.dmart.dataprovider.model.externalMessage.ProductRailsDetails
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getDefaultVariantOrFirst

class ProductRailClickListener(
    private val parentWidget: FenveVioBaseAdapter,
    private val product: PLPProductResp?,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (this.clickType) {
            0 -> {
                val cv = view.context
                val openProduct = { ActionRunner.openProductDetails(product, cv) }
                // Failures while opening the product are ignored.
                try {
                    openProduct.invoke()
                } catch (e: Exception) {
                }
            }

            else -> {
                val newADapter = parentWidget
                val sectionCfg = newADapter.widgetContext

                val details: ProductRailsDetails? = DmUiHelper.getProductRailsDetails()
                val enableProductRailsDetails = details?.enableProductRailsDetails
                // A null details object, a null flag and a zero-length flag are all passed as an
                // empty string, with false given as the default for the conversion.
                val eProdRailDetails = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                    if (enableProductRailsDetails == null || StringUtils.textLength(enableProductRailsDetails) <= 0) ""
                    else enableProductRailsDetails,
                    false
                )

                // && binds tighter than ||, so the two template checks are alternatives. Either a
                // horizontal ProductV2ListWidget or a TortaLio with variant "product"
                // qualifies, and only when the flag is on and the product shows neither bottom
                // nav.
                val areConditionsMatched =
                    (eProdRailDetails && product != null && !product.showBottomLeftNav && !product.showBottomRightNav
                        && (sectionCfg?.template == "ProductV2ListWidget" && sectionCfg.dynamicWidgetType.equals(
                    "horizontal"
                ) || sectionCfg?.template == "TortaLio" && sectionCfg.variant == "product"))

                if (areConditionsMatched) {
                    // Each list element is cast to PLPProductResp? and kept only if its skusList
                    // is non-empty; a null productList leaves avail null, which becomes an empty
                    // list when the sheet is shown.
                    val avail = parentWidget.productList
                        ?.filter { (it as PLPProductResp?)?.skusList?.isNotEmpty() == true }?.let { ArrayList(it) }

                    // Later qualifying clicks reuse the stored sheet, so selectedIndex is set to
                    // -1 only when it is first created.
                    if (AppUtils.productDetailsBS == null) {
                        val productDetailsBS = AddToCartSheet().apply {
                            this.selectedIndex = -1
                        }
                        AppUtils.productDetailsBS = productDetailsBS
                    }

                    // The sheet gets the parent adapter's widget context, the filtered products,
                    // the SKU id of this product's default or first variant, and a ViewUpdateTask
                    // bound to the parent adapter.
                    AppUtils.productDetailsBS!!.show(
                        view.context,
                        parentWidget.widgetContext,
                        avail ?: arrayListOf(),
                        product?.getDefaultVariantOrFirst()?.skuUniqueID, ViewUpdateTask(
                            parentWidget, 23
                        )
                    )
                } else {
                    // Same path as click type 0, taken when the rail conditions fail; exceptions
                    // while opening are ignored here too.
                    val cv = view.context
                    val openProduct = { ActionRunner.openProductDetails(product, cv) }
                    try {
                        openProduct.invoke()
                    } catch (e: Exception) {
                    }

                }

            }
        }
    }

}
