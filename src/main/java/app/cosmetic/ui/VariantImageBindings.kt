package app.cosmetic.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * An image-only variant chip (dmart_d_image_only_variant_widget): the product page's square image
 * ([pdpImage], kind "S") or the round one elsewhere ([image]), and the tick of the selected chip.
 */
class VariantImageBinding(
    val rootLayout: LinearLayout,
    val selectedIcon: ImageView,
    val pdpImage: ShapeableImageView,
    val pdpImageContainer: RelativeLayout,
    val image: ShapeableImageView,
    val imageContainer: RelativeLayout,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/**
 * A text-and-image variant chip (dmart_d_product_first_card_lyt) under the names SkuViewHolder.bindSku
 * reads: the framed image of the product page ([countView] with [recycler]) or of other screens
 * ([subtitleView] with [titleView]), the tick ([actionView]) and the card's header.
 */
class VariantTextImgBinding(
    val rootLayout: LinearLayout,
    val card: ConstraintLayout,
    val header: View,
    val actionView: ImageView,
    val recycler: ShapeableImageView,
    val countView: RelativeLayout,
    val titleView: ShapeableImageView,
    val subtitleView: RelativeLayout
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
