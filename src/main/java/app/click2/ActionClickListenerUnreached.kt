// Branches of ActionClickListener.onClick (app/click2/ActionClickListener.kt) that nothing in the app creates (no
// app.click2.ActionClickListener of these kinds): 7 (dialog.DismissCallback is missing), 11
// (widget.product.PlpProductViewHolder is missing), 23 (chipsproductlist.ChipsProductListWidgetView is missing),
// 27 (MultiViewTypeAdapter.callback is no two-argument function) and 28 (app.actionhub.ActionHubAdapter is
// missing). They stay here as they stood there, out of the build
// (build-excludes.txt).

            7 -> {
                (source as DismissCallback).onDismiss()
                (data as ActionSheetDialog?) ?.dismiss()
            }

            11 -> {
                (source as PlpProductViewHolder).onProductTapped(
                    view !!.context, data as ProductSKU
                )
            }

            23 -> {
                SharedHelpers.logEventWithMask(
                    source as Context, null, null, "Chip_Product_List_Clear_All", null, 118
                )
                // Clears the stored search history before the chip row collapses over 500 ms.
                SharedPrefs.removeKeyFromFile(
                    "DMART_PREF", "keySearchHistory"
                )
                ((data as ChipsProductListWidgetView).binding ?.badgeRow as RelativeLayout ?)
                    ?.let {
                        AppUtils2.collapseView(
                            it, 500L
                        )
                    }
            }

            27 -> {
                (source as MultiViewTypeAdapter).callback.invoke(
                    (data as ChipItem).text!!, data.actionUrl
                )
            }

            28 -> {
                (source as ActionHubAdapter).listener.invoke(
                    (data as SearchHistoryData).searchItem!!, null
                )
            }

import app.actionhub.ActionHubAdapter

import chipsproductlist.ChipsProductListWidgetView

import widget.product.PlpProductViewHolder

import dialog.DismissCallback
