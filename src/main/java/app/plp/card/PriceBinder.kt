/*
 * Fills a product card's price area from one ProductSKU each time it is invoked as a Function0:
 * the sale price and MRP texts, a savings block, a paint flag on the MRP view and an optional tax
 * message. The host view holder's widgetContext.savingsType picks how savings are shown. "percent"
 * hands the work to DiscountTextUpdater, while "savings" and every other value run the same
 * amount-based code. Each call reads sku afresh and keeps no state of its own beyond what it
 * writes into the views.
 */
package app.plp.card

import android.view.View
import android.widget.TextView
import app.banner2.DiscountTextUpdater
import app.errors.AppUtils
import address.session.DmUiHelper as UiHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import app.errors.AppUtils as UiUtils
import app.text.StringUtils

/**
 * Holds the views it writes and the SKU it reads; sku may be null, and a null taxMsgView skips the
 * tax step entirely.
 */
class PriceBinder(
    val salePriceView: TextView,
    val sku: ProductSKU?,
    val mrpView: TextView,
    val host: BaseProductSkuViewHolder,
    val savingsContainer: View,
    val savingsAmountView: TextView,
    val offView: TextView,
    val taxMsgView: TextView?
) : Function0<Unit> {

    override fun invoke() {
        val product: ProductSKU? = this.sku
        // SharedHelpers.toDoubleOrDefault gets 0.0 as its second argument. The sale price is shown only when that result is
        // above zero; otherwise the text is cleared to "". MRP below follows the same rule.
        val priceSaleValue = SharedHelpers.toDoubleOrDefault(product?.priceSALE, 0.0)

        val actualSalePrice = if (priceSaleValue > 0.0 && product != null) {
            // The raw priceSALE string, not the parsed number, goes to formatRupeePrice.
            product.priceSALE?.let { price -> AppUtils.formatRupeePrice(price) } ?: ""
        } else {
            ""
        }
        salePriceView.text = actualSalePrice

        val mrpText = if (SharedHelpers.toDoubleOrDefault(product?.priceMRP, 0.0) > 0.0 && product != null) {
            product.priceMRP?.let { price -> AppUtils.formatRupeePrice(price) } ?: ""
        } else {
            ""
        }
        mrpView.text = mrpText

        // ===== OFFER TEXT LOGIC =====
        val savingsType: String? = host.widgetContext?.savingsType
        // The match is exact and case-sensitive; a null widgetContext or savingsType falls through
        // to the last branch, which does the same as this one.
        val isSavings = savingsType == "savings"
        if (isSavings) {
            // An exception here is caught so the strikethrough and tax steps below still run.
            try {
                val savePrice = product?.savePrice
                val hasSavePrice = savePrice != null && savePrice.length > 0
                if (!hasSavePrice) {
                    UiUtils.setInvisible(savingsContainer)
                } else {
                    var savePriceValue = 0.0
                    try {
                        // A savePrice that does not parse leaves 0.0, so "abc" hides the container
                        // just as "0" or "-5" would.
                        savePriceValue = java.lang.Double.parseDouble(savePrice)
                    } catch (ignored: Exception) {
                    }
                    if (savePriceValue > 0.0) {
                        UiUtils.setVisible(savingsContainer)
                        // Savings use formatRupee, while the two prices above use
                        // formatRupeePrice.
                        val formattedSaving = product?.savePrice?.let { price -> AppUtils.formatRupee(price) }
                        savingsAmountView.text = formattedSaving
                        offView.text = "Off"
                    } else {
                        UiUtils.setInvisible(savingsContainer)
                    }
                }
            } catch (ignored: Exception) {
            }
        } else if (savingsType == "percent") {
            // savingsContainer and both savings texts are passed on, so this branch sets none of
            // them itself.
            val discountUpdater = DiscountTextUpdater(
                product,
                savingsContainer,
                savingsAmountView,
                offView,
                2
            )
            try {
                discountUpdater.invoke()
            } catch (ignored: Exception) {
            }
        } else {
            // Same steps as the "savings" branch, reached for a null or any other savingsType.
            try {
                val savePrice = product?.savePrice
                val hasSavePrice = savePrice != null && savePrice.length > 0
                if (!hasSavePrice) {
                    UiUtils.setInvisible(savingsContainer)
                } else {
                    var savePriceValue = 0.0
                    try {
                        savePriceValue = java.lang.Double.parseDouble(savePrice)
                    } catch (ignored: Exception) {
                    }
                    if (savePriceValue > 0.0) {
                        UiUtils.setVisible(savingsContainer)
                        val formattedSaving = product?.savePrice
                            ?.let { price -> AppUtils.formatRupee(price) }
                        savingsAmountView.text = formattedSaving
                        offView.text = "Off"
                    } else {
                        UiUtils.setInvisible(savingsContainer)
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        // ===== STRIKETHROUGH LOGIC FOR MRP =====
        mrpView.setPaintFlags(
            if (product?.priceSALE == product?.priceMRP) {
                // Equal strings, including both null when sku is null, clear bit 16; for example,
                // sale "99" and MRP "120" set it.
                mrpView.paintFlags and 16.inv()
            } else {
                mrpView.paintFlags or 16
            }
        )

        // ===== TAX MESSAGE LOGIC =====
        val taxView: TextView? = this.taxMsgView
        if (taxView != null) {
            // The config is read on every invoke, and a null config is handled like an empty
            // message.
            val plpConfig = UiHelper.getPlpV2()
            var mrpTaxMsgRaw: String? = null
            if (plpConfig != null) {
                mrpTaxMsgRaw = plpConfig.mrpTaxMsg
            }
            // A null, empty or whitespace-only mrpTaxMsg falls back to a string resource read
            // through SharedAppState.application. If that is null, the view gets "".
            val isMessageEmpty = (mrpTaxMsgRaw == null || StringUtils.trimmedLength(mrpTaxMsgRaw) == 0)
            var displayMessage: String = ""
            if (isMessageEmpty) {
                val appContext = SharedAppState.application
                if (appContext != null) {
                    // The resource id is used as it stands.
                    displayMessage = appContext.getString(2131952992)
                }
            } else {
                // mrpTaxMsgRaw is non-null here, because isMessageEmpty is false only in that
                // case.
                displayMessage = mrpTaxMsgRaw!!
            }
            taxView.text = displayMessage

        }
    }
}
