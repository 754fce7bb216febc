

    private fun validateMaxQuantity(view: View) {
        val binding = bound as BulkSheetBinding
        val quantityInput = binding.quantityInput
        val input = quantityInput.text.toString()
        val errorView = binding.errorText
        // Only emptiness is checked here; any non-empty text goes on to be parsed.
        if (input.length > 0) {
            val enteredCount = quantityInput.text.toString().toInt()
            val sku = context as ProductSKU
            val maxQuantity = sku.maxQuantity
            // This is the change against what is already added. With 3 added and 5 entered, 2 is
            // reported to the callback.
            val addedCount = enteredCount - sku.addedQuantity
            // Zero is not checked against the range, so it falls through to the else branch. For
            // example, max 10, threshold 2: entering 12 or 1 shows the error, 5 passes, and 0
            // passes with a difference of minus the added count.
            if (enteredCount > 0 && (enteredCount > maxQuantity || enteredCount < AppHelpers.maxQtyThreshold)) {
                val maxQtyPopupBottomSheet = DmUiHelper.getMaxQtyPopupBottomSheet()
                val sheetErrorText = maxQtyPopupBottomSheet?.errorText
                // Text from the popup sheet wins when it is non-empty. Otherwise the string
                // resource is used, or "" when the app context is null.
                val message = if (sheetErrorText == null || StringUtils.lengthOf(sheetErrorText) == 0) {
                    val appContext = d_2.g_3
                    if (appContext == null) "" else appContext.getString(2131952546)
                } else {
                    sheetErrorText
                }
                quantityInput.setBackgroundResource(2131230897)
                // $MIN and $MAX are replaced in the message. With threshold 2 and max 10, "$MIN to
                // $MAX" becomes "2 to 10".
                errorView.text = message
                    .replace("\$MIN", "" + AppHelpers.maxQtyThreshold)
                    .replace("\$MAX", "" + maxQuantity)
                val viewContext = view.context
                if (viewContext != null) {
                    errorView.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.shake_it))
                }
            } else {
                val dialog = data as AppBottomSheetDialog?
                if (addedCount == 0) {
                    dialog?.dismiss()
                } else {
                    (extra as MaxQtyPopupCallback).onQuantitySelected(addedCount, sku)
                    dialog?.dismiss()
                }
            }
        } else {
            quantityInput.setBackgroundResource(2131230897)
            errorView.text = "Enter order quantity"
            val viewContext = view.context
            if (viewContext != null) {
                errorView.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.shake_it))
            }
        }
    }

    private fun confirmPromoSheet(itemView: View?) {
        val callback = extra as Function1<*, *>?
        val holder = bound as DynamicHolder
        val ctx = context as Context?
        holder.checkPromotions(ctx, callback)
        val uniqueId = data as String?
        try {
            val bundle = Bundle()
            bundle.putString("uniqueId", uniqueId)
            b_2.y(
                ctx,
                null,
                null,
                "Promo_Bottom_Sheet_Confirm",
                bundle,
                102
            )
        } catch (ignored: Exception) {
        }
        val dialog = holder.host as AppBottomSheetDialog?
        dialog?.dismiss()
    }


            4 -> {
                val trackAdapter = bound as TrackSelectionAdapter
                val player = context as BasePlayerControl
                // 29: command that allows changing the track selection parameters
                if (player.isCommandAvailable(29)) {
                    val videoPlayer = player as VideoPlayer
                    val currentParameters = videoPlayer.getTrackSelectionParameters()
                    val builder = TrackParametersBuilder(currentParameters)
                    val trackOption = extra as TrackOption
                    val trackIndices = Ints.asList(trackOption.trackIndices)
                    val trackGroup = data as TrackGroupInfo
                    val trackOverride = TrackOverride(trackGroup, trackIndices)
                    val overrideGroup = trackOverride.mediaTrackGroup
                    // Overrides of this track type are cleared before the new one is put, so at
                    // most one override per type remains.
                    builder.clearOverridesOfType(overrideGroup.type)
                    builder.overrides.put(overrideGroup, trackOverride)
                    // The type is enabled explicitly, so picking a track also turns a disabled
                    // track type back on.
                    builder.enableTrackType(trackOption.group.mediaTrackGroup.type)
                    videoPlayer.setTrackSelectionParameters(TrackParameters(builder))
                    trackAdapter.onTrackSelected(trackOption.label)
                    (trackAdapter.owner as TrackSelectionSheet).dialog.dismiss()
                }
            }

            7 -> {
                val result = bound as AddressAutoSuggestionResponse.SearchResult
                // Suggestions without a place id are ignored. The listener receives data and
                // extra, not the result itself.
                if (result.placeId != null) {
                    (context as AddressSuggestionAdapter).listener.invoke(data as String?, extra as String?)
                }
            }

            10 -> {
                val alertDialog = data as AppBottomSheetDialog?
                val view1 = alertDialog?.window?.decorView
                val binding = extra as StoreItemBinding?
                val activity = context as Context?
                val productSKU = bound as ProductSKU?
                val dispatchHolder =
                    ActionRunner(binding, activity, productSKU, 14)

                // Both an activity and a SKU are required. If either is missing, the click does
                // nothing.
                if (activity is BaseActivity && productSKU != null) {
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", productSKU.name)
                        bundle.putString("productVariant", productSKU.variantTextValue)
                        bundle.putString("uniqueId", productSKU.skuUniqueID)
                        bundle.putString("productId", productSKU.skuUniqueID)
                        bundle.putString("orderStatus", if (!productSKU.isNotified) "subscribed" else "unsubscribed")
                        b_2.y(activity,
                            null,
                            null,
                            "Notify_Me_Click",
                            bundle,
                            102)
                    } catch (ignored: Exception) {
                    }
                    if (productSKU.isProductNotifiable == "true") {
                        if (productSKU.isNotified) {
                            activity.showNotifyMeDialog(productSKU, dispatchHolder, view1)
                        } else {
                            activity.showNotificationPermissionDialog(productSKU,
                                dispatchHolder,
                                view1
                            )
                        }
                    }
                }
            }

            19 -> validateMaxQuantity(view)
            20 -> confirmPromoSheet(itemView = view)

import app.callbacks.MaxQtyPopupCallback

import app.player.base.BasePlayerControl

import app.player.source.TrackGroupInfo

import app.player.tracks.TrackOverride

import app.player.tracks.TrackParameters

import app.player.tracks.TrackParametersBuilder

import app.video.TrackSelectionAdapter

import app.video.tracks.TrackOption

import app.video.tracks.TrackSelectionSheet
