/*
 * Shows a list of product shades as tiles, each with an image, a name, a coloured ring and an
 * inventory-status area. onCreateViewHolder inflates the tile layout and checks that every child
 * view the binding needs is present. It then wraps the binding in a CosmeticInvStatusViewHolder
 * that carries the compact flag. onBindViewHolder fills one tile from the ProductSKU at its
 * position and picks ring and text colours from the bottom-sheet shade config, the string
 * resources or a colour resource, tried in that order. It then chooses one of three inventory
 * displays and finally copies callback into the holder's listener.
 */
package app.cosmetic.ui

import address.DefaultValueProvider
import address.session.DmUiHelper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.dynamicui.holder.DynamicHolder
import app.home.adapter.DispatchClickListener
import app.list.base.SearchActivityLoadTask
import app.pref.ViewHelper
import app.ui.binding.CosmeticShadeBinding as LoginBinding
import com.google.android.material.imageview.ShapeableImageView
import extensions.hideView
import extensions.showView
import androidx.viewbinding.ViewBindings.findChildViewById
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import app.readonly.ListUtils
import app.text.StringUtils
import app.errors.AppUtils.Companion.setTextAppearanceCompat

/**
 * A null shades list behaves as an empty list, and compact is passed unchanged to every holder
 * this adapter creates.
 */
