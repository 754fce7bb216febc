// Branches of the orders ActionRunner (app/orders/ui/ActionRunner.kt) that nothing in the app creates (the
// app builds it with opcodes 0, 2, 4, 8 to 15, 19 to 22 and 24 only): 3 (reorder from the last-order page,
// made only by the unreached DispatchClickListener 6; app.cart.LastOrderFragment is missing), 1 (the product-view event; the
// transforms.TextTransform joiner is missing), 5 (PLP pagination button; productviews.PaginationBackgroundTask
// is missing), 6 (savings nudge; databinding.SavingsCardBinding is missing), 17 (share-link failure; deeplink callbacks missing),
// 23 (imagelayout.ViewHolderHolder missing), 25 (dialogholder.DialogHolder, nudge.DismissAction missing),
// 27, 28 and the default branch (chip highlight styling; ChipAdapter keeps its highlight chip private,
// databinding.ChipBinding and chipgroup.ChipGroupAdapter are missing). They stay here as they stood there,
// out of the build (build-excludes.txt).
package app.orders.ui
import app.banner4.SavingsNudgeBackgroundToggle

import app.cart.LastOrderFragment
import api.ApiManager
import app.base.BaseActivity
import connectivity.ConnectivityMonitor
import `in`.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody
import chipgroup.ChipGroupAdapter
import app.chips.adapter.ChipAdapter
import databinding.ChipBinding
import databinding.SavingsCardBinding
import deeplink.LinkErrorCallback
import deeplink.LinkResultCallback
import dialogholder.DialogHolder
import imagelayout.ViewHolderHolder
import nudge.DismissAction
import productviews.PaginationBackgroundTask
import transforms.TextTransform
import app.nudge.LayoutSizeListener
import app.banner2.CarouselViewHolder
import addtocart.AddToCartSheet
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip

            3 -> {
                val activity = target as Context?
                val item = payload as LastOrderFragment
                // A missing order item or order ID is sent as "".
                val orderId = item.orderItem?.orderId ?: ""
                (activity!! as BaseActivity).dismissLoadingDialog()
                val reorderBody = CancelReorderOrderBody()
                reorderBody.fromOrderId = orderId
                reorderBody.isreorder = true
                ApiManager.cancelReorderOrder(
                    reorderBody,
                    ConnectivityMonitor(activity, 7, false),
                    801
                )
            }

            1 -> {
                val productSKU = payload as ProductSKU
                val params = Bundle()
                val id = productSKU.skuUniqueID
                params.putString("item_id", id ?: "")
                val name = productSKU.name
                params.putString("item_name", name ?: "")
                val activity = target as DynamicProductDetailActivity
                val brand = activity.productData?.manufacturer ?: ""
                params.putString("item_brand", brand)
                val variant = productSKU.variantTextValue
                params.putString("item_variant", variant ?: "")
                // location_id is null when the application instance is null or nothing is stored
                // for that key. Every other item field uses "" for a missing value.
                val locationId = if (DmartApplication.instance == null) null
                else SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                params.putString("location_id", locationId)
                var category = ""
                val categories = activity.productData?.parentCategoryIds
                if (categories != null) {
                    // Parent category IDs are joined with commas, each one passed through
                    // TextTransform(3).
                    category = categories.joinToString(",", transform = TextTransform(3))
                }
                params.putString("item_category", category)
                val analyticsBundle = Bundle()
                // The single item goes into an "items" array, which is the bundle shape passed for
                // the "view_item" event.
                analyticsBundle.putParcelableArray("items", arrayOf(params))
                SharedHelpers.logEventWithMask(activity, null, null, "view_item", analyticsBundle, 38)
            }

            5 -> {
                val binding = (target as CarouselViewHolder).binding
                val paginationButton = binding.button
                paginationButton.text = StringUtils.getStringOrDefault(
                    2131952997,
                    DmUiHelper.getPlpV2Object()?.paginationButtonText
                )
                val paginationTextColor = StringUtils.getStringOrDefault(
                    2131952998,
                    DmUiHelper.getPlpV2Object()?.paginationButtonTextColor
                )
                // An empty color falls back to a color resource. A color that cannot be parsed
                // leaves the current text color unchanged.
                if (paginationTextColor.length > 0) {
                    try {
                        paginationButton.setTextColor(Color.parseColor(paginationTextColor))
                    } catch (e: Exception) {
                    }
                } else {
                    StringUtils.setTextColorRes(paginationButton, 2131100636)
                }
                val widthPx = (payload as Context).resources.getDimension(2131165348)
                val buttonView: View = binding.button
                val paginationBorderColor = StringUtils.getStringOrDefault(
                    2131952996,
                    DmUiHelper.getPlpV2Object()?.paginationButtonBorderColor
                )
                val paginationBgColor = StringUtils.getStringOrDefault(
                    2131952995,
                    DmUiHelper.getPlpV2Object()?.paginationButtonBGColor
                )
                val drawable = GradientDrawable()
                val context = buttonView.context
                val backgroundTask = PaginationBackgroundTask(
                    context, drawable, widthPx, paginationBorderColor, paginationBgColor
                )
                // A failure while building the background is ignored, and the drawable is still
                // assigned in whatever state it reached.
                try {
                    backgroundTask.invoke()
                } catch (e: Exception) {
                }
                buttonView.background = drawable
            }

            6 -> {
                val savingsNudge = (target as SavingsCardBinding).savingsNudge
                val heading = StringUtils.getStringOrDefault(
                    2131953229,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsSubTitleTxt
                )
                val prefLabelTxt = StringUtils.getStringOrDefault(
                    2131953214,
                    DmUiHelper.getSavingsNudge()?.uiData?.cartTotalSubTitleTxt
                )
                val itemTotalLblTxt = StringUtils.getStringOrDefault(
                    2131953223,
                    DmUiHelper.getSavingsNudge()?.uiData?.itemCountSubTitleTxt
                )
                val savingsIconUrl = StringUtils.getStringOrDefault(
                    2131953227,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsIconUrl
                )
                // This value has no resource default, so the parent background image is used only
                // when config supplies a URL.
                val parentBgImageUrl = DmUiHelper.getSavingsNudge()?.uiData?.savingsParentBgImageUrl ?: ""
                val savingsBgImageUrl = StringUtils.getStringOrDefault(
                    2131953212,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsBgImageUrl
                )
                val parentBgColor = StringUtils.getStringOrDefault(
                    2131953225,
                    DmUiHelper.getSavingsNudge()?.uiData?.parentBgColor
                )
                val savingsBgColor = StringUtils.getStringOrDefault(
                    2131953226,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsBgColor
                )
                val savingsTextColor = StringUtils.getStringOrDefault(
                    2131953230,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsTextColor
                )
                val savingsSubTitleTextColor = StringUtils.getStringOrDefault(
                    2131953228,
                    DmUiHelper.getSavingsNudge()?.uiData?.savingsSubTitleTextColor
                )
                val cartTotalTextColor = StringUtils.getStringOrDefault(
                    2131953215,
                    DmUiHelper.getSavingsNudge()?.uiData?.cartTotalTextColor
                )
                val cartTotalSubTitleTextColor = StringUtils.getStringOrDefault(
                    2131953213,
                    DmUiHelper.getSavingsNudge()?.uiData?.cartTotalSubTitleTextColor
                )
                val itemCountTextColor = StringUtils.getStringOrDefault(
                    2131953224,
                    DmUiHelper.getSavingsNudge()?.uiData?.itemCountTextColor
                )
                val itemCountSubTitleTextColor = StringUtils.getStringOrDefault(
                    2131953222,
                    DmUiHelper.getSavingsNudge()?.uiData?.itemCountSubTitleTextColor
                )
                val separatorColor = StringUtils.getStringOrDefault(
                    2131953231,
                    DmUiHelper.getSavingsNudge()?.uiData?.separatorColor
                )
                val arrowIconUrl = StringUtils.getStringOrDefault(
                    2131953221,
                    DmUiHelper.getSavingsNudge()?.uiData?.arrowIconUrl
                )

                val hasBgImage = ViewHelper.hasValue(parentBgImageUrl)
                val context = payload as Context
                // An image takes precedence over a color, and the color is used only when no image
                // path is set. The same rule applies to the savings background below.
                if (hasBgImage) {
                    // The relative path from config is appended to the banner image base path.
                    val bgUrl = ImageUtils.getBannerImagePath() + parentBgImageUrl
                    ViewHelper.loadImage(
                        SavingsNudgeBackgroundToggle(savingsNudge, 1),
                        SavingsNudgeBackgroundToggle(savingsNudge, 0),
                        context,
                        savingsNudge.imgParentBg as ProportionalImageView,
                        bgUrl
                    )
                } else if (ViewHelper.hasValue(parentBgColor)) {
                    val radius = context.resources?.getDimension(2131165921)
                    ViewHelper.setRoundedBackground(savingsNudge.parentLayout, null, parentBgColor, radius)
                }

                if (ViewHelper.hasValue(savingsBgImageUrl)) {
                    val bgUrl = ImageUtils.getBannerImagePath() + savingsBgImageUrl
                    ViewHelper.loadImageWithPlaceholder(
                        context,
                        savingsNudge.imgSavingsBg as ProportionalImageView,
                        2131231600,
                        bgUrl
                    )
                } else if (ViewHelper.hasValue(savingsBgColor)) {
                    val radius = context.resources?.getDimension(2131165909)
                    ViewHelper.setRoundedBackground(
                        savingsNudge.savingsLayout as ConstraintLayout, null, savingsBgColor, radius
                    )
                }

                val iconUrl = StringUtils.appendToBuilder(savingsIconUrl, StringBuilder())
                ViewHelper.loadImage(null, null, context, savingsNudge.imgSavingsIcon as ImageView, iconUrl)

                if (ViewHelper.hasValue(separatorColor)) {
                    ViewHelper.setBackgroundColor(savingsNudge.separator, separatorColor, 2131100670)
                }

                ViewHelper.setTextColor(savingsNudge.txtSavings as TextView, savingsTextColor, 2131100672)
                val subTitleView = savingsNudge.txtSavingsSubTitle as TextView
                ViewHelper.setTextColor(subTitleView, savingsSubTitleTextColor, 2131100672)
                ViewHelper.setTextColor(savingsNudge.txtCartTotal, cartTotalTextColor, 2131100748)
                val cartTotalSubTitleView = savingsNudge.txtCartTotalSubTitle
                ViewHelper.setTextColor(cartTotalSubTitleView, cartTotalSubTitleTextColor, 2131100748)
                ViewHelper.setTextColor(savingsNudge.txtItemCount as TextView, itemCountTextColor, 2131100748)
                val itemCountSubTitleView = savingsNudge.txtItemCountSubTitle as TextView
                ViewHelper.setTextColor(itemCountSubTitleView, itemCountSubTitleTextColor, 2131100748)

                val arrowUrl = StringUtils.appendToBuilder(arrowIconUrl, StringBuilder())
                ViewHelper.loadImage(null, null, context, savingsNudge.imgArrow, arrowUrl)

                // The heading is always set, while the two other subtitles are hidden when their
                // text is empty.
                subTitleView.text = heading
                ViewHelper.setTextOrHide(cartTotalSubTitleView, prefLabelTxt)
                ViewHelper.setTextOrHide(itemCountSubTitleView, itemTotalLblTxt)
            }

            17 -> {
                (target as LinkResultCallback).invoke(false)
                (payload as LinkErrorCallback).invoke(Exception("LinkNotCreated"))
            }

            23 -> {
                val imageView = target as ImageView
                val viewTreeObserver = imageView.viewTreeObserver
                // The listener is registered only when a tree observer is available.
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(
                        LayoutSizeListener(imageView, payload as ViewHolderHolder, 0)
                    )
                }
            }

            25 -> {
                val holder = target as DialogHolder
                // A missing dialog is skipped, but the dismiss action still runs.
                holder.dialog?.dismiss()
                (payload as DismissAction).invoke()
            }

            27 -> {
                val chip = target as LinearLayout
                val drawableBadge = (chip.background as RippleDrawable)
                    .findDrawableByLayerId(2131364382) as GradientDrawable
                val chipAdapter = payload as ChipAdapter
                val highlightStroke = chipAdapter.highlightChip
                // The fill and stroke come from the adapter's highlight chip. A null chip or a bad
                // color leaves that property unchanged.
                try {
                    drawableBadge.setColor(Color.parseColor(highlightStroke?.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val dimenRes = chipAdapter.context.resources
                    if (dimenRes != null) {
                        drawableBadge.setStroke(
                            dimenRes.getDimensionPixelSize(2131165334),
                            Color.parseColor(highlightStroke?.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            28 -> {
                val chip = target as LinearLayout
                val backgroundDrawable = (chip.background as RippleDrawable)
                    .findDrawableByLayerId(2131364382) as GradientDrawable
                val chipAdapter = payload as ChipAdapter
                val stylePayload = chipAdapter.highlightChip
                // This is the same highlight styling as opcode 27.
                try {
                    backgroundDrawable.setColor(Color.parseColor(stylePayload?.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = chipAdapter.context.resources
                    if (resources != null) {
                        backgroundDrawable.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(stylePayload?.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            else -> {
                val chipBinding = target as ChipBinding
                val backgroundDrawable = (chipBinding.chipLayout.background as RippleDrawable)
                    .findDrawableByLayerId(2131364382) as GradientDrawable
                val chipGroupAdapter = payload as ChipGroupAdapter
                // This is the same highlight styling, read from the chip group adapter, and it
                // also runs for every unmatched opcode.
                val highlightChip = chipGroupAdapter.highlightChip as HighlightChip?
                try {
                    backgroundDrawable.setColor(Color.parseColor(highlightChip?.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = (chipGroupAdapter.context as Context).resources
                    if (resources != null) {
                        backgroundDrawable.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(highlightChip?.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }
