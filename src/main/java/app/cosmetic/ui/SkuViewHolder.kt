/*
 * Binds one product variant option inside a RecyclerView. The holder keeps the generated view
 * binding it was built from, plus an integer kind (0, 1 or 2) chosen by the constructor used.
 * bindSku only fills the kind-1 binding: it loads the variant image, sets a layered background and
 * paints that background's border from the selection state and the colours on a TextImgSku. The
 * image type string picks one of two view sets and background drawables. The companion helpers
 * hide or blank a view depending on how many entries a list holds.
 */
package app.cosmetic.ui

import address.DefaultValueProvider
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as ItemBinding
import androidx.core.content.ContextCompat as ColorResolver
import app.pref.ViewHelper
import app.text.StringUtils
import app.cosmetic.ui.VariantTextImgBinding as HomeScreenBinding
import app.ui.binding.ProductCardBinding4
import app.cosmetic.ui.VariantImageBinding as ShimmerContentBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TextImgSku
import app.errors.AppUtils

class SkuViewHolder : RecyclerView.ViewHolder {
    /**
     * Stored under the common ViewBinding type; bindSku casts it back to the concrete binding it
     * needs.
     */
    val binding: ItemBinding

    /**
     * Records which constructor built the holder: 0 for ShimmerContentBinding, 1 for
     * HomeScreenBinding, 2 for ProductCardBinding4.
     */
    val type: Int

    constructor(binding: ShimmerContentBinding) : super(binding.rootLayout) {
        this.type = 0
        this.binding = binding
    }

    constructor(binding: HomeScreenBinding) : super(binding.rootLayout) {
        this.type = 1
        this.binding = binding
    }

    /**
     * ninthView becomes the item view, so it must be a RelativeLayout or construction throws
     * ClassCastException.
     */
    constructor(binding: ProductCardBinding4) : super(binding.ninthView as RelativeLayout) {
        this.type = 2
        this.binding = binding
    }


