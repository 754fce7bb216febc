/*
 * Each extension returns its model property unchanged, so a field that is null on the model stays
 * null for the caller.
 */
package promotions

import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.promopage.PromoPage
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

// The promotion models' fields in the accessor form that PromotionsAdapter reads them.

fun PromotionsObj.getOfferDetails(): OfferDetailsObj? = offerDetails

/**
 * dynamicData is untyped, so callers must cast it before use.
 */
fun PromotionsObj.getDynamicData(): Any? = dynamicData

fun PromotionsObj.isExpanded(): Boolean = isExpanded

fun OfferDetailsObj.getPopupImagePath(): String? = popupImagePath

fun OfferDetailsObj.getPopupTitle(): String? = popupTitle

fun OfferDetailsObj.getPopupTncHeader(): String? = popupTncHeader

fun OfferDetailsObj.getPopupTncDescription(): String? = popupTncDescription

/**
 * Null when the offer carries no promo page, in which case neither PromoPage getter can be
 * reached.
 */
fun OffersItem.getPromoPage(): PromoPage? = promoPage

fun PromoPage.getShowLessText(): String? = showLessText

fun PromoPage.getShowMoreText(): String? = showMoreText
