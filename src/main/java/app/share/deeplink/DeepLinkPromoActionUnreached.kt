// Branches of DeepLinkPromoAction.invoke (app/share/deeplink/DeepLinkPromoAction.kt) that nothing in the
// app creates: selector 6 (the product card's offers link; promo.PromotionFormatter is missing and
// ProductCardBinder has no onUpdateListener) and the default selector 7 (the coupon row; ListItemBinding has
// no titleView or badgeView). Only the splash chain (3, 4, 5) and the QR code (2) are built. They stay here
// as they stood there, out of the build (build-excludes.txt).
package app.share.deeplink

import promo.PromotionFormatter

            6 -> {
                val result = quaternary as ProductCardBinder
                val ctx = primary as Context
                val productSKU = secondary as ProductSKU
                val callback = result.onUpdateListener

                val promotions = productSKU.promotionList
                var promoNames: String? = null
                if (promotions != null) {
                    // Promotions are joined with commas. A null list leaves promoNames null, and
                    // an empty list gives "".
                    promoNames = promotions.joinToString(",", transform = PromotionFormatter(19))
                }

                // Created once and kept in SessionStore, so every product card reuses the same
                // holder.
                if (SessionStore.productMultiplePromoBS == null) {
                    SessionStore.productMultiplePromoBS = DynamicHolder(29, false)
                }

                // The value is read back after the assignment and throws if the store still
                // returns null.
                val dynamicHolderBS = SessionStore.productMultiplePromoBS
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property productMultiplePromoBS has not been initialized")

                val offerData = tertiary as OfferData?
                dynamicHolderBS.showOffersDialog(
                    ctx,
                    promoNames,
                    offerData?.appliedOffers,
                    true,
                    false,
                    LambdaHandler(callback, 23)
                )
            }

            else -> {
                // A null argument counts as false.
                val condition = arg as Boolean? == true
                val binding = secondary as ListItemBinding

                // The false branch replaces both listeners with ClickHandler(9), so listeners set
                // by an earlier true call no longer fire.
                if (condition) {
                    val titleView = binding.titleView as TextView
                    val activityCtx = primary as Context
                    val promo = quaternary as PromotionsObj
                    val coupon = tertiary as CouponWidget

                    titleView.setOnClickListener(DispatchingClickListener(coupon, activityCtx, promo, 10))
                    val badgeListener = ActionClickListener(22, activityCtx, coupon)
                    (binding.badgeView as LinearLayout).setOnClickListener(badgeListener)
                } else {
                    (binding.titleView as TextView).setOnClickListener(ClickHandler(9))
                    val badgeBlank = ClickHandler(9)
                    (binding.badgeView as LinearLayout).setOnClickListener(badgeBlank)
                }
            }
