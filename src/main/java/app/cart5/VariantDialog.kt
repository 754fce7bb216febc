package app.cart5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import app.ui.binding.HeaderTextBinding
import actions.TaggedAction
import app.homepage.quaretia.SkuAdapter
import app.homepage.quaretia.ProductActionListener
import app.cart.CartActionListener
import app.images.PlpImageLoader
import bottomsheet.BottomSheetShowListener
import address.listing.adapter.ActionClickListener
import app.ui.sheet.SheetDialog
import app.views.ProductViewUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import java.util.ArrayList
import app.errors.AppUtils

/**
 * Bottom sheet listing a product's SKU variants. It forwards product and quantity events to
 * actionListener and reports dismissal to elvaDorWidget.
 */
class VariantDialog(
    val actionListener: ProductActionListener?,
    val elvaDorWidget: VariantSelectionListener?,
    val hostContext: Context?,
    val stateHolder: CartActionListener?,
    val allowSelection: Boolean
) :
    ProductActionListener {
    var dialog: SheetDialog? = null
    var binding: ListItemBinding? = null
    var productResponse: PLPProductResp? = null
    var adapter: SkuAdapter? = null

    override fun onPositionChanged(position: Int) {
        actionListener?.onPositionChanged(position)
    }

    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        // hostContext is forwarded instead of the context received here.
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
        // The holder passed in is ignored; the one given at construction is forwarded.
        actionListener?.onQuantityChanged(productSKU,quantity,position,this.stateHolder)
    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
        // no op
    }

    /**
     * A dismiss failure is recorded to Crashlytics and not thrown to the caller.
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
        // Without a context nothing is inflated and no dialog appears.
        if(context == null)
            return

        productResponse = productListObject

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_sheet_variants, null, false)

        // Each required view is checked in turn. The first one missing throws with its resource
        // name before any dialog is created.
        val variantIncHeader = ViewBindingUtils.findChildViewById(root, R.id.variant_inc_header) as View?
        if (variantIncHeader == null) {
            val missingId = root.resources.getResourceName(R.id.variant_inc_header)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val headerBinding = HeaderTextBinding.bindHeader(variantIncHeader)

        val variantIncLayout = ViewBindingUtils.findChildViewById(root, R.id.variant_inc_layout) as View?
        if (variantIncLayout == null) {
            val missingId = root.resources.getResourceName(R.id.variant_inc_layout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val layoutBinding = HeaderTextBinding.bindLayout(variantIncLayout)

        val icArrowDown = ViewBindingUtils.findChildViewById(root, R.id.ic_arrow_down) as ImageView?
        if (icArrowDown == null) {
            val missingId = root.resources.getResourceName(R.id.ic_arrow_down)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val iconEndImg2 = ViewBindingUtils.findChildViewById(root, R.id.icon_end_img2) as ImageView?
        if (iconEndImg2 == null) {
            val missingId = root.resources.getResourceName(R.id.icon_end_img2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val icCancel = ViewBindingUtils.findChildViewById(root, R.id.ic_cancel) as ImageView?
        if (icCancel == null) {
            val missingId = root.resources.getResourceName(R.id.ic_cancel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val mainVariantCon = ViewBindingUtils.findChildViewById(root, R.id.mainVariantCon) as LinearLayout?
        if (mainVariantCon == null) {
            val missingId = root.resources.getResourceName(R.id.mainVariantCon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val sizeTxtCon = ViewBindingUtils.findChildViewById(root, R.id.size_txt_con) as LinearLayout?
        if (sizeTxtCon == null) {
            val missingId = root.resources.getResourceName(R.id.size_txt_con)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val rvList = ViewBindingUtils.findChildViewById(root, R.id.rv_list) as RecyclerView?
        if (rvList == null) {
            val missingId = root.resources.getResourceName(R.id.rv_list)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val globalResultTxt = ViewBindingUtils.findChildViewById(root, R.id.globalResultTxt) as TextView?
        if (globalResultTxt == null) {
            val missingId = root.resources.getResourceName(R.id.globalResultTxt)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val productDescTxt = ViewBindingUtils.findChildViewById(root, R.id.productDescTxt) as TextView?
        if (productDescTxt == null) {
            val missingId = root.resources.getResourceName(R.id.productDescTxt)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // Required in the layout, but not kept in the binding
        if (ViewBindingUtils.findChildViewById(root, R.id.variant_size) as TextView? == null) {
            val missingId = root.resources.getResourceName(R.id.variant_size)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        this.binding = ListItemBinding(
            root as LinearLayout,
            headerBinding,
            layoutBinding,
            icArrowDown,
            iconEndImg2,
            icCancel,
            mainVariantCon,
            sizeTxtCon,
            rvList,
            globalResultTxt,
            productDescTxt
        )

        dialog = SheetDialog(context, R.style.BaseBottomSheetDialog)
        val binding = binding ?: return
        dialog?.setContentView(binding.rootLayout)
        val bindingContext = binding.rootLayout.context
        // A selected SKU wins over the default variant ("Y"). If neither exists, the !! below
        // throws, as it also does for a null product id or SKU list.
        var sku = productListObject.skusList?.find { it.isSelected }
        if (sku == null) {
            sku = productListObject.skusList?.find { it.defaultVariant == "Y" }
        }
        bindSku(sku!!, productListObject.productId!!)
        // The adapter gets a new list, so later adds or removals on the response's list do not
        // reach it.
        val skus = ArrayList<ProductSKU>()
        skus.addAll(productListObject.skusList!!)
        adapter = SkuAdapter(
            bindingContext!!,
            skus,
            this,
            productListObject.productId!!,
            position,
            dialog?.window?.decorView,
            allowSelection
        )

        val layoutManager = LinearLayoutManager(bindingContext)
        binding.items.run {
            this.layoutManager = layoutManager
            this.adapter = this@VariantDialog.adapter
        }
        binding.closeButton.setOnClickListener(TaggedAction(this, 22))
        dialog?.setOnShowListener(BottomSheetShowListener(4))
        // Every dismissal, however triggered, reports the product, context and position back.
        dialog?.setOnDismissListener {
            elvaDorWidget?.onVariantDialogDismiss(productListObject, context, position,it)
        }
        dialog?.show()
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    fun bindSku(sku: ProductSKU, productId: String) {
        // Nothing is bound until showDialog has built the binding with a root that has a context.
        if (binding?.rootLayout == null || binding?.rootLayout?.context == null) return
        binding?.titleView?.text = sku.name
        binding?.footerView?.text = sku.variantTextValue
        var captionTextView: TextView? = null
        if (binding != null) captionTextView = binding?.headerView?.captionView
        val isUspEmpty = ProductViewUtils.isNullOrEmptyText(sku.usp)
        if (isUspEmpty) {
            captionTextView?.visibility = View.INVISIBLE
        } else if (captionTextView != null) {
            AppUtils.setGone(captionTextView)
            if (sku.invType.equals("A", false)) {
                binding?.headerView?.captionView?.text = sku.usp
            }
        }
        com.bumptech.glide.c_2.d0(binding?.iconView, sku)
        ProductViewUtils.renderProductTagsPill(sku, binding?.extraView)
        com.bumptech.glide.d_2.bindInventoryBadge(binding?.layoutView?.rootLayout, binding?.layoutView?.captionView, sku)
        // Image is shown disabled and the caption hidden for any inventory type other than "A".
        // For "A" this also happens when b_2.G(0, invStatus) is not above zero.
        val disableImage: Boolean = if (sku.invType == "UN") {
            binding?.headerView?.captionView?.visibility = View.GONE
            true
        } else if (sku.invType == "CS" || sku.invType != "A"
            || com.google.android.play.core.appupdate.b_2.G(0, sku.invStatus) <= 0
        ) {
            binding?.headerView?.captionView?.visibility = View.GONE
            true
        } else {
            false
        }
        val imageUrl = AppUtils.buildPlpImageUrl(sku)
        PlpImageLoader.loadImageWithFade(imageUrl, binding?.animationView, disableImage)
        binding?.layoutVariant?.setOnClickListener(ActionClickListener(10, this, sku))
    }
}
