// Parts of ActionRunner (app/dispatch2/ActionRunner.kt) that nothing in the app creates (no app.dispatch2.ActionRunner
// of these kinds): kinds 0, 2 (made only by TaggedHandler kind 6, the share-cart home widget, which nothing creates),
// 6, 7, 13, 14 (made only by the unreached ClickDispatcher kind 10), 15 and 26 (applyMessageTheme), and the default branch (a BannerData banner: databinding.BannerBinding and its image callbacks are missing). They need classes the app lacks
// (databinding.SelectionItemBinding, ShareCartBannerBinding, BannerBinding, CartFooterBinding, CartSavingsBinding,
// CollapsedFooterBinding, ProductMediaBinding, QuickViewBinding, ShoppingChipBinding, SuggestionChipBinding,
// MessageThemeBinding, brametix image callbacks, cart footer animators, cartstore, sharing, pdp media, indicator,
// popup and stock classes). They stay here as they stood there, out of
// the build (build-excludes.txt).

    private fun applyMessageTheme() {
        // Colours the error and message texts and gives both layouts rounded backgrounds from the
        // MessageTheme in first. With a null theme, null colours are passed, and each text call
        // still gets the colour resource id given as its third argument.
        val binding = target as MessageThemeBinding
        val theme = first as MessageTheme?
        ViewUtils.setTextColorOrDefault(binding.errorText as TextView, theme?.errorTextColor, 2131100633)
        ViewUtils.setTextColorOrDefault(binding.messageText as TextView, theme?.messageTextColor, 2131100633)
        // 10 dp is converted to pixels and truncated to a whole pixel before being used as a float
        // radius. At density 2.75 this gives 27.5, then 27.0.
        val cornerPx = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10.0f,
                (second as Context).resources.displayMetrics
            )
            .toInt().toFloat()
        // The eight values are four corners, each with an x and a y radius, so all corners get the
        // same rounding.
        val radii = floatArrayOf(
            cornerPx, cornerPx,
            cornerPx, cornerPx,
            cornerPx, cornerPx,
            cornerPx, cornerPx
        )
        // Each layout gets its background colour in both colour slots, with 1f as the last
        // argument.
        ViewUtils.setRoundedBackground(
            binding.errorLayout as RelativeLayout, theme?.errorBgColor, theme?.errorBgColor, radii, 1f
        )
        ViewUtils.setRoundedBackground(
            binding.messageLayout as RelativeLayout, theme?.messageBgColor, theme?.messageBgColor, radii, 1f
        )
    }


            /**
             * Kind 0 tints the search icon of a selection item with the selection's tintColor.
             */
            0 -> {
                val deal = (y0 as SelectionItemBinding).ivSearch as ImageView
                val s = x0 as Selection
                // The colour is parsed before the try. A null or malformed tintColor therefore
                // throws out of this branch, whereas failures inside the try are ignored.
                val color = Color.parseColor(s.tintColor)
                try {
                    if (deal.drawable != null) {
                        // With a drawable present, the wrapped drawable is tinted with SRC_IN, so
                        // the icon keeps its alpha shape but takes the colour. Without a drawable,
                        // a colour filter is set on the view instead.
                        val wrap = DmUiHelper.wrapDrawable(deal.drawable)
                        wrap.setTint(color)
                        wrap.setTintMode(PorterDuff.Mode.SRC_IN)
                        deal.setImageDrawable(wrap)
                    } else {
                        deal.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                } catch (_: Exception) {}
            }

            /**
             * Kind 2 sizes the share-cart banner to full width and a height derived from the
             * data's height, then loads its image.
             */
            2 -> {
                val s = (z0 as BrameTixWidgetData)
                val imgH = s.height
                val context = y0 as Context
                val layoutParams = LinearLayout.LayoutParams(
                    -1,
                    com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(
                        context,
                        imgH
                    )
                )
                val b = x0 as ShareCartBannerBinding
                (b.bannerImage as ProportionalImageView).layoutParams = layoutParams
                // The URL is the image base plus bannerPath. The .gif check is case-sensitive, so
                // a path ending in ".GIF" goes through loadImage. The callbacks get 0 on the GIF
                // path and 1 on the still-image path.
                val url = ViewSupport.getImageBaseUrl() + s.bannerPath
                val isGif = url.endsWith(".gif", false)
                val image = b.bannerImage as ProportionalImageView
                if (isGif) {
                    ViewUtils.loadGif(
                        BrameTixImageLoadedCallback(b, 0),
                        BrameTixImageFailedCallback(b, context, 0),
                        context,
                        image,
                        url
                    )
                } else {
                    ViewUtils.loadImage(
                        BrameTixImageLoadedCallback(b, 1),
                        BrameTixImageFailedCallback(b, context, 1),
                        image,
                        url
                    )
                }
            }

            /**
             * Kind 6 updates the cart savings footer. When the animator reports enabled, it swaps
             * the collapsed footer for the expanded savings view and animates the savings.
             * Otherwise the animator resets the footer.
             */
            6 -> {
                val ctx = y0 as Context
                val nav = z0 as CartFooterAnimator
                val enabled = nav.isEnabled(ctx)
                val viewNav = x0 as CartFooterBinding
                if (enabled) {
                    AppUtils.hideView((viewNav.collapsedBinding as CollapsedFooterBinding).container as RelativeLayout)
                    val savings = viewNav.expandedBinding as CartSavingsBinding
                    val expanded = savings.savingsLayout as RelativeLayout
                    AppUtils.showView(expanded)
                    val cart: CartObject? = CartStore.getCart()
                    // The defaults are a count of 0 and zero totals. They stay when there is no
                    // cart, or when counting or summing throws.
                    var info: Triple<Int, Any?, Any?> = Triple(0, 0.0f, 0.0f)
                    if (cart != null) {
                        val countText = cart.cartItemsCount.toString()
                        try {
                            val cartItemsList: List<CartItems> = cart.cartItemsList
                            // computeTotals runs inside the try, so an error from it also resets
                            // all three values to zero.
                            val sums = CartFooterAnimator.computeTotals(cartItemsList)
                            val parsedCount = countText.toInt()
                            info = Triple(parsedCount, sums.first, sums.second)
                        } catch (_: Exception) {
                            info = Triple(0, 0.0f, 0.0f)
                        }
                    }
                    val count = info.first
                    val total = (info.second as Number).toFloat()
                    val pieces = (info.third as Number).toFloat()
                    // A running animation is cancelled and cleared here, so one started earlier by
                    // kind 7 does not keep writing the savings text.
                    if (nav.animator?.isRunning == true) {
                        nav.animator?.cancel()
                        nav.animator = null
                    }
                    // Kind 7 starts its animation from lastAmount. A zero second total or an empty
                    // cart therefore makes the next animation count up from 0.
                    if (pieces == 0.0f) nav.lastAmount = 0.0f
                    // When there are no items, the savings layout is hidden and isShown is
                    // cleared. A failure while hiding leaves isShown unchanged.
                    if (count <= 0) {
                        nav.lastAmount = 0.0f
                        try {
                            AppUtils.hideView(savings.savingsLayout as RelativeLayout)
                            nav.isShown = false
                        } catch (_: Exception) {}
                    } else {
                        // Both branches show the expanded view, so isShown does not change what is
                        // displayed here.
                        if (!nav.isShown) {
                            AppUtils.showView(expanded)
                        } else {
                            AppUtils.showView(expanded)
                        }
                        val footerBar = viewNav.footerLayout as RelativeLayout?
                        if (footerBar != null) {
                            val footerCtx = footerBar.context
                            if (footerCtx != null) {
                                // The savings action needs the footer bar and its context. If
                                // either is missing, no animation runs, but isShown is still set
                                // to true.
                                val action = SavingsAnimationAction(
                                    viewNav, nav, total, count, pieces, footerCtx
                                )
                                try { action.invoke() } catch (_: Exception) {}
                            }
                        }
                        nav.isShown = true
                    }
                } else {
                    // When disabled, the whole footer binding is handed to the animator's reset.
                    nav.reset(viewNav)
                }
            }

            /**
             * Kind 7 animates the savings text from the last shown amount up to the new value over
             * one second, on an accelerating curve.
             */
            7 -> {
                val footer = z0 as CartFooterBinding?
                if (footer != null) {
                    val savings = footer.expandedBinding as CartSavingsBinding
                    val value = y0 as Float
                    val text = value.toString()
                    // Float.toString never gives an empty string, so only the > 0 check matters.
                    // Values of 0, negatives and NaN all return without changing the text.
                    if (text.length > 0) {
                        try {
                            if (!(text.toDouble() > 0.0)) return
                        } catch (_: Exception) {
                            return
                        }
                        // Example: a lastAmount of 40.6 and a value of 120.0 animate the integers
                        // 40 to 120, and the text first shows the formatted 40. lastAmount is
                        // truncated, while the end value goes through toRoundedInt.
                        val points = IntArray(2)
                        val nav = x0 as CartFooterAnimator
                        val normal = NumberUtils.toRoundedInt(value)
                        points[0] = nav.lastAmount.toInt()
                        points[1] = normal
                        val usedStr = CommonUtils.formatAmount(points[0].toString())
                        (savings.savingsText as TextView).text = usedStr
                        val anim = ValueAnimator.ofInt(*points)
                        // The animator is stored on the CartFooterAnimator so that kind 6 can
                        // cancel it while it is still running.
                        nav.animator = anim
                        anim?.interpolator = AccelerateInterpolator()
                        nav.animator?.duration = 1000L
                        // The update listener is built with the savings binding and 3, and the end
                        // listener receives the animator, the target value and the savings
                        // binding.
                        nav.animator?.addUpdateListener(TextUpdateListener(savings, 3))
                        nav.animator?.addListener(SavingsAnimationEndListener(nav, value, savings))
                        nav.animator?.start()
                    }
                }
            }

            /**
             * Kind 13 styles the gradient layer of a suggestion chip, applying resource defaults
             * first and then the chip data's colours.
             */
            13 -> {
                val z = (z0 as SuggestionChipBinding)
                val background = z.chipView.background as RippleDrawable
                // The gradient is the layer with the given id inside the chip's ripple background.
                // These casts throw if the background is not a RippleDrawable or the layer is
                // missing or of another type.
                val gd = background.findDrawableByLayerId(2131364388) as GradientDrawable
                try {
                    // Each colour step has its own try, so a failing step leaves the earlier
                    // result in place. A null or malformed bgColor or strokeColor therefore keeps
                    // the defaults.
                    gd.setColor(ContextCompat.getColor(z.chipView.context, 2131100748))
                } catch (_: Exception) {}
                val popupContext = (y0 as SuggestionPopupAdapter).context
                try {
                    val res = popupContext.resources
                    if (res != null) {
                        gd.setStroke(
                            res.getDimensionPixelSize(2131165334),
                            ContextCompat.getColor(z.chipView.context, 2131099730)
                        )
                    }
                } catch (_: Exception) {}
                val chipData = x0 as MultiSearchWidgetData.ShoppingListData.PopupData.SuggestionChipData?
                try {
                    gd.setColor(Color.parseColor(chipData?.bgColor))
                } catch (_: Exception) {}
                try {
                    val res = popupContext.resources
                    if (res != null) {
                        gd.setStroke(
                            res.getDimensionPixelSize(2131165334),
                            Color.parseColor(chipData?.strokeColor)
                        )
                    }
                } catch (_: Exception) {}
            }

            /**
             * Kind 15 loads product media, builds the page-indicator dots, and then updates the
             * stock state and indicator visibility.
             */
            15 -> {
                val pathKey = DmUiHelper.getAndroidImgPathPrefix()?.readFromProductImgKey
                // The image-key switch comes from the configured path key when that key is
                // non-empty, and otherwise from a string resource. With neither, it stays empty
                // and counts as off.
                var enabled = ""
                if (pathKey != null && StringUtils.lengthOf(pathKey) != 0) {
                    enabled = pathKey
                } else {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    if (appContext != null) {
                        enabled = appContext.getString(2131951818)
                    }
                }
                // Only the exact string "true" selects productImageKey. Any other value uses
                // imageKey.
                val c = enabled == "true"
                val sku = (y0 as ProductSKU?)
                val url = if (c) sku?.productImageKey else sku?.imageKey
                val code = sku?.binaryImgCode
                val videos = sku?.videoUrls
                val positions = sku?.videoPositions
                val coords = (x0 as ProductMediaHolder)
                // Media loading runs through LoadMediaAction with the binary code, the URL and the
                // video data, and any exception from it is swallowed.
                val bar = LoadMediaAction(coords, code, url, videos, positions, 0)
                try { bar.invoke() } catch (_: Exception) {}
                // A fresh ProductSKU carries only the stock fields. canBuy is false only when
                // invType is "A" and invStatus is above 0, with 0 passed as the default. For
                // example, "A" with "3" gives false, while "A" with "0" or "B" with "3" gives
                // true.
                val sku2 = ProductSKU().apply {
                    invType = sku?.invType
                    invStatus = sku?.invStatus
                }
                val canBuy = !(sku2.invType == "A" && com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, sku2.invStatus) > 0)
                // A new PageIndicator is created on each bind and attached to the holder before
                // its items are set to the holder's media list.
                val indic = PageIndicator()
                coords.pageIndicator = indic
                val mInd = z0 as ProductMediaBinding
                val mInd2 = mInd.indicatorLayout as LinearLayout
                val imgs = coords.mediaList
                indic.items = imgs

                // One dot per image or video, shown only when there is more than one item
                run indicatorSetup@{
                    // Dots are built only for two or more items. In every other case, including an
                    // empty or null list, the layout is cleared, given zero height and hidden.
                    if (imgs != null && !imgs.isEmpty()) {
                        val size = indic.items?.size
                        if (size!! > 1) {
                            mInd2.layoutParams?.height = -2
                            mInd2.visibility = View.VISIBLE
                            val context = mInd2.context ?: return@indicatorSetup
                            mInd2.removeAllViews()
                            indic.items?.map { item ->
                                val data = item as ImageVideoListData?
                                val view = ImageView(mInd2.context)
                                val params: ViewGroup.MarginLayoutParams
                                // Video items get their own dot size and icon, and all other items
                                // use the image dot size and icon. Every dot gets equal start and
                                // end margins.
                                if (data?.type == MediaType.VIDEO) {
                                    params = LinearLayout.LayoutParams(
                                        context.resources.getDimensionPixelSize(2131165921),
                                        context.resources.getDimensionPixelSize(2131165921)
                                    )
                                    view.setImageResource(2131231313)
                                } else {
                                    params = LinearLayout.LayoutParams(
                                        context.resources.getDimensionPixelSize(2131165909),
                                        context.resources.getDimensionPixelSize(2131165909)
                                    )
                                    view.setImageResource(2131231167)
                                }
                                params.setMargins(
                                    context.resources.getDimensionPixelSize(2131165902), 0,
                                    context.resources.getDimensionPixelSize(2131165902), 0
                                )
                                view.scaleType = ImageView.ScaleType.FIT_CENTER
                                view.layoutParams = params
                                mInd2.addView(view)
                            }
                            return@indicatorSetup
                        }
                    }
                    mInd2.removeAllViews()
                    mInd2.layoutParams?.height = 0
                    mInd2.visibility = View.GONE
                }

                // Stock display runs with canBuy and kind 1, and failures from it are swallowed.
                val stockAction = StockViewAction(coords, canBuy, 1)
                try { stockAction.invoke() } catch (_: Exception) {}

                val list = coords.mediaList
                val parent = mInd.indicatorLayout as LinearLayout
                // Final visibility: a null list or two or more items selects the first dot and
                // shows the layout, while an empty list or exactly one item hides it.
                if (list == null || !list.isEmpty()) {
                    val current = coords.mediaList
                    if (current == null || current.size != 1) {
                        val ind = coords.pageIndicator
                        ind?.select(parent, 0)
                        AppUtils.showView(parent)
                        return
                    }
                }
                AppUtils.hideView(parent)
            }

            /**
             * Kind 26 applies the message theme from target, first and second.
             */
            26 -> applyMessageTheme()

