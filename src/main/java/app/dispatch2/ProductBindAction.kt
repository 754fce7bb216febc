package app.dispatch2

import addtocart.AddToCartSheet
import addtocart.AddToCartSheetBinding
import app.productview.MediaPagerAdapter
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData

/**
 * Binds a product to the rails' add-to-cart sheet (WidgetTask kind 4 runs kind 15 first): the
 * sheet keeps the SKU's images and videos as its items and shows them in its image pager.
 */
class ProductBindAction(
    private val binding: AddToCartSheetBinding,
    private val sku: ProductSKU?,
    private val sheet: AddToCartSheet,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind != 15 || sku == null) return
        val media = SharedAppState.getProductImageList(sku)
        sheet.items = ArrayList<Any>(media)
        val adapter = MediaPagerAdapter(ArrayList<ImageVideoListData?>(media), sku.name, true, null)
        val pager = binding.sizeOptionThree
        pager.adapter = adapter
        // Every page stays in memory; ViewPager raises a limit below 1 to 1.
        pager.offscreenPageLimit = media.size
        // A looping pager starts near its middle, on the first item.
        if (media.size > 0 && adapter.count > 1) {
            pager.currentItem = (adapter.count - 2) / 2 - ((adapter.count - 2) / 2 % adapter.getItemCount()) + 1
        }
    }
}
