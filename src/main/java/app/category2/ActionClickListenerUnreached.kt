// Branches of ActionClickListener.onClick (app/category2/ActionClickListener.kt) that nothing in the app
// creates: kind 5 (app.home.adapter.MultiViewAdapter with chips is missing), 7 (app.fenvevio.widget.FenveVioCallback
// is missing), 10 and the default branch (TortaLioAdapter rows; app.menu.SegmentKind is missing and nothing
// creates a TortaLioAdapter). They stay here as they stood there, out of the build (build-excludes.txt).
package app.category2

import app.home.adapter.MultiViewAdapter
import app.menu.SegmentKind
import app.fenvevio.widget.FenveVioCallback
import core.ViewHolderState

// kind 5
            5 -> {
                // Makes the tapped chip the only selected one: every chip is cleared, null entries
                // skipped, then the payload is marked.
                val adapter = host as MultiViewAdapter
                for (chipItem in adapter.items) (chipItem as ChipItem?)?.isSelected = false
                (payload as ChipItem).isSelected = true
                // The click callback runs before the redraw, and it already sees the new
                // selection.
                adapter.onChipClick.invoke(payload, position)
                adapter.notifyDataSetChanged()
            }


// kind 7
            // The second argument is always 0.
            7 -> { (host as FenveVioCallback).invoke(position, 0, payload as PromotionsObj) }


// kind 10
            10 -> {
                // Same single selection over the banner items, redrawn before the click is routed.
                val adapter = host as TortaLioAdapter
                for (item in adapter.items) (item as TortaLioBannerItem?)?.isSelected = false
                val bannerItem = payload as TortaLioBannerItem
                bannerItem.isSelected = true
                adapter.notifyDataSetChanged()
                val viewAllText = bannerItem.viewAllText
                // For example, "  View all " becomes "View all"; a null, empty or blank
                // viewAllText falls back to the see_all string.
                val defaultText =
                        if (!viewAllText.isNullOrBlank())
                                viewAllText.trim()
                                else adapter.context.getString(R.string.see_all)
                // IMAGE segments hand the banners to onImageL1Click and PRODUCT segments hand the
                // data to onProductL1Click; when that list is null nothing is tracked or invoked,
                // though the selection has already changed.
                if (adapter.listener == SegmentKind.IMAGE) {
                    bannerItem.banners?.let {
                        adapter.trackImageClick(bannerItem.title)
                        adapter.onImageL1Click.invoke(
                            position,
                            it,
                            bannerItem.actionURL,
                            bannerItem.title,
                                defaultText,
                                true,
                        )
                    }
                    // Leaves onClick at once, so nothing after the when runs for these two segment
                    // kinds.
                    return
                } else if (adapter.listener == SegmentKind.PRODUCT) {
                    bannerItem.data?.let {
                        adapter.trackImageClick(bannerItem.title)
                        adapter.onProductL1Click.invoke(
                            position,
                            it,
                            bannerItem.actionURL,
                            bannerItem.title,
                                defaultText,
                                true,
                        )
                    }
                    return
                }
            }


// else (other kinds)
            else -> {
                // Same flow as kind 10, but both segment types are tracked through
                // trackProductClick, and the branch does not return early.
                val adapter = host as TortaLioAdapter
                for (selectable2 in adapter.items) (selectable2 as TortaLioBannerItem?)?.isSelected = false
                val bannerItem = payload as TortaLioBannerItem
                bannerItem.isSelected = true
                adapter.notifyDataSetChanged()
                val actionText = bannerItem.viewAllText
                val actionLabel = if (!actionText.isNullOrBlank())
                            actionText.trim()
                            else adapter.context.getString(R.string.see_all)
                if (adapter.listener == SegmentKind.IMAGE) {
                    bannerItem.banners?.let {
                        adapter.trackProductClick(bannerItem.title)
                        adapter.onImageL1Click.invoke(position, it, bannerItem.actionURL, bannerItem.title, actionLabel, true)
                    }
                } else if (adapter.listener == SegmentKind.PRODUCT) {
                    bannerItem.data?.let {
                        adapter.trackProductClick(bannerItem.title)
                        adapter.onProductL1Click.invoke(position, it, bannerItem.actionURL, bannerItem.title, actionLabel, true)
                    }
                }
            }
