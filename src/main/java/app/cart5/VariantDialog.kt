/*
 * Builds and shows a bottom sheet for choosing among a product's SKUs. showDialog inflates
 * VariantSheetBinding, fills the header through bindSku and attaches a SkuAdapter that calls back
 * into this dialog as its ProductActionListener. Row picks come back through onSkuSelected, which
 * rebinds the header and redraws the list, while click and quantity events pass on to
 * actionListener. Closing the sheet reports the position, stateHolder and the then-selected SKU to
 * elvaDorWidget. binding, dialog and adapter are replaced on each showDialog call, so bindSku and
 * refreshAdapter act on the latest sheet.
 */
package app.cart5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.TaggedAction
import app.homepage.quaretia.SkuAdapter
import app.homepage.quaretia.ProductActionListener
import app.cart.CartActionListener
import bottomsheet.BottomSheetShowListener
import address.listing.adapter.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import java.util.ArrayList
import app.errors.AppUtils

/**
 * The views of dialog_sheet_variants: the chosen SKU's image, name, variant, USP and tags, the
 * inventory badge, the close button and the list of SKUs.
 */
class VariantSheetBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val animationView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val footerView: TextView,
    @JvmField val captionView: TextView,
    @JvmField val extraView: TextView,
    @JvmField val badgeImage: ImageView,
    @JvmField val badgeText: TextView,
    @JvmField val closeButton: ImageView,
    @JvmField val items: RecyclerView,
    @JvmField val layoutVariant: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(context: Context): VariantSheetBinding {
            // The layout is inflated with no parent, and its root must be a LinearLayout or the
            // cast throws.
            val root = LayoutInflater.from(context).inflate(R.layout.dialog_sheet_variants, null, false)
            return VariantSheetBinding(
                root as LinearLayout, root.findViewById(R.id.variant_inc_header), root.findViewById(R.id.globalResultTxt),
                root.findViewById(R.id.variant_size), root.findViewById(R.id.productDescTxt), root.findViewById(R.id.size_txt_con_tags),
                root.findViewById(R.id.icon_end_img2), root.findViewById(R.id.variant_inc_layout), root.findViewById(R.id.ic_cancel),
                root.findViewById(R.id.rv_list), root.findViewById(R.id.mainVariantCon)
            )
        }
    }
}

/**
 * Bottom sheet listing a product's SKU variants. It forwards product and quantity events to
 * actionListener and reports dismissal to elvaDorWidget.
 */
