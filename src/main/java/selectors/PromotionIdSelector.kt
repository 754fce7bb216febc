package selectors

import `in`.dmart.dataprovider.model.promotions.PromotionListItem

/** Gives a product's promotion its id (kind 20), so the ids can be joined into the promoIds query. */
class PromotionIdSelector(private val kind: Int) : (PromotionListItem?) -> CharSequence {
    override fun invoke(item: PromotionListItem?): CharSequence = item?.promoUniqueId ?: ""
}
