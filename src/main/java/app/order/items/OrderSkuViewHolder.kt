/*
 * Binds one product row of an order's item list from the first SKU of a PLPProductResp. It builds
 * the product image URL and loads it with Glide, fills the name, offer, variant and quantity
 * texts, then decides which price, free-gift and status-badge views show. Remote page settings
 * from DmUiHelper and a cached offer response in SharedPrefs supply message templates, labels and
 * colours, with string resources or literals as fallbacks. Visibility is set in layers: the price
 * blocks come first, then the free-gift branch, which runs after them and so sets the final state
 * of the price views.
 */
package app.order.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.StringUtils
import androidx.core.content.ContextCompat as ColorResolver
import app.handlers.OrderActionHandler
import app.pref.SharedPrefs
import app.pref.ViewHelper
import databinding.OrderProductRowBinding as PageBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ImagePathUtils
import address.session.DmUiHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils

/**
 * ViewHolder whose root binding view is a LinearLayout; all row state lives in the binding, and a
 * recycled row keeps whatever an earlier bind left, so each branch below sets both the shown and
 * the hidden case.
 */
class OrderSkuViewHolder(val binding: PageBinding) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    /**
     * A null response or SKU list leaves the row as it was; actionHandler is only tested for null,
     * and when null the price texts are set to null instead of being formatted.
     */
    fun bind(resp: PLPProductResp?, actionHandler: OrderActionHandler?) {

        val context: Context = (binding.rootView as LinearLayout).context ?: return

        val statusBadgeView: TextView = binding.badgeImage as TextView
        // Only the first SKU of the list is bound.
        resp?.skusList?.get(0)?.let { productSKU ->
            val productImagePath = ImagePathUtils.getProductImagePath()
            val img: String?
            val androidImgPathPrefix = DmUiHelper.getAndroidImgPathPrefix()
            // Chooses which SKU key names the image: the remote readFromProductImgKey setting, or
            // the key_for_normal_flow string resource when that setting is null or empty, or an
            // empty string when no application is available.
            var isImgKeyNOwFlow: String? = androidImgPathPrefix?.let {
                androidImgPathPrefix.readFromProductImgKey
            }
            if (isImgKeyNOwFlow == null || StringUtils.length(isImgKeyNOwFlow) == 0) {
                val app = SharedAppState.application
                isImgKeyNOwFlow = app?.getString(R.string.key_for_normal_flow) ?: ""
            }
            // Only the exact text "true" selects productImageKey; any other value, including
            // "TRUE" or " true", uses imageKey.
            img = if (isImgKeyNOwFlow == "true") productSKU.productImageKey else productSKU.imageKey
            // Only the first element parsed from binaryImgCode goes into the file name.
            val bits = AppUtils2.parseBitFlags(productSKU.binaryImgCode)
            val code = bits[0]
            val forwardOrderPage = DmUiHelper.getForwardOrderPage()
            val imgExtension = AppUtils.getStringOrDefault(R.string.extension_img_forward_and, forwardOrderPage?.extensionImgForwardAnd)
            // The URL is path, key, first flag, "_", extension setting and file extension joined
            // in that order; for example path "p/", key "K1", flag F and setting "x" give
            // "p/K1F_x" followed by the product image extension.
            val finalImage = productImagePath + img + code + "_" + imgExtension + AppUtils.getProductImageExtension()
            val imageViewContext = (binding.rootView as LinearLayout).context
            // The placeholder drawable shows while loading and again on failure, so an unreachable
            // URL leaves the placeholder in place of the product image.
            Glide
                    .with(imageViewContext)
                    .load(finalImage)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(binding.imageView as ImageView)

            binding.labelText.setText(productSKU.name)
            val itemOfferTextView = binding.offerText as TextView
            when (ViewHelper.isNotEmpty(productSKU.offer)) {
                true -> {
                    itemOfferTextView.visibility = View.VISIBLE
                    itemOfferTextView.text = productSKU.offer

                }

                // INVISIBLE rather than GONE keeps the offer line's space in the layout when there
                // is no offer.
                false -> itemOfferTextView.visibility = View.INVISIBLE
            }
            when (ViewHelper.isNotEmpty(productSKU.variantTextValue)) {
                true -> {
                    binding.thumbnailImage.text = productSKU.variantTextValue

                }

                false -> {
                    // Cleared explicitly so a recycled row does not keep another product's variant
                    // text.
                    binding.thumbnailImage.text = ""
                }
            }
            binding.animationView.text = "Quantity " + productSKU.quantity
            val itemMRPTextView = binding.progressBar as TextView
            val itemMRPText = binding.extraView as TextView
            // The saving label and its value toggle together, shown only when totalSavePrice
            // passes isPositiveNumber.
            when (ViewHelper.isPositiveNumber(productSKU.totalSavePrice)) {
                true -> {
                    itemMRPTextView.visibility = View.VISIBLE
                    itemMRPText.visibility = View.VISIBLE
                    itemMRPText.text =
                        if (null == actionHandler) null else (
                                AppUtils.formatRupeePrice(productSKU.totalSavePrice)
                                )
                }

                false -> {
                    itemMRPTextView.visibility = View.GONE
                    itemMRPText.visibility = View.GONE
                }
            }
            val itemPriceTextView = binding.actionImage as TextView
            val itemPriceText = binding.itemList as TextView
            // Same rule for the sale price: label and value show together only for a positive
            // totalSalePrice.
            when (ViewHelper.isPositiveNumber(productSKU.totalSalePrice)) {
                true -> {
                    itemPriceTextView.visibility = View.VISIBLE
                    itemPriceText.visibility = View.VISIBLE
                    itemPriceText.text = if (null == actionHandler) null else
                        AppUtils.formatRupeePrice(productSKU.totalSalePrice)
                }

                false -> {
                    itemPriceTextView.visibility = View.GONE
                    itemPriceText.visibility = View.GONE
                }
            }
            // The formatted sale price is reused as the title text of the free-gift block.
            val uniqueID = if (null == actionHandler) null
            else AppUtils.formatRupeePrice(productSKU.totalSalePrice)
            // A null isFreeGift becomes an empty string, so only a value that trims to "true"
            // marks a free gift.
            val isFreeSpecialPrize = StringUtils.trim(productSKU.isFreeGift ?: "").toString() == "true"

            if (isFreeSpecialPrize) {
                // Each lookup reads the cached offer response again; a missing object or field
                // falls back to "Free" for the tag and "#ff8e1e" for the colour.
                val orderFreeTag = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.orderDetailsPage?.freeTagText ?: "Free"
                val freeSpColor = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.orderDetailsPage?.freeSpTextColor ?: "#ff8e1e"

                binding.priceText.setText(orderFreeTag)
                binding.titleText.text = uniqueID
                // These calls run after the price blocks above, so for free gifts they override
                // the visibility set there.
                ViewUtils.showView(binding.contentLayout)
                ViewUtils.hideView(itemMRPTextView)
                ViewUtils.hideView(itemMRPText)
                ViewUtils.hideView(itemPriceTextView)
                ViewUtils.hideView(itemPriceText)
                // The colour string goes to setTextColorOrStyle together with a colour resource,
                // and the same pair is applied to both subtitle and title.
                ViewHelper.setTextColorOrStyle(binding.subtitleText, freeSpColor, R.color.style_free_sp_text_Gift)
                ViewHelper.setTextColorOrStyle(binding.titleText, freeSpColor, R.color.style_free_sp_text_Gift)
            } else {
                // Handle the visibility of elements when the item is not a free special prize
                ViewUtils.hideView(binding.contentLayout)

                // Repeats the positive-number checks from above, so outside the free-gift case the
                // outcome depends only on the two price fields.
                if (ViewHelper.isPositiveNumber(productSKU.totalSavePrice)) {
                    ViewUtils.showView(itemMRPTextView)
                    ViewUtils.showView(itemMRPText)
                } else {
                    ViewUtils.hideView(itemMRPTextView)
                    ViewUtils.hideView(itemMRPText)
                }

                if (ViewHelper.isPositiveNumber(productSKU.totalSalePrice)) {
                    ViewUtils.showView(itemPriceTextView)
                    ViewUtils.showView(itemPriceText)
                } else {
                    ViewUtils.hideView(itemPriceTextView)
                    ViewUtils.hideView(itemPriceText)
                }
            }
            try {
                // A null quantity counts as 0; a non-numeric quantity throws and lands in the
                // catch, which hides the badge.
                val qtypresent = if (productSKU.quantity != null) Integer.parseInt(productSKU.quantity) else 0
                val forwardOrderPage = DmUiHelper.getForwardOrderPage()
                // Each message comes from the remote forward-order page when that field is set,
                // otherwise from its string resource.
                val cancelquantitymsgg = AppUtils.getStringOrDefault(R.string.cancel_quantity_msg, forwardOrderPage?.cancelQuantityMsg)
                val forwardOrderPageq = DmUiHelper.getForwardOrderPage()
                val rejectQuantityMsgg = AppUtils.getStringOrDefault(R.string.reject_quantity_msg, forwardOrderPageq?.rejectQuantityMsg)
                val forwardOrderPageqw = DmUiHelper.getForwardOrderPage()
                val removedquantitymsgg = AppUtils.getStringOrDefault(R.string.removed_quantity_msg, forwardOrderPageqw?.removedQuantityMsg)
                val forwardOrderPageqwe = DmUiHelper.getForwardOrderPage()
                val undeliveredquantitymsgg = AppUtils.getStringOrDefault(R.string.undelivered_quantity_msg, forwardOrderPageqwe?.undeliveredMsg)

                // Only one badge shows, chosen in the order reject, cancel, removed, undelivered;
                // the first positive count wins even when later ones are also positive.
                if (ViewHelper.isPositiveNumber(productSKU.rejectquantity)) {
                    ViewUtils.showView(statusBadgeView)
                    // The #rejectquantity placeholder in the template is replaced by the count, so
                    // a template "#rejectquantity rejected" with a count of 2 becomes "2
                    // rejected".
                    statusBadgeView.text =
                        StringUtils.replace(rejectQuantityMsgg, "#rejectquantity", productSKU.rejectquantity ?: "")
                    statusBadgeView.background = ColorResolver.getDrawable(context, R.drawable.product_bg_rejected)
                } else if (ViewHelper.isPositiveNumber(productSKU.cancelquantity)) {
                    ViewUtils.showView(statusBadgeView)
                    statusBadgeView.text =
                        StringUtils.replace(cancelquantitymsgg, "#cancelquantity", productSKU.cancelquantity ?: "")
                    statusBadgeView.background = ColorResolver.getDrawable(context, R.drawable.product_bg_rejected)
                } else if (ViewHelper.isPositiveNumber(productSKU.removedquantity)) {
                    ViewUtils.showView(statusBadgeView)
                    val removedQuantity = Integer.parseInt(productSKU.removedquantity)
                    // The count is appended only for a partial removal: quantity 5 with 2 removed
                    // gives the message followed by " (2)", while 5 of 5 gives the bare message.
                    if (removedQuantity != qtypresent) {
                        statusBadgeView.text = removedquantitymsgg + " (" + removedQuantity + ")"
                    } else {
                        statusBadgeView.text = removedquantitymsgg
                    }
                    // Removed items use the shipped background; every other branch, including the
                    // hidden case, uses the rejected one.
                    statusBadgeView.background = ColorResolver.getDrawable(context, R.drawable.product_bg_shipped)
                } else if (ViewHelper.isPositiveNumber(productSKU.undeliveredquantity)) {
                    ViewUtils.showView(statusBadgeView)
                    val undeliveredQuantity = Integer.parseInt(productSKU.undeliveredquantity)
                    if (undeliveredQuantity != qtypresent) {
                        statusBadgeView.text = undeliveredquantitymsgg + " (" + undeliveredQuantity + ")"
                    } else {
                        statusBadgeView.text = undeliveredquantitymsgg
                    }
                    statusBadgeView.background = ColorResolver.getDrawable(context, R.drawable.product_bg_rejected)
                } else {
                    ViewUtils.hideView(statusBadgeView)
                    statusBadgeView.background = ColorResolver.getDrawable(context, R.drawable.product_bg_rejected)
                }
            } catch (e: Exception) {
                ViewUtils.hideView(statusBadgeView)
            }
        }
    }


}