class VariantDialog(
    val actionListener: ProductActionListener?,
    @JvmField
    val elvaDorWidget: VariantSelectionListener?,
    val hostContext: Context?,
    @JvmField
    val stateHolder: CartActionListener?,
    val allowSelection: Boolean
) :
    ProductActionListener {
    var dialog: SheetDialog? = null
    var binding: VariantSheetBinding? = null
    var productResponse: PLPProductResp? = null
    var adapter: SkuAdapter? = null

    /** hostContext and productResponse under the names the variant card's click reads. */
    val context: Context? get() = hostContext
    val plpProductResp: PLPProductResp? get() = productResponse

    /** The selected variant's card was tapped: the product opens for that SKU. */
    fun selectVariant(context: Context?, product: PLPProductResp?, sku: ProductSKU, position: Int) {
        if (product != null) onProductClicked(context, product, sku, position)
    }

    override fun onPositionChanged(position: Int) {
        actionListener?.onPositionChanged(position)
    }

    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        // The context argument is not used; hostContext is forwarded in its place.
        actionListener?.onProductClicked(hostContext, productListObject, productSKU, position)
    }

    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {
        // no op
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        resp: PLPProductResp?,
        selectedById: Boolean
    ) {
        // no op
    }

    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        position: Int,
        stateHolder: CartActionListener?
    ) {
        // The stateHolder argument is not used; the one given to the constructor is forwarded
        // instead.
        actionListener?.onQuantityChanged(productSKU,quantity,position,this.stateHolder)
    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
        // no op
    }

    /**
     * This only dismisses a sheet that is showing. Any exception from dismiss is recorded to
     * Crashlytics instead of propagating.
     */
    fun dismissDialog() {
        try {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showDialog(position: Int, context: Context?, productListObject: PLPProductResp) {
        // Without a context nothing is built, and any earlier binding, dialog and adapter stay as
        // they were.
        if(context == null)
            return

        productResponse = productListObject

        this.binding = VariantSheetBinding.inflate(context)

        dialog = SheetDialog(context, R.style.BaseBottomSheetDialog)
        // binding was assigned just above; the local copy lets the rest of the method use it as
        // non-null.
        val binding = binding ?: return
        dialog?.setContentView(binding.rootLayout)
        val bindingContext = binding.rootLayout.context
        // The header SKU is the first one with isSelected, otherwise the first whose
        // defaultVariant is "Y". If neither exists, the !! below throws, as it does for a null
        // productId or skusList.
        var sku = productListObject.skusList?.find { it.isSelected }
        if (sku == null) {
            sku = productListObject.skusList?.find { it.defaultVariant == "Y" }
        }
        bindSku(sku!!, productListObject.productId!!)
        // The adapter gets its own list holding the same SKU objects, so flag changes on a SKU
        // show in both places, but later additions or removals in skusList do not.
        val skus = ArrayList<ProductSKU>()
        skus.addAll(productListObject.skusList!!)
        // decorView is used when the dialog already has a window; otherwise the content root is
        // passed.
        adapter = SkuAdapter(
            bindingContext!!,
            skus,
            this,
            productListObject.productId!!,
            position,
            dialog?.window?.decorView ?: binding.rootLayout,
            allowSelection
        )

        val layoutManager = LinearLayoutManager(bindingContext)
        binding.items.run {
            this.layoutManager = layoutManager
            this.adapter = this@VariantDialog.adapter
        }
        binding.closeButton.setOnClickListener { dismissDialog() }
        dialog?.setOnShowListener(BottomSheetShowListener(4))
        // Every dismissal runs this, whether through the close button, dismissDialog or the sheet
        // being cancelled. It reports whichever SKU has isSelected at that moment, which may be
        // null.
        dialog?.setOnDismissListener {
            elvaDorWidget?.onVariantSelected(position, stateHolder, productListObject.skusList?.find { sku -> sku.isSelected })
        }
        dialog?.show()
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /** A SKU row was picked (SkuViewHolder.selectSku): the header shows it and the rows redraw. */
    fun onSkuSelected(sku: ProductSKU, productId: String?) {
        // A null productId skips the header update, but the list still redraws.
        if (productId != null) bindSku(sku, productId)
        refreshAdapter()
    }

    /** The name a SKU row's click (ClickHandler kind 11) reports the picked SKU by. */
    fun updateProductDetails(sku: ProductSKU, productId: String?) = onSkuSelected(sku, productId)

    fun bindSku(sku: ProductSKU, productId: String) {
        // Nothing is bound until showDialog has inflated a binding with a live context.
        if (binding?.rootLayout == null || binding?.rootLayout?.context == null) return
        binding?.titleView?.text = sku.name
        binding?.footerView?.text = sku.variantTextValue
        val captionTextView: TextView? = binding?.captionView
        val isUspEmpty = sku.usp.isNullOrBlank()
        // A blank USP makes the caption INVISIBLE, so it keeps its space. Otherwise the caption is
        // hidden first and shown again only when invType is exactly "A", compared
        // case-sensitively.
        if (isUspEmpty) {
            captionTextView?.visibility = View.INVISIBLE
        } else if (captionTextView != null) {
            AppUtils.setGone(captionTextView)
            if (sku.invType.equals("A", false)) {
                captionTextView.text = sku.usp
                captionTextView.visibility = View.VISIBLE
            }
        }
        // Null and blank tags are dropped and the rest are joined with two spaces, so ["Veg", "",
        // null, "New"] shows as "Veg  New". When no tags remain, the view is gone.
        val tags = sku.tags?.filterNotNull()?.filter { it.isNotBlank() }
        binding?.extraView?.text = tags?.joinToString("  ") ?: ""
        binding?.extraView?.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        com.bumptech.glide.SharedAppState.bindInventoryBadge(binding?.badgeImage, binding?.badgeText, sku)
        // Image is shown disabled and the caption hidden for any inventory type other than "A".
        // For "A" this also happens when SharedHelpers.toIntOrDefault(0, invStatus) is not above zero.
        val disableImage: Boolean = if (sku.invType == "UN") {
            captionTextView?.visibility = View.GONE
            true
        } else if (sku.invType == "CS" || sku.invType != "A"
            || com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, sku.invStatus) <= 0
        ) {
            captionTextView?.visibility = View.GONE
            true
        } else {
            false
        }
        val imageUrl = AppUtils.buildPlpImageUrl(sku)
        app.pref.ViewHelper.loadImageWithFade(imageUrl, binding?.animationView, disableImage)
        // The header card's click carries this dialog and the SKU bound here, so a tap acts on the
        // SKU shown at bind time.
        binding?.layoutVariant?.setOnClickListener(ActionClickListener(10, this, sku))
    }
}
