/*
 * Builds the rows of cart product lists, with one layout and one holder type chosen by the
 * adapter-wide `type` rather than per row. `onCreateViewHolder` inflates a layout and checks that
 * its required child views exist, then wraps them in a binding and holder. `onBindViewHolder`
 * casts the item at each position to the model for that `type`. Type 0 shows a product's name,
 * variant text and quantity. Type 3 copies a `DeltaProductsItem` into a `ProductSKU` and shows its
 * image and an in-stock or out-of-stock label whose text and colours come from the validate-cart
 * bottom sheet config, falling back to string resources.
 */
package cart.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.click2.ProductViewHolder
import app.ui.binding.ConstraintCardBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.PriceBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.SearchBarBinding
import address.session.DmUiHelper.getValidateCartBottomSheet
import deltaproducts.DeltaProductViewHolder
import app.errors.AppUtils.Companion.buildPlpImageUrl
import androidx.viewbinding.ViewBindings.findChildViewById
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.RatingsData
import `in`.dmart.dataprovider.model.product.ConditionsDataItem
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Product
import app.text.StringUtils.getStringOrDefault
import app.pref.isInStock
import app.pref.loadImage
import app.pref.loadImageWithFade
import app.pref.setGradientBackground
import app.pref.setTextColorOrStyle
import app.pref.setTextOrHide

/**
 * `type` is fixed for the adapter's lifetime, so every row shares one layout; the `viewType`
 * argument of `onCreateViewHolder` is never consulted.
 */
class CartListAdapter(
    val items: List<Any?>?, val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each branch returns the list length, and the `?:` branches count a null list as zero rows.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> return items?.size ?: 0
            1 -> return items?.size ?: 0
            2 -> return items!!.size
            3 -> return items?.size ?: 0
            else -> return items?.size ?: 0
        }
    }

    /**
     * Type 0 produces a `ProductViewHolder` and every other type produces a
     * `DeltaProductViewHolder`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131559065, parent, false)
                // `missingId` is advanced just before each lookup, so the exception names the
                // first absent child; if the first two views are found and the third is not, the
                // message names the third ID.
                var missingId = 2131365037
                // The labelled `run` lets any failed lookup jump to the throw below, while a full
                // match returns from the whole function inside the block, so the throw runs only
                // on failure.
                run bind@{
                    val titleView = findChildViewById(view, 2131365037) as TextView? ?: return@bind
                    missingId = 2131365038
                    val subtitleView = findChildViewById(view, 2131365038) as TextView? ?: return@bind
                    missingId = 2131365039
                    val priceView = findChildViewById(view, 2131365039) as TextView? ?: return@bind
                    // The inflated root is cast to `ConstraintLayout`, so the layout's root must
                    // be that class or the cast throws `ClassCastException`.
                    return ProductViewHolder(
                        PriceBinding(view as ConstraintLayout, titleView, subtitleView, priceView, 2)
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // This uses the same lookup-then-throw pattern, with one `ImageView` and two
                // `TextView`s feeding `ConstraintCardBinding`.
                val view = LayoutInflater.from(parent.context).inflate(2131558552, parent, false)
                var missingId = 2131363957
                run bind@{
                    val icon = findChildViewById(view, 2131363957) as ImageView? ?: return@bind
                    missingId = 2131363989
                    val title = findChildViewById(view, 2131363989) as TextView? ?: return@bind
                    missingId = 2131363990
                    val subtitle = findChildViewById(view, 2131363990) as TextView? ?: return@bind
                    return DeltaProductViewHolder(
                        ConstraintCardBinding(view as ConstraintLayout, icon, title, subtitle, 0)
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, _position: Int) {
        val position = _position
        when (type) {
            0 -> {
                // The cast accepts null entries, which leaves the name unset and makes the
                // quantity text read as `obj?.quantity` rendered into the template; quantity 3
                // gives "3 Qty".
                val obj = items?.get(position) as Product?
                with(holder as ProductViewHolder) {
                    binding.apply {
                        subtitleView.setText(obj?.name)
                        priceView.setText(
                            when {
                                // A null or empty variant writes an empty string, so a recycled
                                // row's previous variant text is overwritten rather than kept.
                                !obj?.variantTextValue.isNullOrEmpty() -> obj?.variantTextValue
                                else -> ""
                            }
                        )
                        titleView.setText("${obj?.quantity} Qty")
                    }
                }
            }
            3 -> {
                val deltaItem = items?.get(position) as DeltaProductsItem?
                with(holder as DeltaProductViewHolder) {
                    // A null entry skips all binding for the row.
                    deltaItem?.let {
                        // The delta item's fields are copied into a fresh `ProductSKU` because
                        // `buildPlpImageUrl` and `isInStock` are called with that type; note that
                        // `articleId` lands in `articleNumber`.
                        val item = ProductSKU().apply {
                            productImageKey = it.productImageKey
                            invType = it.invType
                            availabilityType = it.availabilityType
                            binaryImgCode = it.binaryImgCode
                            imageKey = it.imageKey
                            invStatus = it.invStatus
                            name = it.name
                            articleNumber = it.articleId
                            skuUniqueID = it.skuUniqueID
                            availableQty = it.availableQty
                            availability = it.availability
                        }
                        binding.apply {
                            val context = root.context
                            subtitle.text = item?.name.orEmpty()

                            // The dimension is read once and shared by both gradient-background
                            // branches below.
                            val avgWidth = context.resources.getDimension(2131165909)
                            val imageUrl = buildPlpImageUrl(item)
                            val isInStock = isInStock(item)
                            // The stock check picks between two label sets; the two branches also
                            // pass different flags (false and true) to `loadImageWithFade`.
                            if (isInStock) {
                                loadImageWithFade(imageUrl, icon, false)
                                val availableQty = item?.availableQty
                                // Text from the bottom sheet config wins when present, else the
                                // string resource; "#count" is replaced by the available quantity,
                                // so "Only #count left" with "2" becomes "Only 2 left", and a null
                                // quantity just removes the placeholder.
                                val baseStr1 = getStringOrDefault(2131953515, getValidateCartBottomSheet()?.availableQtyText)
                                title.text = baseStr1.replace("#count", availableQty ?: "")
                                // The colour string comes from config or the default string
                                // resource, with the colour resource as the fallback passed to
                                // `setTextColorOrStyle`.
                                title.setTextColorOrStyle(getStringOrDefault(2131953516, getValidateCartBottomSheet()?.availableQtyTextColor), 2131099699)
                                title.setGradientBackground(null, getStringOrDefault(2131953514, getValidateCartBottomSheet()?.availableQtyBgColor), avgWidth)
                            } else {
                                loadImageWithFade(imageUrl, icon, true)
                                // Out-of-stock text and colours follow the same config-or-resource
                                // fallback as the in-stock branch.
                                title.text = getStringOrDefault(2131953521, getValidateCartBottomSheet()?.outOfStockText)
                                title.setTextColorOrStyle(getStringOrDefault(2131953522, getValidateCartBottomSheet()?.outOfStockTextColor), 2131099888)
                                title.setGradientBackground(null, getStringOrDefault(2131953520, getValidateCartBottomSheet()?.outOfStockBgColor), avgWidth)
                            }
                        }
                    }
                }
            }
        }
    }
}
