/*
 * Groups a tab's title, promo page and promotions list with its selection flag.
 */
package `in`.dmart.dataprovider.model.promotions

import `in`.dmart.dataprovider.model.offerData.promopage.PromoPage

data class PromoOfferTabData(
    var title: String?=null,
    var promoPage: PromoPage?=null,
    val promoList : ArrayList<PromotionsObj> = arrayListOf(),
    var isSelected : Boolean = false
)
