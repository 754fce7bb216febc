package offers

import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/** Gives an applied offer its name (kind 0), so the names can be joined for the order confirmation event. */
class OfferNameTransform(private val kind: Int) : (PromotionsObj) -> CharSequence {
    override fun invoke(item: PromotionsObj): CharSequence = item.offerDetails?.offerTitle ?: ""
}
