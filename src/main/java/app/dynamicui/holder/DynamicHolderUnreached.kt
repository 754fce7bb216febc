// Parts of DynamicHolder (app/dynamicui/holder/DynamicHolder.kt) that nothing in the app creates:
// the home-widget kinds (6: FAQ, 8: category list, the rest: pricing banner) with their
// QuaretiaWidget methods and helpers, kind 3 (DorroMex styling answer), the shared-cart answer and
// the product-sheet location/notification choices (SelectionListener, DialogListener). Their
// bindings and helpers (app.databinding.*Binding, LayoutUtils, BannerUtils, DorroMexManager,
// SharedCartState, ProductSheetHost, ...) are missing. Also the promo sheet's product list (showPromoBottomSheet
// with isApplied false, updateSku, syncPromoCart): its only caller (DeepLinkPromoAction) opens the
// applied-offers form. They stay here as they stood there, out of
// the build (build-excludes.txt).
package app.dynamicui.holder

import app.adapters.CategoryAdapter
import app.banner.BannerUtils
import app.bannerload.BannerErrorCallback
import app.bannerload.BannerShownCallback
import app.category.HeaderClickHandler
import app.core.SelectionEvent
import app.databinding.CategoryListBinding
import app.databinding.FaqWidgetBinding
import app.databinding.HeaderBinding
import app.databinding.PricingBannerBinding
import app.decoration.GridSpacingDecoration
import app.features.FeaturesCallback
import app.layout.LayoutUtils
import app.listeners.PromoQuantityListener
import app.location.LocationResultCallback
import app.product.FeatureRepository
import app.product.ProductSheetHost
import app.productclick.PromoProductClickListener
import app.promo.PromoContinueClickListener
import app.promo.PromoProductsAdapter
import app.promocart.PromoCartListener
import app.promoupdate.PromoCartUpdateCallback
import app.remote.RemoteStore
import app.reorder.DorroMexManager
import app.reorder.StylingCallback
import app.reorder.StylingFallback
import app.sharedcart.ChipSelectedAction
import app.sharedcart.ChipsUpdatedAction
import app.sharedcart.SharedCartState
import `in`.dmart.dynamicui.WidgetBinder

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        when (kind) {
            6 -> state = widgetContext
            8 -> {
                state = widgetContext
                val context = host as Context
                val params = LinearLayout.LayoutParams(-1, -2)
                val margins = UiUtils.getWidgetMargins(context, widgetContext)
                // first is the top margin and second the bottom margin, and the sides stay 0.
                // Converting through Float and then Int drops fractions, so 12.7 becomes 12.
                params.setMargins(
                    0,
                    (margins.first as Number).toFloat().toInt(),
                    0,
                    (margins.second as Number).toFloat().toInt()
                )
                // Kind 8 needs the context and binding stored by initialize, so initialize must
                // run first. A null widgetContext throws here.
                CommonUtils.applyWidgetTheme(host as Context, widgetContext!!.setTheme, params)
                (listener as CategoryListBinding).container.layoutParams = params
            }
            else -> {
                // In the banner kind the context lives in listener, and state holds the click
                // listener.
                listener = widgetContext
                val binding = host as PricingBannerBinding?
                if (binding != null) {
                    val root: View? = binding.root
                    if (root != null) {
                        val context = root.context
                        if (context != null) {
                            val params = LayoutUtils.createLayoutParams(context, widgetContext)
                            val themeContext = (host as PricingBannerBinding?)?.root?.context
                            CommonUtils.applyWidgetTheme(themeContext, widgetContext?.setTheme, params)
                            (host as PricingBannerBinding?)?.container?.layoutParams = params
                            LayoutUtils.applyBackground((host as PricingBannerBinding?)?.container, widgetContext)
                            ImageUtils.applyTheme((host as PricingBannerBinding?)?.container, widgetContext, null)
                            widgetContext?.headerTextColor
                            if (ImageUtils.isValidUrl(widgetContext?.headerIcon)) {
                                ImageUtils.loadImage(
                                    null, null, null,
                                    ResUtils.getImageBaseUrl() + widgetContext?.headerIcon
                                )
                            }
                            StringUtils.isEmpty(widgetContext?.headerText)
                        }
                    }
                }
            }
        }
    }


    /**
     * Each branch ends in exactly one call to onViewReady or onRetry. Any exception thrown while
     * binding is caught and reported as onRetry.
     */
    override fun loadData(url: Any?, i: WidgetLoadCallback) {
        when (kind) {
            6 -> {
                try {
                    val data: FAQWidgetData? = if (url is FAQWidgetData) {
                        url
                    } else {
                        com.google.gson.Gson().fromJson(com.google.gson.Gson().toJson(url), object : TypeToken<FAQWidgetData>() {}) as FAQWidgetData?
                    }
                    host = data
                    if (data != null) {
                        val faqArray: List<FaqArrayItem>? = data.faqArray
                        // An explicitly empty faqArray hides the widget and fails the load. A null
                        // faqArray does not count as empty and continues with an empty list.
                        if (faqArray != null && faqArray.isEmpty()) {
                            val emptyBinding = payload as FaqWidgetBinding?
                            if (emptyBinding != null) {
                                val container: RelativeLayout? = emptyBinding.container
                                if (container != null) {
                                    ViewUtils.hide(container)
                                }
                            }
                            i.onRetry()
                            return
                        }
                    }
                    // The container is shown again because an earlier empty load may have hidden
                    // it.
                    val shownBinding = payload as FaqWidgetBinding?
                    if (shownBinding != null) {
                        val container: RelativeLayout? = shownBinding.container
                        if (container != null) {
                            ViewUtils.show(container)
                        }
                    }
                    // applyMargins reads the WidgetContext stored in state, so setWidgetContext
                    // must run before loadData.
                    applyMargins()
                    val faqData = host as FAQWidgetData?
                    val themeBinding = payload as FaqWidgetBinding?
                    if (themeBinding != null) {
                        val gson = com.google.gson.Gson()
                        val theming = gson.fromJson(
                            gson.toJson(faqData?.widgetTheming),
                            object : TypeToken<WidgetTheming>() {}
                        ) as WidgetTheming?
                        WidgetBinder.applyTheming(
                            themeBinding.backgroundImage,
                            themeBinding.backgroundLayout,
                            theming,
                            themeBinding.animationView,
                            8
                        )
                    }
                    val widgetContext = state as WidgetContext?
                    val headerData = host as FAQWidgetData?
                    val gson = com.google.gson.Gson()
                    val headerBlock = gson.fromJson(gson.toJson(headerData?.header), object : TypeToken<Header>() {}) as Header?
                    val headerBinding = payload as FaqWidgetBinding?
                    if (headerBinding != null) {
                        WidgetBinder.bindHeader(
                            headerBinding.header,
                            headerBlock,
                            widgetContext,
                            listener as DataClickListener?,
                            false,
                            24
                        )
                    }
                    val listData = host as FAQWidgetData?
                    val items: List<FaqArrayItem> = listData?.faqArray ?: emptyList()
                    val faqAdapter = FaqAdapter(items, listData)
                    val listBinding = payload as FaqWidgetBinding?
                    if (listBinding != null) {
                        val recycler = listBinding.recyclerView
                        // 2 is View.OVER_SCROLL_NEVER.
                        recycler.overScrollMode = 2
                        recycler.adapter = faqAdapter
                        recycler.layoutManager = LinearLayoutManager(recycler.context)
                    }
                    i.onViewReady((payload as FaqWidgetBinding?)?.root)
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
            8 -> {
                try {
                    val gson = com.google.gson.Gson()
                    val data = gson.fromJson(gson.toJsonTree(url), CategoryListData::class.java) as CategoryListData?
                    payload = data
                    // Missing data or catArray skips the grid and header but still reports
                    // onViewReady with the root.
                    if (data != null && data.catArray != null) {
                        setupCategoryGrid(
                            (listener as CategoryListBinding).recyclerView,
                            payload as CategoryListData,
                            host as Context,
                            (state as WidgetContext).thresold
                        )
                        bindHeader(state as WidgetContext, payload as CategoryListData, listener as CategoryListBinding)
                    }
                    i.onViewReady((listener as CategoryListBinding).root)
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
            else -> {
                try {
                    if (url == null) {
                        i.onRetry()
                    } else {
                        val response = com.google.gson.Gson().fromJson(
                            com.google.gson.Gson().toJson(url),
                            object : TypeToken<PricingBannerResp>() {}
                        ) as PricingBannerResp?
                        if (response?.banners == null) {
                            i.onRetry()
                        } else {
                            val banners: List<BannersItem?>? = response.banners
                            // total is passed to loadBannerImage as the row count for every
                            // banner.
                            val total = banners?.size ?: 0
                            response.banners?.mapIndexed { index, banner ->
                                val visibleCount = (payload as BannerUtils).visibleCount(banner)
                                // A visible count of -1 skips the banner and passes its title on
                                // under "PB_HIDE". Failures there are swallowed so the remaining
                                // banners still render.
                                if (visibleCount == -1) {
                                    try {
                                        val context = (host as PricingBannerBinding?)?.root?.context
                                        val bundle = Bundle()
                                        bundle.putString("pageTitle", banner?.title)
                                        SharedHelpers.logEventWithMask(context, null, null, "PB_HIDE", bundle, 102)
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    val context = (host as PricingBannerBinding?)?.root?.context
                                    val item = LayoutInflater.from(context).inflate(2131558510, null)
                                    val bannerLayout = item.findViewById<LinearLayout>(app.dynamicui.R.id.row)
                                    val bannerImage: View? =
                                        item.findViewById<ProportionalImageView>(app.dynamicui.R.id.banner_img)
                                    ViewUtils.prepare(bannerLayout)
                                    loadBannerImage(banner, item, index, total)
                                    val height = Dimens.toPx(item.context, (listener as WidgetContext?)?.height)
                                    val params = LinearLayout.LayoutParams(-1, height)
                                    bannerImage?.layoutParams = params
                                    // weightSum equals the number of cells, so each cell from
                                    // createItemViews takes an equal share of the row; with 3
                                    // cells each gets a third.
                                    bannerLayout?.weightSum = visibleCount.toFloat()
                                    val helper = payload as BannerUtils
                                    // The click listener comes from bindData. Without it this
                                    // throws, and the outer catch turns that into onRetry.
                                    val clickListener = state as DataClickListener?
                                        ?: throw UninitializedPropertyAccessException(
                                            "lateinit property clickListener has not been initialized"
                                        )
                                    val root = (host as PricingBannerBinding?)?.root
                                    (listener as WidgetContext?)?.template
                                    for (cell in helper.createItemViews(clickListener, root, banner, visibleCount)) {
                                        bannerLayout?.addView(cell)
                                    }
                                    (host as PricingBannerBinding?)?.bannerContainer?.addView(item)

                                    // A divider follows each row when there is more than one banner
                                    if ((response.banners?.size ?: 0) > 1) {
                                        val dividerMargin = (listener as WidgetContext?)?.dividerMargin
                                        // The divider is added only when dividerMargin is
                                        // non-empty. Its width is MATCH_PARENT and its height is
                                        // the parsed margin.
                                        if (dividerMargin != null && dividerMargin.length > 0) {
                                            val divider = TextView((host as PricingBannerBinding?)?.root?.context)
                                            (host as PricingBannerBinding?)?.bannerContainer?.addView(divider)
                                            // layoutParams is non-null only because addView has
                                            // already assigned default params, so the divider must
                                            // be added before this line.
                                            val dividerParams = divider.layoutParams
                                            dividerParams.width = -1
                                            dividerParams.height = CommonUtils.parseDimension(
                                                (host as PricingBannerBinding?)?.root?.context,
                                                (listener as WidgetContext?)?.dividerMargin
                                            ).toInt()
                                        }
                                    }
                                }
                            }
                            // The header and theme are bound after all rows. Both read the click
                            // listener and context set earlier.
                            bindHeaderBlock(response)
                            applyHeaderTheme(listener as WidgetContext?, response)
                            i.onViewReady((host as PricingBannerBinding?)?.root)
                        }
                    }
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
        }
    }


    /**
     * listSize is the smaller of the item count and thresold, with 0 meaning no limit. For 10
     * items: thresold 6 gives 6, thresold 0 gives 10 and thresold 12 gives 10. A negative thresold
     * gives no items.
     */
    fun setupCategoryGrid(rv: RecyclerView, categoryListData: CategoryListData, context: Context, thresold: String?) {
        val list = ArrayList<CatArray>()
        val listSize = if (categoryListData.catArray.size < Integer.parseInt(thresold)) {
            categoryListData.catArray.size
        } else if (Integer.parseInt(thresold) == 0) {
            categoryListData.catArray.size
        } else {
            Integer.parseInt(thresold)
        }
        for (item in 0 until listSize) {
            // Copying stops at the first element that is not a CatArray, keeping the ones before
            // it.
            try {
                list.add(categoryListData.catArray[item] as CatArray)
            } catch (i: Exception) {
                break
            }
        }
        val adapter = CategoryAdapter(5)
        adapter.items = list
        adapter.context = context
        // The grid has 3 columns.
        val placementGridLayout = GridLayoutManager(context, 3)
        rv.layoutManager = placementGridLayout
        rv.isNestedScrollingEnabled = false
        adapter.clickListener = this
        rv.adapter = adapter
        // The spacing decoration is added only once, so rebinding the same RecyclerView does not
        // stack spacing.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(GridSpacingDecoration(context.resources.getDimensionPixelSize(2131165863), 0))
        }
        // The container is shown only here, so a load without categories leaves it as inflated.
        ViewUtils.show((listener as CategoryListBinding).container)
    }


    fun applyMargins() {
        val binding = payload as FaqWidgetBinding?
        if (binding != null) {
            val root: View? = binding.root
            if (root != null) {
                val context = root.context
                if (context != null) {
                    val widgetContext = state as WidgetContext?
                    val params = LinearLayout.LayoutParams(-1, -2)
                    val margins = UiUtils.getWidgetMargins(context, widgetContext)
                    params.setMargins(
                        0,
                        (margins.first as Number).toFloat().toInt(),
                        0,
                        (margins.second as Number).toFloat().toInt()
                    )
                    CommonUtils.applyWidgetTheme(context, (state as WidgetContext?)?.setTheme, params)
                    val containerBinding = payload as FaqWidgetBinding?
                    if (containerBinding != null) {
                        val container: View? = containerBinding.container
                        container?.layoutParams = params
                    }
                }
            }
        }
    }


    /**
     * Empty theming falls back to the widget context background. Otherwise the parsed theming is
     * applied.
     */
    fun applyHeaderTheme(context: WidgetContext?, result: PricingBannerResp) {
        val useDefaultTheme = StringUtils.isEmptyTheming(result.widgetTheming)
        if (useDefaultTheme) {
            LayoutUtils.applyBackground((host as PricingBannerBinding?)?.container, context)
            ImageUtils.applyTheme((host as PricingBannerBinding?)?.container, context, null)
        } else {
            val gson = com.google.gson.Gson()
            val theming = gson.fromJson(gson.toJson(result.widgetTheming), object : TypeToken<WidgetTheming>() {}) as WidgetTheming?
            val binding = host as PricingBannerBinding?
            WidgetBinder.applyTheming(
                binding?.backgroundImage,
                binding?.backgroundLayout,
                theming,
                binding?.animationView,
                8
            )
        }
    }


    /**
     * Stored coordinates, when both are non-blank, are used directly. Otherwise the "features"
     * node is read before the location check.
     */
    override fun onSelect(kind: SelectionEvent) {
        val sheetHost = host as ProductSheetHost
        val checkLocation = J2.z_2(sheetHost, sheetHost, sheetHost)
        val lat = state as String?
        if (lat != null && !lat.isBlank()) {
            val lng = payload as String?
            if (lng != null && !lng.isBlank()) {
                com.bumptech.glide.SharedAppState.setStoreId(lat)
                com.bumptech.glide.SharedAppState.setPincode(lng)
                checkLocation.i(false)
                return
            }
        }
        val locationCallback = LocationResultCallback(checkLocation, 25)
        listener as FeatureRepository
        val featuresCallback = FeaturesCallback(1, sheetHost, locationCallback)
        RemoteStore.addListener(RemoteStore.getReference(true).child("features"), featuresCallback, 0)
    }


    override fun onDismiss() {
        val sheetHost = host as ProductSheetHost
        sheetHost.pendingRequest = null
        sheetHost.pendingAnchor = null
        val activity = sheetHost.activity
        val bundle = Bundle()
        bundle.putString("pageTitle", activity?.javaClass?.simpleName)
        bundle.putString("comingFrom", "Custom_Dialog_Deny_Click")
        SharedHelpers.logEventWithMask(activity, null, null, "Notification_Permission_Deny", bundle, 102)
    }


    /**
     * An empty header is replaced by the default header for the context. Empty theming falls back
     * to the "#fafafa" background. Exceptions are swallowed so header problems never fail the
     * widget load.
     */
    fun bindHeader(widgetContext: WidgetContext?, categoryListData: CategoryListData, binding: CategoryListBinding) {
        val gson = com.google.gson.Gson()
        try {
            val headerValue = if (StringUtils.isEmptyHeader(categoryListData.header)) {
                WidgetBinder.defaultHeader(widgetContext)
            } else {
                gson.fromJson(gson.toJson(categoryListData.header), object : TypeToken<Header>() {}) as Header?
            }
            WidgetBinder.bindHeader(binding.header, headerValue, widgetContext, HeaderClickHandler(this, 0), false, 24)
            if (StringUtils.isEmptyTheming(categoryListData.widgetTheming)) {
                ImageUtils.applyTheme(binding.container, widgetContext, "#fafafa")
            } else {
                val theming = gson.fromJson(
                    gson.toJson(categoryListData.widgetTheming),
                    object : TypeToken<WidgetTheming>() {}
                ) as WidgetTheming?
                WidgetBinder.applyThemingWithBackground(
                    binding.backgroundImage,
                    binding.backgroundLayout,
                    theming,
                    true,
                    binding.animationView
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Kind 8 and the banner kind throw if initialize has not stored their binding yet.
     */
    override fun getView(): View? = when (kind) {
        6 -> (payload as FaqWidgetBinding?)?.root
        8 -> (listener as CategoryListBinding).root
        else -> (host as PricingBannerBinding?)!!.root
    }


    /**
     * Kind 8 ignores the data and uses HeaderClickHandler instead. The banner kind needs a
     * non-null listener, because the plain cast throws on null.
     */
    override fun bindData(data: Any?) {
        when (kind) {
            6 -> listener = data as DataClickListener?
            8 -> {
            }
            else -> state = data as DataClickListener
        }
    }


    /**
     * The pending request and anchor are cleared before addToCart runs.
     */
    override fun onDismissDialog() {
        val sheetHost = host as ProductSheetHost
        sheetHost.pendingRequest = null
        sheetHost.pendingAnchor = null
        sheetHost.addToCart(state as ProductSKU?, payload as (() -> Unit)?, listener as View?)
    }


    fun bindHeaderBlock(result: PricingBannerResp) {
        val header: Header? = if (StringUtils.isEmptyHeader(result.header)) {
            WidgetBinder.defaultHeader(listener as WidgetContext?)
        } else {
            val gson = com.google.gson.Gson()
            gson.fromJson(gson.toJson(result.header), object : TypeToken<Header>() {}) as Header?
        }
        val binding = host as PricingBannerBinding?
        if (binding != null) {
            val headerBinding = binding.header
            val widgetContext = listener as WidgetContext?
            val clickListener = state as DataClickListener?
                ?: throw UninitializedPropertyAccessException("lateinit property clickListener has not been initialized")
            WidgetBinder.bindHeader(headerBinding, header, widgetContext, clickListener, false, 24)
        }
    }


    /**
     * Every view id is required. missingId is updated before each lookup, so the exception names
     * the first view that was not found.
     */
    override fun initialize(context: Context?) {
        when (kind) {
            6 -> {
                val view = LayoutInflater.from(context).inflate(2131558730, null, false)
                var missingId = 2131362571
                val headerView = ResUtils.findChildViewById(view, 2131362571)
                if (headerView != null) {
                    val header = HeaderBinding.bind(headerView)
                    missingId = 2131362906
                    val backgroundImage = ResUtils.findChildViewById(view, 2131362906) as ImageView?
                    if (backgroundImage != null) {
                        missingId = 2131363303
                        if (ResUtils.findChildViewById(view, 2131363303) as LinearLayout? != null) {
                            missingId = 2131363541
                            val animationView = ResUtils.findChildViewById(view, 2131363541) as LottieAnimationView?
                            if (animationView != null) {
                                missingId = 2131364113
                                val container = ResUtils.findChildViewById(view, 2131364113) as RelativeLayout?
                                if (container != null) {
                                    val root = view as RelativeLayout
                                    missingId = 2131364200
                                    val recycler = ResUtils.findChildViewById(view, 2131364200) as RecyclerView?
                                    if (recycler != null) {
                                        payload = FaqWidgetBinding(
                                            root, header, backgroundImage, animationView, container, root, recycler, 13
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                host = context
                listener = CategoryListBinding.inflate(LayoutInflater.from(context))
            }
            else -> {
                // With a null context nothing is inflated, and host stays null.
                if (context != null) {
                    val view = LayoutInflater.from(context).inflate(2131559115, null, false)
                    var missingId = 2131361919
                    val animationView = ResUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                    if (animationView != null) {
                        missingId = 2131362571
                        val headerView = ResUtils.findChildViewById(view, 2131362571)
                        if (headerView != null) {
                            val header = HeaderBinding.bind(headerView)
                            val root = view as RelativeLayout
                            missingId = 2131363231
                            val bannerContainer = ResUtils.findChildViewById(view, 2131363231) as LinearLayout?
                            if (bannerContainer != null) {
                                missingId = 2131363942
                                val backgroundImage = ResUtils.findChildViewById(view, 2131363942) as ImageView?
                                if (backgroundImage != null) {
                                    missingId = 2131363943
                                    val backgroundLayout = ResUtils.findChildViewById(view, 2131363943) as LinearLayout?
                                    if (backgroundLayout != null) {
                                        host = PricingBannerBinding(
                                            root, animationView, header, root, bannerContainer,
                                            backgroundImage, backgroundLayout, 2
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
    }


    fun loadBannerImage(banner: BannersItem?, item: View, i: Int, rowCount: Int) {
        val imageLink = ResUtils.getBannerBaseUrl() + banner?.imagePath
        val bannerImage = item.findViewById<ProportionalImageView>(app.dynamicui.R.id.banner_img)
        val bannerRow = item.findViewById<LinearLayout>(app.dynamicui.R.id.row)
        val carouselIcon = item.findViewById<ImageView>(app.dynamicui.R.id.carousel_layout_icon)
        ImageUtils.loadBannerImage(
            item.context, imageLink, bannerImage, listener as WidgetContext?,
            i,
            rowCount,
            BannerShownCallback(bannerImage, bannerRow, 3),
            BannerErrorCallback(bannerImage, carouselIcon, bannerRow, 3)
        )
    }


    // onError:
            3 -> DorroMexManager.handleStylingResponse(
                state as DorroMexManager,
                true,
                error,
                s1,
                payload as String?,
                host as StylingCallback,
                listener as StylingFallback
            )

    // onResponse:
            3 -> {
                val styling = response?.body as DorroMexStyling?
                if (styling != null) {
                    (host as StylingCallback).invoke(styling)
                } else {
                    DorroMexManager.handleStylingResponse(
                        state as DorroMexManager,
                        false,
                        null,
                        requestCode,
                        payload as String?,
                        host as StylingCallback,
                        listener as StylingFallback
                    )
                }
            }
            else -> {
                val body = response?.body as ProductListV2Resp?
                val products: List<*>? = body?.products
                val cartState = host as SharedCartState
                // Each non-empty response adds one chip titled "<name>'s Cart", with the name
                // trimmed, or "Shared Cart" when the name is blank. Only the first chip is
                // selected automatically, at index 0.
                if (products != null && !products.isEmpty()) {
                    val ownerName = state as String?
                    val title = if (ownerName != null && !ownerName.isBlank()) {
                        ownerName.trim().toString() + "'s Cart"
                    } else {
                        "Shared Cart"
                    }
                    val chip = ChipItem(name = title, products = products)
                    val chips = cartState.chips as ArrayList<ChipItem>
                    chips.add(chip)
                    if (chips.size == 1) {
                        (listener as ChipSelectedAction).invoke(chip, 0)
                    }
                    val loadCallback = cartState.callback as WidgetLoadCallback?
                    (payload as ChipsUpdatedAction).invoke(chips, loadCallback)
                }
            }


    // showPromoBottomSheet, isApplied false:
                                                    } else {
                                                        val offers = SharedPrefs.getObject(
                                                            "DMART_PREF",
                                                            "keyOfferResponse",
                                                            OffersItem::class.java
                                                        ) as OffersItem?
                                                        val sheetConfig: PromoProductBottomSheet? =
                                                            offers?.promoProductBottomSheet
                                                        if (sheetConfig != null) {
                                                            val gradientBg = sheetConfig.gradientBg
                                                            if (gradientBg != null) {
                                                                gradient = gradientBg
                                                            }
                                                        }
                                                        val strokeColor = sheetConfig?.strokeColor ?: "#fbe6b0"
                                                        val titleTextColor = sheetConfig?.titleTextColor ?: "#373737"
                                                        val subtitleTextColor =
                                                            sheetConfig?.subtitleTextColor ?: "#373737"
                                                        val buttonText = sheetConfig?.buttonText ?: "OK"
                                                        headerView.background = ViewUtils.gradientDrawable(
                                                            context, gradient, strokeColor, 1, 12,
                                                            GradientDrawable.Orientation.TOP_BOTTOM
                                                        )
                                                        val iconUrl = ResUtils.getImageBaseUrl() +
                                                            (sheetConfig?.leftIconPath ?: "/ic_offer_circle.png")
                                                        ImageUtils.loadIcon(
                                                            ImageOption(9), ImageOption(9), context, offerIcon, iconUrl
                                                        )
                                                        titleView.text = sheetConfig?.titleText ?: "Offers For You"
                                                        try {
                                                            titleView.setTextColor(Color.parseColor(titleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        subtitleView.text =
                                                            sheetConfig?.subtitleText ?: "Save more with this offer"
                                                        try {
                                                            subtitleView.setTextColor(Color.parseColor(subtitleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        actionButton.text = buttonText
                                                        val current = payload as ArrayList<PromotionsObj>?
                                                        if (current != null) {
                                                            for (obj in current) {
                                                                val mappedProducts: List<PLPProductResp>?
                                                                if (listener as CartHelper? != null) {
                                                                    mappedProducts = obj.mappedProducts ?: emptyList()
                                                                    CartHelper.checkProducts(mappedProducts)
                                                                } else {
                                                                    mappedProducts = emptyList()
                                                                }
                                                                // Remember the quantity each product had when the sheet opened
                                                                for (resp in mappedProducts!!) {
                                                                    if (resp != null) {
                                                                        val firstProductSku = resp.getFirstProductSku()
                                                                        if (firstProductSku != null) {
                                                                            val currentSku = resp.getFirstProductSku()
                                                                            // The opening quantity becomes the baseline, or -1
                                                                            // when there is none. syncPromoCart skips products
                                                                            // with a -1 baseline.
                                                                            firstProductSku.addedQuantityForPromo =
                                                                                currentSku?.addedQuantity ?: -1
                                                                        }
                                                                    }
                                                                }
                                                                // The products are copied into an ArrayList so
                                                                // updateSku can replace items by index.
                                                                obj.mappedProducts = ArrayList(mappedProducts)
                                                            }
                                                        }
                                                        val adapterItems = payload as ArrayList<PromotionsObj>?
                                                        val promoAdapter = PromoProductsAdapter(
                                                            adapterItems,
                                                            PromoQuantityListener(this, 3),
                                                            PromoProductClickListener(1, this, context),
                                                            PromoCartListener(this, context),
                                                            11
                                                        )
                                                        // The adapter is kept in state for later item
                                                        // updates.
                                                        state = promoAdapter
                                                        offersList.adapter = promoAdapter
                                                        offersList.layoutManager = LinearLayoutManager(context)
                                                        actionButton.setOnClickListener(
                                                            PromoContinueClickListener(
                                                                fromCart, onComplete, this, context, pageTitle
                                                            )
                                                        )
                                                        closeIcon.setOnClickListener(PromoSheetCloseListener(this, 1))
                                                        val allPromotions = payload as ArrayList<PromotionsObj>?
                                                        val withProducts = allPromotions?.firstOrNull {
                                                            val products = it.mappedProducts
                                                            products != null && !products.isEmpty()
                                                        }
                                                        // The offers layout is shown only when at least one
                                                        // promotion has products.
                                                        if (withProducts == null) {
                                                            ViewUtils.hide(offersLayout)
                                                        } else {
                                                            ViewUtils.show(offersLayout)
                                                        }

    /**
     * A null SKU or a negative quantity is ignored. isAddedToCart is true from quantity 1 up. The
     * first SKU of the product is replaced, so skusList must not be empty.
     */
    fun updateSku(
        index: Int,
        promotion: PromotionsObj,
        productIndex: Int,
        quantity: Int,
        skuData: ProductSKU?,
        productsItem: PLPProductResp,
        adapter: PromoProductsAdapter?
    ) {
        if (skuData != null && quantity >= 0) {
            skuData.addedQuantity = quantity
            skuData.isAddedToCart = quantity >= 1
            productsItem.skusList?.set(0, skuData)
            promotion.mappedProducts?.set(productIndex, productsItem)
            (payload as ArrayList<PromotionsObj>?)?.set(index, promotion)
            adapter?.updateItem(index, promotion)
        }
    }

    // Pushes the quantity changes made in the sheet to the cart, then reports completion
    fun syncPromoCart(context: Context?, onComplete: (Any?) -> Unit) {
        val promotions = payload as ArrayList<PromotionsObj>?
        val promoCount = promotions?.size ?: 0
        val current = payload as ArrayList<PromotionsObj>?
        current?.forEachIndexed { promoIndex, promotion ->
            val productCount = promotion.mappedProducts?.size ?: 0
            promotion.mappedProducts?.forEachIndexed { productIndex, product ->
                val firstProductSku = product?.getFirstProductSku()
                val addedQuantity = firstProductSku?.addedQuantity ?: 0
                val addedQuantityForPromo = firstProductSku?.addedQuantityForPromo ?: -1
                val skuData = SkuData()
                skuData.skuUniqueID = firstProductSku?.skuUniqueID
                skuData.price_SALE = firstProductSku?.priceSALE
                skuData.save_price = firstProductSku?.savePrice
                skuData.maxQuantity = firstProductSku?.maxQuantity.toString()
                if (addedQuantityForPromo != -1 && addedQuantity != addedQuantityForPromo) {
                    val cartHelper = listener as CartHelper?
                    cartHelper?.updateQuantity(
                        context,
                        -1,
                        skuData,
                        addedQuantity - addedQuantityForPromo,
                        PromoCartUpdateCallback(context, promoIndex, promoCount, productIndex, productCount, onComplete, this)
                    )
                } else if (promoIndex == promoCount - 1 && productIndex == productCount - 1) {
                    onComplete.invoke(payload as ArrayList<*>?)
                }
            }
        }
    }