    /**
     * Precondition: the holder came from the HomeScreenBinding constructor, or the cast below
     * throws ClassCastException. A null sku still loads an image URL built from an empty string
     * and is treated as unselected. A textImgSku that is not a TextImgSku leaves the border stroke
     * unset.
     */
    fun bindSku(sku: ProductSKU?, textImgSku: Any?, imageTypesV3: String?) {
        val binding = this.binding as HomeScreenBinding
        AppUtils.hideView(binding.header)

        sku?.variantTextValue
        // Only the exact string "S" takes the countView/recycler views; null or any other value
        // uses subtitleView/titleView.
        if ("S"==imageTypesV3) {

            AppUtils .showView (binding.countView)

            val context: Context = itemView.context
            val imgString = StringUtils .buildImageUrl(sku?.variantImgValue ?: "", StringBuilder())
            ViewHelper . loadImageWithOptions (
                context,
                imgString, binding.recycler, true, null,
                DefaultValueProvider(9),
                DefaultValueProvider(9)
            )

            // The layered background must be set before the lookup below, which reads it back from
            // the view's background.
            binding.countView.setBackground(
                ColorResolver . getDrawable (itemView.context, R.drawable.tempelate_background_layer)
            )

            // Only the layer with id shape_id_r is recoloured, and its fill is made transparent so
            // that only the stroke set below adds colour. If no layer has that id, the lookup
            // yields null and every call on it does nothing.
            val layerDrawable =
                (binding.countView.background as LayerDrawable?)?.findDrawableByLayerId(R.id.shape_id_r) as GradientDrawable?
            layerDrawable?.setColor(
                ColorResolver .getColor (itemView.context, android.R.color.transparent)
            )


            binding.recycler.setClipToOutline(true)

            if ((sku != null && sku.isSelected)) {
                if (textImgSku is TextImgSku) {
                    val textSku = textImgSku
                    // The stroke is 1sdp wide in every case. A non-empty selectedBorderColor goes
                    // through Color.parseColor, so "#FF0000" gives red and a malformed value
                    // throws IllegalArgumentException. A null or empty value falls back to
                    // orange_bg_color.
                    if (textSku.selectedBorderColor != null && textSku.selectedBorderColor!!
                            .length > 0
                    ) {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            Color.parseColor(textSku.selectedBorderColor)
                        )
                    } else {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp), ColorResolver .getColor (itemView.context, R.color.orange_bg_color)
                        )
                    }
                }
            } else {
                if (textImgSku is TextImgSku) {
                    val textSku = textImgSku
                    // The unselected case mirrors the selected one, but a null or empty
                    // unselectedBorderColor falls back to a transparent stroke, so no border
                    // shows.
                    if (textSku.unselectedBorderColor != null && textSku.unselectedBorderColor!!
                            .length > 0
                    ) {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            Color.parseColor(textSku.unselectedBorderColor)
                        )
                    } else {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            ColorResolver .getColor (itemView.context, android.R.color.transparent)
                        )
                    }
                }
            }
        } else {
            // Runs the same steps as the "S" branch on the other views, with a different
            // background drawable and one extra step. actionView is shown for a selected sku and
            // hidden otherwise, in both cases only when textImgSku is a TextImgSku.
            AppUtils .showView (binding.subtitleView)

            val context2: Context = itemView.context
            val imgString2 = StringUtils .buildImageUrl(sku?.variantImgValue ?: "", StringBuilder())
            ViewHelper . loadImageWithOptions (
                context2,
                imgString2, binding.titleView, true, null,
                DefaultValueProvider(9),
                DefaultValueProvider(9)
            )

            binding.subtitleView.setBackground(
                ColorResolver . getDrawable (itemView.context, R.drawable.tempelate5_background_layer1)
            )

            // Here the layer is looked up by a numeric id instead of an R.id name. As above, a
            // missing layer makes the recolouring below a no-op.
            val layerDrawable =
                (binding.subtitleView.background as LayerDrawable?)?.findDrawableByLayerId(2131362231) as GradientDrawable?
            layerDrawable?.setColor(
                ColorResolver .getColor (itemView.context, android.R.color.transparent)
            )


            binding.titleView.setClipToOutline(true)

            if ((sku != null && sku.isSelected)) {
                if (textImgSku is TextImgSku) {
                    val textSku = textImgSku
                    if (textSku.selectedBorderColor != null && textSku.selectedBorderColor!!
                            .length > 0
                    ) {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            Color.parseColor(textSku.selectedBorderColor)
                        )
                    } else {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp), ColorResolver .getColor (itemView.context, R.color.orange_bg_color)
                        )
                    }
                    AppUtils .showView (binding.actionView)
                }
            } else {
                if (textImgSku is TextImgSku) {
                    val textSku = textImgSku
                    if (textSku.unselectedBorderColor != null && textSku.unselectedBorderColor!!
                            .length > 0
                    ) {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            Color.parseColor(textSku.unselectedBorderColor)
                        )
                    } else {

                        layerDrawable?.setStroke(
                            itemView.context.getResources()
                                .getDimensionPixelSize(R.dimen._1sdp),
                            ColorResolver .getColor (itemView.context, android.R.color.transparent)
                        )
                    }
                    AppUtils .hideView (binding.actionView)
                }
            }
        }
    }

    companion object {
        /**
         * Copies children into a new mutable list and defers to setVisibleIfMultiple, so the view
         * is not always hidden despite the name.
         */
        @JvmStatic
        fun hideView(view: View?, children: List<*>?) = setVisibleIfMultiple(view, children?.toMutableList())

        @JvmStatic
        fun setVisibleIfMultiple(view: View?, children: MutableList<*>?) {
            // A null list counts as size 0. With more than one entry, say 2, the view goes through
            // AppUtils.setInvisible; with 0 or 1 it goes through AppUtils.hideView. A null view is
            // ignored either way.
            if ((if (children != null) children.size else 0) > 1) {
                if (view != null) {
                    AppUtils .setInvisible (view)
                }
            } else {
                if (view != null) {
                    AppUtils .hideView (view)
                }
            }
        }
    }
}
