/*
 * Routes a click to one handler chosen by kind, casting host to what that kind expects (a
 * fragment, adapter, promotion object or action handler) and payload to the clicked data. For
 * selection kinds, every adapter item is deselected, the clicked one marked, the callback told,
 * then the adapter fully refreshed so old and new selections redraw.
 */
package app.category2

import android.view.View
import app.chips.adapter.ChipAdapter
import app.orders.ui.ActionHandler
import app.oblevik.TortaLioAdapter
import app.ui.adapter.MultiViewTypeAdapter
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import `in`.dmart.dataprovider.model.promotions.PromoOfferTabData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.topcat.CatArray
import promo.offers.PromoOffersCallback
import promotions.PromotionClickAction
import java.util.ArrayList

// Click listener shared by several item views; [kind] selects what is done with [host] and [payload].
class ActionClickListener(val host: Any?, val payload: Any?, val position: Int, val kind: Int) : View.OnClickListener {
    /**
     * Takes position before payload but sets the same fields as the primary constructor.
     */
    constructor(host: Any?, position: Int, payload: Any?, kind: Int) : this(host, payload, position, kind)

    override fun onClick(view: View?) {
        // Kinds 5, 7 and any other unlisted value fall through, so the click does nothing.
        when (kind) {
            0 -> {
                // Payload must be a list of CatArray; an out-of-range position throws.
                val catArray = (payload as ArrayList<CatArray>)[position]
                (host as CategoryBrowsingFragment).openProductList(catArray)
            }

            1 -> { (host as CategoryL1Adapter).onItemClick.invoke(payload as CatArray, position) }

            2 -> {
                val adapter = host as MultiViewTypeAdapter
                // Each tab must be PromoOfferTabData or the cast throws; clearing all first leaves
                // only the clicked tab selected.
                for (tabData in adapter.items.orEmpty()) (tabData as PromoOfferTabData).isSelected = false
                val selectedTabData = payload as PromoOfferTabData
                selectedTabData.isSelected = true
                val promoList = selectedTabData.promoList
                (adapter.callback as PromoOffersCallback).invoke(position, promoList)
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val chipAdapter = host as ChipAdapter
                // The nullable cast skips null entries instead of failing.
                for (chipItem in chipAdapter.items) (chipItem as ChipItem?)?.isSelected = false
                (payload as ChipItem).isSelected = true
                chipAdapter.onChipClick.invoke(payload, position)
                chipAdapter.notifyDataSetChanged()
            }

            // Runs the same steps as kind 3.
            4 -> {
                val adapter = host as ChipAdapter
                for (chipItem2 in adapter.items) (chipItem2 as ChipItem?)?.isSelected = false
                (payload as ChipItem).isSelected = true
                adapter.onChipClick.invoke(payload, position)
                adapter.notifyDataSetChanged()
            }

            6 -> {
                val promoObj = host as PromotionsObj
                // Toggled before the callback, so the action sees the new expanded state.
                promoObj.isExpanded = !promoObj.isExpanded
                (payload as PromotionClickAction).invoke(position)
            }

            // Safe cast: a null host ignores the click; kind 9 does the same.
            8 -> { (host as ActionHandler?)?.invoke(position, payload as NotificationData) }

            9 -> { (host as ActionHandler?)?.invoke(position, payload as NotificationData) }

        }
    }
}
