/*
 * Runs one of many small UI, navigation and analytics actions as a `Function0<Unit>`: `invoke`
 * switches on `kind` and casts `target`, `first` and `second` to whatever that action needs. Some
 * kinds are handled inline in `invoke`, and others go to private methods. Kind 21 builds a second
 * runner of kind 23 to bind variant images. The runner keeps no state of its own. Its effects land
 * on views, LiveData, shared preferences, dialogs and analytics events. Callers must pass
 * arguments of the types each kind casts to, since a wrong type fails with a `ClassCastException`
 * at the cast.
 */
package app.dispatch2

import actions.CallbackInvoker
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import app.base.BaseActivity
import app.banner2.ChipsSuggestionHolder as ChipGroupHolder
import app.banner2.ChipsRecyclerHolder as HorizontalChipsHolder
import app.errors.AppUtils as CommonUtils
import address.session.DmUiHelper

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.ui.binding.BannerItemBinding as InAppNudgeWidgetBinding
import app.ui.binding.FooterLayoutBinding as ShoppingChipBinding
import app.ui.binding.WebViewBinding2 as TitleWebViewBinding
import deeplink.LinkExpiredAction
import app.text.StringUtils
import app.pref.ViewHelper as ImageLoader

import `in`.dmart.DmartApplication
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.RemoteConfigInAppNudgeModel
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse
import `in`.dmart.dataprovider.model.doc.OrderConfirmationAPIResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.MessageTheme
import `in`.dmart.dataprovider.model.dvc.BannerData
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudge
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeParamsItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.dorromex.Selection
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dynamicui.brametix.BrameTixWidgetData
import `in`.dmart.home.HomeActivity
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.splash.SplashActivity
import `in`.dmart.ui.ProportionalImageView
import `in`.dmart.util.CustomClickableWebView

import java.util.Objects

import kotlin.jvm.internal.Ref

import media.MediaType
import network.ApiResponse
import app.nudge.WebBannerViewHolder as InAppNudgeWidgetHolder
import app.nudge.NudgeClickListener
import app.nudge.WebViewRevealAction as NudgeImageFailedCallback
import app.nudge.WebViewLayoutAction as NudgeImageLoadedCallback
import addtocart.AddToCartSheet as ProductMediaHolder
import pincode.search.PinCodeViewModel as PincodeSearchViewModel
import app.productview.QuickViewController as QuickViewSheet
import app.home.banner.BannerWidget as ReelsWidgetHolder
import app.view.navigation.ActivityBackHelper as ProductShareDialog
import dvc.cart.CartErrorCallback2 as CartShareDialog
import offers.OfferNameTransform
import app.shoppinglist.ShoppingListWidget as ShoppingListAdapter
import app.errors.AppUtils as ViewSupport
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewUtils
import app.errors.AppUtils
import app.image.layout.BackgroundClearWebViewClient as TitleWebViewClient

/**
 * Runs one of several UI and analytics actions; [kind] selects the action and
 * [target], [first] and [second] carry its inputs.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function0<Unit> {

    /**
     * Logs a "BackInStock_View" event. `target` is the Context, `first` is the unique id and
     * `second` is the product response. The product name and id come from the first SKU through
     * `getOrNull(0)`, so a null or empty SKU list stores null values instead of throwing.
     */
    private fun trackBackInStockView() {
        val productResp = second as PLPProductResp?
        val bundle = Bundle().apply {
            putString("uniqueId", first as String?)
            putString("productName", productResp?.skusList?.getOrNull(0)?.name)
            putString("productId", productResp?.skusList?.getOrNull(0)?.skuUniqueID)
        }
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            target as Context,
            null,
            null,
            "BackInStock_View",
            bundle,
            102
        )
    }

    /**
     * Keeps exactly one reel in the playing state: the reel at `selectedIndex` is switched on and
     * every other reel that is playing is switched off. Non-reel and null banners are skipped. For
     * example, with `selectedIndex` 2 and banners [playing reel, image, stopped reel], index 0 is
     * stopped and notified, and index 2 gets `first`/`second` as its visible positions, starts
     * playing and is notified.
     */
    private fun updateReelPlayback() {
        val vm = target as ReelsWidgetHolder
        vm.eligibleBanners?.forEachIndexed { i, item ->
            if (item != null && item.type == "reel") {
                // A null selection matches no index, so every playing reel is stopped.
                val selected = vm.selectedIndex
                if (selected == null || selected.toInt() != i) {
                    if (item.shouldPlayVideo) {
                        item.shouldPlayVideo = false
                        // notifyReelChanged is called only when shouldPlayVideo changes, so repeated calls with
                        // the same selection do nothing.
                        vm.viewState?.notifyReelChanged(i, item)
                    }
                } else if (!item.shouldPlayVideo) {
                    // Visible positions are written only when a reel is switched on, so a reel
                    // that is already playing keeps the positions it started with.
                    item.firstVisiblePos = first as Int?
                    item.lastVisiblePos = second as Int?
                    item.shouldPlayVideo = true
                    vm.viewState?.notifyReelChanged(i, item)
                }
            }
        }
    }

    /**
     * Picks how the quick view shows variants from the product's `variantType`. "textOnly" shows a
     * count label, "textImg" and "imgOnly" hand off to the image binder, and a null, empty or
     * unknown type hides both layouts. `first` is the product, `second` is the variant list and
     * the sheet's binding supplies the views.
     */
    private fun showQuickViewVariants() {
        val sheet = target as QuickViewSheet
        val b = sheet.quickViewBinding
        val t = b.root.context

        val product = first as ProductSKU
        val variantType = product.variantType
        val cl = b.variantTextLayout as ConstraintLayout
        val rv = b.variantImageLayout as RelativeLayout
        // A null list counts as size 0 in the "textOnly" branch, which then leaves both layouts as
        // they were.
        val list = second as List<*>?
        when {
            variantType.isNullOrEmpty() -> { AppUtils.hideView(rv); AppUtils.hideView(cl) }
            variantType == "textOnly" -> {
                // The label counts the variants beyond the first one: 3 variants give "2+". With
                // fewer than 2 variants, neither layout's visibility changes.
                if ((list?.size ?: 0) >= 2) {
                    AppUtils.hideView(rv); AppUtils.showView(cl)
                    (b.variantCountText as TextView).text =
                        (if (list != null) (list.size - 1).toString() else "null") + "+"
                }
            }
            // Both image-based types build a kind 23 runner with the sheet, list and context, in
            // that order. Any exception it throws is swallowed, so a failing image bind does not
            // break the rest of the quick view.
            variantType == "textImg" -> {
                // Variant images are bound by the kind 23 action
                val action = ActionRunner(sheet, list, t, 23)
                try {
                    action.invoke()
                } catch (_: Exception) {
                }
            }
            variantType == "imgOnly" -> {
                val action = ActionRunner(sheet, list, t, 23)
                try {
                    action.invoke()
                } catch (_: Exception) {
                }
            }
            else -> { AppUtils.hideView(rv); AppUtils.hideView(cl) }
        }
    }

    /**
     * Renders the product description in the quick view's WebView. The text is wrapped in a remote
     * HTML prefix and suffix, or in built-in defaults that declare the Muli font. If the WebView
     * stack is unusable, a plain fallback layout with a message is shown instead and
     * "QuickView_Desc_No_WebView" is logged with `second` as Context. A null or empty description
     * hides the whole description section.
     */
    private fun showQuickViewDescription() {
        val b = (target as QuickViewSheet).quickViewBinding
        val desc = first as String?
        var webVisible = true
        val webView = b.descriptionWebView as WebView
        if (desc != null && desc.length > 0) {
            // Trims first and then converts newlines, so "a\nb\n" becomes "a<br />b" with no
            // trailing break.
            val html = desc.trim().replace("\n", "<br />")
            val body = (DmUiHelper.getCommonMsg()?.androidWrapper?.wrapperPrefix
                    ?: "<html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>") +
                    html +
                    (DmUiHelper.getCommonMsg()?.androidWrapper?.wrapperSuffix ?: "</body></html>")
            // A missing WebView implementation makes CookieManager throw
            try {
                // The instance is not used. The call only probes whether WebView can start.
                CookieManager.getInstance()
            } catch (e: Exception) {
                webVisible = false
            }
            val linearNoWebView = b.noWebViewLayout
            if (webVisible) {
                AppUtils.hideView(linearNoWebView)
                AppUtils.showView(webView)
                // The font base URL lets the relative `url("muli_regular.ttf")` in the default
                // style resolve to the packaged font resource.
                webView.loadDataWithBaseURL("file:///android_res/font/", body, "text/html", "UTF-8", null)
            } else {
                AppUtils.hideView(webView)
                AppUtils.showView(linearNoWebView)
                // The fallback text comes from `resolveText` with a string resource id and the
                // remote `noWebViewText`. An empty result hides the message view rather than
                // showing a blank line.
                val noWebViewText = CommonUtils.resolveText(
                    2131952678,
                    DmUiHelper.getDynamicPdp()?.noWebViewText
                )
                val tvNoWebView = b.noWebViewMessage
                if (noWebViewText.length > 0) {
                    tvNoWebView.visibility = View.VISIBLE
                    tvNoWebView.text = noWebViewText
                } else {
                    tvNoWebView.visibility = View.GONE
                }
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    second as Context?,
                    null,
                    null,
                    "QuickView_Desc_No_WebView",
                    null,
                    118
                )
            }
        } else {
            AppUtils.hideView(b.descriptionLayout)
            AppUtils.hideView(webView)
        }
    }

    /**
     * Binds up to three variant thumbnails and a "+N" overflow label. `first` is the list of SKUs
     * and `second` is the Context. With 5 variants, three images show and the label reads "2+".
     * With exactly 3, the label is hidden. A null list hides the image layout, while an empty list
     * still shows the first slot with a null image value.
     */
    private fun showVariantImages() {
        val b = (target as QuickViewSheet).quickViewBinding
        val rv = b.variantImageLayout as RelativeLayout
        val list = first as List<ProductSKU?>?
        if (list != null) {
            // Hides the text-count layout so the text and image variant views are never visible
            // together.
            AppUtils.hideView(b.variantTextLayout as ConstraintLayout)
            AppUtils.showView(rv)
            val firstImage = b.firstVariantImage
            AppUtils.showView(firstImage)
            val colorUrl = list.getOrNull(0)?.variantImgValue
            val ctx = second as Context?
            ImageLoader.loadVariantImage(ctx, firstImage, colorUrl)
            if (list.size > 1) {
                val secondImage = b.secondVariantImage as ShapeableImageView
                AppUtils.showView(secondImage)
                ImageLoader.loadVariantImage(ctx, secondImage, list.getOrNull(1)?.variantImgValue)
            }
            if (list.size > 2) {
                val thirdImage = b.thirdVariantImage as ShapeableImageView
                AppUtils.showView(thirdImage)
                ImageLoader.loadVariantImage(ctx, thirdImage, list.getOrNull(2)?.variantImgValue)
            }
            val tvExtra = b.moreVariantsText as TextView
            if (list.size > 3) {
                AppUtils.showView(tvExtra)
                tvExtra.text = (list.size - 3).toString() + "+"
            } else {
                AppUtils.hideView(tvExtra)
            }
        } else {
            AppUtils.hideView(rv)
        }
    }

    /**
     * Handles deep-link arrival for the BrameTix feature, and only when the bundle flags
     * "is_from_deeplinking". TTL expiry is checked before feature-disabled, so a bundle with both
     * flags shows only the expiry dialog. `first` is the Context for the dialog and `second` is
     * the callback, which is wrapped in the dialog's action object.
     */
    private fun handleBrameTixDeepLink() {
        val args = target as Bundle
        if (args.getBoolean("is_from_deeplinking", false)) {
            val ctx = first as Context?
            val callback = second as Function1<Any?, Unit>?
            if (args.getBoolean("brametix_ttl_expiry", false)) {
                // The expiry text falls back from remote config to a string resource, and to ""
                // when no application instance is available.
                var expiredText = DmUiHelper.getBrameTix()?.brameTixLinkExpiredTxt
                if (expiredText == null || StringUtils.lengthOf(expiredText) == 0) {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    expiredText = if (appContext == null) "" else appContext.getString(2131953343)
                }
                CommonUtils.showMessageDialog(
                    ctx,
                    expiredText,
                    null,
                    null,
                    LinkExpiredAction(callback)
                )
            } else if (args.getBoolean("brametix_feature_disabled", false)) {
                CommonUtils.showMessageDialog(
                    ctx,
                    "The feature you are trying to use is currently not available.",
                    null,
                    null,
                    CallbackInvoker(callback, 3)
                )
            }
        }
    }

    /**
     * Logs the event named by `first`, adding `uniqueId` only when `second` is non-null. A blank
     * event name skips logging, but the splash activity is finished either way.
     */
    private fun openDeepLinkAndFinish() {
        val eventName = first as String
        val activity = target as SplashActivity?
        if (activity != null && !eventName.isBlank()) {
            val bundle = Bundle()
            val uniqueId = second as String?
            if (uniqueId != null) bundle.putString("uniqueId", uniqueId)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                activity, null, null, eventName, bundle, 102
            )
        }
        activity!!.finish()
    }

    /**
     * Picks at most one in-app nudge to show for the current screen or event. Candidates pass the
     * remote enable switch, then the message type, date window, channel and version rule, user
     * topic, and store or pincode filters in that order. Each survivor is then tried by its
     * variant against `first` (event name, empty for page views) and `second` (event params). The
     * loop stops at the first nudge that `showNudge` reports as shown.
     */
    private fun showInAppNudges() {
        var configData: RemoteConfigInAppNudgeModel?
        try {
            // A blank or missing JSON string, or a parse failure, leaves the config null, and the
            // method then returns without doing anything.
            val json = SharedPrefs.getString("DMART_PREF", "keyInAppNudgeConfig", "")
            configData = if (json != null && !json.isBlank()) {
                Gson().fromJson<RemoteConfigInAppNudgeModel>(
                    json,
                    object : TypeToken<RemoteConfigInAppNudgeModel>() {}.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            configData = null
        }
        configData?.enableInAppNudge
        configData?.clearLocalData
        // The flags are compared as the strings "true" and "false", so any other spelling or a
        // null disables nudges.
        val canRun = configData != null &&
            configData.enableInAppNudge == "true" &&
            configData.clearLocalData == "false"
        if (!canRun) return

        // The nudge definitions are a separately stored object. If it is missing, `validChannels`
        // becomes null and the method returns at the candidate check.
        val nudge = SharedPrefs.getObject("keyInAppNudgeObj", "keyInAppNudgeObj", InAppNudge::class.java) as InAppNudge?
        val allItems = nudge?.configurationsList
        val validChannels: ArrayList<InAppNudgeConfigItem>?
        if (allItems != null) {
            val filtered = ArrayList<InAppNudgeConfigItem>()
            for (i in allItems) {
                // Only configurations whose `notificationType` is "inAppMsg" go on.
                if ((i as InAppNudgeConfigItem).notificationType == "inAppMsg") filtered.add(i)
            }

            // The date window is checked only when both dates are present: from=1000, till=2000
            // and now=1500 keeps the item, while now=2500 drops it. A missing date keeps the item,
            // and a non-numeric date drops it.
            val byDate = ArrayList<InAppNudgeConfigItem>()
            for (i in filtered) {
                val till = i.activeTillDate
                val from = i.activeFromDate
                var inRange = true
                if (!till.isNullOrEmpty() && !from.isNullOrEmpty()) {
                    try {
                        val t = till.toLong()
                        val f = from.toLong()
                        // Dates are compared against seconds since the epoch, not milliseconds.
                        val now = System.currentTimeMillis() / 1000
                        if (f > now || now > t) inRange = false
                    } catch (e: Exception) {
                        inRange = false
                    }
                }
                if (inRange) byDate.add(i)
            }

            validChannels = ArrayList()
            for (i in byDate) {
                val channel = i.channel
                val ver = i.androidVersion
                var matches: Boolean
                // A non-empty channel other than "android" rejects the item before its version
                // rule is read.
                if (!channel.isNullOrEmpty() && channel != "android") {
                    matches = false
                } else {
                    matches = true
                    if (!ver.isNullOrEmpty()) {
                        // The version rule is a script expression evaluated with the app's version code
                        val resolved = ver.replace("%VERSIONCODE", "1479")
                        try {
                            // Each rule gets its own Rhino context, paired with `exit` in
                            // `finally`. Optimization level -1 runs the script in interpreted
                            // mode. For example, "%VERSIONCODE >= 1400" becomes "1479 >= 1400" and
                            // evaluates to true. A null result counts as false, while an exception
                            // leaves `matches` at true.
                            val ctx = org.mozilla.javascript.Context.enter()
                            ctx?.optimizationLevel = -1
                            val scope = ctx?.initSafeStandardObjects()
                            val result = ctx?.evaluateString(scope, resolved, "<cmd>", 1, null) as Boolean?
                            matches = result ?: false
                        } catch (_: Exception) {
                        } finally {
                            org.mozilla.javascript.Context.exit()
                        }
                    }
                }
                if (matches) {
                    val wd = i.widgetData
                    // A configuration without widget data is never a candidate, even when every
                    // rule matches.
                    if (!wd.isNullOrEmpty()) validChannels.add(i)
                }
            }
        } else {
            validChannels = null
        }

        // Guests, meaning no stored login data, accept an empty topic, "AllUsers" or "GuestUsers".
        // Logged-in users accept an empty topic, "AllUsers", "DMUsers", or a topic equal to "wc"
        // plus the stored userId (userId "42" gives "wc42") or to the stored USER_ID.
        val middle: ArrayList<InAppNudgeConfigItem>? =
            if ((SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?) == null) {
                validChannels?.let {
                    ArrayList<InAppNudgeConfigItem>().apply {
                        for (i in it) {
                            val t = i.topic
                            if (t.isNullOrEmpty() || i.topic == "AllUsers" || i.topic == "GuestUsers") add(i)
                        }
                    }
                }
            } else {
                val idWc = "wc" + SharedPrefs.getString("userId", "userId", null)
                val idRx = SharedPrefs.getString("USER_ID", "USER_ID", null)
                validChannels?.let {
                    ArrayList<InAppNudgeConfigItem>().apply {
                        for (i in it) {
                            val t = i.topic
                            if (t.isNullOrEmpty() ||
                                i.topic == "AllUsers" ||
                                i.topic == "DMUsers" ||
                                i.topic == idWc ||
                                i.topic == idRx
                            ) add(i)
                        }
                    }
                }
            }

        // With no candidates left, nothing is shown and `target` is never cast.
        if (middle == null || middle.isEmpty()) return

        val ctx = target as Context
        val isBaseActivity = ctx is BaseActivity
        if (isBaseActivity) {
            (ctx as BaseActivity).getPageName()
        }
        for (i in middle) {
            // The pincode falls back from the saved preference to the remote default, then to a
            // string resource, then to "".
            var pincode = SharedPrefs.getString("pincode", "pincode", null)
            if (pincode == null) {
                pincode = DmUiHelper.getCommonMsg()?.defaultPincode
                if (pincode == null || StringUtils.lengthOf(pincode) == 0) {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    pincode = if (appContext == null) "" else appContext.getString(2131951974)
                }
            }
            // The saved store id is read only while the application instance exists, and then
            // falls back in the same order as the pincode.
            var storeId = if (DmartApplication.instance == null) {
                null
            } else {
                SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
            }
            if (storeId == null) {
                storeId = DmUiHelper.getCommonMsg()?.defaultStoreID
                if (storeId == null || StringUtils.lengthOf(storeId) == 0) {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    storeId = if (appContext == null) "" else appContext.getString(2131951976)
                }
            }
            val storeIds = i.storeIds
            val pincodes = i.pincodes
            // Lists are split on commas and compared exactly, so in "10, 20" the second entry is "
            // 20" and does not match "20".
            val storeIdList = storeIds?.split(",")?.toTypedArray()
            val matchedStore = storeIdList?.firstOrNull { it == storeId }
            val pincodeList = pincodes?.split(",")?.toTypedArray()
            val matchedPincode = pincodeList?.firstOrNull { it == pincode }
            // Nudges limited to stores or pincodes only run where the current one is listed
            val storeCheck: Pair<Boolean, String> =
                if (storeIds != null && !storeIds.isBlank() || pincodes != null && !pincodes.isBlank()) {
                    // A store match wins over a pincode match. With storeIds "S1,S2" and store
                    // "S2" the result is (true, "Store_S2"), and that tag prefixes the key passed
                    // to `showNudge`. An item with neither list set is allowed as
                    // "StorePincodeEmpty".
                    if (storeIds != null && !storeIds.isBlank() && matchedStore != null && !matchedStore.isBlank()) {
                        Pair(true, "Store_" + storeId)
                    } else if (pincodes != null && !pincodes.isBlank() && matchedPincode != null && !matchedPincode.isBlank()) {
                        Pair(true, "Pincode_" + pincode)
                    } else {
                        Pair(false, "")
                    }
                } else {
                    Pair(true, "StorePincodeEmpty")
                }
            val allowed = storeCheck.first
            val pageTag = storeCheck.second
            if (!allowed) continue

            // `first` must be a non-null String. An empty string means a page view and only
            // "pageSpecific" items apply, while a non-empty string is an event name and only the
            // event-based variants apply.
            val pageSpecific = i.variant == "pageSpecific"
            val searchTerm = first as String
            if (pageSpecific && searchTerm == "") {
                var ran = false
                // Home and DorroMex screens compare the nudge's `pageTag` with their page state's
                // tag. Any other `BaseActivity` compares it with `getPageName()`. The more
                // specific activity types are checked first.
                if (ctx is HomeActivity) {
                    val pageState = ctx.getPageState()
                    val name = pageState?.getPageTag()
                    if (name != null && name.length > 0 && pageState?.getPageTag() == i.pageTag) {
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(
                            ctx, i, pageTag + "_pageTag_" + pageState?.getPageTag()
                        )
                    }
                } else if (ctx is DorroMexV3Activity) {
                    val pageState = ctx.getPageState()
                    Objects.toString(pageState)
                    val name = pageState?.getPageTag()
                    if (name != null && name.length > 0 && pageState?.getPageTag() == i.pageTag) {
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(
                            ctx, i, pageTag + "_pageTag_" + pageState?.getPageTag()
                        )
                    }
                } else if (isBaseActivity) {
                    val activity = ctx as BaseActivity
                    if (activity.getPageName().length > 0 && activity.getPageName() == i.pageTag) {
                        activity.getPageName()
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(
                            ctx, i, pageTag + "_pageTag_" + activity.getPageName()
                        )
                    }
                }
                // A nudge that was not shown lets the loop try the next candidate. The first one
                // shown ends the search.
                if (ran) break
            } else if (i.variant == "eventSpecific" && searchTerm.length > 0) {
                // Event nudges ignore the page. `canShowNudge` is evaluated before `showNudge` and
                // short-circuits it, so a nudge that is not allowed is never shown.
                if (i.eventName == searchTerm &&
                    com.bumptech.glide.ListingProductHelper.canShowNudge(ctx, i) &&
                    com.bumptech.glide.ListingProductHelper.showNudge(
                        ctx, i, pageTag + "_event_" + searchTerm
                    )
                ) break
            } else if (i.variant == "pageEventSpecific" && searchTerm.length > 0) {
                // A page-event nudge needs both the event name and the current page tag to match.
                // Its key uses the "_pageEvent_" marker.
                val eventKey = pageTag + "_pageEvent_" + searchTerm
                var ran = false
                if (ctx is HomeActivity && i.eventName == searchTerm) {
                    val pageState = ctx.getPageState()
                    val name = pageState?.getPageTag()
                    if (name != null && name.length > 0 && pageState?.getPageTag() == i.pageTag) {
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(ctx, i, eventKey)
                    }
                } else if (ctx is DorroMexV3Activity && i.eventName == searchTerm) {
                    val pageState = ctx.getPageState()
                    Objects.toString(pageState)
                    val name = pageState?.getPageTag()
                    if (name != null && name.length > 0 && pageState?.getPageTag() == i.pageTag) {
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(ctx, i, eventKey)
                    }
                } else if (isBaseActivity) {
                    val activity = ctx as BaseActivity
                    if (activity.getPageName().length > 0 &&
                        activity.getPageName() == i.pageTag &&
                        i.eventName == searchTerm
                    ) {
                        activity.getPageName()
                        ran = com.bumptech.glide.ListingProductHelper.showNudge(ctx, i, eventKey)
                    }
                }
                if (ran) break
            } else if (i.variant == "paramSpecific" && i.paramsList != null) {
                // `second` is the event's Bundle. An item with an empty params list is skipped
                // entirely. For example, params [cat=milk] match a bundle {cat: "milk", x: 1},
                // because extra bundle keys are allowed and values are compared with `equals`.
                val bundle = second as Bundle?
                if (bundle != null && (i.paramsList?.size ?: 0) > 0) {
                    // Every configured parameter must be present in the event bundle with the same value
                    var allMatch = true
                    val params = i.paramsList ?: ArrayList<InAppNudgeParamsItem>()
                    for (p in params) {
                        var found: String? = null
                        val keys = bundle.keySet()
                        if (keys != null) {
                            for (k in keys) {
                                if (k == p?.parameterKey && bundle.get(k) == p?.parameterValue) {
                                    found = k
                                    break
                                }
                            }
                        }
                        if (found == null) { allMatch = false; break }
                    }
                    if (allMatch &&
                        searchTerm == i.eventName &&
                        com.bumptech.glide.ListingProductHelper.canShowNudge(ctx, i) &&
                        com.bumptech.glide.ListingProductHelper.showNudge(
                            ctx, i, pageTag + "_paramEvent_" + searchTerm
                        )
                    ) break
                }
            }
        }
    }

    /**
     * Builds one in-app nudge banner from its widget data. It sets the background color, then an
     * optional title (an HTML WebView or a text row) added to `titleContainer`, then the media:
     * Lottie if a JSON URL is given, otherwise a GIF or static image, otherwise no media. The
     * image callbacks receive the built title views so they can adjust them once the load finishes
     * or fails. `target` is the holder, `first` the data and `second` the binding.
     */
    private fun bindInAppNudgeWidget() {
        val holder = target as InAppNudgeWidgetHolder
        val w = first as InAppNudgeWidgetDataItem?
        val h = w?.height
        val ctx = holder.context
        // The image height comes from the data's size code. Width -1 is MATCH_PARENT.
        val imageH = com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(ctx, h)
        val lp = LinearLayout.LayoutParams(-1, imageH)
        val b = second as InAppNudgeWidgetBinding

        val rootView = b.root
        val bgColor = w?.bgColor
        // An unparseable color string is ignored and the previous background stays. An absent
        // color uses the resource default.
        if (!bgColor.isNullOrEmpty()) {
            try {
                rootView.setBackgroundColor(Color.parseColor(bgColor))
            } catch (_: Exception) {}
        } else {
            rootView.setBackgroundColor(
                ContextCompat.getColor(rootView.context, 2131100727)
            )
        }

        // These stay null unless an HTML or text title is built, and they are passed that way to
        // the image callbacks.
        var titleContainer: RelativeLayout? = null
        var cwb: CustomClickableWebView? = null

        val titleType = w?.titleType
        if (titleType == "html" && w != null) {
            if (!w.displayText.isNullOrEmpty()) {
                // The title layout is inflated without a parent and bound by hand. Any missing
                // child view throws with its resource name.
                val c = LayoutInflater.from(ctx).inflate(2131558663, null, false)
                val wv = ViewSupport.findChildViewById(c, 2131365178) as WebView?
                wv ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131365178)))
                val cwbIn = c as CustomClickableWebView
                val pb = ViewSupport.findChildViewById<View>(c, 2131365595)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131365595)))
                val widget = TitleWebViewBinding(cwbIn, wv, cwbIn, pb, 1)
                AppUtils.showView(cwbIn)
                AppUtils.showView(wv)
                // JavaScript is turned on for the title HTML, and a custom client is attached to
                // the built title binding.
                wv.settings.javaScriptEnabled = true
                wv.webViewClient = TitleWebViewClient(widget, 2)
                wv.webChromeClient = WebChromeClient()
                val html = DmUiHelper.getMultiBannersWidget()?.androidWrapper?.wrapperPrefix
                    ?: "<!DOCTYPE html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>"
                val htmlFull = html + w.displayText + (DmUiHelper.getMultiBannersWidget()?.androidWrapper?.wrapperSuffix ?: "</body></html>")
                wv.loadDataWithBaseURL("file:///android_res/font/", htmlFull, "text/html", "UTF-8", null)
                // The click listener sits on the view found under its own id, and is tagged with
                // the widget data. The listener codes 0 to 3 differ for the HTML title, the HTML
                // fallback, the text title and the text fallback.
                pb.tag = w
                pb.setOnClickListener(NudgeClickListener(holder, w, 0))

                val lpTitle = RelativeLayout.LayoutParams(-1, -1)
                cwb = cwbIn
                cwbIn.layoutParams = lpTitle
                b.titleContainer.addView(cwbIn)
            } else {
                // An HTML title type with no text puts the click handling on the banner's own
                // click area instead.
                b.clickArea.tag = w
                b.clickArea.setOnClickListener(NudgeClickListener(holder, w, 1))
            }
        } else if (titleType == "text" && w != null) {
            // The text row is built when either the main text or the view-all text is present, and
            // each part hides itself when empty.
            if (ViewUtils.hasText(w.displayText) || ViewUtils.hasText(w.viewAllText)) {
                val c = LayoutInflater.from(ctx).inflate(2131558664, null, false)
                val root = c as RelativeLayout
                val dots = ViewSupport.findChildViewById(c, 2131363067) as ImageView?
                dots ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131363067)))
                val mainText = ViewSupport.findChildViewById(c, 2131365096) as TextView?
                mainText ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131365096)))
                val viewAll = ViewSupport.findChildViewById(c, 2131365107) as TextView?
                viewAll ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131365107)))
                val underline = ViewSupport.findChildViewById(c, 2131365567)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(2131365567)))
                if (ViewUtils.hasText(w.displayText)) {
                    AppUtils.showView(mainText)
                    ViewUtils.setTextColorOrDefault(mainText, w.textColor, 2131100633)
                    mainText.text = android.support.v4.media.session.AppViewHelpers.fromHtml(w.displayText ?: "")
                    AppUtils.showView(underline)
                    ViewUtils.setBackgroundColorOrDefault(underline, w.headerShadowColor, 2131100727)
                } else {
                    AppUtils.hideView(underline)
                    AppUtils.hideView(mainText)
                }
                AppUtils.showView(root)
                // Icon failures are swallowed. When shown, the icon is a square sized from the
                // height code.
                try {
                    val actx = holder.binding.root.context
                    if (actx != null) {
                        if (!w.iconPath.isNullOrEmpty()) {
                            AppUtils.showView(dots)
                            val size = InAppNudgeWidgetHolder.getIconSize(actx, w.height)
                            val lpDots = dots.layoutParams as RelativeLayout.LayoutParams
                            lpDots.width = size
                            lpDots.height = size
                            dots.layoutParams = lpDots
                            ViewUtils.loadGif(null, null, actx, dots, ViewSupport.getIconBaseUrl() + w.iconPath)
                        } else {
                            AppUtils.hideView(dots)
                        }
                    }
                } catch (_: Exception) {}

                // Unknown or missing alignment values fall back to the left-aligned case.
                when (w.align) {
                    "left" -> root.gravity = Gravity.START or 16
                    "center" -> root.gravity = Gravity.CENTER
                    "right" -> root.gravity = Gravity.END or 16
                    else -> root.gravity = Gravity.START or 16
                }
                // The main text is always 4sp larger than the view-all text: "1XS" gives 18sp and
                // 14sp, and an unknown code gives 14sp and 10sp.
                val mainTextSize = when (w.height) {
                    "3XS" -> 14.0f
                    "2XS" -> 16.0f
                    "1XS" -> 18.0f
                    "XS" -> 20.0f
                    else -> 14.0f
                }
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mainTextSize)
                val viewAllSize = when (w.height) {
                    "3XS" -> 10.0f
                    "2XS" -> 12.0f
                    "1XS" -> 14.0f
                    "XS" -> 16.0f
                    else -> 10.0f
                }
                viewAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewAllSize)
                root.tag = w
                root.setOnClickListener(NudgeClickListener(holder, w, 2))
                // The view-all label uses its own color when parseable, otherwise a resource
                // color, and gets a trailing icon drawable.
                if (!w.viewAllText.isNullOrEmpty()) {
                    AppUtils.showView(viewAll)
                    viewAll.text = w.viewAllText
                    val vaColor = w.viewAllTextColor
                    if (!vaColor.isNullOrEmpty()) {
                        try { viewAll.setTextColor(Color.parseColor(vaColor)) } catch (_: Exception) {}
                    } else {
                        StringUtils.setTextColorRes(viewAll, 2131100633)
                    }
                    try {
                        viewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231317, 0)
                    } catch (_: Exception) {}
                } else {
                    AppUtils.hideView(viewAll)
                }
                val lpTitle = RelativeLayout.LayoutParams(-1, -1)
                titleContainer = root
                root.layoutParams = lpTitle
                b.titleContainer.addView(root)
            } else {
                b.clickArea.tag = w
                b.clickArea.setOnClickListener(NudgeClickListener(holder, w, 3))
            }
        }

        // The image height is applied before any branch, so a Lottie banner also leaves the hidden
        // image at this size.
        b.bannerImage.layoutParams = lp
        val lottieUrl = w?.lottieJsonUrl
        val lottieView: LottieAnimationView = b.lottieView
        val imgView: ProportionalImageView = b.bannerImage
        if (lottieUrl.isNullOrEmpty()) {
            AppUtils.hideView(lottieView)
            val imagePath = w?.imagePath
            val placeholder = b.placeholderImage
            val container = b.titleContainer
            if (!imagePath.isNullOrEmpty()) {
                // With an image, the title container wraps its content. Without one, it takes the
                // full banner height so the title fills the banner.
                container.layoutParams = RelativeLayout.LayoutParams(-1, -2)
                AppUtils.hideView(placeholder)
                AppUtils.showView(imgView)
                val fullUrl = ViewSupport.getImageBaseUrl() + w?.imagePath
                if (fullUrl.isNotEmpty()) {
                    // The suffix check is case-sensitive, so a ".GIF" path goes through the static
                    // image loader.
                    if (fullUrl.endsWith(".gif", false)) {
                        ViewUtils.loadGif(
                            NudgeImageLoadedCallback(0, imgView, titleContainer, holder, cwb),
                            NudgeImageFailedCallback(imgView, placeholder, holder, titleContainer, cwb, 0),
                            ctx,
                            imgView,
                            fullUrl
                        )
                    } else {
                        ViewUtils.loadImage(
                            NudgeImageLoadedCallback(1, imgView, titleContainer, holder, cwb),
                            NudgeImageFailedCallback(imgView, placeholder, holder, titleContainer, cwb, 1),
                            imgView,
                            fullUrl
                        )
                    }
                }
            } else {
                AppUtils.hideView(placeholder)
                AppUtils.hideView(imgView)
                val rlp = RelativeLayout.LayoutParams(
                    -1, com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(ctx, w?.height)
                )
                container.layoutParams = rlp
            }
        } else {
            // A Lottie URL takes precedence over `imagePath`, and the container layout is left
            // unchanged.
            AppUtils.hideView(imgView)
            ViewUtils.loadLottie(lottieView, w?.lottieJsonUrl)
        }
    }

    /**
     * Cases without a branch, such as 2, 6 or 26, do nothing. Kinds 19 to 28 delegate to the
     * private methods, which read the properties directly.
     */
    override operator fun invoke() {
        val x0 = second
        val y0 = first
        val z0 = target
        when (kind) {
            // Logs the order confirmation event named by `first`, with payment, delivery and order
            // id from the response. Applied offer names are joined with commas into "optionName",
            // which is omitted when blank.
            1 -> {
                val bundle = Bundle()
                val confirm = x0 as OrderConfirmationAPIResponse?
                bundle.putString("paymentType", confirm?.paymentMode)
                bundle.putString("deliveryType", confirm?.deliveryMode)
                bundle.putString("uniqueId", confirm?.orderId)
                val offers = confirm?.offersV2
                val activity = z0 as DynamicOrderConfirmationActivityKT
                val labels = ViewUtils.toSafeList(offers?.appliedOffers)
                    .joinToString(",", transform = OfferNameTransform(0))
                if (!labels.isBlank()) {
                    bundle.putString("optionName", labels)
                }
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    activity, null, null, y0 as String, bundle, 102
                )
            }
            // A chip-group tap opens the suggestion only when the context is a `BaseActivity`, but
            // the "Chips_Click" event is logged in every case, with optionName "group".
            3 -> {
                val holder = z0 as ChipGroupHolder
                val ctx = holder.itemView.context
                val title = y0 as String
                if (ctx is BaseActivity) {
                    val model = SuggestionsModel()
                    model.term = title
                    model.actionURL = x0 as String?
                    android.support.v4.media.session.AppViewHelpers.openSuggestion(ctx, model, title, false)
                }
                val ctx2 = holder.itemView.context
                val bundle = StringUtils.bundleOf("title", "", "searchTerm", title)
                bundle.putString("section", "external")
                bundle.putString("optionName", "group")
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    ctx2, null, null, "Chips_Click", bundle, 102
                )
            }
            // Same as kind 3 for the horizontal chip list, except that optionName is "horizontal".
            4 -> {
                val chipList = (z0 as HorizontalChipsHolder)
                val ctx = chipList.itemView.context
                val title = y0 as String
                if (ctx is BaseActivity) {
                    val model = SuggestionsModel()
                    model.term = title
                    model.actionURL = x0 as String?
                    android.support.v4.media.session.AppViewHelpers.openSuggestion(ctx, model, title, false)
                }
                val ctx2 = chipList.itemView.context
                val bundle = StringUtils.bundleOf("title", "", "searchTerm", title)
                bundle.putString("section", "external")
                bundle.putString("optionName", "horizontal")
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    ctx2, null, null, "Chips_Click", bundle, 102
                )
            }
            // Animates a progress bar toward the lowest promotion threshold over 500 ms, starting
            // from its current progress. A subtotal of 300 against a threshold of 500 gives 60. A
            // null list or a non-promotion element makes the threshold 0.0.
            5 -> {
                val promos = y0 as ArrayList<*>?
                val home = z0 as BaseActivity?
                val orderTotal = home?.cartState?.getSubTotal()
                val subtotal = if (orderTotal != null) com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(orderTotal, 0.0) else 0.0
                var threshold: Double
                try {
                    threshold = if (promos!!.size == 1) {
                        (promos[0] as PromotionsObj).minThresholdAmount
                    } else {
                        (promos.minByOrNull { (it as PromotionsObj).minThresholdAmount } as PromotionsObj?)
                            ?.minThresholdAmount ?: 0.0
                    }
                } catch (_: Exception) {
                    threshold = 0.0
                }
                val pct = (100 * subtotal / threshold).toInt()
                val progressBar = x0 as ProgressBar?
                val pbSlide = ObjectAnimator.ofInt(progressBar, "progress", progressBar?.progress ?: 0, pct)
                pbSlide.duration = 500L
                pbSlide.start()
            }
            // Forwards a resolved place to the map screen after hiding its progress indicator.
            // Coordinates that fail to parse become 0.0, and a missing pin or area becomes "".
            8 -> {
                val mapAct = z0 as AddressMapActivity
                mapAct.hideProgress()
                val result = x0 as AddressByPlaceIdResponse
                val lat = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(result.latitude, 0.0)
                val lng = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(result.longitude, 0.0)
                val pin = result.pinCode ?: ""
                val area = result.area ?: ""
                val line1 = result.addressLine1
                val placeId = result.placeId
                val apiMode = result.apiMode
                mapAct.onAddressResolved(y0 as String?, lat, lng, pin, area, line1, placeId, apiMode)
            }
            // Picks the response pincode, or the store's pincode when that one is blank, and
            // prefixes it to the suggestion text unless the text already starts with it. Pin
            // "400001" with "Andheri" gives "400001, Andheri". The pair is posted with
            // `postValue`, so this can run off the main thread.
            9 -> {
                val response = z0 as ApiResponse?
                val pinData = response?.data as PinCodeDetailsResponse?
                val pincode = pinData?.pincode
                val validPin: String? = if (pincode != null && !pincode.isBlank()) {
                    pinData?.pincode
                } else {
                    pinData?.storePincodeDetails?.pincode
                }
                val item = y0 as SearchResultItem?
                val primaryText = item?.primaryText
                if (validPin != null && !validPin.isBlank() &&
                    (item == null || primaryText == null || !primaryText.startsWith(validPin, false))
                ) {
                    val text = if (primaryText == null) validPin else validPin + ", " + primaryText
                    item?.primaryText = text
                }
                ((x0 as PincodeSearchViewModel).pincodeDetails.value as MutableLiveData<Any?>).postValue(Pair(item, pinData))
            }
            // Posts the suggestion list, or an empty list when the response has none. An empty or
            // missing result also posts the query string from `second` as the no-result query.
            10 -> {
                val response = z0 as ApiResponse?
                val data = response?.data as PinCodeSearchSuggestionResponse?
                val vm = y0 as PincodeSearchViewModel
                val suggestions = vm.suggestions.value as MutableLiveData<Any?>
                suggestions.postValue(data?.searchResult ?: emptyList<Any?>())
                val result = data?.searchResult
                if (result == null || result.isEmpty()) {
                    (vm.noResultQuery.value as MutableLiveData<Any?>).postValue(x0 as String?)
                }
            }
            // Styles a shopping chip's gradient layer inside its ripple background. Fill and
            // stroke are set in separate try blocks, so a bad stroke color does not undo a valid
            // fill. The stroke needs the adapter's context for its width.
            11 -> {
                val drawable = (z0 as ShoppingChipBinding).chipView.background as RippleDrawable
                val gradDrawable = drawable.findDrawableByLayerId(2131364384) as GradientDrawable
                val data = y0 as MultiSearchWidgetData.ShoppingListData.ShoppingData.ChipStyleData?
                try {
                    gradDrawable.setColor(Color.parseColor(data?.bgColor))
                } catch (_: Exception) {}
                val adapter = x0 as ShoppingListAdapter?
                try {
                    val ctx = adapter?.context
                    if (ctx != null) {
                        val res = ctx.resources
                        if (res != null) {
                            gradDrawable.setStroke(
                                res.getDimensionPixelSize(2131165334),
                                Color.parseColor(data?.strokeColor)
                            )
                        }
                    }
                } catch (_: Exception) {}
            }
            // Converts a size code to pixels for the current screen width and writes it into the
            // IntRef as an out value. With width 1080 and "M" (250), the result is 1080*250/750 =
            // 360. An unknown code gives 0.
            12 -> {
                val width = (z0 as Resources).displayMetrics.widthPixels
                val scale = when (y0 as String?) {
                    "3XS" -> 45; "2XS" -> 60; "1XS" -> 80; "XS" -> 120; "S" -> 160
                    "M" -> 250; "L" -> 370; "XL" -> 500; "XXL" -> 620; else -> 0
                }
                // Sizes are defined against a 750px wide design
                val result = width * scale / 750
                (x0 as Ref.IntRef).element = result
            }
            // Binds up to three variant images on the product media view. Here `first` is the
            // Context and `second` the list, the reverse of kind 23. The second and third slots
            // are hidden first and re-shown only when enough items exist, so two items show two
            // images and no "+" label.
            16 -> {
                val b = (z0 as ProductMediaHolder).binding
                AppUtils.showView(b.variantLayout as RelativeLayout)
                val firstImage = b.firstVariantImage as ShapeableImageView
                AppUtils.showView(firstImage)
                val secondImage = b.secondVariantImage as ShapeableImageView
                AppUtils.hideView(secondImage)
                val thirdImage = b.thirdVariantImage as ShapeableImageView
                AppUtils.hideView(thirdImage)
                val list = x0 as List<ProductSKU?>
                val ctx = y0 as Context?
                val colorUrl = list.getOrNull(0)?.variantImgValue
                ImageLoader.loadVariantImage(ctx, firstImage, colorUrl)
                if (list.size > 1) {
                    AppUtils.showView(secondImage)
                    ImageLoader.loadVariantImage(ctx, secondImage, list.getOrNull(1)?.variantImgValue)
                }
                if (list.size > 2) {
                    AppUtils.showView(thirdImage)
                    ImageLoader.loadVariantImage(ctx, thirdImage, list.getOrNull(2)?.variantImgValue)
                }
                val tvExtra = b.moreVariantsText as TextView
                if (list.size > 3) {
                    AppUtils.showView(tvExtra)
                    tvExtra.text = (list.size - 3).toString() + "+"
                } else {
                    AppUtils.hideView(tvExtra)
                }
            }
            // Dismisses the share dialog and logs the failed product-link event. It then toasts
            // the remote error message, falling back to a string resource, and to an empty toast
            // when no application instance exists.
            17 -> {
                (z0 as ProductShareDialog).dismiss()
                val ctx = y0 as Context?
                val productId = x0 as String?
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    ctx, "count", productId,
                    "PDP_SHARE_PRODUCT_LINK_CREATED_FAILURE", null, 112
                )
                val errorMsg = DmUiHelper.getLinkMaster()?.appLinks?.linkCreationErrorMessage
                var message = ""
                if (errorMsg != null && StringUtils.lengthOf(errorMsg) != 0) {
                    message = errorMsg
                } else {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    if (appContext != null) {
                        message = appContext.getString(2131951822)
                    }
                }
                AppUtils.showToast(message, 0)
            }
            // Same flow as kind 17 for cart sharing, and it also records `second`, or "", as a
            // Crashlytics custom key before showing the toast.
            18 -> {
                (z0 as CartShareDialog).dismiss()
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    y0 as DynamicViewCartActivityKT, null, null,
                    "CART_SHARE_LINK_CREATED_FAILURE", null, 118
                )
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("brameTix", (x0 as String?) ?: "")
                val errorMsg = DmUiHelper.getLinkMaster()?.appLinks?.linkCreationErrorMessage
                var message = ""
                if (errorMsg != null && StringUtils.lengthOf(errorMsg) != 0) {
                    message = errorMsg
                } else {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    if (appContext != null) {
                        message = appContext.getString(2131951822)
                    }
                }
                AppUtils.showToast(message, 0)
            }
            19 -> trackBackInStockView()
            20 -> updateReelPlayback()
            21 -> showQuickViewVariants()
            22 -> showQuickViewDescription()
            23 -> showVariantImages()
            24 -> handleBrameTixDeepLink()
            25 -> openDeepLinkAndFinish()
            27 -> showInAppNudges()
            28 -> bindInAppNudgeWidget()
        }
    }
}
