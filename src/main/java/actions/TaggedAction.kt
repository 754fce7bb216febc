/*
 * Runs one of many unrelated UI, preference and analytics tasks as a no-argument callback, picking
 * the branch by the integer tag and casting the untyped target to the type that branch expects.
 * Because it is a Function0, an instance can be passed wherever a lambda is expected, and nothing
 * happens until invoke is called. The class keeps no state of its own. Its branches read and write
 * app-wide preferences, remote UI configuration and the target's own fields and views. A target of
 * the wrong type for its tag fails at the cast. Branch 11 creates further instances of this class
 * to walk nested lists.
 */
package actions

import com.google.android.play.core.review.ReviewManagerFactory
import app.adapters.NotifyMePagerAdapter
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BogoNavProductAdapter
import app.listeners.BogoSingleNavAdapter
import app.orders.ui.DeferredViewAction
import app.notifyme.subscribed.ProductCardViewHolder
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import app.pref.SharedPrefs
import app.pref.ViewHelper
import androidx.core.content.ContextCompat as ColorResolver
import address.session.DmUiHelper as UiConfig
import app.ui.binding.CardPairBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.ProgressItemBinding
import app.ui.binding.SearchBarBinding
import app.externalmessage.ExternalMessageCache
import app.font.FontLoader
import app.homepage.quaretia.HomeTabsAdapter
import network.ApiResponse
import address.DefaultValueProvider as ImageLoadAction
import `in`.dmart.DmartApplication
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.dataprovider.model.bottomnav.BottomNavResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.myaccount.MyAccountActivity
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.promo.PromoOffersActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.ActionClickListener
import app.notification2.NotificationPermissionHelper
import app.pageevents.CallbackDispatcher as TabPageCallback
import app.notify.NotifyMeClickListener
import app.callback2.CallbackDispatcher as PermissionCallback
import app.pricing.summary.PricingSummaryWidget2
import layouts.PromotionClickListener
import app.coroutine.SavingBannerVisibility as SavingsImageCallback
import app.coroutine.SavingsWidget
import app.cart.ScrollToPositionRunnable
import app.widget.segment.TortaLioHolder2
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils
import app.widgets.WidgetDataMapper
import app.image.layout.MultiBannersWidget

/**
 * Runs one of several actions on [target], chosen by [tag].
 */
