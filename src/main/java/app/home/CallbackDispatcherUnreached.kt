// Parts of CallbackDispatcher (app/home/CallbackDispatcher.kt) that nothing in the app creates:
// kinds 3, 12 and the default branch (promo sheet refresh of PLP and subscribed-list product cards).
// They stay here as they stood there, out of the build (build-excludes.txt).
package app.home

            3 -> {
                val sku = arg as ProductSKU
                val holder = payload as PlpProductViewHolder
                val context = target as Context?
                DmUiHelper.showPromoBottomSheet(context!!, sku,
                    holder.callback as ReceiverDispatcher)
            }

            12 -> {
                val product = arg as ProductSKU
                val snapshot = target as Context
                // The Context comes from target and the holder from payload, whatever the local
                // names say.
                val context = payload as ProductCardViewHolder
                DmUiHelper.showPromoBottomSheet(
                    snapshot, product,
                    context.onUpdateForm
                )
            }

            else -> {
                // Same handling as kind 3, for any kind not matched above.
                val sku = arg as ProductSKU
                val holder = payload as PlpProductViewHolder
                val context = target as Context?
                DmUiHelper.showPromoBottomSheet(context!!, sku,
                    holder.callback as ReceiverDispatcher)
            }
