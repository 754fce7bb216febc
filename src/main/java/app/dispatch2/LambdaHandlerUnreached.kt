// Branches of LambdaHandler.invoke (app/dispatch2/LambdaHandler.kt) that nothing in the app creates (no
// LambdaHandler(x, kind) for them): kind 2 (last-order page: SavedListFragment has no lastOrder, hideShimmer,
// binding views, productAdapter; app.home.adapter.MultiViewAdapter is missing), 3 (DorroMexFragment has no
// onSearch), 4 (app.widget.ItemHolderCallback is missing), 11 (promo nudge: PromoNudgeBinding,
// SheetCartUpdateBinding, cart binding views and promoState are missing) and 18 (MaintenanceActivity has no
// showErrorState/setupRetry). They stay here as they stood there, out of the build (build-excludes.txt).

            2 -> {
                // A null or empty list leads to the empty state. Only the first order is shown,
                // even when more are returned.
                val orders = p1 as ArrayList<ActionHubOrderItem>?
                val it = target as SavedListFragment
                it.hideShimmer()
                val orderResponse = orders?.getOrNull(0)
                // lastOrder is set even when it is null, so an empty delivery clears an order kept
                // from an earlier one, and the code below reads the order back from the fragment.
                it.lastOrder = orderResponse
                if (orderResponse != null) {
                    // The load event is logged only when an order exists. The else branch logs
                    // Last_Order_Page_Empty instead, so each delivery logs exactly one of the two
                    // events.
                    SharedHelpers.logEventWithMask(
                        it.context,
                        eventName = "Last_Order_Page_Load"
                    )
                    val binding = it.binding
                    // The empty view and the data layout are toggled the opposite way in the else
                    // branch, so only one of them is left visible after any delivery.
                    AppUtils.gone(binding.emptyView)
                    AppUtils.visible(binding.dataLayout as LinearLayout)

                    // r is read back from lastOrder, which was just set to orderResponse. It is
                    // the same order, but the templates below still treat it as nullable.
                    val r = it.lastOrder
                    val mContext = binding.root.context
                    // Without a context the whole summary block is skipped, but the product list
                    // below is still cleared, refilled and bound.
                    if (mContext != null) {
                        // A null styling, lastOrder or orderSummary makes the enable check below
                        // fail, so the summary layout is hidden rather than an exception being
                        // thrown.
                        val orderSummary = it.dorroMexStyling?.lastOrder?.orderSummary
                        val orderNote = orderSummary?.orderNote
                        // enable is compared as text, so only the exact string "true" shows the
                        // summary. Any other value, such as "TRUE" or null, takes the else branch
                        // and hides it.
                        if (orderSummary?.enable == "true") {
                            AppUtils.visible(binding.summaryLayout as RelativeLayout)
                            // The icon is loaded when either a static icon path or a Lottie URL
                            // has a value. When neither has one, the icon and animation views are
                            // not touched.
                            if (ViewHelper.hasValue(orderSummary.iconPath) || ViewHelper.hasValue(
                                    orderSummary.lottieJsonUrl
                                )
                            ) {
                                // The base URL and iconPath are joined with no separator added, so
                                // the configured path must fit the base as it stands.
                                val iconUrl = "${AppGlobals.iconBaseUrl()}${orderSummary.iconPath}"

                                // Both sources and both target views are passed, so the choice
                                // between the image and the animation is left to loadIconOrLottie.
                                ViewHelper.loadIconOrLottie(
                                    mContext,
                                    binding.ivIcon,
                                    binding.lottieView as LottieAnimationView,
                                    url = iconUrl,
                                    lottieUrl = orderSummary.lottieJsonUrl
                                )
                            }
                            // Each template's placeholder is replaced by the order's value, and a
                            // missing value becomes an empty string. For example, "#productCount
                            // items" with a count of "5" becomes "5 items". A null template is
                            // passed on as null.
                            SavedListFragment.setTextWithColor(binding.tvProducts as TextView, orderSummary.productsText?.let {
                                val orderItemCount = r?.orderItemCount ?: ""
                                it.replace("#productCount", orderItemCount)
                            }, orderSummary.productTextColor, R.color.white)
                            SavedListFragment.setTextWithColor(binding.tvTotal, orderSummary.dmartTotalText?.let {
                                // formatPrice is called only for a non-null total. A null total
                                // skips formatting and replaces the placeholder with "".
                                val totalPrice = r?.totalProductPrice?.let { price -> CommonUtils.formatPrice(price) } ?: ""
                                it.replace("#dmartTotal", totalPrice)
                            }, orderSummary.dmartTotalTextColor, R.color.brown_2)
                            SavedListFragment.setTextWithColor(binding.tvGrandTotal, orderSummary.grandTotalText?.let {
                                // The grand total comes from mrpTotal, not from a separate
                                // grand-total field, and is formatted the same way as the total
                                // above.
                                val grandTotal = r?.mrpTotal?.let { price -> CommonUtils.formatPrice(price) } ?: ""
                                it.replace("#grandTotal", grandTotal)
                            }, orderSummary.grandTotalTextColor, R.color.white)
                            // The flag is ORed into the existing flags, so other paint flags are
                            // kept while the grand total is struck through.
                            binding.tvGrandTotal.paintFlags =
                                binding.tvGrandTotal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            // The save title is used as configured, with no placeholder replaced,
                            // unlike the other summary texts.
                            SavedListFragment.setTextWithColor(
                                binding.tvSaveTitle as TextView,
                                orderSummary.saveTitleText,
                                orderSummary.saveTitleTextColor,
                                R.color.white
                            )
                            SavedListFragment.setTextWithColor(binding.tvSaveValue as TextView, orderSummary.saveValueText?.let {
                                // Unlike the totals above, formatPrice receives the savings even
                                // when they are null. Its possibly null result falls back to "" at
                                // the replace.
                                val savings =
                                    CommonUtils.formatPrice(r?.totalSavings)
                                it.replace("#savings", savings ?: "")
                            }, orderSummary.saveValueTextColor, R.color.light_sea_green)
                            // corner is null when the context has no resources.
                            val corner = mContext.resources?.getDimension(R.dimen.app_1_dp)
                            // btnBgColor is passed for both colour parameters of
                            // setButtonBackground, so the button gets one colour with the corner
                            // radius.
                            ViewHelper.setButtonBackground(
                                binding.btnAction,
                                orderSummary.btnBgColor,
                                orderSummary.btnBgColor,
                                corner
                            )
                            SavedListFragment.setTextWithColor(
                                binding.btnAction,
                                orderSummary.btnText,
                                orderSummary.btnTextColor,
                                R.color.disabled_color
                            )
                            // The note follows the same exact-"true" rule as the summary. A null
                            // orderNote therefore hides the note layout.
                            val isOrderNoteEnabled = orderNote?.enable == "true"
                            if (isOrderNoteEnabled) {
                                AppUtils.visible(binding.noteLayout as LinearLayout)
                                ViewHelper.setBackgroundTint(
                                    binding.noteLayout as LinearLayout,
                                    orderNote?.bgColor,
                                    R.color.cream
                                )
                                // A null note text clears tvNote rather than keeping the text an
                                // earlier delivery put there.
                                val text = orderNote?.text
                                (binding.tvNote as TextView).text = text
                                ViewHelper.setTextColor(
                                    binding.tvNote as TextView,
                                    orderNote?.textColor,
                                    R.color.brown_2
                                )
                            } else {
                                AppUtils.gone(binding.noteLayout as LinearLayout)
                            }
                        } else {
                            // With the summary disabled, none of its views are updated. They keep
                            // whatever an earlier delivery set, but stay hidden.
                            AppUtils.gone(binding.summaryLayout as RelativeLayout)
                        }
                    }

                    // The list is cleared before refilling, so repeated deliveries do not
                    // duplicate rows. Products from every shipment are flattened in shipment
                    // order.
                    it.productList.clear()
                    // A null shipments list or a shipment with null products adds nothing. Because
                    // of the clear above, the list can end up empty even though an order exists.
                    it.lastOrder?.shipments?.forEach { itShip ->
                        itShip.products?.forEach { itProd ->
                            it.productList.add(itProd)
                        }
                    }

                    // When getPlpV2Object returns null, invTypeArray is null too and the bundled
                    // fallback below applies.
                    val widgetDataMapper = WidgetDataMapperHelper.getPlpV2Object()
                    val invTypeArray = widgetDataMapper?.invTypeArray

                    // The configured inventory-type JSON is used unless it is null or empty.
                    // Otherwise the bundled R.string.inv_type_array is used, and "" is used if
                    // that lookup yields null.
                    val invTypeList =
                        if (invTypeArray != null && StringUtils.lengthOf(invTypeArray) != 0) invTypeArray
                        else SharedAppState.application?.getString(R.string.inv_type_array) ?: ""

                    // The chosen JSON is parsed with a new Gson into PLPV2InvType, and the result
                    // is handed to the adapter built next.
                    val invTypeObj = StringUtils.fromJson(
                        PLPV2InvType::class.java,
                        Gson(),
                        invTypeList
                    )

                    // A new adapter is built on every delivery. The bound reference
                    // it::updateFromPromoBottomSheet makes the adapter call back into this same
                    // fragment.
                    it.productAdapter = MultiViewAdapter(
                        it.productList, invTypeObj, it, it::updateFromPromoBottomSheet
                    )
                    (binding.recyclerView as RecyclerView).let { rv ->
                        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
                        // The vertical, non-reversed layout manager is set before the adapter is
                        // attached to the same RecyclerView.
                        rv.adapter = it.productAdapter
                    }
                    // onDataLoaded is called only on the filled path, after the adapter is
                    // attached. The empty path never calls it.
                    it.onDataLoaded()

                } else {
                    val binding = it.binding
                    SharedHelpers.logEventWithMask(
                        it.context,
                        eventName = "Last_Order_Page_Empty"
                    )
                    AppUtils.visible(binding.emptyView)
                    AppUtils.gone(binding.dataLayout as LinearLayout)
                    // The empty-state texts are replaced only when emptySavedList styling exists.
                    // Otherwise the layout's own texts stay. A null title or subtitle clears its
                    // view.
                    it.dorroMexStyling?.emptySavedList?.let { emptyJson ->
                        (binding.tvEmptyTitle as TextView).text = emptyJson.title
                        (binding.tvEmptySubTitle as TextView).text = emptyJson.subTitle
                        (binding.btnEmpty as Button).text = emptyJson.btnText
                    }
                }
                // The branch ends in Unit on both paths, so the when yields Unit whichever state
                // was shown.
                Unit
            }

            3 -> {
                // The cast sits outside the try, so a null or non-String p1 throws here and is not
                // swallowed by the catch below.
                val mProductCategoryId = p1 as String
                val it = target as HomeReorderFragment
                try {
                    // Search failures are swallowed, and the branch returns Unit either way.
                    it.onSearch(mProductCategoryId)
                    Unit
                } catch (e: Exception) {
                }
            }

            4 -> {
                val it = target as ItemHolderCallback
                // A null item skips everything, including the click event and any navigation.
                val item: CategoryListItem? = p1 as CategoryListItem?
                if (item != null) {
                    // A null binding, root or context also skips both the event and the
                    // navigation, because the safe calls leave mContext null.
                    val binding = it.binding as BannerItemBinding?
                    val mContext = binding?.root?.context
                    if (mContext != null) {
                        val bundle = Bundle()
                        bundle.putString("l1Name", item.name)
                        // L1_Click is logged with the item's name before any navigation, so the
                        // event is recorded even if opening the category fails.
                        SharedHelpers.logEventWithMask(mContext, eventName = "L1_Click", bundle = bundle)

                        // A null widgetData or header gives a null title. The title is still put
                        // into the bundle under "title", unlike categoryUniqueId.
                        val categoryWidgetData = it.widgetData as CategoriesGridV2WidgetData?
                        val title = categoryWidgetData?.header?.title
                        val categoryUniqueId = item.uniqueId
                        // Inside HomeActivity the category fragment is opened in place. From any
                        // other context HomeActivity is started with the same arguments under the
                        // extra "navigateToCategoryFragment". categoryUniqueId is left out of the
                        // bundle when null.
                        if (mContext is HomeActivity) {
                            // Both branches build the same three keys, so the category screen gets
                            // the same arguments whether it is opened in place or through a new
                            // HomeActivity.
                            val bundle = Bundle()
                            bundle.putString("title", title)
                            if (categoryUniqueId != null) {
                                bundle.putString("categoryUniqueId", categoryUniqueId)
                            }
                            bundle.putBoolean("isFromHamburger", false)
                            mContext.openCategoryFragment(bundle)
                        } else {
                            val intent = Intent(mContext, HomeActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("title", title)
                            if (categoryUniqueId != null) {
                                bundle.putString("categoryUniqueId", categoryUniqueId)
                            }
                            bundle.putBoolean("isFromHamburger", false)
                            intent.putExtra("navigateToCategoryFragment", bundle)
                            mContext.startActivity(intent)
                        }
                    }
                }
                Unit
            }

            11 -> {
                val isUpdated = p1 as Boolean?
                val it = target as BaseActivity
                // The cart screen keeps its nudge views in its own binding. Every other
                // BaseActivity reads them from the screen layout nested in baseBinding.
                if (it is DynamicViewCartActivityKT) {
                    // A null cartBinding makes every view below null, and shouldShow is then asked
                    // about null views.
                    val cartBinding = it.cartBinding
                    val dataLayout = cartBinding?.dataLayout as LinearLayout?
                    val progressBar = cartBinding?.tvEmptyTitle as ProgressBar?
                    val titleView = cartBinding?.tvTotal
                    val iconView = cartBinding?.tvSaveValue as ImageView?
                    val promoLayout = cartBinding?.promoLayout as LinearLayout?
                    val actionView = cartBinding?.btnAction
                    val arrowView = cartBinding?.ivIcon
                    // showNudge runs only when shouldShow accepts the layout and the progress bar.
                    // Otherwise the nudge views are left as they are.
                    if (PromoNudgeManager.shouldShow(dataLayout, progressBar)) {
                        PromoNudgeManager.showNudge(
                            dataLayout, progressBar, titleView, iconView, promoLayout, actionView, arrowView,
                            it, it.promoState
                        )
                    }
                    // The banner is created lazily, once, and kept in SharedAppState, so later
                    // deliveries on any BaseActivity reuse the same instance.
                    if (SharedAppState.paymentFailedBanner == null) {
                        SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    }
                    if (SharedAppState.paymentFailedBanner != null) {
                        // On the cart screen the banner is not updated. Only the sheet's
                        // sub-header is hidden, and only when a base binding exists.
                        val baseBinding = it.baseBinding
                        if (baseBinding != null) {
                            try {
                                // A layout whose sheet or sub-header does not have the expected
                                // type is skipped silently.
                                AppUtils.gone((baseBinding.sheetLayout as SheetCartUpdateBinding).tvSubHeader as RelativeLayout)
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    val baseBinding = it.baseBinding
                    // These casts are not wrapped in a try. A cart layout or data layout of
                    // another type throws here, unlike the cart path's sheet cast.
                    val nudgeBinding = if (baseBinding != null)
                        (baseBinding.cartLayout as ScreenLayoutBinding).dataLayout as PromoNudgeBinding
                    else null
                    val nudgeLayout = nudgeBinding?.nudgeLayout as LinearLayout?
                    val progressBar = nudgeBinding?.progressBar as ProgressBar?
                    val titleView = nudgeBinding?.tvTitle as TextView?
                    val iconView = nudgeBinding?.ivIcon as ImageView?
                    val offerLayout = nudgeBinding?.offerLayout as LinearLayout?
                    val offerView = nudgeBinding?.tvOffer as TextView?
                    val arrowView = nudgeBinding?.ivArrow as ImageView?
                    if (PromoNudgeManager.shouldShow(nudgeLayout, progressBar)) {
                        PromoNudgeManager.showNudge(
                            nudgeLayout, progressBar, titleView, iconView, offerLayout, offerView, arrowView,
                            it, it.promoState
                        )
                    }
                    if (SharedAppState.paymentFailedBanner == null) {
                        SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    }
                    // Here the shared banner is given the base binding, which may be null when the
                    // activity has none.
                    SharedAppState.paymentFailedBanner?.update(it.baseBinding)
                }
                Unit

            }

            18 -> {
                // A null or non-Exception p1 throws at this cast, before anything is recorded or
                // the loader is hidden.
                val exception = p1 as java.lang.Exception
                val it = target as MaintenanceActivity
                // The failure is recorded before the error state and retry are shown.
                FirebaseCrashlytics.getInstance().recordException(exception)
                // The loader is hidden before showErrorState and setupRetry run, so the error
                // state and retry are set up with no loader left showing.
                it.hideLoader()
                it.showErrorState()
                it.setupRetry()
                Unit
            }

import app.home.adapter.MultiViewAdapter

import app.ui.binding.PromoNudgeBinding

import app.widget.ItemHolderCallback