class TaggedAction(
    val target: Any?,
    val tag: Int
) : Function0<Any?> {

    /**
     * The caller must pair each tag with a matching target type, because every branch casts target
     * before using it. When no exception escapes, the result is Unit.
     */
    override fun invoke(): Any? {

        // Tags without a branch of their own go to the else branch, for example 2, 16, 17, 20, 22
        // or any negative value.
        when (tag) {
            0 -> {
                // Tag 0 only asks the tabs adapter to refresh.
                val holder = target as HomeTabsAdapter
                holder.refresh()
            }

            1 -> {
                // A null target is accepted here. A null response or a null body takes the
                // fallback path below. A body of any other type fails the cast.
                val response = target as ApiResponse?
                val body = response?.body as BottomNavResponse?
                if (body != null) {
                    // The response is serialized to JSON under keyBottomNavMenus. If serializing
                    // or writing throws, the bundled fallback asset text is stored instead, so the
                    // key ends up holding either the server menus or the asset.
                    try {
                        SharedPrefs.putString(
                            "keyBottomNavMenus",
                            Gson().toJson(body)
                        )
                    } catch (e: Exception) {
                        // This reads the same bundled asset that the no-body path uses.
                        val bottomNavJson = AppUtils.readAssetText(
                            "bottom_nav_fallback.json"
                        )
                        SharedPrefs.putString(
                            "keyBottomNavMenus",
                            bottomNavJson
                        )
                    }
                } else {
                    // With no body, the bundled asset becomes the source of the menus.
                    val bottomNavJson = AppUtils.readAssetText(
                        "bottom_nav_fallback.json"
                    )
                    // The asset is parsed into BottomNavResponse and written back out. The stored
                    // string is therefore Gson's output for that class, and JSON fields the class
                    // lacks are dropped. A parse failure here is outside the try below.
                    val bottomNavResponse = Gson().fromJson(
                        bottomNavJson, BottomNavResponse::class.java
                    )
                    // If re-serializing fails, the raw asset text is stored unchanged.
                    try {
                        SharedPrefs.putString(
                            "keyBottomNavMenus",
                            Gson().toJson(bottomNavResponse)
                        )
                    } catch (e: Exception) {
                        val bottomNavJson2 = AppUtils.readAssetText(
                            "bottom_nav_fallback.json"
                        )
                        SharedPrefs.putString(
                            "keyBottomNavMenus",
                            bottomNavJson2
                        )
                    }
                }
            }

            3 -> {
                // Tag 3 reports a category click for the product list screen.
                val activity = target as ProductListActivity
                // The event is sent only when the list exists, is non-empty, and its first entry
                // has a name. Only that first category is reported.
                if (activity.categories != null && activity.categories!!.isNotEmpty() && activity.categories!![0]?.name != null) {
                    // The bundle carries the first category's name and the screen's sourceUrl.
                    val map = Bundle()
                    map.putString("l3Name", activity.categories?.get(0)?.name)
                    map.putString("comingFrom", activity.sourceUrl)
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "CATEGORY_L3_CLICK",
                        map,
                        102
                    )
                }
            }

            4 -> {
                // Tag 4 clears the buy-one-get-one tooltip flag on every non-null product. Null
                // entries are skipped, and items must be an ArrayList for the cast to pass.
                val adapter = target as BogoNavProductAdapter
                for (plpProductResp in adapter.items as ArrayList<PLPProductResp?>) {
                    plpProductResp?.showBoGoTooltip = false
                }
            }

            5 -> {
                // Tag 5 does the same for the single-nav adapter's items.
                val adapter = target as BogoSingleNavAdapter
                for (plpProductResp in adapter.items as ArrayList<PLPProductResp?>) {
                    plpProductResp?.showBoGoTooltip = false
                }
            }

            6 -> {
                // Tag 6 hides the row. If the binding or the row view is null, nothing changes.
                val holder = target as PricingSummaryWidget2
                (holder.binding?.rowView as LinearLayout?)?.visibility = View.GONE
            }

            7 -> {
                // Tag 7 colors the edit field's hint and text from the ratings bottom-sheet
                // config.
                val holder = target as ProductCardBinding5
                val editText = holder.titleText as AppCompatEditText
                // A configured hint color wins. A missing or empty one falls back to a string
                // resource, or to an empty string when no application context exists.
                var descHintColor = UiConfig.getProductRatingsBottomSheet()?.descHintColor
                if (descHintColor == null || descHintColor.isEmpty()) {
                    val context = com.bumptech.glide.SharedAppState.application
                    descHintColor = if (context == null) "" else context.getString(2131953023)
                }
                editText.setHintTextColor(Color.parseColor(descHintColor))

                // The text color is resolved with the same config-then-resource fallback.
                var descTextColor = UiConfig.getProductRatingsBottomSheet()?.descTextColor
                if (descTextColor == null || descTextColor.isEmpty()) {
                    val context = com.bumptech.glide.SharedAppState.application
                    descTextColor = if (context == null) "" else context.getString(2131953025)
                }
                // An empty result can only come from a missing config value together with a
                // missing context. In that case a color resource read through the edit field's own
                // context is used instead of parsing.
                if (descTextColor.isNotEmpty()) {
                    try {
                        editText.setTextColor(Color.parseColor(descTextColor))
                    } catch (e: Exception) {
                        // an unparsable color leaves the text color unchanged
                    }
                } else {
                    editText.setTextColor(
                        ColorResolver.getColor(
                            editText.context,
                            2131100633
                        )
                    )
                }
            }

            8 -> {
                // Tags 8 and 9 both just invoke the promotion listener.
                val runnable = target as PromotionClickListener
                runnable.invoke()
            }

            9 -> {
                val runnable = target as PromotionClickListener
                runnable.invoke()
            }

            10 -> {
                val holder = target as ProgressItemBinding
                // Tag 10 hides the banner image of the progress item.
                ViewUtils.hideView(holder.imgPushviewDialogBanner as ImageView)
            }

            11 -> {
                // Tag 11 marks saved-for-later SKUs. A null list does nothing.
                val productSKUS = target as List<ProductSKU?>?
                if (productSKUS != null) for (productSKU in productSKUS) {
                    // An SKU with a non-empty nested sKUs list is handled by a new tag-11 action
                    // on that nested list, so only entries without children are checked. For
                    // example, with [A(sKUs=[B, C]), D], the entries B, C and D are checked and A
                    // is not.
                    if (productSKU != null && productSKU.sKUs != null && productSKU.sKUs!!.isNotEmpty()) {
                        val skusFromCart = productSKU.sKUs
                        val block =
                            TaggedAction(skusFromCart, 11)
                        try {
                            block.invoke()
                        } catch (e: Exception) {
                            // a failing nested list does not stop the outer one
                        }
                    } else {
                        // The saved list is read from preferences again for each entry without
                        // children. It starts empty, so a missing key means nothing gets marked.
                        var saveForLaterListTemp = ArrayList<String>()
                        try {
                            val json: String? = SharedPrefs.getString(
                                "DMART_PREF",
                                "keySaveForLater", null
                            )
                            if (json != null) {
                                val type = object : TypeToken<ArrayList<String>>() {}
                                saveForLaterListTemp =
                                    Gson().fromJson(
                                        json,
                                        type.type
                                    )
                            }
                        } catch (e: Exception) {
                            // unreadable saved data counts as an empty list
                        }
                        // productSKU can be null at this point, because a null entry also lands in
                        // this else branch. The flag is only ever set to true here and never
                        // cleared.
                        if (saveForLaterListTemp.contains(
                                productSKU?.skuUniqueID
                            ) && productSKU != null
                        ) {
                            productSKU.savedForLater = true
                        }
                    }
                }
            }

            12 -> {
                // Tag 12 loads the saved-for-later IDs into the ObjectRef that the caller passes
                // as target.
                val json: String? = SharedPrefs.getString(
                    "DMART_PREF",
                    "keySaveForLater", null
                )
                // When the key is absent, element keeps whatever value the caller put there.
                if (json != null) {
                    val type = object : TypeToken<ArrayList<String>>() {}
                    val list =
                        Gson().fromJson<Any?>(json, type.type)
                    (target as Ref.ObjectRef<Any?>).element = list
                }
            }

            13 -> {
                // Tag 13 applies the limited-stock colors. The title color goes to secondText and
                // the message color goes to firstText.
                val holder = target as CardPairBinding
                // Each color uses the config value when it is present and non-empty, and otherwise
                // a string resource, or an empty string without a context.
                var titleColor = UiConfig.getDvcV2Page()?.limitedStockTitleColor
                if (titleColor == null || titleColor.isEmpty()) {
                    val context = com.bumptech.glide.SharedAppState.application
                    titleColor = if (context == null) "" else context.getString(2131952164)
                }
                holder.secondText.setTextColor(Color.parseColor(titleColor))
                var messageColor = UiConfig.getDvcV2Page()?.limitedStockMessageColor
                if (messageColor == null || messageColor.isEmpty()) {
                    val context = com.bumptech.glide.SharedAppState.application
                    messageColor = if (context == null) "" else context.getString(2131952162)
                }
                holder.firstText.setTextColor(Color.parseColor(messageColor))
            }

            14 -> {
                // Tag 14 switches the offers screen to its empty state: the message view is shown
                // and the list is hidden.
                val activity = target as PromoOffersActivity
                ViewUtils.showView(activity.binding.parentLayout as TextView)
                ViewUtils.hideView(activity.binding.list as RecyclerView)
                (activity.binding.parentLayout as TextView).setText(
                    if (activity.searchText.isBlank()) "No Offer Available" else activity.searchText.trim().toString()
                )
            }

            15 -> {
                // Tag 15 takes its rating threshold from the cached external message. A missing or
                // empty value falls back to a string resource.
                val ratingText =
                    ExternalMessageCache.getMessage()?.inAppRating?.avgRatingCount
                val rating = if (ratingText == null || ratingText.isEmpty()) {
                    val context = com.bumptech.glide.SharedAppState.application
                    if (context == null) "" else context.getString(2131952347)
                } else ratingText
                val activity = target as CFFDialogActivity
                // Only questions whose qType is exactly "Rating" count toward the average.
                val ratingQuestions =
                    activity.questions?.filter { question -> question?.qType == "Rating" }
                // With no rating questions, or a null question list, nothing is logged and no
                // review is requested.
                if ((ratingQuestions?.size ?: 0) > 0) {
                    // Each answer is converted through toIntOrDefault with 0, and a null answer
                    // adds 0.
                    val totalRating = ratingQuestions?.sumOf { question ->
                        val answer = question?.answer
                        if (answer != null) SharedHelpers.toIntOrDefault(0, answer) else 0
                    }
                    // This is integer division, so answers 5, 4 and 4 give 13 / 3 = 4.
                    val averageRating =
                        if (totalRating == null) null else totalRating / ratingQuestions!!.size
                    // With a threshold of "4", an average of 4 or more logs the event and requests
                    // the review flow. An average of 3 does neither.
                    if ((averageRating ?: 0) >= rating.toInt()) {
                        SharedHelpers.logEventWithMask(
                            DmartApplication.instance,
                            null,
                            null,
                            "InAppRating_Call",
                            Bundle().apply {
                                // The uniqueId key carries the computed average as text, not an
                                // ID.
                                putString(
                                    "uniqueId",
                                    averageRating?.toString() ?: ""
                                )
                                // optionName is the form name from the activity's mapping, or an
                                // empty string when there is none.
                                val optionName = activity.mapping?.formName ?: ""
                                putString("optionName", optionName)
                            },
                            102
                        )
                        // The in-app review flow (Play Core): once granted it is shown over the
                        // screen; a failed request shows nothing.
                        val manager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
                        manager.requestReviewFlow().addOnCompleteListener { request ->
                            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
                        }
                    }
                }
            }

            18 -> {
                // Tag 18 binds the savings widget from savingsWidgetData.savingStaticInfo. Nothing
                // happens while binding is null.
                val widget = target as SavingsWidget
                val binding = widget.binding
                if (binding != null) {
                    // The content row is hidden and the placeholder is shown before the banner
                    // image load starts.
                    ViewUtils.hideView(binding.contentRow)
                    ViewUtils.showView(binding.placeholderView)
                    val savingsWidgetData = widget.savingsWidgetData
                    val staticInfo = savingsWidgetData?.savingStaticInfo
                    // The image URL is the icons base path with savingsImgPath appended directly.
                    val imageUrl =
                        "${AppUtils.iconsImagePath()}${staticInfo?.savingsImgPath}"
                    ViewHelper.loadImageWithListeners(
                        ImageLoadAction(9),
                        SavingsImageCallback(binding, 0),
                        widget.context,
                        widget.binding?.bannerImage,
                        imageUrl
                    )
                    // The value animation runs in a new coroutine on the main dispatcher. The
                    // binding steps below continue without waiting for it.
                    CoroutineScope(Dispatchers.Main).launch {
                        widget.animateSavingValue()
                    }
                    widget.showBanner(staticInfo?.banner)
                    val savingTitleView = binding.titleView
                    val savingTitle = staticInfo?.savingTitle
                    // Title, subtitle and the two action texts go through setTextOrHide.
                    ViewHelper.setTextOrHide(savingTitleView, savingTitle)
                    val savingSuffix = staticInfo?.savingSuffix
                    val savingSuffixView = binding.suffixView
                    // The suffix text is set directly, so the view stays in place even when the
                    // text is null.
                    savingSuffixView.text = savingSuffix
                    val savingSubTitleView = binding.subTitleView
                    val savingSubTitle = staticInfo?.savingSubTitle
                    ViewHelper.setTextOrHide(savingSubTitleView, savingSubTitle)
                    val startShoppingView = binding.startShoppingView
                    val startShopping = staticInfo?.startShoppingText
                    ViewHelper.setTextOrHide(startShoppingView, startShopping)
                    val shopNowView = binding.shopNowView
                    val shopNow = staticInfo?.shopNowText
                    ViewHelper.setTextOrHide(shopNowView, shopNow)
                    // The corner radii come from dimension resources and are null when the widget
                    // has no context.
                    val shopNowRadius =
                        widget.context?.resources?.getDimension(2131165902)
                    val subTitleRadius =
                        widget.context?.resources?.getDimension(2131165886)
                    // The shop-now view and the subtitle view get gradient backgrounds built from
                    // their configured colors and these radii.
                    ViewHelper.setGradientBackground(
                        shopNowView,
                        null,
                        staticInfo?.shopNowTextBgColor,
                        shopNowRadius
                    )
                    ViewHelper.setGradientBackground(
                        savingSubTitleView,
                        null,
                        staticInfo?.savingSubTitleBgColor,
                        subTitleRadius
                    )
                    // Each setTextColorOrStyle call pairs a configured color with a resource
                    // fallback for one text view.
                    ViewHelper.setTextColorOrStyle(
                        savingTitleView,
                        staticInfo?.savingTitleColor,
                        2131099868
                    )
                    ViewHelper.setTextColorOrStyle(
                        binding.savingValueView,
                        staticInfo?.savingColor,
                        2131100636
                    )
                    ViewHelper.setTextColorOrStyle(
                        savingSuffixView,
                        staticInfo?.savingSuffixColor,
                        2131099868
                    )
                    ViewHelper.setTextColorOrStyle(
                        savingSubTitleView,
                        staticInfo?.savingSubTitleColor,
                        2131100633
                    )
                    ViewHelper.setTextColorOrStyle(
                        startShoppingView,
                        staticInfo?.startShoppingTextColor,
                        2131100633
                    )
                    ViewHelper.setTextColorOrStyle(
                        shopNowView,
                        staticInfo?.shopNowTextColor,
                        2131100748
                    )
                    // A click on shop-now is handled by ActionClickListener with the widget and
                    // tag 29.
                    shopNowView.setOnClickListener(
                        ActionClickListener(widget, 29)
                    )
                }
            }

            19 -> {
                // Tag 19 prepares the notification panel screen: toolbar, fonts, tabs, pager and
                // permission dialog.
                val activity = target as NotificationPanelV4Activity
                activity.activity = activity
                activity.setupToolbar()
                activity.setTitleTextSelected(activity.titleText)
                val toolbarBinding = activity.baseBinding
                if (toolbarBinding != null) {
                    // The toolbar's seventhView is hidden whenever a base binding exists.
                    ViewUtils.hideView(toolbarBinding.seventhView)
                }
                // The activity keeps two typefaces loaded from font resources.
                activity.primaryTypeface = FontLoader.load(
                    2131296258,
                    activity
                )
                activity.secondaryTypeface = FontLoader.load(
                    2131296270,
                    activity
                )
                // When isLoggedOut is true, only the login prompt is hidden and all tab setup in
                // the else block is skipped.
                if (com.bumptech.glide.SharedAppState.isLoggedOut()) {
                    ViewUtils.hideView(
                        activity.binding.loginPrompt
                    )
                } else {
                    val binding = activity.binding
                    ViewUtils.showView(
                        binding.loginPrompt
                    )
                    // Each tab title uses its config value, with a string resource as the default.
                    val transactionTabTitle =
                        UiConfig.getNotificationPanel()?.transactionTabTitle
                    binding.transactionTab.text =
                        StringUtils.getStringOrDefault(
                            2131952711, transactionTabTitle
                        )
                    val backInStockTabTitle =
                        UiConfig.getNotificationPanel()?.backInStockTabTitle
                    binding.backInStockTab.text =
                        StringUtils.getStringOrDefault(
                            2131952685,
                            backInStockTabTitle
                        )
                    val marketingTabTitle =
                        UiConfig.getNotificationPanel()?.marketingTabTitle
                    binding.marketingTab.text =
                        StringUtils.getStringOrDefault(
                            2131952705, marketingTabTitle
                        )
                    // A tab with a count above zero gets a drawable on its right side. A count of
                    // zero clears that drawable, because a resource ID of 0 means no drawable.
                    val transactionCount = com.bumptech.glide.SharedAppState.getTransactionCount()
                    val backInStockCount = com.bumptech.glide.SharedAppState.getBackInStockCount()
                    val marketingCount = com.bumptech.glide.SharedAppState.getMarketingCount()
                    binding.transactionTab.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (transactionCount > 0) 2131231556 else 0,
                        0
                    )
                    binding.backInStockTab.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (backInStockCount > 0) 2131231556 else 0,
                        0
                    )
                    binding.marketingTab.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (marketingCount > 0) 2131231556 else 0,
                        0
                    )
                    // The notify-me view is shown only when the config value, or its default,
                    // equals the exact string "true".
                    val enableNotifyMe =
                        UiConfig.getNotifyMeButton()?.enableNotifyMe
                    val isEnabled = StringUtils.getStringOrDefault(
                        2131952728,
                        enableNotifyMe
                    ) == "true"
                    val notifyMeView = binding.notifyMeView
                    if (isEnabled) ViewUtils.showView(notifyMeView) else ViewUtils.hideView(
                        notifyMeView
                    )
                    // The three tab controls share one listener class and are told apart by
                    // indices 0, 1 and 2.
                    binding.firstButton.setOnClickListener(
                        NotifyMeClickListener(binding, 0)
                    )
                    notifyMeView.setOnClickListener(
                        NotifyMeClickListener(binding, 1)
                    )
                    binding.thirdButton.setOnClickListener(
                        NotifyMeClickListener(binding, 2)
                    )
                }
                // The pager and its page callback are set up in both login states.
                val pagerAdapter = NotifyMePagerAdapter(activity)
                activity.binding.viewPager.setAdapter(pagerAdapter)
                activity.binding.viewPager.registerOnPageChangeCallback(
                    TabPageCallback(activity, 3)
                )
                // The permission denial dialog is requested with the source key notificationPanel
                // and a callback that uses index 12.
                NotificationPermissionHelper.showDenialDialog(
                    activity, "notificationPanel",
                    PermissionCallback(activity, 12)
                )
            }

            21 -> {
                // Tag 21 asks the holder to reload its items.
                val holder = target as TortaLioHolder2
                holder.reloadItems()
            }

            23 -> {
                // Tag 23 appends a loader card to the subscribed list.
                val activity = target as MySubscribedListActivity
                val lastIndex = activity.productList.size - 1
                val isEndCardIncluded: Boolean
                // The last item is checked whenever the list has one. An empty list gets a loader
                // too.
                if (lastIndex >= 0) {
                    val resp = activity.productList[lastIndex]
                    isEndCardIncluded = resp?.productSuggestionType == "loader"
                } else {
                    isEndCardIncluded = false
                }
                // Because of this check, repeated calls add at most one trailing loader.
                if (!isEndCardIncluded) {
                    // add end card
                    val resp = PLPProductResp()
                    resp.productSuggestionType = "loader"
                    activity.productList.add(resp)
                    activity.adapter?.notifyDataSetChanged()
                    // The position equals the new size, so three products plus the new loader give
                    // 4.
                    val position: Int = activity.productList.size
                    val binding = activity.binding
                    val list = binding.recyclerView as RecyclerView
                    // The scroll is posted so that it runs after the current pass that handles
                    // notifyDataSetChanged.
                    list.post(
                        ScrollToPositionRunnable(list, position, 4)
                    )
                }
            }

            else -> {
                // Any tag not matched above treats target as a product card holder and reports a
                // subscription change.
                val holder = target as ProductCardViewHolder
                holder.onItemClick.onSubscriptionChanged()
            }
        }
        // Every branch that completes reaches this line, and none returns a value of its own.
        return Unit
    }
}
