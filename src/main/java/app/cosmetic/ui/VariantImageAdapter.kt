/*
 * Shows product variants in one of three row layouts, picked from each SKU's variantType string:
 * "imgOnly", "textImg", or anything else for a product card. getItemViewType maps that string to a
 * view type, and onCreateViewHolder inflates the layout, checks its required child views and wraps
 * the binding in a SkuViewHolder. onBindViewHolder sets the row click listener, then dispatches on
 * the holder's type to bindImageOnly, to holder.bindSku, or to a card binder that also receives
 * the widget data and the whole list. bindImageOnly draws the variant image inside a ring. The
 * ring's stroke colour comes from extraData when that is an ImgOnlySku. Binding exceptions are
 * swallowed, leaving the row as it was.
 */
package app.cosmetic.ui

import address.DefaultValueProvider
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.pref.ViewHelper
import app.dorromex.adapter.ItemClickListener
import app.task2.VariantWidgetHolder
import app.cosmetic.ui.VariantTextImgBinding as HomeScreenBinding
import app.ui.binding.ProductCardBinding4
import app.cosmetic.ui.VariantImageBinding as ShimmerContentBinding
import com.google.android.material.imageview.ShapeableImageView
import extensions.hideView
import extensions.showView
import androidx.viewbinding.ViewBindings.findChildViewById
import images.ImagePaths.getIconsImagePath
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ImgOnlySku
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.ProductVariantWidgetData
import app.dispatch2.SortFilterAction as VariantCardBinder

/**
 * Elements of items may be null. variantType chooses the image style in bindImageOnly and is also
 * handed to bindSku, while extraData is passed to both bind paths.
 */