import animation.TextUpdateListener

import cart.CartFooterAnimator

import cart.SavingsAnimationAction

import cart.SavingsAnimationEndListener

import cartstore.CartStore

import databinding.CartFooterBinding

import databinding.CollapsedFooterBinding

import databinding.MessageThemeBinding

import databinding.ProductMediaBinding

import databinding.QuickViewBinding

import databinding.SelectionItemBinding

import databinding.ShareCartBannerBinding

import databinding.SuggestionChipBinding

import indicator.PageIndicator

import numbers.NumberUtils

import pdp.LoadMediaAction

import popup.SuggestionPopupAdapter

import brametix.BrameTixImageFailedCallback

import brametix.BrameTixImageLoadedCallback

import stock.StockViewAction

import banner.BannerImageFailedCallback

import banner.BannerImageLoadedCallback

import databinding.BannerBinding

            else -> {
                // The default branch sizes and loads a banner like kind 2 does, but from
                // BannerData with a nullable context and data. A null bannerPath is appended as
                // the text "null".
                val info = z0 as BannerData?
                val context = y0 as Context?
                val lp = LinearLayout.LayoutParams(-1, com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(context, info?.height))
                val b = x0 as BannerBinding
                val image = b.bannerImage as ProportionalImageView
                image.layoutParams = lp
                val url = ViewSupport.getImageBaseUrl() + info?.bannerPath
                // The .gif check is case-sensitive, and the callbacks get 0 for GIF images and 1
                // for still images.
                if (url.endsWith(".gif", false)) {
                    ViewUtils.loadGif(
                        BannerImageLoadedCallback(b, 0),
                        BannerImageFailedCallback(b, context, 0),
                        context,
                        image,
                        url
                    )
                } else {
                    ViewUtils.loadImage(
                        BannerImageLoadedCallback(b, 1),
                        BannerImageFailedCallback(b, context, 1),
                        image,
                        url
                    )
                }
            }

            /**
             * Kind 14 binds the notify button from the SKU's isNotified flag, passing both the
             * notify and notified labels, the icon and the text view.
             */
            14 -> {
                val notifyLabel = CommonUtils.getNotifyMeText()
                val notifiedLabel = CommonUtils.getNotifiedText()
                val binding = (z0 as CartSavingsBinding)
                val daily = binding.notifyButton
                val notified = (x0 as ProductSKU).isNotified
                val title = binding.notifyIcon
                val subtitle = binding.notifyText as TextView
                DmUiHelper.bindNotifyButton(daily, y0 as Context, notifyLabel, notifiedLabel, notified, title, subtitle)
            }

import databinding.CartSavingsBinding
