/*
 * Binds one product row of a removal list: an optional shipment header, image, name, offer,
 * variant, remaining quantity, a checkbox and the sale and save prices. The adapter calls bindItem
 * with the row's product and its first SKU. bindItem works out the remaining quantity as quantity
 * minus removed quantity, and that number drives the quantity text, the subtitle visibility and
 * the checkbox listener. Prices go first through showPriceIfPositive, which sets their text.
 * Non-gift items then go through updatePriceVisibility, which only reapplies visibility. Free
 * gifts instead hide every price view and disable the checkbox.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.handlers.OrderActionHandler
import app.pref.SharedPrefs
import app.pref.ViewHelper
import databinding.RemoveItemCellBinding as HomeScreenBinding
import app.text.StringUtils
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The holder's item view is binding.titleView, and bindItem takes its context from that same view.
 */
class RemoveItemViewHolder(
    val adapter: RemoveItemsAdapter,
    @JvmField
    val binding: HomeScreenBinding
) :
    RecyclerView.ViewHolder(binding.titleView) {

    companion object {

        /**
         * Both views are hidden first and stay hidden unless price parses to a number above zero.
         * For example, "0" stays hidden, and "abc" throws during parsing and is caught, so it also
         * stays hidden. When the views are shown, the value text is the formatted price only if
         * actionHandler is non-null; otherwise the text is set to null.
         */
        fun showPriceIfPositive(
            txtPriceLabel: TextView,
            txtPriceValue: TextView,
            price: String?,
            actionHandler: OrderActionHandler?
        ) {

            try {
                txtPriceLabel.visibility = View.INVISIBLE
                txtPriceValue.visibility = View.INVISIBLE
                if (price != null && price.isNotEmpty() && price.toDouble() > 0) {
                    txtPriceLabel.visibility = View.VISIBLE
                    txtPriceValue.visibility = View.VISIBLE

                    txtPriceValue.text = when (actionHandler) {
                        null -> null
                        else ->  StringUtils.formatRupeePrice(price)
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    fun bindItem(
        position: Int,
        item: PLPProductResp?,
        productSku: ProductSKU?,
        actionHandler: OrderActionHandler?,
        totalProductLists: Int
    ) {
        val context = binding.titleView.context
        // With a null SKU or context nothing is rebound, so the views keep whatever was bound
        // before.
        if (productSku != null && context != null) {
            val shipmentItemObj = item?.shipmentItemObj
            val shipmentName = shipmentItemObj?.shipmentName
            val cell = binding.root

            // The header shows only when totalProductLists, which the adapter fills from its
            // selectedIndex, is above 1 and the shipment name is non-empty; otherwise binding.root
            // is set to GONE.
            if (shipmentItemObj != null && totalProductLists > 1 && shipmentName != null && shipmentName.isNotEmpty()) {
                cell.visibility = View.VISIBLE
                // get slot information
                binding.stubView.text = shipmentItemObj.shipmentName
                binding.badgeView.text =
                    "(${shipmentItemObj.shipmentSlotDate} | ${shipmentItemObj.shipmentSlotTime})"

            } else {
                cell.visibility = View.GONE
            }

            // Remaining quantity is quantity minus removedquantity, and a null field counts as 0.
            // For example, quantity 5 with 2 removed shows "Qty : 3". If converting
            // removedquantity throws, the catch falls back to the full quantity.
            val originalQtyInt: Int =
                when (val qty = productSku.quantity) { null -> 0; else -> qty.toInt()}
            var qtyInt: Int = originalQtyInt
            try {
                val removedQtyInt =
                    when (val removedqty = productSku.removedquantity) { null -> 0; else -> removedqty.toInt()}
                qtyInt = originalQtyInt - removedQtyInt
            } catch (e : Exception) {
                qtyInt = originalQtyInt
            }

            val imageUrl = AppUtils.buildPlpImageUrl(productSku)
            ViewHelper.loadImage(null, null, binding.listView, imageUrl)
            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.contentView, productSku)

            binding.secondLabel.text = productSku.name

            val productOffer = productSku.offer
            binding.firstLabel.apply {
                if (productOffer != null && productOffer.isNotEmpty()) {
                    visibility = View.VISIBLE

                    text = productSku.offer
                } else {
                    visibility = View.INVISIBLE
                }
            }

            binding.fourthLabel.text =
                (productSku.variantTextValue ?: "").toString()

            val formattedQtyText = "Qty : $qtyInt"
            binding.thirdLabel.text = formattedQtyText

            // The subtitle is visible only when the remaining quantity is above 0 and
            // itemCancelAllowed is exactly "1". The value "0", any other value, or null hides it.
            if(qtyInt > 0 ) {
                val isItemCancelable = productSku.itemCancelAllowed

                if (isItemCancelable == "0") {
                    binding.subtitleView.visibility = View.GONE
                } else if (isItemCancelable == "1") {
                    binding.subtitleView.visibility = View.VISIBLE
                } else {
                    binding.subtitleView.visibility = View.GONE
                }
            } else {
                binding.subtitleView.visibility = View.GONE
            }

            // The listener is installed before isChecked is set. Because setChecked notifies the
            // current listener when the state changes, this new listener can fire during binding.
            val mModifiedQty: Int = productSku.modifiedQuantity

            binding.footerView.apply {
                setOnCheckedChangeListener(
                    CheckedChangeListener( position, mModifiedQty, context, this@RemoveItemViewHolder, adapter, item, productSku, qtyInt)
                )
                isChecked = (mModifiedQty == 0)
            }

            showPriceIfPositive(
                txtPriceLabel = binding.seventhLabel,
                txtPriceValue = binding.eighthLabel,
                price = productSku.totalSavePrice,
                actionHandler
            )

            showPriceIfPositive(
                txtPriceLabel = binding.fifthLabel,
                txtPriceValue = binding.sixthLabel,
                price = productSku.totalSalePrice,
                actionHandler
            )

            // Only the exact text "true" after trimming counts as a free gift, so null or "TRUE"
            // do not.
            val isFreeGift: Boolean =
                    when (val freeGift = productSku.isFreeGift) {
                        null -> ""
                        else -> freeGift.trim().toString()
                    } == "true"

            // Free gifts hide all four price views, even if showPriceIfPositive just made them
            // visible, and show a tag instead.
            if(isFreeGift) {
                binding.footerView.isEnabled = false
                binding.ninthLabel.setTextColor(Color.parseColor("#b9b9b9"))
                AppUtils.setInvisible(binding.fifthLabel)
                AppUtils.setInvisible(binding.sixthLabel)
                AppUtils.setInvisible(binding.seventhLabel)
                AppUtils.setInvisible(binding.eighthLabel)

                // When the stored offer object or its nested fields are absent, the tag falls back
                // to "Free".
                val offerResponse =  SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?

                val freeTagText = offerResponse?.orderDetailsPage?.freeTagText ?: "Free"

                binding.toolbarView.text = freeTagText
                AppUtils.visible(binding.toolbarView)

            } else {
                // A recycled holder may have been disabled by an earlier gift row, so the enabled
                // state and text color are reset here.
                binding.footerView.isEnabled = true
                binding.ninthLabel.setTextColor(Color.parseColor("#373737"))

                // These calls reapply the same visibility rule without touching the text that
                // showPriceIfPositive already set.
                updatePriceVisibility(
                    txtPriceLabel = binding.seventhLabel,
                    txtPriceValue = binding.eighthLabel,
                    price = productSku.totalSavePrice
                )

                updatePriceVisibility(
                    txtPriceLabel = binding.fifthLabel,
                    txtPriceValue = binding.sixthLabel,
                    price = productSku.totalSalePrice
                )

                AppUtils.gone(binding.toolbarView)
            }

        }
    }

    /**
     * This uses the same above-zero rule as showPriceIfPositive but never changes the text. A null
     * or empty price returns early with both views invisible, and a non-numeric price is caught
     * with both views still invisible.
     */
    fun updatePriceVisibility(
        txtPriceLabel: TextView,
        txtPriceValue: TextView,
        price: String?
    ) {
        txtPriceLabel.visibility = View.INVISIBLE
        txtPriceValue.visibility = View.INVISIBLE
        if (price.isNullOrEmpty()) return
        try {
            if (price.toDouble() > 0) {
                txtPriceLabel.visibility = View.VISIBLE
                txtPriceValue.visibility = View.VISIBLE
            }
        } catch (e: Exception) { }
    }
}
