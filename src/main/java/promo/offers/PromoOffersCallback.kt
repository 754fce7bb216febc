/*
 * Builds the promotion tabs for the offers screen and shows the promotions of whichever tab is
 * picked, working directly on the activity's fields, bindings and adapters. When offers load, each
 * eligible promotion group (shipping, order, product) is filtered through the view model and kept
 * as a tab only if something passes, and an optional combined tab may be put in front. The first
 * tab is then marked selected and handed on, and the tab list is refilled. Picking a tab either
 * shows the no-offer message or swaps the promotion list's contents and scrolls the tab row.
 */
package promo.offers

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.ScrollToPositionRunnable
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromoOfferTabData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.promo.PromoOffersActivity
import java.util.ArrayList
import app.errors.AppUtils

/**
 * One instance serves one role, fixed by kind at construction; both arguments arrive untyped and
 * are cast when invoked.
 */
class PromoOffersCallback(
    private val activity: PromoOffersActivity,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    // kind 0 handles the loaded offers, any other kind shows the selected tab's promotions
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // The casts are the contract: kind 0 must receive an OffersItem and a
            // PromotionsResponseV2, other kinds an Int and a list of PromotionsObj, otherwise a
            // ClassCastException is thrown.
            0 -> onOffersLoaded(first as OffersItem, second as PromotionsResponseV2)
            else -> onTabSelected(first as Int, second as ArrayList<PromotionsObj>)
        }
    }

    private fun onOffersLoaded(it: OffersItem, res: PromotionsResponseV2) {
        activity.apply {
            // A filter already chosen survives later loads; only a blank one is replaced by the
            // trimmed offer text, or by an empty string when that text is null.
            if (selectedFilter.isBlank()) {
                selectedFilter = it.offerText?.trim() ?: ""
                updateFilterLabel(selectedFilter)
            }
            // Stored so onTabSelected can show it later when a tab has no promotions.
            searchText = it.promoPage?.noOffersText ?: "No Offer Available"
            SharedPrefs.putObject(it, "keyOfferResponse")
            val showAllOfferTab =
                it.promoPage?.showAllOfferTab.equals("true")
            val allOfferTabText = it.promoPage?.allOfferTabText
            val promoPage = it.promoPage
            val mList: ArrayList<PromoOfferTabData> = ArrayList()
            val mList1: ArrayList<PromotionsObj> = ArrayList()
            res.eligiblePromotions?.shippingLevelPromotions?.forEach {
                // Promotions failing isValidOffer are dropped, so a group whose entries all fail
                // produces no tab at all.
                if (viewModel.isValidOffer(it.offerDetails)) {
                    mList1.add(it)
                }
            }
            if (mList1.isNotEmpty()) {
                val model = PromoOfferTabData().apply {
                    title = promoPage?.shippingLevelText ?: "Shipping Offers"
                    promoList.clear()
                    promoList.addAll(mList1)
                    this.promoPage = promoPage
                }
                mList.add(model)
            }
            val mList2: ArrayList<PromotionsObj> = ArrayList()
            res.eligiblePromotions?.orderLevelPromotions?.forEach {
                if (viewModel.isValidOffer(it.offerDetails)) {
                    mList2.add(it)
                }
            }
            if (mList2.isNotEmpty()) {
                val model = PromoOfferTabData().apply {
                    title = promoPage?.orderLevelText ?: "Order Offers"
                    promoList.clear()
                    promoList.addAll(mList2)
                    this.promoPage = promoPage
                }
                mList.add(model)
            }
            val mList3: ArrayList<PromotionsObj> = ArrayList()
            res.eligiblePromotions?.productLevelPromotions?.forEach {
                if (viewModel.isValidOffer(it.offerDetails)) {
                    mList3.add(it)
                }
            }
            if (mList3.isNotEmpty()) {
                val model = PromoOfferTabData().apply {
                    title = promoPage?.productLevelText ?: "Product Offers"
                    promoList.clear()
                    promoList.addAll(mList3)
                    this.promoPage = promoPage
                }
                mList.add(model)
            }
            // The combined tab appears only with at least two group tabs. For example, 2 shipping
            // and 3 order promotions give tabs All (5), Shipping (2), Order (3).
            if (showAllOfferTab == true && mList.size > 1) {
                try {
                    val allPromoList = ArrayList<PromotionsObj>()
                    mList.forEach { it1 ->
                        allPromoList.addAll(it1.promoList)
                    }
                    if (allPromoList.isNotEmpty()) {
                        val model = PromoOfferTabData().apply {
                            // A null, empty or whitespace-only configured title falls back to "All
                            // Offers".
                            title = allOfferTabText?.trim()?.let {
                                if (it.isBlank().not()) it else null
                            } ?: "All Offers"
                            promoList.clear()
                            promoList.addAll(allPromoList)
                            this.promoPage = promoPage
                        }
                        // Inserted at index 0, so when present it becomes the tab selected below.
                        mList.add(0, model)
                    }
                } catch (e: Exception) {}
            }
            if (mList.isNotEmpty()) {
                binding.apply {
                    // The tab row is hidden when there is only one tab to choose from.
                    if (mList.size < 2) {
                        AppUtils.hideView(label)
                    } else {
                        AppUtils.showView(label)
                    }
                    // The first tab is marked selected and its promotions are passed on before the
                    // tab list is refilled.
                    mList[0].isSelected = true
                    this@PromoOffersCallback.activity.errorCallback(0, mList[0].promoList)
                    // The tab list is cleared and the adapter notified before the new tabs are
                    // added, so the adapter never sees old and new tabs together.
                    offerList.clear()
                    promoAdapter?.notifyDataSetChanged()
                    offerList.addAll(mList)
                    promoAdapter?.notifyDataSetChanged()
                    (list as RecyclerView).scheduleLayoutAnimation()
                }
            } else {
                // No group had a valid promotion, so the screen is reset instead of showing tabs.
                this@PromoOffersCallback.activity.reset()
            }
        }
    }

    /**
     * Toggles between the message view and the promotion list; only one of the two is visible
     * afterwards.
     */
    private fun onTabSelected(position: Int, promotions: ArrayList<PromotionsObj>) {
        if (promotions.isEmpty()) {
            AppUtils.showView(activity.binding.searchField)
            AppUtils.hideView(activity.binding.list)
            (activity.binding.searchField as TextView).text =
                if (activity.searchText.isNotBlank()) activity.searchText.trim() else "No Offer Available"
        } else {
            try {
                val tabs = activity.binding.label as RecyclerView
                // The scroll runs later from the tab row's message queue rather than immediately;
                // any failure in the cast or post is ignored, so the list below still updates.
                tabs.post(ScrollToPositionRunnable(tabs, position, 3))
            } catch (e: Exception) {}
            AppUtils.hideView(activity.binding.searchField)
            AppUtils.showView(activity.binding.list)
            // Same clear, notify, add, notify order as the tab list, replacing the promotions in
            // place.
            activity.promotionList.clear()
            activity.promotionAdapter?.notifyDataSetChanged()
            activity.promotionList.addAll(promotions)
            activity.promotionAdapter?.notifyDataSetChanged()
            (activity.binding.list as RecyclerView).scheduleLayoutAnimation()
        }
    }
}
