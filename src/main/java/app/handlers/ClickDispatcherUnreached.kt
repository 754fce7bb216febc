// Parts of ClickDispatcher (app/handlers/ClickDispatcher.kt) that nothing in the app creates: kind
// 0 (BaseBottomNavFragment is missing), kind 15 (the category-grid widget of DynamicHolder, itself
// unreached) and the default branch (the slot page's promo band, which the slot activity handles
// itself). They stay here as they stood there, out of the build (build-excludes.txt).
package app.handlers

            /**
             * Kind 0 notifies the fragment's listener first and then dismisses
             * AppUtils.alertDialog. The dismiss is skipped when no dialog is held.
             */
            0 -> {
                val fragment = target as BaseBottomNavFragment
                fragment.listener.onDialogAction()
                AppUtils.alertDialog?.dismiss()
            }
            15 -> {
                val adapter = target as MultiViewTypeAdapter
                // The tapped view's tag must be an Int index into catArray. Any other tag throws
                // at the cast, and an index past the end throws when the item is read.
                val categoryIndex = view.tag as Int
                val holder = adapter.dataHolder as DynamicHolder
                // Nothing happens when the holder has no host context.
                if ((holder.host as Context?) != null) {
                    val selectedItem = (holder.payload as CategoryListData).catArray[categoryIndex] as CatArray
                    // A failure in SharedHelpers.logEvent is swallowed so the category still opens.
                    try {
                        SharedHelpers.logEvent(holder.host as Context, "", "", "L1_Click", Bundle().apply {
                            putString("l1Name", selectedItem.name)
                        }, true, true)
                    } catch (e: Exception) { }
                    val ctx = holder.host as Context?
                    val headerText = (holder.widgetContext as WidgetContext).headerText
                    val uniqueId = selectedItem.uniqueId
                    if (ctx != null) {
                        // From HomeActivity the category fragment opens in place. From any other
                        // context HomeActivity is started with the same bundle under
                        // navigateToCategoryFragment.
                        if (ctx is HomeActivity) {
                            val bundle = Bundles.withString("title", headerText)
                            // The bundle always carries the header text as title and
                            // isFromHamburger set to false, and categoryUniqueId is added only
                            // when the item has one.
                            if (uniqueId != null) {
                                bundle.putString("categoryUniqueId", uniqueId)
                            }
                            bundle.putBoolean("isFromHamburger", false)
                            ctx.openCategoryFragment(bundle)
                        } else {
                            val intent = Intent(ctx, HomeActivity::class.java)
                            val bundle = Bundles.withString("title", headerText)
                            if (uniqueId != null) {
                                bundle.putString("categoryUniqueId", uniqueId)
                            }
                            bundle.putBoolean("isFromHamburger", false)
                            intent.putExtra("navigateToCategoryFragment", bundle)
                            ctx.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // The default branch shows the promo band's bottom sheet. When the filtered list
                // is empty, nothing is logged or shown.
                val activity = target as DynamicSlotSelectionActivity
                val promoList = ViewHelper.filterPromotions(activity.promotionsType)
                if (promoList.isNotEmpty()) {
                    var joinedIds = ""
                    // Ids are gathered from shipping-level, then order-level, then product-level
                    // promotions. A promotion counts only when hasPopupContent accepts its offer
                    // details and its id is not blank, and the id is trimmed, so " A1 " adds A1.
                    try {
                        val ids = mutableListOf<String>()
                        activity.promotionsType?.shippingLevelPromotions?.forEach {
                            it.promoUniqueId?.let { uid ->
                                if (DynamicSlotSelectionActivity.hasPopupContent(it.offerDetails) && !StringUtils.isBlank(uid)) {
                                    ids.add(StringUtils.trim(uid).toString())
                                }
                            }
                        }
                        activity.promotionsType?.orderLevelPromotions?.forEach {
                            it.promoUniqueId?.let { uid ->
                                if (DynamicSlotSelectionActivity.hasPopupContent(it.offerDetails) && !StringUtils.isBlank(uid)) {
                                    ids.add(StringUtils.trim(uid).toString())
                                }
                            }
                        }
                        activity.promotionsType?.productLevelPromotions?.forEach {
                            it.promoUniqueId?.let { uid ->
                                if (DynamicSlotSelectionActivity.hasPopupContent(it.offerDetails) && !StringUtils.isBlank(uid)) {
                                    ids.add(StringUtils.trim(uid).toString())
                                }
                            }
                        }
                        // Any exception while gathering or joining leaves joinedIds empty, because
                        // it is assigned only here. The tap is still logged.
                        joinedIds = ListUtils.join(ids, ",", null, null, SwitchFunction(1), 30)
                    } catch (e: Exception) {}
                    // A failure while logging is swallowed, so the sheet still opens.
                    try {
                        SharedHelpers.logEventWithMask(activity, null, null, "Promo_Band_Tap", Bundle().apply { putString("uniqueId", joinedIds) }, 102)
                    } catch (e: Exception) {}
                    // The sheet holder is created on the first tap and reused by later taps.
                    if (AppUtils.customPromoBottomSheet == null) {
                        AppUtils.customPromoBottomSheet = CallbackHolder(8, false)
                    }
                    val promoSheet = AppUtils.customPromoBottomSheet
                        ?: throw UninitializedPropertyAccessException("lateinit property customPromoBottomSheet has not been initialized")
                    // The sheet gets the activity's offersItem and the filtered promo list, not
                    // the gathered ids.
                    promoSheet.showOffersDialog(activity, activity.offersItem, promoList)
                }
            }
