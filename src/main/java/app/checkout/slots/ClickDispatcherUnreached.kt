// Parts of ClickDispatcher (app/checkout/slots/ClickDispatcher.kt) that nothing in the app creates (no
// ClickDispatcher of these kinds): 4 (the player's track choice; app.player.* and app.video.* are missing), 7 (an
// address suggestion; AddressSuggestionAdapter sets its own click listener), 10 (notify-me of a store item) and 20
// with confirmPromoSheet (its constructor has no caller). They stay here as they stood there, out of the build
// (build-excludes.txt).

    private fun confirmPromoSheet(itemView: View?) {
        // The dispatcher's untyped slots are cast to their roles here: extra is the callback
        // handed to checkPromotions, bound the holder, context the context and data the unique id
        // sent with the event. A null bound, or a slot of the wrong type, throws before anything
        // runs.
        val callback = extra as Function1<*, *>?
        val holder = bound as DynamicHolder
        val ctx = context as Context?
        holder.checkPromotions(ctx, callback)
        val uniqueId = data as String?
        try {
            // The analytics call sits in a try block whose catch discards any exception, so a
            // logging failure cannot stop the sheet from being dismissed below.
            val bundle = Bundle()
            bundle.putString("uniqueId", uniqueId)
            SharedHelpers.logEventWithMask(
                ctx,
                null,
                null,
                "Promo_Bottom_Sheet_Confirm",
                bundle,
                102
            )
        } catch (ignored: Exception) {
        }
        // The nullable cast lets a holder with no host finish without closing anything. A host of
        // any other type still throws ClassCastException.
        val dialog = holder.host as AppBottomSheetDialog?
        dialog?.dismiss()
    }


            /**
             * Nothing changes unless command 29 is available. Otherwise the tap has no effect and
             * the track sheet stays open.
             */
            4 -> {
                val trackAdapter = bound as TrackSelectionAdapter
                val player = context as BasePlayerControl
                // 29: command that allows changing the track selection parameters
                if (player.isCommandAvailable(29)) {
                    val videoPlayer = player as VideoPlayer
                    val currentParameters = videoPlayer.getTrackSelectionParameters()
                    // The new parameters start from the player's current ones, so only the
                    // overrides touched below differ from what the player already uses.
                    val builder = TrackParametersBuilder(currentParameters)
                    val trackOption = extra as TrackOption
                    val trackIndices = Ints.asList(trackOption.trackIndices)
                    val trackGroup = data as TrackGroupInfo
                    val trackOverride = TrackOverride(trackGroup, trackIndices)
                    val overrideGroup = trackOverride.mediaTrackGroup
                    // Overrides of the group's type are cleared before the new override is put
                    // under its media track group.
                    builder.clearOverridesOfType(overrideGroup.type)
                    builder.overrides.put(overrideGroup, trackOverride)
                    builder.enableTrackType(trackOption.group.mediaTrackGroup.type)
                    // The player gets the rebuilt parameters first. Only then does the adapter
                    // record the option's label and the owning sheet close.
                    videoPlayer.setTrackSelectionParameters(TrackParameters(builder))
                    trackAdapter.onTrackSelected(trackOption.label)
                    (trackAdapter.owner as TrackSelectionSheet).dialog.dismiss()
                }
            }

            7 -> {
                val result = bound as AddressAutoSuggestionResponse.SearchResult
                // Only a result with a placeId reaches the adapter's listener, which receives the
                // data and extra strings unchanged.
                if (result.placeId != null) {
                    (context as AddressSuggestionAdapter).listener.invoke(data as String?, extra as String?)
                }
            }

            10 -> {
                // The decor view is null when there is no sheet or it has no window. That null is
                // passed on to whichever dialog is shown.
                val alertDialog = data as AppBottomSheetDialog?
                val view1 = alertDialog?.window?.decorView
                val binding = extra as StoreItemBinding?
                val activity = context as Context?
                val productSKU = bound as ProductSKU?
                val dispatchHolder =
                    ActionRunner(binding, activity, productSKU, 14)

                // The event is logged and a dialog is shown only for a BaseActivity context with a
                // non-null SKU.
                if (activity is BaseActivity && productSKU != null) {
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", productSKU.name)
                        bundle.putString("productVariant", productSKU.variantTextValue)
                        bundle.putString("uniqueId", productSKU.skuUniqueID)
                        bundle.putString("productId", productSKU.skuUniqueID)
                        // The logged status is the inverse of isNotified: false gives "subscribed"
                        // and true gives "unsubscribed".
                        bundle.putString("orderStatus", if (!productSKU.isNotified) "subscribed" else "unsubscribed")
                        SharedHelpers.logEventWithMask(activity,
                            null,
                            null,
                            "Notify_Me_Click",
                            bundle,
                            102)
                    } catch (ignored: Exception) {
                    }
                    // isProductNotifiable is compared as the string "true", so any other value,
                    // null included, shows no dialog even though the event was already logged.
                    if (productSKU.isProductNotifiable == "true") {
                        if (productSKU.isNotified) {
                            // An already-notified SKU opens the notify-me dialog. Otherwise the
                            // notification-permission dialog opens, both with the same
                            // ActionRunner and decor view.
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

            /**
             * Kind 20 runs confirmPromoSheet above with the tapped view.
             */
            20 -> confirmPromoSheet(itemView = view)

import app.player.base.BasePlayerControl

import app.player.source.TrackGroupInfo

import app.player.tracks.TrackOverride

import app.player.tracks.TrackParameters

import app.player.tracks.TrackParametersBuilder

import app.video.TrackSelectionAdapter

import app.video.tracks.TrackOption

import app.video.tracks.TrackSelectionSheet
