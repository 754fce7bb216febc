/*
 * Sets up a product card's horizontal, page-snapping image pager. invoke builds a QuaretiaAdapter
 * over the images, wires in a click action and a PreloadScrollListener, and scrolls to the saved
 * page. The constructor chosen fixes type: 0 for ProductCardViewHolder, whose pager is
 * binding.bottomBar, and 1 for ProductCardViewHolder2, whose pager is binding.recyclerTop. Both
 * branches otherwise run the same steps. Saved pages are kept by the caller: position is passed
 * in, and positionUpdater writes pages back keyed by skuUniqueID.
 */
package app.banner2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homepage.quaretia.QuaretiaAdapter
import app.homepage.quaretia.ProductActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Sets up the horizontal image pager of a product card and restores its last position.
 */
class SkuListBinder : () -> Unit {
    /**
     * Set only by the constructors to 0 or 1; the else branch of invoke handles 1.
     */
    val type: Int
    val holder: RecyclerView.ViewHolder
    val listOfProduct: ArrayList<*>
    val adapterFlag: Boolean
    val sku: ProductSKU
    val plpResponse: PLPProductResp?
    val productClicked: ProductActionListener?
    val isLandingPage: Boolean
    /**
     * The saved pager page for this SKU, where -1 means nothing was stored yet.
     */
    val position: Int
    /**
     * Records a page for a skuUniqueID. It is called here for first-time SKUs and also handed to
     * PreloadScrollListener.
     */
    val positionUpdater: (String, Int) -> Unit

    constructor(
            holder: ProductCardViewHolder,
            context: Context?,
            listOfProduct: ArrayList<*>,
            adapterFlag: Boolean,
            sku: ProductSKU,
            plpResponse: PLPProductResp?,
            productClicked: ProductActionListener?,
            isLandingPage: Boolean,
            position: Int,
            positionUpdater: (String, Int) -> Unit) {
        // Type 0 marks a ProductCardViewHolder, which invoke casts back to.
        type = 0
        this.holder = holder
        this.listOfProduct = listOfProduct
        this.adapterFlag = adapterFlag
        this.sku = sku
        this.plpResponse = plpResponse
        this.productClicked = productClicked
        this.isLandingPage = isLandingPage
        this.position = position
        this.positionUpdater = positionUpdater
    }

    constructor(
            holder: ProductCardViewHolder2,
            context: Context?,
            listOfProduct: ArrayList<*>,
            adapterFlag: Boolean,
            sku: ProductSKU,
            plpResponse: PLPProductResp?,
            productClicked: ProductActionListener?,
            isLandingPage: Boolean,
            position: Int,
            positionUpdater: (String, Int) -> Unit) {
        type = 1
        this.holder = holder
        this.listOfProduct = listOfProduct
        this.adapterFlag = adapterFlag
        this.sku = sku
        this.plpResponse = plpResponse
        this.productClicked = productClicked
        this.isLandingPage = isLandingPage
        this.position = position
        this.positionUpdater = positionUpdater
    }

    override fun invoke() {
        when (type) {
            0 -> {
                val obj = holder as ProductCardViewHolder
                val sku1 = sku
                val str = sku1.skuUniqueID
                // A SKU seen for the first time (position -1) is recorded at page 0. A null or
                // blank ID is never recorded.
                if ((position == -1) && !str.isNullOrBlank()) {
                    positionUpdater(str, 0)
                }
                // Wraps the holder's onProductImageClicked as the adapter's click action. The last
                // argument is 0 here and 2 in the other branch.
                val clickAction = ProductActionFunction(
                    4, obj, ProductCardViewHolder::class.java, "onProductImageClicked", "onProductImageClicked(Lin/dmart/dataprovider/model/dpdp/ProductSKU;Lin/dmart/dataprovider/model/plp_v2/PLPProductResp;Lin/dmart/adapters/ProductListRVAdapter\$ProductClicked;Z)V", 0, 0
                )
                val quaretiaAdapter = QuaretiaAdapter(listOfProduct, adapterFlag, sku1, plpResponse, productClicked, isLandingPage, clickAction)
                val binding = obj.binding
                val recyclerView = binding.bottomBar as RecyclerView
                recyclerView.setAdapter(quaretiaAdapter)
                // Orientation 0 is LinearLayoutManager.HORIZONTAL.
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, 0, false))
                // The existing fling listener is cleared because attachToRecyclerView throws
                // IllegalStateException when one is already set, as on a reused view.
                if (recyclerView.getOnFlingListener() != null) {
                    recyclerView.setOnFlingListener(null)
                }
                androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView)
                // Old listeners are dropped so a rebound pager stops updating the previous SKU's
                // page.
                recyclerView.clearOnScrollListeners()
                recyclerView.addOnScrollListener(PreloadScrollListener(obj, sku1, listOfProduct, str, positionUpdater, 0))
                // For example, position 2 with 4 images scrolls to page 2. A position of 0, -1, or
                // 4 and above leaves the pager at its first item.
                if ((listOfProduct.size > position) && position > 0) {
                    (binding.bottomBar as RecyclerView).scrollToPosition(position)
                }
            }
            else -> {
                // Same steps as type 0 for ProductCardViewHolder2, with the pager in recyclerTop
                // and the listener in mode 1.
                val obj1 = holder as ProductCardViewHolder2
                val sku2 = sku
                val str1 = sku2.skuUniqueID
                if ((position == -1) && !str1.isNullOrBlank()) {
                    positionUpdater(str1, 0)
                }
                val clickAction1 = ProductActionFunction(
                    4, obj1, ProductCardViewHolder2::class.java, "onProductImageClicked", "onProductImageClicked(Lin/dmart/dataprovider/model/dpdp/ProductSKU;Lin/dmart/dataprovider/model/plp_v2/PLPProductResp;Lin/dmart/adapters/ProductListRVAdapter\$ProductClicked;Z)V", 0, 2
                )
                val quaretiaAdapter1 = QuaretiaAdapter(listOfProduct, adapterFlag, sku2, plpResponse, productClicked, isLandingPage, clickAction1)
                val binding1 = obj1.binding
                val recyclerView1 = binding1.recyclerTop as RecyclerView
                recyclerView1.setAdapter(quaretiaAdapter1)
                recyclerView1.setLayoutManager(LinearLayoutManager(recyclerView1.context, 0, false))
                if (recyclerView1.getOnFlingListener() != null) {
                    recyclerView1.setOnFlingListener(null)
                }
                androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView1)
                recyclerView1.clearOnScrollListeners()
                // Mode 1 tells the listener it is working with a ProductCardViewHolder2.
                recyclerView1.addOnScrollListener(PreloadScrollListener(obj1, sku2, listOfProduct, str1, positionUpdater, 1))
                if ((listOfProduct.size > position) && position > 0) {
                    (binding1.recyclerTop as RecyclerView).scrollToPosition(position)
                }
            }
        }
    }
}
