/*
 * Home page widget that shows last-order cards as a horizontal, snapping list under a themed
 * header. initialize must run first because it inflates the layout and builds the binding, and the
 * methods that use the binding skip their work while it is null. loadData stores the model, binds
 * the header and theme, and enqueues the action hub request whose reply goes to a TaggedDelegate
 * holding this widget. addLastOrderList in the companion forwards a list of orders to
 * populateLastOrderList, which sets up the adapter, margins, spacing, snapping and page indicator.
 * Button and card taps on the cards come back to onButtonClickListener and
 * lastOrderCardClickListener.
 */
package app.fenvevio.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.BannerItemBinding
import app.fenvevio.widget.FenveVioWidgetBinding as ListItemBinding
import app.home.adapter.MultiViewAdapter
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import app.home.click.SpacingItemDecoration
import app.banner.HeadersBuilder
import app.delegate.TaggedDelegate
import api.ApiManager
import app.deeplink.DeepLinkRouter
import address.session.DmUiHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.SharedAppState
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ButtonsUIModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.IndicatorModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderData
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.FenveVioWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Quaretia widget for the order-variant section. initialize builds the binding, loadData takes the
 * model and starts the request, and populateLastOrderList fills the horizontal list.
 */
class FenveVioWidgetView : QuaretiaWidget {

    /**
     * Null until initialize finds every required view; until then getView returns null.
     */
    var binding: ListItemBinding? = null
    /**
     * Replaced by a new MultiViewAdapter on every populateLastOrderList call.
     */
    private var lastOrderAdapter: MultiViewAdapter? = null
    /**
     * Set by loadData; the header, theming, apiUrl and lastOrder indicator settings are read from
     * it.
     */
    private var fenveVioData: FenveVioWidgetData? = null

    /** The widget's data (its activeOrder and lastOrder parts), as the action hub reply (TaggedDelegate kind 26) reads it. */
    val lastOrderData: FenveVioWidgetData? get() = fenveVioData
    /**
     * Set by setWidgetContext; its variant selects the half-slider layout, and it also supplies
     * the margins and the horizontal theme.
     */
    private var widgetContext: WidgetContext? = null