class VariantImageAdapter(
    val items: List<ProductSKU?>?,
    val variantType: String?,
    val variantWidgetData: ProductVariantWidgetData?,
    val extraData: Any?,
    val viewMode: Int,
    val clickListener: VariantWidgetHolder?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the values getItemViewType returns. onCreateViewHolder compares only against the
     * first two, so TYPE_DEFAULT, like any other value, reaches the product-card fallthrough.
     */
    companion object {
        private const val TYPE_IMG_ONLY = 1
        private const val TYPE_VARIANT_TEXT_IMG = 2
        private const val TYPE_DEFAULT = 3
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a null variantType maps to TYPE_DEFAULT. For example, "textImg" maps to 2
        // and "imgOnly" maps to 1.
        return when (items?.get(position)?.variantType) {
            "imgOnly" -> TYPE_IMG_ONLY
            "textImg" -> TYPE_VARIANT_TEXT_IMG
            else -> TYPE_DEFAULT
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so getItemViewType and onBindViewHolder are never called
        // for it.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SkuViewHolder
        // The listener is rebuilt on every bind with this adapter, the current position, the
        // holder and 8, so recycled rows never keep a stale position.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, holder, 8))

        // productSKU can be null here, and it is passed on as null to whichever bind path runs.
        val productSKU = items?.get(position)

        // The holder's viewType tells which binding it wraps.
        when (holder.type) {
            0 -> bindImageOnly(holder, productSKU)
            1 -> {
                // If bindSku throws, the row keeps what its previous bind set.
                try { holder.bindSku(productSKU, extraData, variantType) } catch (ignored: Exception) {}
            }
            else -> {
                // The binding cast and the binder's construction run outside the try. Only
                // invoke() is guarded.
                val cardBinder = VariantCardBinder(
                    holder.binding as ProductCardBinding4, variantWidgetData, productSKU, extraData, holder, items
                )
                try {
                    cardBinder.invoke()
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * Nothing here sets visibility on the container that is not chosen, so a recycled row keeps
     * whatever visibility it had before. Any exception, including a failed cast or parse, ends the
     * bind for this row silently.
     */
    private fun bindImageOnly(holder: SkuViewHolder, productSKU: ProductSKU?) {
        try {
            val binding = holder.binding as ShimmerContentBinding

            // Only the exact string "S" uses the PDP container. Any other value, including null,
            // uses the round image container.
            val isPDPScreenVariant = "S" == variantType
            val variantImgValue = productSKU?.variantImgValue ?: ""

            val context = holder.itemView
            // When extraData is not an ImgOnlySku, variantData is null, so no stroke is set and
            // the check icon's visibility is left unchanged.
            val variantData = extraData as? ImgOnlySku
            if (isPDPScreenVariant) {
                binding.pdpImageContainer.let { root ->
                    showView(root)
                    ViewHelper.loadImage(
                        context.context, getIconsImagePath() + variantImgValue,
                        binding.pdpImage, true, null,
                        DefaultValueProvider(9),
                        DefaultValueProvider(9)
                    )
                    // The stroked background is set whatever the selection state. The stroke set
                    // below decides whether it is visible. The fill layer is looked up by numeric
                    // ID.
                    root.background = ColorResolver.getDrawable(context.context, R.drawable.dmart_d_variant_stroke_selected_bg)
                    val layerDrawable = root.background as LayerDrawable?
                    val shape = layerDrawable?.findDrawableByLayerId(2131365514) as GradientDrawable?
                    shape?.setColor(ColorResolver.getColor(context.context, android.R.color.transparent))
                    binding.pdpImage.setClipToOutline(true)
                    // A selected SKU uses the configured selected colour, or secondary_color if
                    // that is empty. An unselected SKU uses its configured colour, or transparent.
                    if (productSKU != null && productSKU.isSelected) {
                        if (variantData != null) {
                            val selectedColor = variantData.selectedBorderColor
                            // Color.parseColor throws on a malformed non-empty string. The outer
                            // catch then skips the rest of this bind.
                            if (selectedColor != null && selectedColor.isNotEmpty()) {
                                shape?.setStroke(
                                    context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                    Color.parseColor(variantData.selectedBorderColor)
                                )
                            } else {
                                shape?.setStroke(
                                    context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                    ColorResolver.getColor(context.context, R.color.secondary_color)
                                )
                            }
                        }
                    } else {
                        if (variantData != null) {
                            val unselectedColor = variantData.unselectedBorderColor
                            if (unselectedColor != null && unselectedColor.isNotEmpty()) {
                                shape?.setStroke(
                                    context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                    Color.parseColor(variantData.unselectedBorderColor)
                                )
                            } else {
                                shape?.setStroke(
                                    context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                    ColorResolver.getColor(context.context, android.R.color.transparent)
                                )
                            }
                        }
                    }
                }
            } else {
                // The non-PDP path draws the round ring drawable and, unlike the PDP path, also
                // shows or hides the check icon.
                val root = binding.imageContainer
                showView(root)
                ViewHelper.loadImage(
                    context.context, getIconsImagePath() + variantImgValue,
                    binding.image, true,
                    null,
                    DefaultValueProvider(9),
                    DefaultValueProvider(9)
                )
                root.background = ColorResolver.getDrawable(context.context, R.drawable.dmart_circle_stroke_bg)
                val layerDrawable = root.background as LayerDrawable?
                val shape = layerDrawable?.findDrawableByLayerId(R.id.ring) as GradientDrawable?
                shape?.setColor(ColorResolver.getColor(context.context, android.R.color.transparent))
                binding.image.setClipToOutline(true)
                val circleStrokeImage = binding.selectedIcon
                if (productSKU != null && productSKU.isSelected) {
                    if (variantData != null) {
                        val selectedColor = variantData.selectedBorderColor
                        if (selectedColor != null && selectedColor.isNotEmpty()) {
                            shape?.setStroke(
                                context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                Color.parseColor(variantData.selectedBorderColor)
                            )
                        } else {
                            shape?.setStroke(
                                context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                ColorResolver.getColor(context.context, R.color.secondary_color)
                            )
                        }
                        // The check icon is shown only for a selected SKU that has variantData, so
                        // it keeps its old state when variantData is null.
                        showView(circleStrokeImage)
                    }
                } else {
                    if (variantData != null) {
                        val unselectedColor = variantData.unselectedBorderColor
                        if (unselectedColor != null && unselectedColor.isNotEmpty()) {
                            shape?.setStroke(
                                context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                Color.parseColor(variantData.unselectedBorderColor)
                            )
                        } else {
                            shape?.setStroke(
                                context.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                                ColorResolver.getColor(context.context, android.R.color.transparent)
                            )
                        }
                        // An unselected SKU hides the icon, but only when variantData is present.
                        hideView(circleStrokeImage)
                    }
                }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * viewType comes from getItemViewType, so 1 means "imgOnly", 2 means "textImg", and anything
     * else falls through to the product card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = 2131363034
        if (viewType == TYPE_IMG_ONLY) {
            val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(
                parent, R.layout.dmart_d_image_only_variant_widget, parent, false
            )
            val checkIcon = findChildViewById(view, 2131363034) as ImageView?
            if (checkIcon != null) {
                missingId = 2131363857
                val firstImage = findChildViewById(view, 2131363857) as ShapeableImageView?
                if (firstImage != null) {
                    missingId = 2131363858
                    val firstContainer = findChildViewById(view, 2131363858) as RelativeLayout?
                    if (firstContainer != null) {
                        missingId = 2131363888
                        val secondImage = findChildViewById(view, 2131363888) as ShapeableImageView?
                        if (secondImage != null) {
                            missingId = 2131363889
                            val secondContainer = findChildViewById(view, 2131363889) as RelativeLayout?
                            if (secondContainer != null) {
                                // The inflated root must be a LinearLayout. Every checked view is
                                // stored in the binding along with the trailing value 19.
                                val binding = ShimmerContentBinding(
                                    view as LinearLayout, checkIcon, firstImage, firstContainer,
                                    secondImage, secondContainer, 19
                                )
                                return SkuViewHolder(binding)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        if (viewType == TYPE_VARIANT_TEXT_IMG) {
            val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(
                parent, R.layout.dmart_d_product_first_card_lyt, parent, false
            )
            // In this layout the first three checks set missingId in their else branches, while
            // the later checks set it before each lookup.
            val cardLayout = findChildViewById(view, 2131361903) as ConstraintLayout?
            if (cardLayout != null) {
                val cardBackground = findChildViewById<android.view.View>(view, 2131361904)
                if (cardBackground != null) {
                    // This view and the text view checked below are only tested for presence and
                    // are not stored in the binding.
                    if ((findChildViewById(view, 2131362833) as ImageView?) != null) {
                        val checkIcon = findChildViewById(view, 2131363034) as ImageView?
                        if (checkIcon != null) {
                            missingId = 2131363860
                            val firstImage = findChildViewById(view, 2131363860) as ShapeableImageView?
                            if (firstImage != null) {
                                missingId = 2131363861
                                val firstContainer = findChildViewById(view, 2131363861) as RelativeLayout?
                                if (firstContainer != null) {
                                    missingId = 2131363890
                                    val secondImage = findChildViewById(view, 2131363890) as ShapeableImageView?
                                    if (secondImage != null) {
                                        missingId = 2131363891
                                        val secondContainer = findChildViewById(view, 2131363891) as RelativeLayout?
                                        if (secondContainer != null) {
                                            missingId = 2131364645
                                            if ((findChildViewById(view, 2131364645) as TextView?) != null) {
                                                val binding = HomeScreenBinding(
                                                    view as LinearLayout, cardLayout, cardBackground, checkIcon,
                                                    firstImage, firstContainer, secondImage, secondContainer
                                                )
                                                return SkuViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = 2131362833
                    }
                } else {
                    missingId = 2131361904
                }
            } else {
                missingId = 2131361903
            }
            // The message names whichever ID missingId holds when a lookup returns null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The default layout is inflated without the lookup chain, so any required-view checks
        // happen inside ProductCardBinding4.inflate.
        return SkuViewHolder(ProductCardBinding4.inflate(LayoutInflater.from(parent.context), parent))
    }
}
