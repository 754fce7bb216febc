// The default branch of MultiActionCallback (app/pincode2/MultiActionCallback.kt), which nothing in the
// app creates (the app builds it with branches 0 to 5 and 7, and 7 makes 6): the chip products of a
// chipsproductlist.ChipsProductListWidgetView, a second version of the chips product list that the
// app builds as ChipsProductListHolder (branch 1). It stays here as it stood there, out of the build
// (build-excludes.txt).
package app.pincode2

import chipsproductlist.ChipsProductListWidgetView

            else -> {
                // Any other branch value serves ChipsProductListWidgetView. The flow matches
                // branch 1, except that the analytics section follows isReadFromInternal and the
                // list also passes through ListingProductHelper.markBrowsingOffers.
                val chipProducts = input as List<*>?
                val widgetView = host as ChipsProductListWidgetView
                widgetView.listHelper.sortProductSkus(chipProducts)
                if (chipProducts != null && !chipProducts.isEmpty()) {
                    val context3 = text as Context
                    try {
                        val widgetContext = widgetView.widgetContext
                        // The section is "internal" only when widgetContext exists and reads
                        // internally; otherwise it is "external".
                        val section = if (widgetContext != null && widgetContext.isReadFromInternal) {
                            "internal"
                        } else {
                            EXTERNAL_PRODUCT
                        }
                        val extras = Bundle().apply {
                            putString("section", section)
                        }
                        SharedHelpers.logEventWithMask(context3, null, null, "Chip_Products_From_API", extras, 102)
                    } catch (e: Exception) {
                    }
                    (payload as ChipItem).setProductList(chipProducts)
                    val currentItems = widgetView.items
                    currentItems.clear()
                    widgetView.adapter?.notifyDataSetChanged()
                    val products =
                        if (widgetView.cartHelper != null) {
                            CartHelper.markCartItemsInList(chipProducts)
                            ListUtils.toMutableList(chipProducts)
                        } else {
                            ArrayList()
                        }
                    val processed = ListingProductHelper.markBrowsingOffers(products)

                    // A null result from ListingProductHelper.markBrowsingOffers adds nothing to the list.
                    currentItems.addAll(processed ?: ArrayList())
                    if (widgetView.adapter is ProductEventListener2) {
                        val result3 = widgetView.listHelper.hasPromotions(currentItems)
                        (widgetView.adapter as ProductEventListener2).showIndicator = result3
                    }
                    try {
                        val binding = widgetView.binding
                        if (binding != null) {
                            val layoutManager = (binding.actionRow as RecyclerView).layoutManager
                            layoutManager?.scrollToPosition(0)
                        }
                    } catch (e: Exception) {
                    }
                    widgetView.adapter?.notifyDataSetChanged()
                } else {
                    try {
                        val helper = widgetView.listHelper
                        val binding = widgetView.binding
                        // With no binding or no bottom bar, the empty-state event receives a null
                        // context.
                        val context3 = if (binding != null) {
                            binding.bottomBar?.context
                        } else {
                            null
                        }
                        helper.trackChipProductsEmpty(context3)
                    } catch (e: Exception) {
                    }
                    val binding2 = widgetView.binding
                    if (binding2 != null) {
                        AppViewHelpers.setGone(binding2.actionRow as RecyclerView)
                    }
                    val binding3 = widgetView.binding
                    if (binding3 != null) {
                        AppViewHelpers.setVisible(binding3.ratingText)
                    }
                }

                return Unit
            }
