// Part of ProductClickListener (app/home/adapter/ProductClickListener.kt) that nothing in the app
// creates: kind 0 (no constructor builds it; its card binding ListItemBinding2 has no quantityView)
// and kind 3 (the promo sheet's product-list confirm, which DynamicHolder's promo sheet builds only in
// its unreached product-list form).
// It stays here as it stood there, out of the build (build-excludes.txt).
package app.home.adapter

            0 -> {
                if (!flag) {
                    val sku = itemObj as ProductSKU
                    // Only equality with the maximum blocks the increase. For example, added 5
                    // with max 5 plays the animation and logs the max error, while added 4 sends
                    // +1 to the listener.
                    val addedQuantity = sku.addedQuantity
                    val maxQuantity = sku.maxQuantity
                    val context = ctxObj as Context?
                    if (addedQuantity == maxQuantity) {
                        (holderObj as ProductCardViewHolder).binding.quantityView.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.shake_it)
                        )
                        SharedHelpers.logEventWithMask(context, null, null, "Productcard_maxerror", null, 118)
                    } else {
                        val params = Bundle()
                        Bundles.putProductInfo(sku, params, "productName", "productVariant")
                        params.putString("uniqueId", "")
                        params.putString("productId", sku.skuUniqueID)
                        SharedHelpers.logEventWithMask(context, null, null, "Qty_Increase", params, 102)
                        (extraObj as ProductActionListener?)?.onQuantityChanged(sku, 1, v.tag as Int, null)
                    }
                }
            }


            3 -> {
                @Suppress("UNCHECKED_CAST")
                val payload = itemObj as (ArrayList<*>) -> Unit
                val holder = holderObj as DynamicHolder
                val context = ctxObj as Context?
                if (flag) {
                    // With flag true, the holder's payload goes straight to the callback. With
                    // flag false, the holder checks promotions first and is given the callback.
                    payload.invoke(holder.payload as ArrayList<*>)
                } else {
                    holder.checkPromotions(context, payload)
                }
                val promotionID = extraObj as String?
                try {
                    val params = Bundle()
                    params.putString("uniqueId", promotionID)
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Bottom_Sheet_Confirm", params, 102)
                } catch (ignored: Exception) {
                }
                // The sheet is dismissed only after the callback or check has run. A null host
                // means there is nothing to dismiss.
                val dialog: AppCompatDialog? = holder.host as PromoSheetDialog?
                dialog?.dismiss()
            }