class ShadeAdapter(
    val shades: List<ProductSKU>?,
    val compact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only at the end of onBindViewHolder, so a new value reaches only the holders
     * bound after it is set.
     */
    var callback: DynamicHolder? = null

    override fun getItemCount(): Int {
        // With a null list the count is zero, so onBindViewHolder never runs against null shades.
        return shades?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(
            parent, R.layout.dmart_d_cosmetic_shades_widget, parent, false
        )
        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = 2131362943
        // missingId is set to the ID about to be checked before each lookup, so the exception
        // below always names the view that failed.
        val shadeImage = findChildViewById(view, 2131362943) as ShapeableImageView?
        if (shadeImage != null) {
            missingId = 2131363034
            val selectedIcon = findChildViewById(view, 2131363034) as ImageView?
            if (selectedIcon != null) {
                missingId = 2131363037
                val secondIcon = findChildViewById(view, 2131363037) as ImageView?
                if (secondIcon != null) {
                    missingId = 2131363446
                    val invStatusLayout = findChildViewById(view, 2131363446) as LinearLayout?
                    if (invStatusLayout != null) {
                        missingId = 2131364370
                        val imageContainer = findChildViewById(view, 2131364370) as RelativeLayout?
                        if (imageContainer != null) {
                            // The inflated root must itself be a ConstraintLayout, and it fills
                            // two slots of the binding: the root and the card.
                            val rootLayout = view as ConstraintLayout
                            missingId = 2131364974
                            val firstLabel = findChildViewById(view, 2131364974) as TextView?
                            if (firstLabel != null) {
                                missingId = 2131365022
                                val secondLabel = findChildViewById(view, 2131365022) as TextView?
                                if (secondLabel != null) {
                                    missingId = 2131365023
                                    val thirdLabel = findChildViewById(view, 2131365023) as TextView?
                                    if (thirdLabel != null) {
                                        val binding = LoginBinding(
                                            rootLayout, shadeImage, selectedIcon, secondIcon, invStatusLayout,
                                            imageContainer, rootLayout, firstLabel, secondLabel, thirdLabel
                                        )
                                        return CosmeticInvStatusViewHolder(binding, compact)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null, and getResourceName turns
        // that numeric ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CosmeticInvStatusViewHolder
        // The position is read through getOrNull, so productSKU can be null. The rest of the bind
        // then treats the tile as unselected and not in the cart, and shows the "UN" status.
        val productSKU = shades?.let { ListUtils.getOrNull(position, it) }
        val itemView = holder.itemView
        // A missing image value becomes an empty string, so buildImageUrl always receives a
        // non-null value.
        val variantImgValue = productSKU?.variantImgValue ?: ""
        val binding = holder.binding
        ViewHelper.loadImage(
            itemView.context, StringUtils.buildImageUrl(variantImgValue, StringBuilder()),
            binding.shadeImage, true, null,
            DefaultValueProvider(9),
            DefaultValueProvider(9)
        )
        ViewHelper.setText(binding.shadeName, productSKU?.variantTextValue)
        // The click listener is rebuilt on every bind, so a recycled view always carries its
        // current position, SKU and holder.
        binding.card.setOnClickListener(DispatchClickListener(shades, position, holder, productSKU, 5))
        // The ring drawable is set again on every bind. If it has no ring layer, backgroundShape
        // is null and every later fill and stroke call is skipped.
        val drawable = ColorResolver.getDrawable(itemView.context, R.drawable.dmart_circle_stroke_bg)
        val imageContainer = binding.shadeImageContainer
        imageContainer.background = drawable
        val layerDrawable = imageContainer.background as LayerDrawable?
        val backgroundShape = layerDrawable?.findDrawableByLayerId(R.id.ring) as GradientDrawable?
        backgroundShape?.setColor(ColorResolver.getColor(itemView.context, android.R.color.transparent))
        binding.shadeImage.setClipToOutline(true)
        // borderColor stays empty when the config gives no colour and no application is available.
        // isValidColor then sends it to the fallback stroke.
        var borderColor = ""
        val circleStrokeImage = binding.selectedIcon
        // Both branches set the text style, text colour, stroke and check-icon visibility, because
        // a recycled tile keeps whatever the previous bind left.
        if (productSKU != null && productSKU.isSelected) {
            setTextAppearanceCompat(binding.shadeName, R.style.dmart_d_blue_variant_label)
            // The bottom-sheet shadeConfig value is used first, then the string resource read
            // through SharedAppState.application.
            var textColor = DmUiHelper.getCosmeticBottomSheet()?.shadeConfig?.selectedTextColor
            // A null or zero-length config value falls back to the string resource, and it becomes
            // an empty string if the application is also null.
            if (textColor == null || StringUtils.lengthOf(textColor) == 0) {
                textColor = com.bumptech.glide.SharedAppState.application?.getString(R.string.cosmetic_inv_status_textcolor) ?: ""
            }
            val selectedBorderColor = DmUiHelper.getCosmeticBottomSheet()?.shadeConfig?.selectedBorderColor
            if (selectedBorderColor == null || StringUtils.lengthOf(selectedBorderColor) == 0) {
                com.bumptech.glide.SharedAppState.application?.let {
                    borderColor = it.getString(R.string.cosmetic_inv_status_selected_stroke_color)
                }
            } else {
                borderColor = selectedBorderColor
            }
            ViewHelper.setTextColor(
                binding.shadeName,
                textColor,
                R.color.cosmetic_shade_textcolor
            )
            // Color.parseColor throws on a string it cannot parse, so only a valid colour reaches
            // it. An empty or invalid value gets a two-dp stroke in cosmetic_shade_textcolor
            // instead.
            if (ViewHelper.isValidColor(borderColor)) {
                backgroundShape?.setStroke(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                    Color.parseColor(borderColor)
                )
            } else {
                backgroundShape?.setStroke(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                    ColorResolver.getColor(itemView.context, R.color.cosmetic_shade_textcolor)
                )
            }
            showView(circleStrokeImage)
        } else {
            // The unselected path resolves colours in the same order but uses the unselected keys.
            // An invalid border here gives a transparent stroke, so no ring shows.
            setTextAppearanceCompat(binding.shadeName, R.style.dmart_d_blue_small500___complimentary)
            var unSelectedTextColor = DmUiHelper.getCosmeticBottomSheet()?.shadeConfig?.unselectedTextColor
            if (unSelectedTextColor == null || StringUtils.lengthOf(unSelectedTextColor) == 0) {
                unSelectedTextColor = com.bumptech.glide.SharedAppState.application?.getString(R.string.cosmetic_inv_status_unselected_textcolor) ?: ""
            }
            val unselectedBorderColor = DmUiHelper.getCosmeticBottomSheet()?.shadeConfig?.unselectedBorderColor
            if (unselectedBorderColor == null || StringUtils.lengthOf(unselectedBorderColor) == 0) {
                com.bumptech.glide.SharedAppState.application?.let {
                    borderColor = it.getString(R.string.cosmetic_inv_status_unselected_strke_color)
                }
            } else {
                borderColor = unselectedBorderColor
            }
            ViewHelper.setTextColor(
                binding.shadeName,
                unSelectedTextColor,
                R.color.cosmetic_shade_unselected_textcolor
            )
            if (ViewHelper.isValidColor(borderColor)) {
                backgroundShape?.setStroke(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                    Color.parseColor(borderColor)
                )
            } else {
                backgroundShape?.setStroke(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                    ColorResolver.getColor(itemView.context, android.R.color.transparent)
                )
            }
            hideView(circleStrokeImage)
        }
        val layoutInvStatusBinding = binding.invStatusLayout
        val appointmentInfoLayout = binding.recentlyBoughtText
        val invStatusObjects = holder.invStatusObjects

        // The cart check comes first, so a SKU in the cart shows the "addInCart" status even when
        // its invType is "A".
        if (productSKU != null && productSKU.isAddedToCart) {
            hideView(appointmentInfoLayout)
            showView(layoutInvStatusBinding)
            val cosMeticInvStatusObject =
                invStatusObjects.find { obj -> obj?.invType == "addInCart" }
            // find returns the first entry whose invType matches, or null, and bindInvStatus
            // receives null when nothing matches.
            holder.bindInvStatus(cosMeticInvStatusObject)
        } else if (productSKU != null && "A" == productSKU.invType) {
            hideView(layoutInvStatusBinding)
            // Any exception from the recently-bought task is swallowed, so the text view keeps its
            // earlier content while the status layout stays hidden.
            productSKU.mIsRecentlyBought.let { recentlyBought ->
                try {
                    SearchActivityLoadTask(appointmentInfoLayout, recentlyBought, 2).invoke()
                } catch (ignored: Exception) {
                }
            }
        } else {
            hideView(appointmentInfoLayout)
            // A null SKU looks up the "UN" entry, and any other SKU looks up the entry whose
            // invType equals its own. For example, invType "B" picks the first "B" entry.
            val cosMeticInvStatusObject = if (productSKU == null) {
                invStatusObjects.find { obj -> obj?.invType == "UN" }
            } else {
                invStatusObjects.find { obj -> obj?.invType == productSKU.invType }
            }
            holder.bindInvStatus(cosMeticInvStatusObject)
        }
        // The listener is assigned last, so the holder picks up whatever callback holds at the
        // moment of this bind.
        holder.listener = callback
    }
}
