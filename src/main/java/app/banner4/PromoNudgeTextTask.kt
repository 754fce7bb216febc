/*
 * Builds promotion nudge text and writes it into a shared Ref.ObjectRef that the caller reads
 * after invoking. The order of the public constructor's arguments picks the wording: (list, ref)
 * gives kind 0 and (ref, list) gives kind 1. Only the first two promotions are used, and an empty
 * list throws IndexOutOfBoundsException to the caller.
 */
package app.banner4

import app.pref.ViewHelper
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class PromoNudgeTextTask private constructor(
        private val kind: Int,
        private val promoList: ArrayList<PromotionsObj>,
        private val result: Ref.ObjectRef<Any>
    ) : () -> Unit {

        override fun invoke() {
            when (kind) {
                // Fills each offerNudgeText from the promotion's dynamicData and replaces
                // #diffAmount with its formatted addAmount. With texts A and B the result is "A or
                // B".
                0 -> {
                    if (promoList.size >= 2){
                        val offer1String =  ViewHelper.replaceHtmlPlaceholders(
                            promoList[0].dynamicData,  promoList[0].offerDetails?.offerNudgeText
                        ).replace("#diffAmount", app.errors.AppUtils.formatRupeePrice(promoList[0].addAmount.toString()))


                        val offer2String = ViewHelper.replaceHtmlPlaceholders(
                            promoList[1].dynamicData,  promoList[1].offerDetails?.offerNudgeText
                        ).replace("#diffAmount", app.errors.AppUtils.formatRupeePrice(promoList[1].addAmount.toString()))

                        result.element = "$offer1String or $offer2String"

                    }else {
                        val  offerString = ViewHelper.replaceHtmlPlaceholders(
                            promoList[0].dynamicData,  promoList[0].offerDetails?.offerNudgeText
                        )
                        result.element = offerString
                        result.element = offerString.replace("#diffAmount", app.errors.AppUtils.formatRupeePrice(promoList[0].addAmount.toString()))

                    }

                }
                else -> {
                    // Kind 1 trims both combo texts and joins them with one space.
                    if (promoList.size >= 2){
                        val offer1String =  ViewHelper.replaceHtmlPlaceholders(
                            promoList[0].dynamicData,  promoList[0].offerDetails?.comboOfferAvailNudgeText
                        ).trim().toString()
                        val offer2String = ViewHelper.replaceHtmlPlaceholders(
                            promoList[1].dynamicData,  promoList[1].offerDetails?.comboOfferAvailNudgeText
                        ).trim().toString()

                        result.element = "$offer1String $offer2String"

                    }else {
                        // A single promotion uses offerAvailNudgeText, with no #diffAmount
                        // replacement.
                        result.element = ViewHelper.replaceHtmlPlaceholders(
                            promoList[0].dynamicData,  promoList[0].offerDetails?.offerAvailNudgeText
                        )
                    }

                }
            }

        }

        /**
         * Arguments given list first select kind 0.
         */
        constructor(promoList: ArrayList<PromotionsObj>, result: Ref.ObjectRef<Any>) : this(
            0,
            promoList,
            result
        )

        /**
         * Arguments given ref first select kind 1.
         */
        constructor(result: Ref.ObjectRef<Any>, promoList: ArrayList<PromotionsObj>) : this(
            1,
            promoList,
            result
        )
    }