    /**
     * Inflates without attaching to a parent. The root is cast to RelativeLayout, so a different
     * root type throws ClassCastException instead of the missing-view error.
     */
    override fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.widget_fenvevio, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.headerView
        val bannerHeader: View? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.headerView)
        if (bannerHeader != null) {
            val binding1 = BannerItemBinding.bind(bannerHeader)
            missingId = R.id.actionView
            val footerBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionView) as ImageView?
            if (footerBanner != null) {
                missingId = R.id.headerContainerView
                val footerBannerHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.headerContainerView) as LinearLayout?
                if (footerBannerHeader != null) {
                    // The same RelativeLayout goes into the binding twice, once as its root and
                    // once as a child view; headerContainerView is only checked for presence and
                    // is not stored.
                    val parentLayout = rootView as RelativeLayout
                    missingId = R.id.rootLayout
                    val linearProgIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rootLayout) as LinearLayout?
                    if (linearProgIndicator != null) {
                        missingId = R.id.thumbView
                        val lottieAnimationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.thumbView) as LottieAnimationView?
                        if (lottieAnimationView != null) {
                            missingId = R.id.iconView
                            val cvn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iconView) as RelativeLayout?
                            if (cvn != null) {
                                missingId = R.id.priceView
                                val buttonContainerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.priceView) as ConstraintLayout?
                                if (buttonContainerView != null) {
                                    missingId = R.id.extraView
                                    val listOfOrder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.extraView) as RecyclerView?
                                    if (listOfOrder != null) {
                                        missingId = R.id.titleView
                                        val invoiceTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleView) as TextView?
                                        if (invoiceTitle != null) {
                                            missingId = R.id.badgeView
                                            val statusMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badgeView) as TextView?
                                            if (statusMessage != null) {
                                                // Reached only when all ten lookups found a view;
                                                // the return skips the throw below.
                                                binding = ListItemBinding(parentLayout,
                                                    binding1, footerBanner, parentLayout, linearProgIndicator,
                                                    lottieAnimationView, cvn, buttonContainerView,
                                                    listOfOrder, invoiceTitle,
                                                    statusMessage
                                                )
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it still holds the ID of the one that
        // failed.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData(data: Any) {

    }


    /**
     * widgetContext is assigned before applyLayoutParams runs, so it is kept even when that call
     * throws and the exception is swallowed.
     */
    override fun setWidgetContext(data: WidgetContext) {
        try {
            this.widgetContext = data
            applyLayoutParams()
        } catch (ex: Exception) {
        }
    }

    /**
     * Accepts an FenveVioWidgetData as is, or converts any other object through com.google.gson.Gson() with
     * a TypeToken for that type. Any failure, including in fetchWidgetContent, asks the callback
     * to retry and hides the widget's parent layout.
     */
    override fun loadData(data: Any, callback: WidgetCallback) {
        try {
            fenveVioData = if (data is FenveVioWidgetData) {
                data
            } else {
                // Any other object is serialized to JSON and read back as FenveVioWidgetData; a
                // null result fails the cast and lands in the catch.
                val jsonString = com.google.gson.Gson().toJson(data)
                com.google.gson.Gson().fromJson(jsonString, object : TypeToken<FenveVioWidgetData?>() {}.type) as FenveVioWidgetData
            }
            this.fetchWidgetContent()
        } catch (e: Exception) {
            callback.onRetry()
            // Without a binding only the retry callback runs, since there is no view to hide.
            binding?.let {
                val cvn: RelativeLayout? = binding?.llFenveVioWidgetParent
                if (cvn != null) {
                    app.errors.AppUtils.hideView(cvn)
                }
            }
        }
    }

    override fun getView(): View? {
        return binding?.root
    }

    private fun fetchWidgetContent() {
        // With a null binding nothing is bound and no request is sent; fields missing from the
        // model are passed on as null.
        binding?.let {
            HeaderBannerViews.bindHeaderView(
                it.headerView,
                fenveVioData?.header,
                widgetContext,
                null,
                false,
                24
            )
            val theming: WidgetTheming? = fenveVioData?.widgetTheming
            HeaderBannerViews.applyThemeRounded(it.actionView, it.priceView, theming,
                it.thumbView, 8
            )
            // The URL is the model's apiUrl, or null when no model is stored.
            ApiManager.enqueueCall(
                ApiManager.getApi(true).getActionHubByUrl(fenveVioData?.apiUrl),
                TaggedDelegate(this, 26),
                2
            )
        }
    }

    /**
     * Each call rebuilds the adapter, layout manager, margins, padding, decorations and snap
     * helper, so repeated calls on the same RecyclerView replace these settings instead of adding
     * to them.
     */
    fun populateLastOrderList(allLastOrderList: ArrayList<Any>,
                              innerHeader: LastOrderItem?
        ) {
        val b = binding ?: return

        val context: Context? = b.root.context

        // An empty order list hides the whole widget parent, and nothing else is set up.
        if (context == null || allLastOrderList.size == 0) {
            app.errors.AppUtils.hideView(b.llFenveVioWidgetParent)
            return
        }

        val lastOrderData: LastOrderData? = fenveVioData?.lastOrder

        SharedAppState.bindInnerHeader(b, innerHeader?.innerHeader) { }

        // Button and card taps inside each card call back into this widget's two click handlers.
        lastOrderAdapter = MultiViewAdapter(allLastOrderList,
            itemData = innerHeader,
            buttonTap = this::onButtonClickListener,
            cardTap = this::lastOrderCardClickListener)

        val s = b.extraView
        val layoutParams = s.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = app.errors.AppUtils.dpToPx(12, context)
        // In the half-slider variant with at least two orders, the end margin is 0 and the list
        // gets 30dp of end padding below instead. For example, one order, or two orders in any
        // other variant, keeps 12dp on both sides and zero padding.
        layoutParams.marginEnd = if (widgetContext?.variant == "variantHalfSlider" && allLastOrderList.size > 1) {
            0
        } else  {
            app.errors.AppUtils.dpToPx(12, context)
        }
        s.layoutParams = layoutParams
        s.adapter = lastOrderAdapter
        s.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context,
            /* orientation = */ RecyclerView.HORIZONTAL, /* reverseLayout = */ false)
        s.layoutManager = layoutManager

        // Removes every decoration already attached before a new one is added, because this method
        // can run more than once on the same list.
        if (s.itemDecorationCount > 0) {
            for (i in s.itemDecorationCount - 1 downTo 0) {
                s.removeItemDecorationAt(i)
            }
        }

        // The 16dp spacing decoration is added only in that same half-slider case with two or more
        // orders.
        if (widgetContext?.variant == "variantHalfSlider" && allLastOrderList.size > 1) {
            s.addItemDecoration(
                SpacingItemDecoration(
                    spacing = app.errors.AppUtils.dpToPx(16, context), mode = 2))
            s.setPadding(0, 0, app.errors.AppUtils.dpToPx(30, context), 0)
        } else {
            s.setPadding(0, 0, 0, 0)
        }

        // Any existing fling listener is cleared before PagerSnapHelper().attachToRecyclerView(s) runs on the list.
        if (s.onFlingListener != null) {
            s.onFlingListener = null
        }

        // SnapHelper.attachToRecyclerView throws IllegalStateException when an OnFlingListener is
        // already set, which is why it is cleared just above.
        PagerSnapHelper().attachToRecyclerView(s)

        val headerBuilder = HeadersBuilder()

        // Any exception while setting up the indicator is swallowed, leaving the indicator row as
        // it was.
        try {
            val pageIndicatorModel: IndicatorModel? = lastOrderData?.indicator
            val appLayout = b.rootLayout
            // The comparison is case-sensitive and needs more than one order; for example, two
            // orders with showPageIndicator "True" hide the indicator, and one order with "true"
            // hides it as well.
            if (allLastOrderList.size > 1 && pageIndicatorModel?.showPageIndicator == "true") {
                app.errors.AppUtils.showView(appLayout)
                SharedAppState.bindOrderIndicators(b, allLastOrderList, headerBuilder, pageIndicatorModel)
            } else {
                app.errors.AppUtils.hideView(appLayout)
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Logs the tap with the item type and the raw action URL, then replaces the literal #orderId
     * in the URL with the order id (empty when missing). It opens the intent that DeepLinkRouter
     * resolves, and does nothing when no intent comes back.
     */
    fun onButtonClickListener(model: ButtonsUIModel?, orderData: ActionHubOrderItem?, itemData: LastOrderItem?) {
        val b = binding ?: return
        val context: Context = b.root.context ?: return

        val extra = Bundle().apply {
            putString("uniqueId", itemData?.type)
            putString("landingPage", model?.actionURL)
        }

        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Action_Hub_Order_Btn_Click", extra, 102)

        val resolvedUrl = model?.actionURL?.let {
            it.replace("#orderId", orderData?.orderId.orEmpty())
        }

        DeepLinkRouter.resolveDeepLink(context, resolvedUrl, model?.title)?.let { intent ->
            val actionURL1 = model?.actionURL
            // The check uses the unreplaced URL, so "app/orderdetail/#orderId" with order 42 opens
            // ".../orderdetail/42" and also carries isArchivalOrder.
            if (actionURL1 != null && actionURL1.contains("orderdetail/#orderId")) {
                intent.putExtra("isArchivalOrder", orderData?.isArchivalOrder)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Passes the tap, with orderData and itemData, to a DispatchFunction built with this widget
     * and this method's name and JVM signature.
     */
    private fun lastOrderCardClickListener(orderData: ActionHubOrderItem?, itemData: LastOrderItem?) {
        app.homepage.quaretia.DispatchFunction(2, this, FenveVioWidgetView::class.java, "lastOrderCardClickListener",
            "lastOrderCardClickListener(Lin/dmart/dataprovider/model/actionhub/ActionHubOrderItem;Lin/dmart/dataprovider/model/homepage_nordetra/ordervariantwidget/LastOrderItem;)V", 0, 15).invoke(orderData, itemData)
    }

    /**
     * Needs both binding and widgetContext, so it does nothing when setWidgetContext runs before
     * initialize. Width fills the parent and height wraps content; vertical margins come from
     * getWidgetMargins and horizontal ones from applyHorizontalMargin using setTheme.
     */
    private fun applyLayoutParams() {
        val context = binding?.root?.context ?: return
        val data = widgetContext ?: return

        val params = LinearLayout.LayoutParams(
            -1, // MATCH_PARENT
            -2  // WRAP_CONTENT
        )

        val (t, b) = app.errors.AppUtils.getWidgetMargins(context, data)
        params.setMargins(0, t.toInt(), 0, b.toInt())

        DmUiHelper.applyHorizontalMargin(
            context,
            data.setTheme,
            params
        )
        binding?.llFenveVioWidgetParent?.layoutParams = params


    }


    /**
     * Null entries are dropped before the copy reaches populateLastOrderList, so a list holding
     * only nulls counts as empty and hides the widget.
     */
    companion object {
        /** The action hub reply had no active shipment: [holder] lists [orders] under [header] as its last orders. */
        @JvmStatic
        fun addLastOrderList(holder: FenveVioWidgetView, orders: List<*>, header: LastOrderItem?) =
            holder.populateLastOrderList(ArrayList<Any>(orders.filterNotNull()), header)
    }
}
