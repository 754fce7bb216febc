/*
 * Shows a product list that arrives as JSON in the launching intent, and routes every product-card
 * callback. Quantity changes go to the cart, variant picks open a shade sheet or the variant
 * dialog, and taps open the detail screen or a quick view. The steps run in order: onCreate sets
 * the layout, onBaseLayoutReady parses the response and builds the adapter and dialog, and
 * onResume creates cartHelper and marks cart items in the list. Both quantity paths go through
 * addSkuToCart, which needs cartHelper, and cartHelper is assigned only in onResume.
 */
package `in`.dmart.activity

import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductListAdapter
import app.delegate.TaggedDelegate
import app.delegate.TaggedWrapper
import app.callback.CartHelper
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.base.BaseActivity
import app.productview.QuickViewLauncher
import address.ActivityStubInflater
import address.session.DmUiHelper as BulkSheetHelper
import app.core.AppHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import app.deeplink.DeepLinkRouter
import app.ui.binding.ProgressItemBinding
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.cart.CartActionListener
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.pref.SharedPrefs
import app.popup.MaxQtyPopupCallback
import java.util.ArrayList

class HomePagePLPV2 : BaseActivity(), ProductActionListener, VariantSelectionListener,
    MaxQtyPopupCallback
{
    // Null until onBaseLayoutReady builds it over products.
    var productAdapter: ProductListAdapter? = null

    // Rebuilt on every onResume from the cart preferences; addSkuToCart dereferences it with !!,
    // so cart actions rely on onResume having run.
    var cartHelper: CartHelper? = null
    // The same list the adapter was built on, so marking cart items in it and notifying the
    // adapter updates the rows.
    var products: List<PLPProductResp>? = null
    var productListResp: ProductListV2Resp? = null
    var variantDialog: VariantDialog?=null
    // The names the cart and dialog callbacks read these under.
    val recyclerAdapter get() = productAdapter
    val plpAdapter get() = productAdapter
    var productList get() = products; set(value) { products = value }
    val plpResponse get() = productListResp
    val variantHandler get() = variantDialog
    val hostActivity get() = activity
    lateinit var binding: ProgressItemBinding
    private var lastSkuId: String? = ""


    // Opens the deep link stored on the product at this position; if the router returns no intent,
    // nothing is started.
    override fun onPositionChanged(position: Int) {
        val bannerUrl = products?.get(position)
        val intent = DeepLinkRouter.resolveDeepLink(activity,bannerUrl?.bannerActionUrl,bannerUrl?.bannerHeading)
        intent?.let{startActivity(it)}
    }

    companion object{
        const val ZERO = 0


    }

    override fun onVariantSelected(position: Int, action: CartActionListener?, sku: ProductSKU?) {
       // Only redraws the whole list; the selected sku and action are not read here.
       productAdapter?.notifyDataSetChanged()
    }

    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {
    }

    // Copies the price, saving and id fields the cart needs into a SkuData, with maxQuantity sent
    // as text; quantity is passed as given, and it is negative when onQuantityChanged removes
    // items.
    fun addSkuToCart(productSKU: ProductSKU, quantity: Int, position: Int) {
        val skuData = SkuData().apply {
            skuUniqueID=productSKU.skuUniqueID
            price_SALE= productSKU.priceSALE
            save_price=productSKU.savePrice
            maxQuantity= productSKU.maxQuantity.toString()
        }
        cartHelper!!.addToCart(
            this,
            position,
            skuData,
            quantity,
            TaggedWrapper(this, 10)
        )
    }


    override fun onQuantityChanged(productSKU: ProductSKU, quantity: Int, position: Int, action: CartActionListener?) {
        // A negative quantity is a decrease; anything else is treated as adding one more.
        if (quantity < 0) {
            // For a bulk sku at or below its minimum, the whole added amount is removed rather
            // than one unit. With minBulkQuntity 5 and addedQuantity 5, -5 is sent.
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity  && productSKU.bulkThresholdInInt> 0) {
                addSkuToCart(productSKU, -productSKU.addedQuantity, position)
            } else {
                addSkuToCart(productSKU, quantity, position)
            }
        } else {
            // The count the row would have after this step, used for the threshold and popup
            // checks.
            val newQuantity = productSKU.addedQuantity + 1
            // A threshold of ZERO turns the bulk sheet off; with threshold 6 and 5 already added,
            // newQuantity 6 opens the sheet instead of adding.
            if (productSKU.bulkThresholdInInt != ZERO && productSKU.bulkThresholdInInt <= newQuantity) {
                BulkSheetHelper.showBulkBottomSheet(this, productSKU, this)
            } else {
                // Below the bulk threshold, the max-quantity popup can still stop the add.
                if (AppViewHelpers.needsMaxQtyPopup(newQuantity, productSKU)) {
                    AppHelpers.showMaxQtyPopup(this, productSKU, this)
                } else {
                    addSkuToCart(productSKU, quantity, position)
                }
            }
        }
    }

    // Logs the bulk event and adds the chosen quantity with position -1, since no row position is
    // passed in.
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU?) {
        binding.rootView.context.let {
            SharedHelpers.logEventWithMask(it, null, null, "Productcard_bulk", null, 118)
        }
        addSkuToCart(sku!!, quantity, -1)
    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
        val productList = ArrayList<ProductSKU>()


        productListObject.skusList?.let { it1 -> productList.addAll(it1) }
        // The first sku's variantType decides which picker opens; with no skus it is "", so the
        // variant dialog opens.
        val productSKU=productListObject.skusList?.getOrNull(0)
        val variantType : String = productSKU?.variantType ?: ""

        // "textImg" and "imgOnly" variants open the shade sheet listing every sku of the product.
        if (variantType == "textImg" || variantType == "imgOnly") {
            ShadeSheet().apply {
                show(this@HomePagePLPV2.activity, productList)
                createdAt = TaggedDelegate (this@HomePagePLPV2, 9)
            }
        }else {
            variantDialog?.showDialog(position, this@HomePagePLPV2, productListObject)
        }

    }

    override fun getScreenName(): String {
        return "homePageProductListing"
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        productData: PLPProductResp?,
        isBulkAdding: Boolean
    ) {
        QuickViewLauncher.showQuickView (this, productData, productSKU, isBulkAdding)
    }

    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        // The detail screen receives the product id and the tapped sku's unique id; the context
        // argument is not used.
        val intent = Intent(activity, DynamicProductDetailActivity::class.java).apply {
            putExtra("productid", productListObject.productId)
            putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 7))
        setContentView(2131558455)
    }

    /** Shows the product list the home widget handed over (intent extras "title", "savingsType", "productListResp"). */
    override fun onBaseLayoutReady() {
        setToolbarTitle(intent.getStringExtra("title"))
        // Gson returns null for a missing extra, and products then falls back to an empty list.
        productListResp = Gson().fromJson(intent.getStringExtra("productListResp"), ProductListV2Resp::class.java)
        products = productListResp?.products ?: ArrayList()
        // A missing savingsType is passed as "".
        productAdapter = ProductListAdapter(products!!, intent.getStringExtra("savingsType") ?: "", this, null, null)
        variantDialog = VariantDialog(this, this, this, null, true)
        val list = binding.contentView as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = productAdapter
    }

    override fun onResume() {
        super.onResume()
        // The cart preferences are created once, from the application context's "addToCart" file
        // in private mode (0), and then reused across resumes.
        if(SharedAppState.cartPrefs==null) {
            val applicationContext: Context? = DmartApplication.appContext
            SharedAppState.cartPrefs = applicationContext?.getSharedPreferences("addToCart", 0)

        }
        cartHelper = CartHelper.init(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())

        // Skipped until onBaseLayoutReady has built the list and adapter; on later resumes the
        // rows are re-marked with what is now in the cart.
        if (products!=null && productAdapter!=null) {
            CartHelper.markCartItemsInList(products!!)
            productAdapter?.notifyDataSetChanged()
        }

    }

}
