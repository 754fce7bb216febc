// Parts of DynamicWidgetHolder (app/dispatch/DynamicWidgetHolder.kt) that nothing in the app creates (no
// DynamicWidgetHolder of these kinds, and no widget template makes one): kind 6 (the feature-eligibility widget:
// loadData, initialize, bindData, applyLayoutParams, bindEligibilityViews; CardBinding lacks its views and
// voice_call_widget_layout is missing), kind 7 (the categories grid response: AnimatedListBinding lacks the grid
// views, clicks.CategoryClickListener, grid.* are missing; hideContainer), onCheckoutComplete
// (checkout.SlotSelectionScreen is missing) and onDialogResult (the add-on store dialog: cart.CartDialogHost is
// missing). They stay here as they stood there, out of the build
// (build-excludes.txt).

            6 -> {
                // Any exception thrown while converting or binding below ends in
                // listener.onRetry(), so a bad payload or a malformed colour string goes to the
                // retry path and no half-bound card is left without a callback.
                try {
                    // Data already of the target type is used directly. Anything else, such as a
                    // map from a generic response, is serialised back to JSON and parsed again as
                    // FeatureEligibilityWidgetData, so fields are matched by their JSON names. A
                    // JSON null gives null here.
                    val eligibilityData: FeatureEligibilityWidgetData? = if (data is FeatureEligibilityWidgetData) {
                        data
                    } else {
                        // Convert Any? back to JSON so it can be parsed
                        Gson().fromJson(
                            Gson().toJson(data),
                            object : TypeToken<FeatureEligibilityWidgetData>() {}
                        ) as FeatureEligibilityWidgetData?
                    }

                    // Eligibility is a string flag, and only the exact text "true" shows the card.
                    // Null data, "false", "TRUE" or any other value takes the else branch, which
                    // hides only the container and the shadow.
                    if (eligibilityData != null && eligibilityData.isEligible == "true") {
                        // With a null binding every show call is skipped, applyLayoutParams and
                        // bindEligibilityViews return early, and onViewReady below receives null.
                        val cardBinding = primary as CardBinding?
                        cardBinding?.container?.let { UiHelpers.show(it) }
                        cardBinding?.shadowLayout?.let { UiHelpers.show(it) }
                        cardBinding?.sectionBackground?.let { UiHelpers.show(it) }
                        cardBinding?.detailsBackground?.let { UiHelpers.show(it) }

                        // Apply layout params
                        applyLayoutParams()

                        // Apply theme
                        val bgView = (primary as CardBinding?)?.container
                        // The theme is painted on the container using the widget context held in
                        // secondary, with null as the third argument.
                        WidgetUtils.applyTheme(bgView, secondary as WidgetContext?, null)

                        // Bind data to views
                        bindEligibilityViews(primary as CardBinding?, eligibilityData)

                        // onViewReady is called only on the eligible path, after margins, theme
                        // and views are bound. The hidden path makes no listener call.
                        listener.onViewReady((primary as CardBinding?)?.root)
                    } else {
                        (primary as CardBinding?)?.container?.let { UiHelpers.hide(it) }
                        (primary as CardBinding?)?.shadowLayout?.let { UiHelpers.hide(it) }
                    }
                } catch (e: Exception) {
                    // The caught exception is not inspected. Every failure in this branch,
                    // whatever its cause, leads to the same retry call.
                    listener.onRetry()
                }
            }

    /**
     * Gives the card container full width and wrap-content height (-1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT), with top and bottom margins taken from the widget context. It returns without
     * any change when the binding or its root context is missing.
     */
    fun applyLayoutParams() {
        val context = (primary as CardBinding?)?.root?.context ?: return
        val widgetContext = secondary as WidgetContext?
        val origLayoutParams = LinearLayout.LayoutParams(-1, -2)
        // The pair holds the top margin first and the bottom margin second.
        val widgetMargin: Pair<Float, Float> = DisplayHelpers.getVerticalMargins(context, widgetContext)
        // Margins arrive as floats and are truncated toward zero, so 12.7 becomes a 12 px top
        // margin. Left and right margins stay 0.
        origLayoutParams.setMargins(
            0,
            (widgetMargin.first as Number).toFloat().toInt(),
            0,
            (widgetMargin.second as Number).toFloat().toInt()
        )
        // AppConfig receives the params after the vertical margins are set, so whatever it changes
        // for the theme is kept when they are assigned to the container.
        AppConfig.applyThemeMargins(context, (secondary as WidgetContext?)?.setTheme, origLayoutParams)
        (primary as CardBinding?)?.container?.layoutParams = origLayoutParams
    }

    /**
     * Fills the title, subtitle and bottom texts, the section colour and shadows, and the icon
     * from the eligibility data. Each text or icon view whose source text is empty is hidden.
     * Last, it stores the data on the container and attaches a kind-6 click listener.
     */
    fun bindEligibilityViews(d0: CardBinding?, data: FeatureEligibilityWidgetData) {
        // Returns early unless both the binding and its root context exist. After this line d0 is
        // known to be non-null.
        d0?.root?.context ?: return

        // Bind title
        if (WidgetUtils.hasText(data.titleText)) {
            UiHelpers.show(d0.titleTextView)
            // A title of exactly three space-separated words is split after the second word, so
            // "Get free calls" becomes "Get free" with "calls" on the next line. Any other count
            // is shown as given, and a double space adds an empty part that changes the count.
            val parts = data.titleText?.split(" ")
            if (parts != null && parts.size == 3) {
                d0.titleTextView.text = "${parts[0]} ${parts[1]}${System.getProperty("line.separator")}${parts[2]}"
            } else {
                d0.titleTextView.text = data.titleText
            }
        } else {
            UiHelpers.hide(d0.titleTextView)
        }

        // Bind subtitle
        if (WidgetUtils.hasText(data.subText)) {
            UiHelpers.show(d0.subTextView)
            d0.subTextView.text = data.subText
        } else {
            UiHelpers.hide(d0.subTextView)
        }

        // Bind bottom text
        if (WidgetUtils.hasText(data.bottomText)) {
            UiHelpers.show(d0.bottomTextView)
            d0.bottomTextView.text = data.bottomText
        } else {
            UiHelpers.hide(d0.bottomTextView)
        }

        // Bind background color
        val hex = if (WidgetUtils.hasText(data.sectionBgColor)) {
            d0.sectionBackground.setBackgroundColor(Color.parseColor(data.sectionBgColor))
            data.sectionBgColor
        } else null

        // Set shadows, curves, and bg
        WidgetUtils.applyShadowAndCurves(
            d0.sectionBackground,
            com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault((secondary as WidgetContext?)?.topShadow, false),
            com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault((secondary as WidgetContext?)?.bottomShadow, false),
            false,
            com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault((secondary as WidgetContext?)?.topCurve, false),
            false,
            com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault((secondary as WidgetContext?)?.bottomCurve, false),
            hex
        )

        // Bind icon
        if (WidgetUtils.hasText(data.iconUrl)) {
            // The icon is loaded from the image base URL followed directly by iconUrl, with no
            // separator added between them.
            WidgetUtils.loadImage(
                null, null, d0.icon,
                StringUtils.newBuilder(d0.icon).append(ViewHelpers.imageBaseUrl()).append(data.iconUrl).toString()
            )
        } else {
            UiHelpers.hide(d0.icon)
        }

        // Set click listener
        d0.container.tag = data
        d0.container.setOnClickListener(ViewClickListener(this, 6))
    }

            /**
             * The grid is built only when v4TrackerConnection is 0. Any other value leaves the
             * views untouched.
             */
            7 -> {
                if (v4TrackerConnection == 0) {
                    val response = result?.body as CategoriesResponse?
                    val cdata = response?.categoryList
                    // A null or empty category list hides the grid's parent layout rather than
                    // showing an empty grid.
                    if (cdata.isNullOrEmpty()) {
                        hideContainer()
                    } else {
                        // Setup grid
                        run {
                            // Each run block below fetches the binding and context again and
                            // returns only from its own block. A missing binding therefore skips
                            // that block without stopping the others.
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val widgetContext = secondary as WidgetContext?
                            val thresoldString = widgetContext?.thresold
                            val context = binding.root?.context ?: return@run
                            // The threshold caps how many categories are shown. An absent or
                            // non-numeric threshold becomes 0, which means no cap.
                            var thresoldInt = 0
                            if (thresoldString != null) {
                                try {
                                    thresoldInt = thresoldString.toInt()
                                } catch (e: Exception) {
                                    thresoldInt = 0
                                }
                            }
                            val finalList = ArrayList<CategoryListItem>()
                            // Worked cases with 10 categories: threshold 6 gives 6 items,
                            // threshold 12 gives 10, and threshold 0 gives 10. A negative
                            // threshold such as -2 leaves count at -2, so the count > 0 check
                            // below adds all 10.
                            var count = thresoldInt
                            if (cdata.size < thresoldInt) {
                                count = cdata.size
                            } else if (thresoldInt == 0) {
                                count = cdata.size
                            }
                            if (count > 0) {
                                for ((i, item) in cdata.withIndex()) {
                                    if (i >= count) break
                                    finalList.add(item)
                                }
                            } else {
                                finalList.addAll(cdata)
                            }
                            // The adapter takes the trimmed list, a category click listener built
                            // with this holder and kind 4, and the value 3. It is used with the
                            // three-column GridLayoutManager below.
                            val adapter = MultiViewAdapter(
                                finalList,
                                CategoryClickListener(this, 4),
                                3
                            )
                            val gridLayoutManager = GridLayoutManager(context, 3)
                            val recyclerView: RecyclerView = binding.recyclerView
                            recyclerView.layoutManager = gridLayoutManager
                            // Turning nested scrolling off keeps the grid from taking part in
                            // nested scrolling with its parent.
                            recyclerView.isNestedScrollingEnabled = false
                            recyclerView.adapter = adapter
                            // Spacing is added only when the RecyclerView has no decoration yet,
                            // so binding the same view again does not stack extra spacing.
                            if (recyclerView.itemDecorationCount == 0) {
                                val margin = context.resources.getDimensionPixelSize(R.dimen._5dp)
                                recyclerView.addItemDecoration(GridSpacingDecoration(margin, 0))
                            }
                            UiHelpers.show(binding.categoriesGridParentLayout)
                        }

                        // Setup header
                        run {
                            val cardContext = secondary as WidgetContext?
                            val widgetData = tertiary as CategoriesGridV2WidgetData?
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val context = binding.root?.context ?: return@run
                            WidgetDecorator.bindHeaderView(
                                binding.headerLayout,
                                widgetData?.header, cardContext,
                                HeaderClickListener(this, context, 0), false
                            )
                        }

                        // Apply layout params & theme
                        run {
                            // Uses the same margin rules as applyLayoutParams (full width, wrap
                            // height, truncated vertical margins, then theme margins), applied
                            // here to the grid's parent layout.
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val cardContext = secondary as WidgetContext?
                            val context = binding.root?.context ?: return@run
                            val params = LinearLayout.LayoutParams(-1, -2)
                            val margins: Pair<Float, Float> = DisplayHelpers.getVerticalMargins(context, cardContext)
                            params.setMargins(
                                0,
                                (margins.first as Number).toFloat().toInt(),
                                0,
                                (margins.second as Number).toFloat().toInt()
                            )
                            AppConfig.applyThemeMargins(context, cardContext?.setTheme, params)
                            binding.categoriesGridParentLayout.layoutParams = params
                            // Rounded theming uses the widget data's widgetTheming, which may be
                            // null, together with the binding's Lottie view.
                            val widgetData = tertiary as CategoriesGridV2WidgetData?
                            val theming: WidgetTheming? = widgetData?.widgetTheming
                            val lottieView: LottieAnimationView = binding.lottieView
                            WidgetDecorator.applyThemeRounded(binding.themeLayout, binding.themeBackground, theming, lottieView)
                        }
                    }
                }
            }

            /**
             * In this callback, kind 7 hides the grid's parent layout whatever the input.
             */
            7 -> {
                hideContainer()
            }

            /**
             * Kind 6 only records the object as the data click listener in tertiary. Nothing is
             * shown.
             */
            6 -> tertiary = obj as DataClickListener

            /**
             * Kind 2 shows progress on the activity held in primary and hides the screen's message
             * view if its binding exists. It then sends a checkout-migrate request built from the
             * response in tertiary.
             */
            2 -> {
                (primary as BaseActivity).showProgress()
                val fragment = secondary as SlotSelectionScreen
                val binding = fragment.binding
                if (binding != null) {
                    (binding.messageView as TextView).visibility = View.GONE
                }
                val resp = tertiary as CheckoutMigrateResponse
                // The order id and ship mode come from the migrate response, and the migrate
                // source comes from the screen.
                val body = CheckoutMigrateBody(
                    orderId = resp.orderId,
                    migrateSource = fragment.migrateSource,
                    destShipModeId = resp.getShipModeId()
                )

                // The screen itself is handed to the call as its callback, along with the value
                // 12.
                ApiClient.enqueue(
                    ApiClient.service(
                        true
                    ).migrateCheckout(body),
                    fragment,
                    12
                )
            }
            else -> {
                // Every other kind reads the order id from a reserve response in tertiary. It
                // hands that id, with the context held in primary, to the screen's
                // proceedToCheckout.
                val orderId = (tertiary as CheckoutReserveResponse).orderId
                (secondary as SlotSelectionScreen).proceedToCheckout(primary as Context?, orderId)
            }

            6 -> {
                // The layout is inflated without a parent (null, false), so it is not attached
                // here and gets no parent layout params.
                val localWidget: View = LayoutInflater.from(context).inflate(R.layout.voice_call_widget_layout, null, false)
                // id always names the view currently being looked up, so a failed lookup is
                // reported by the exception below. For example, a layout without ctaBg reports the
                // resource name of R.id.ctaBg.
                var id: Int = R.id.accountMainBg
                val accountMainBg = ViewHelpers.findChild(localWidget, R.id.accountMainBg) as ImageView?
                if (accountMainBg != null) {
                    // The root must be a LinearLayout. It is passed as both the first and the
                    // third CardBinding argument.
                    val rootLayout = localWidget as LinearLayout
                    id = R.id.al_main_shadow
                    val alMainShadow = ViewHelpers.findChild(localWidget, R.id.al_main_shadow) as LinearLayout?
                    if (alMainShadow != null) {
                        id = R.id.ctaBg
                        val ctaBg = ViewHelpers.findChild(localWidget, R.id.ctaBg) as RelativeLayout?
                        if (ctaBg != null) {
                            id = R.id.detailsBg
                            val detailsBg = ViewHelpers.findChild(localWidget, R.id.detailsBg) as RelativeLayout?
                            if (detailsBg != null) {
                                id = R.id.eligibilitySubTitle
                                val eligibilitySubTitle = ViewHelpers.findChild(localWidget, R.id.eligibilitySubTitle) as TextView?
                                if (eligibilitySubTitle != null) {
                                    id = R.id.eligibilityTitle
                                    val eligibilityTitle = ViewHelpers.findChild(localWidget, R.id.eligibilityTitle) as TextView?
                                    if (eligibilityTitle != null) {
                                        id = R.id.get_now_btn
                                        val getNowBtn = ViewHelpers.findChild(localWidget, R.id.get_now_btn) as TextView?
                                        if (getNowBtn != null) {
                                            val localCardBinding = CardBinding(
                                                rootLayout,
                                                accountMainBg,
                                                rootLayout,
                                                alMainShadow,
                                                ctaBg,
                                                detailsBg,
                                                eligibilitySubTitle,
                                                eligibilityTitle,
                                                getNowBtn,
                                                0
                                            )
                                            // On success the binding becomes primary, and the
                                            // method returns before reaching the throw below.
                                            primary = localCardBinding
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full "package:id/name" form used in the message.
                val resourceName: String = localWidget.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

    /**
     * Hides the categories grid parent. A null binding or layout leaves everything as it is, so
     * the call does nothing before the binding exists.
     */
    fun hideContainer() {
        val binding = primary as AnimatedListBinding?
        if (binding != null) {
            val linearLayout = binding.categoriesGridParentLayout
            if (linearLayout != null) {
                UiHelpers.hide(linearLayout)
            }
        }
    }

    /**
     * Both branches store the preferred store id, the PIN code and the add-on response in the same
     * order and differ only in the follow-up. When the preferred store already equals the current
     * one, the host activity refreshes the cart. Otherwise the PIN-code listener reloads with
     * false.
     */
    override fun onDialogResult(button: DialogButton?) {
        // The current store is read before any write, so the comparison below sees the store as it
        // was before this call.
        val currentStore = com.bumptech.glide.SharedAppState.getStoreId()
        val response: ValidateAddOnResponse = (primary as ValidateAddOnResponse)
        if (response.preferredStore == currentStore) {
            com.bumptech.glide.SharedAppState.setStoreId(response.preferredStore)
            com.bumptech.glide.SharedAppState.setPincode(response.preferredPIN)
            UiHelpers.saveAddOnResponse(response)
            (tertiary as CartDialogHost).activity.refreshCart()
        } else {
            com.bumptech.glide.SharedAppState.setStoreId(response.preferredStore)
            com.bumptech.glide.SharedAppState.setPincode(response.preferredPIN)
            UiHelpers.saveAddOnResponse(response)
            (secondary as PinCodeListener).reload(false)
        }
    }

import cart.CartDialogHost

import checkout.SlotSelectionScreen

import clicks.CategoryClickListener

import grid.GridSpacingDecoration

import grid.HeaderClickListener

import taps.ViewClickListener

import widgets.DataClickListener
