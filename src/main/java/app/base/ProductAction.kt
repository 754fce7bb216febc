/*
 * Runs one of several product and promotion actions chosen by kind, with context, data and flag
 * loosely typed and cast inside each branch. Secondary constructors fix kind 0 (notify-me result
 * analytics), kind 1 (referral dismissal analytics) and kind 2 (show or hide a product card
 * animation). Kind 3, which adds sponsored products to a listing, and the remaining kinds, which
 * set up the quick-view image pager, are reached only through the primary constructor. Each branch
 * expects context and data to hold the exact types it casts them to, and invoke always returns
 * Unit.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.home.HomePageFragment
import app.imagezoom.PageChangeListener
import app.banner4.PromoNudgeManager
import app.callback.CartHelper
import com.google.gson.Gson
import app.listing2.AddProductTask
import app.listing2.ProductListingFragment
import app.pref.ViewHelper
import app.productview.MediaPagerAdapter
import app.productview.QuickViewController
import app.readonly.ListUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.chipsproductlistwidget.ChipsProductListWidgetData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf
import `in`.dmart.home.HomeActivity
import app.text.StringUtils
import app.errors.AppUtils

class ProductAction(
    val kind: Int,
    val context: Any?,
    val data: Any?,
    val flag: Boolean,
) : Function0<Any?> {

    /**
     * The flag comes first in these constructors but last in the primary one, so the argument
     * order differs.
     */
    constructor(x: Boolean, helper: HeaderMenuHelper, uniqueId: String) : this(1, helper, uniqueId, x)
    constructor(ctx: Context, x: Boolean, sku: ProductSKU) : this(0, ctx, sku, x)
    constructor(ctx: Context, image: ImageView, show: Boolean) : this(2, ctx, image, show)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val sku = data as ProductSKU

                // The flag tells whether the notify-me request succeeded; only the event name
                // depends on it.
                val eventName = if (flag) "Notify_Me_Success" else "Notify_Me_Error"
                val bundle = Bundle()
                bundle.putString("productName", sku.name)
                bundle.putString("productVariant", sku.variantTextValue)
                bundle.putString("uniqueId", sku.skuUniqueID)
                // The status is the inverse of isNotified: a SKU that is already notified reports
                // unsubscribed.
                bundle.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed")
                // productId and uniqueId both carry the SKU unique ID.
                bundle.putString("productId", sku.skuUniqueID)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context as Context, null, null, eventName, bundle, 102)
            }
            1 -> {
                val helper = context as HeaderMenuHelper

                // A true flag means failure and skips any refresh; on success, promotions reload
                // when the current fragment of a HomeActivity is a HomePageFragment, and nudges
                // refresh in every other case.
                val status = if (flag) "failure" else {
                    val act = helper.activity
                    if (act is HomeActivity) {
                        val fragment = act.getCurrentFragment()
                        if (fragment is HomePageFragment) {
                            fragment.loadPromotions(true)
                        } else {
                            PromoNudgeManager.refreshNudges()
                        }
                    } else {
                        PromoNudgeManager.refreshNudges()
                    }
                    "success"
                }
                val activity = helper.activity
                val uniqueId = data as String
                val bundle = Bundle()
                bundle.putString("uniqueId", uniqueId)
                bundle.putString("registerType", status)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Referral_Apply_Dismiss", bundle, 102)
            }
            2 -> {
                val image = data as ImageView
                // A true flag shows the view and loads the animated drawable into it; false only
                // hides it and leaves any loaded image in place.
                if (flag) {
                    AppUtils.showView(image)
                    ViewHelper.loadGifWithCallbacks(context as Context, R.drawable.ic_prouct_card_more, image, null, null, 120)
                } else {
                    AppUtils.hideView(image)
                }
            }
            3 -> {
                context as ProductListingConf
                // Nothing happens unless the display type matches sponsoredProduct and a position
                // is set.
                if (StringUtils.matches(context.displayType, "sponsoredProduct", true)) {
                    val position = context.position
                    if (position != null) {
                        val parser = Gson()
                        // Serializing the chips data and parsing it back as ChipsData converts it
                        // to that type; a null result leaves productList null.
                        val chipsData = StringUtils.parseJson(
                            ChipsProductListWidgetData.ChipsData::class.java, parser, parser.toJson(context.productSuggestionData?.chipsData)
                        ) as ChipsProductListWidgetData.ChipsData?
                        val itemList = chipsData?.itemsList
                        // Only the first chip's products are used, kept only when their display
                        // state counts as displayable.
                        val selectedChip = if (itemList != null) ListUtils.itemAt(0, itemList) else null
                        val filteredProducts = selectedChip?.productList?.filter {
                            ViewHelper.isDisplayable(ViewHelper.toDisplayState(it))
                        }
                        val productList = if (filteredProducts != null) ArrayList(filteredProducts) else null
                        var promotedProductsList: ArrayList<PLPProductResp?>? = null
                        val productListingFragment = data as ProductListingFragment

                        // The list is marked against the cart and passed on only when the fragment
                        // has a cart manager; otherwise promotedProductsList stays null and
                        // markBrowsingOffers receives null.
                        if (productListingFragment.cartManager != null) {
                            CartHelper.markCartItemsInList(productList.orEmpty().filterNotNull())
                            promotedProductsList = productList
                        }

                        val finalProducts = com.bumptech.glide.ListingProductHelper.markBrowsingOffers(promotedProductsList) as Iterable<PLPProductResp>?
                        finalProducts?.forEach { product ->
                            product.productSuggestionType = context.displayType
                            product.productListingConf = context
                            // Each product is tagged with the display type and listing config,
                            // then added at the same position; a failure for one product is
                            // swallowed so the rest are still added.
                            val add = AddProductTask(position, productListingFragment, flag, product, context, 0)
                            try {
                                 add.invoke()
                            } catch (ignore: Exception) { }
                        }
                    }
                }
            }
            else -> {
                // A missing binding throws before any pager setup takes place.
                val quickViewBinding = (context as QuickViewController).quickViewBinding ?: throw kotlin.UninitializedPropertyAccessException("quickViewBinding")
                val quickItems = context.items
                val adapter = MediaPagerAdapter(quickItems, (data as ProductSKU).name, flag, context)

                val imageViewPager = quickViewBinding.badgeImage as ViewPager
                imageViewPager.setAdapter(adapter)
                // The off-screen page limit equals the number of items, so that many pages stay
                // loaded while swiping; with no item list the limit is 1.
                imageViewPager.setOffscreenPageLimit(context.items?.size ?: 1)

                imageViewPager.addOnPageChangeListener(PageChangeListener(adapter, context, 1))

                // With no items or at most one adapter page, this is skipped and the pager stays
                // on page 0.
                if ((context.items?.size ?: 0) > 0 && adapter.count > 1) {
                    // Start near the middle of the looping pager, aligned to the first item
                    context.count = (adapter.count - 2) / 2 - ((adapter.count - 2) / 2 % adapter.getItemCount()) + 1
                    // For example, with adapter.count 102 and getItemCount() 4: (102 - 2) / 2 = 50
                    // and 50 % 4 = 2, so 50 - 2 + 1 = 49 is stored on the controller and becomes
                    // the current page.
                    imageViewPager.currentItem = context.count
                }
            }
        }
        return Unit
    }
}
