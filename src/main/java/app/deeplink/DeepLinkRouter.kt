/*
 * Turns navigation input into Android intents or in-place actions. createDeepLinkIntent works from
 * a landing type with a separate payload (landingDynamic) and title. resolveDeepLink parses one
 * slash-separated link and may act on the current screen instead of returning an intent. Both walk
 * a long if/else chain of substring tests, so the first matching test wins and the order of tests
 * decides the route. Login state comes from SharedPrefs under "logindata"; when no LoginData is
 * stored, gated destinations fall back to home, a toast or a dialog. notificationIntent only packs
 * its arguments into extras, and three aliases forward to resolveDeepLink.
 */
package app.deeplink

import app.ui.util.AppUiUtils
import app.errors.AppUtils
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import network.ApiErrorCodes
import app.base.BaseActivity
import address.session.DmUiHelper
import connectivity.ConnectivityMonitor
import app.listing2.SearchRecommendation as LoadingDialogHolder
import app.bundle.Bundles
import app.handlers.TaggedHandler
import `in`.dmart.R
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.cff.CFFActivity
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.myprofile.PersonalDetailActivity
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.notifications.NotificationsTransitionalActivity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.promo.PromoOffersActivity
import `in`.dmart.pupinfo.activity.PickUpPointInfoActivity
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.search.SearchActivity
import `in`.dmart.videoplayer.VideoPlayerActivity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import `in`.dmart.webview.StaticWebViewActivity
import `in`.dmart.webview.WebViewActivity
import api.ApiManager
import app.pref.SharedPrefs
import app.quaretia.view.ProductListIntents
import session.SessionUtils
import task.ActionTask
import app.readonly.ListUtils
import app.text.StringUtils

object DeepLinkRouter {

    /**
     * Fallback for login-gated landings in createDeepLinkIntent: HomeActivity with showLoginToast
     * true. The login landing builds its own HomeActivity intent with the flag false instead.
     */
    @JvmStatic
    fun homeIntent(context: Context): Intent {
        return Intent(context, HomeActivity::class.java)
            .apply { putExtra("showLoginToast", true) }
    }

    /**
     * Returns null only when context is null; otherwise it returns an intent. Most tests are
     * case-sensitive contains checks, and a few are exact equality: pushView, cffn/, /bottomsheet,
     * /alertdialog, and in the final block the four order types, Abandon Cart, orderListing and
     * cffs/. The product-list and dynamic-landing branches return at once. The others assign
     * intent and fall through to the single return. No branch shows a toast or dialog or starts an
     * activity. The side effects are analytics logging and the reOrder request.
     */
    @JvmStatic
    fun createDeepLinkIntent(
        context: Context?,
        landingType: String?,
        pageTitle: String?,
        landingDynamic: String?,
        notificationTitle: String?,
        notificationBody: String?,
        notificationImageUrl: String?,
        notificationTitleTextColor: String?,
        notifyMeRequestId: String?,
    ): Intent? {
        // Every Intent constructor below needs a context, so a null context yields null rather
        // than a fallback.
        if (context == null) return null
        // Null, empty or whitespace-only landing types get a bare HomeActivity intent, not
        // homeIntent, so no showLoginToast extra is set.
        if (landingType == null || landingType.isBlank()) return Intent(context, HomeActivity::class.java)

        // Stays null until a non-returning branch assigns it. Each such branch assigns it on all
        // of its paths, so the final return never yields null.
        var intent: Intent? = null
        // Tested first and by substring, so a landing type containing app_update anywhere opens
        // the store page, whatever other keywords it holds.
        if (landingType.contains("app_update")) {
            // Open the store listing
            intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en")
                    // CLEAR_TASK takes effect only together with NEW_TASK, which is also set.
                    // Together they start the viewer in a fresh task instead of on the caller's
                    // back stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
        } else if (landingType.contains("dslp")) {
            // CLEAR_TOP reuses an existing SearchActivity in the task by finishing the activities
            // above it, instead of stacking a second copy.
            intent = Intent(context, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else if (landingType.contains("plp/")) {
            // The id is the last path segment of the payload, e.g. "/plp/abc/123" gives "123". A
            // null payload gives a null id. The full landingDynamic still goes in the tenth
            // argument.
            val hierarchyId = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, hierarchyId, -1, pageTitle, null, null, null, null, landingDynamic, null, 60928,
            )
        } else if (landingType.contains("brand/")) {
            // Same parsing as plp/, but the segment goes in the sixth argument and the fourth is
            // 121 instead of -1. For example, "/brand/xyz" yields brandId "xyz".
            val brandId = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, 121, pageTitle, brandId, null, null, null, landingDynamic, null, 60928,
            )
        } else if (landingType.contains("dlp/")) {
            // The bundle is built from the pairs dlp_page_url with landingDynamic and dlpTitle
            // with pageTitle. HomeActivity receives it as navigateToDLPFragment rather than a
            // separate activity being opened.
            val bundle = StringUtils.createBundle("dlp_page_url", landingDynamic, "dlpTitle", pageTitle)
            intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("navigateToDLPFragment", bundle)
        } else if (landingType.contains("clp/")) {
            // The whole payload is passed unparsed as path; no segment is extracted as in plp/.
            intent = Intent(context, BoGoActivity::class.java)
            intent.putExtra("path", landingDynamic)
        } else if (landingType.contains("pdp/")) {
            // productid is the whole landingDynamic here. resolveDeepLink instead takes the id
            // from item 1 of the split link.
            intent =
                StringUtils.buildIntent(context, DynamicProductDetailActivity::class.java, "redirectFromHome", pageTitle)
            intent.putExtra("productid", landingDynamic)
        } else if (landingType.contains("srp/")) {
            // The last path segment sits in the sixth argument with -1 in the fourth. So this call
            // differs from the brand/ call only by that value.
            val searchterm = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, -1, pageTitle, searchterm, null, null, null, landingDynamic, null, 60928,
            )
        } else if (landingType.contains("puplist")) {
            // pageTitle travels under redirectFromHome, the same key the pdp/ branch uses for its
            // title.
            intent = Intent(context, PickUpPointInfoActivity::class.java)
            intent.putExtra("redirectFromHome", pageTitle)
        } else if (landingType.contains("dhp")) {
            intent = Intent(context, HomeActivity::class.java)
        } else if (landingType == "pushView") {
            intent =
                StringUtils.buildIntent(context, HomeActivity::class.java, "notification_view_type", landingType)
            intent.putExtra("notificationTitle", notificationTitle)
            intent.putExtra("notificationBody", notificationBody)
            intent.putExtra("notificationImageUrl", notificationImageUrl)
            intent.putExtra("notificationTitleTextColor", notificationTitleTextColor)
        } else if (landingType == "cffn/") {
            intent =
                StringUtils.buildIntent(context, CFFActivity::class.java, "cffFormName", landingDynamic)
            intent.putExtra("pageTitle", pageTitle)
            intent.putExtra("isSecure", false)
        } else if (landingType.contains("espotproductlist")) {
            // The payload goes in the third position and nothing goes in the tenth. The last
            // argument is 65024 instead of the 60928 used by the other list branches.
            return ProductListIntents.newIntent(
                context, null, landingDynamic, -1, pageTitle, null, null, null, null, null, null, 65024,
            )
        } else if (landingType.contains("L1Category")) {
            intent = Intent(context, HomeActivity::class.java)
            // categoryUniqueId is added only for a non-null payload. isFromHamburger is always
            // true on this route.
            val bundle = Bundles.of("title", pageTitle)
            if (landingDynamic != null) {
                bundle.putString("categoryUniqueId", landingDynamic)
            }
            bundle.putBoolean("isFromHamburger", true)
            intent.putExtra("navigateToCategoryFragment", bundle)
        } else if (landingType == "/bottomsheet") {
            // /bottomsheet and /alertdialog build identical intents. HomeActivity can tell them
            // apart only by the showDynamicLanding value, which is the landing type itself.
            return StringUtils.buildIntent(
                context,
                HomeActivity::class.java,
                "showDynamicLanding",
                landingType,
            ).apply {
                putExtra("landingDynamic", landingDynamic)
            }
        } else if (landingType == "/alertdialog") {
            return StringUtils.buildIntent(
                context,
                HomeActivity::class.java,
                "showDynamicLanding",
                landingType,
            ).apply {
                putExtra("landingDynamic", landingDynamic)
            }
        } else if (landingType.contains("/promotionOffers")) {
            // Both promotion landings open PromoOffersActivity titled with pageTitle. Only the
            // detail variant adds promoDetailBottomSheetLanding.
            return StringUtils.buildIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                pageTitle,
            )
        } else if (landingType.contains("/promotionDetail")) {
            return StringUtils
                .buildIntent(
                    context,
                    PromoOffersActivity::class.java,
                    "pageTitle",
                    pageTitle,
                ).apply {
                    // Surrounding whitespace is trimmed, e.g. " 42 " gives "42". A null payload
                    // becomes an empty string rather than a missing extra.
                    putExtra("promoDetailBottomSheetLanding", landingDynamic?.let { it.trim().toString() } ?: "")
                }
        } else if (landingType.contains("backInstock", ignoreCase = true)) {
            // Analytics failures are swallowed, so logging cannot stop the routing below.
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "My_Subs_Notification_Click",
                    null,
                    118,
                )
            } catch (ignore: Exception) {}
            // The value from DmUiHelper wins when it is non-empty. Otherwise the bundled
            // isEnableMySubscribe string is used, and with no application object the value stays
            // empty. Only the exact text "true" enables the feature; "TRUE" or "1" route to plain
            // home.
            var enableNotifyMe = ""
            val notifyMeButton = DmUiHelper.getNotifyMeButton()
            val configuredNotifyMe: String? = notifyMeButton?.enableNotifyMe
            if (configuredNotifyMe != null && StringUtils.length(configuredNotifyMe) != 0) {
                enableNotifyMe = configuredNotifyMe
            } else {
                val appContext = com.bumptech.glide.SharedAppState.application
                if (appContext != null) {
                    enableNotifyMe = appContext.getString(R.string.isEnableMySubscribe)
                }
            }
            if (enableNotifyMe == "true") {
                val loginData =
                    SharedPrefs.getObject(
                        "logindata",
                        "logindata",
                        LoginData::class.java,
                    )
                // Without stored LoginData the user lands on home with showLoginToast true, the
                // same intent homeIntent would build.
                if (loginData == null) {
                    intent =
                        Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", true)
                } else {
                    intent =
                        StringUtils.buildIntent(
                            context,
                            MySubscribedListActivity::class.java,
                            "pageTitle",
                            pageTitle,
                        )
                    // The request id is attached, trimmed, only when it has non-blank content. A
                    // blank id leaves the extra absent rather than empty.
                    if (notifyMeRequestId != null && !notifyMeRequestId.isBlank()) {
                        intent.putExtra("notificationRequestId", notifyMeRequestId.trim().toString())
                    }
                }
            } else {
                intent = Intent(context, HomeActivity::class.java)
            }
        } else if (landingType.contains("notificationPanel", ignoreCase = true)) {
            // Matching ignores case, so notificationpanel also opens the panel. Outside the final
            // block, only this test and backInstock ignore case.
            intent = Intent(context, NotificationPanelV4Activity::class.java)
        } else {
            // Login state is read once and reused by every gated type below. Logged-out users of
            // those types get homeIntent, never a toast or null.
            val loginData =
                SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java,
                )
            val isNotLogin = loginData == null
            // The four notification types are exact matches and all open the order detail screen.
            // order_id is set only for a non-blank payload, so "Cancel Order" with an empty
            // payload opens the screen without an id.
            if (landingType == "Order Confirmation" ||
                landingType == "Order Shipped" ||
                landingType == "PuP slot reminder" ||
                landingType == "Cancel Order"
            ) {
                intent =
                    if (isNotLogin) {
                        homeIntent(context)
                    } else {
                        Intent(
                            context,
                            MyOrderDetailsV2Activity::class.java,
                        ).apply {
                            if (landingDynamic != null && !landingDynamic.isBlank()) {
                                putExtra("order_id", landingDynamic)
                            }
                        }
                    }
            } else if (landingType == "Abandon Cart") {
                // Abandon Cart opens the cart without any login check, unlike the order types
                // above.
                intent = Intent(context, DynamicViewCartActivityKT::class.java)
            } else if (landingType == "orderListing") {
                intent =
                    if (isNotLogin) {
                        homeIntent(context)
                    } else {
                        Intent(context, MyOrderListingV2Activity::class.java)
                    }
            } else if (landingType == "cffs/") {
                // Exact cffs/ match: the form opens with isSecure true, and only for logged-in
                // users.
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        StringUtils.buildIntent(
                            context,
                            CFFActivity::class.java,
                            "cffFormName",
                            landingDynamic,
                        )
                    intent.putExtra("pageTitle", pageTitle)
                    intent.putExtra("isSecure", true)
                }
            } else if (landingType.contains("dorroMex")) {
                // Case-sensitive, so "DorroMex" misses this test and every later one and ends at
                // the plain home fallback.
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, DorroMexV3Activity::class.java)
                }
            } else if (landingType.contains("addressListing")) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        AppUiUtils.createAddressListingIntent(context, true, false)
                }
            } else if (landingType.contains("login", ignoreCase = true)) {
                // This gate is inverted: logged-out users get the login screen, while logged-in
                // users get home with showLoginToast false.
                if (isNotLogin) {
                    intent = Intent(context, LoginActivity::class.java)
                } else {
                    intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", false)
                }
            } else if (landingType.contains("myProfile", ignoreCase = true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, PersonalDetailActivity::class.java)
                }
            } else if (landingType.contains("savedCards", ignoreCase = true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, SavedCardsActivity::class.java)
                }
            } else if (landingType.contains("myList", ignoreCase = true)) {
                // myList and lastOrder both open DorroMexV3Activity and differ only in the
                // COMING_FROM value.
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        StringUtils.buildIntent(
                            context,
                            DorroMexV3Activity::class.java,
                            "COMING_FROM",
                            "comingFromSaveForLater",
                        )
                }
            } else if (landingType.contains("lastOrder", ignoreCase = true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        StringUtils.buildIntent(
                            context,
                            DorroMexV3Activity::class.java,
                            "COMING_FROM",
                            "comingFromLastOrder",
                        )
                }
            } else if (landingType.contains("reOrder", ignoreCase = true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    // A missing payload becomes an empty order id. The cast needs context to be a
                    // BaseActivity. Its loading dialog is dismissed before the reorder request is
                    // sent. The home intent that follows does not depend on the request's outcome.
                    val orderId = landingDynamic ?: ""
                    (context as BaseActivity).dismissLoadingDialog()
                    val cancelReorderOrderBody = CancelReorderOrderBody()
                    cancelReorderOrderBody.fromOrderId = orderId
                    cancelReorderOrderBody.isreorder = true
                    ApiManager.cancelReorderOrder(
                        cancelReorderOrderBody,
                        ConnectivityMonitor(
                            context,
                            7,
                            false,
                        ),
                        801,
                    )
                    intent = Intent(context, HomeActivity::class.java)
                }
            } else {
                // Any landing type that matched nothing above, including unknown ones, opens a
                // bare HomeActivity.
                intent = Intent(context, HomeActivity::class.java)
            }
        }
        return intent
    }

    /**
     * Does no routing. Every argument is put into an extra for NotificationsTransitionalActivity,
     * under keys that differ from the parameter names. landingType becomes notification_landing,
     * pageTitle notification_header and landingDynamic notification_value. notification_navigate
     * is always true, and null arguments are still put as extras.
     */
    @JvmStatic
    fun notificationIntent(
        context: ContextWrapper,
        landingType: String?,
        pageTitle: String?,
        landingDynamic: String?,
        notificationIntermediateImageUrl: String?,
        notificationInterBtnText: String?,
        notificationTitle: String?,
        notificationBody: String?,
        notificationImageUrl: String?,
        notificationTitleTextColor: String?,
        campaignName: String?,
        notifyMeRequestId: String?,
    ): Intent =
        Intent(context, NotificationsTransitionalActivity::class.java).apply {
            putExtra("notification_landing", landingType)
            putExtra("title", notificationTitle)
            putExtra("body", notificationBody)
            putExtra("titleTextColor", notificationTitleTextColor)
            putExtra("imageUrl", notificationImageUrl)
            putExtra("notification_header", pageTitle)
            putExtra("notification_value", landingDynamic)
            putExtra("notification_intermediateImgUrl", notificationIntermediateImageUrl)
            putExtra("notification_interBtnText", notificationInterBtnText)
            putExtra("notification_navigate", true)
            putExtra("notification_campaign_name", campaignName)
            putExtra("notificationRequestId", notifyMeRequestId)
        }

    /**
     * resolveIntent, createIntent and handleDeepLink forward their arguments unchanged to
     * resolveDeepLink, so all three behave identically, side effects included.
     */
    @JvmStatic
    fun resolveIntent(context: Context?, link: String?, fromMessage: String?): Intent? = resolveDeepLink(context, link, fromMessage)

    @JvmStatic
    fun createIntent(context: Context?, link: String?, fromMessage: String?): Intent? = resolveDeepLink(context, link, fromMessage)

    @JvmStatic
    fun handleDeepLink(context: Context?, link: String?, fromMessage: String?): Intent? = resolveDeepLink(context, link, fromMessage)

    /**
     * Returns an intent for the caller to start, or returns null after acting itself. Acting can
     * mean starting an activity, driving the current BaseActivity or HomeActivity, showing a toast
     * or dialog, or sending a request. fromMessage serves as the page title for most destinations.
     * The first contains test that matches wins. For example, "/statweb/x" also contains "web/"
     * but opens StaticWebViewActivity, because statweb is tested first.
     */
    @JvmStatic
    fun resolveDeepLink(
        context: Context?,
        link: String?,
        fromMessage: String?,
    ): Intent? {
        var intent: Intent? = null
        // A null context returns at once. Login state is read next, before the blank-link check,
        // so it is read even for links that are then rejected.
        if (context == null) return null
        val loginData =
            SharedPrefs.getObject(
                "logindata",
                "logindata",
                LoginData::class.java,
            )
        // Read once here. The referral, cffs/ and backInstock branches read the prefs again
        // instead of using this value.
        val isNotLogin = loginData == null

        // Null, empty or whitespace-only links produce null with no side effects.
        if (link == null || link.isBlank()) return null

        // links the app makes to share ("/pdp/<id>", "/userReferral/<id>") start with "/": the id is still item 1
        val splitArray = link.removePrefix("/").split("/")

        // Tested before every route, so a link containing /call/ or /email/ is handled here even
        // if it names another route. It then reaches the final return null.
        if (link.contains("/call/") || link.contains("/email/")) {
            // Call and e-mail links are handled in place, no intent is returned
            try {
                // The value is the last slash-separated part, e.g. "/call/12345" gives "12345".
                // Kotlin's split always returns at least one element.
                val dataArray = link.split("/")
                if (link.contains("/call/") && !dataArray.isEmpty()) {
                    val number = dataArray.lastOrNull()
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call. If no app handles it, startActivity throws and the inner catch
                        // shows a toast.
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:$number")
                        context.startActivity(callIntent)
                    } catch (ex: Exception) {
                        AppUtils.showToast("You don't have app installed for this action", Toast.LENGTH_SHORT)
                    }
                } else if (link.contains("/email/") && !dataArray.isEmpty()) {
                    val email = dataArray.lastOrNull()
                    // The last part is handed to sendEmail as the address. Any exception from it
                    // is swallowed by the outer catch.
                    AppUtils.sendEmail(context, email)
                }
            } catch (ignore: Exception) {}
        } else if (link.contains("/recommendProduct")) {
            // Only a BaseActivity can show the search dialog. Its holder is created on first use
            // and kept on the activity, so later links reuse it. Other contexts get nothing, and
            // null is returned either way.
            if (context is BaseActivity) {
                if (context.loadingDialogHolder == null) {
                    context.loadingDialogHolder = LoadingDialogHolder()
                }
                context.loadingDialogHolder?.showSearchDialog(context)
            }
            return null
        } else if (link.contains("/alertdialog")) {
            // The whole link, not a parsed part, goes to the activity with a tag naming its
            // source. /bottomsheet below does the same with fromBottomSheet.
            if (context is BaseActivity && !link.isBlank()) {
                context.handleActionUrl("fromAlertDialog", link)
            }
            return null
        } else if (link.contains("/bottomsheet")) {
            if (context is BaseActivity && !link.isBlank()) {
                context.handleActionUrl("fromBottomSheet", link)
            }
            return null
        } else if (link.contains("/userReferral")) {
            if (context is BaseActivity && !splitArray.isEmpty()) {
                // HomeActivity handles the id in place and null is returned. The id is item 1 of
                // splitArray, e.g. "/userReferral/abc" gives "abc". Other BaseActivity screens
                // store it under referralId and return a home intent. Contexts that are not a
                // BaseActivity get null with nothing stored.
                if (context is HomeActivity) {
                    context.handleReferral(ListUtils.itemAt(1, splitArray) as String?)
                } else {
                    SharedPrefs.putString(
                        "referralId",
                        ListUtils.itemAt(
                            1,
                            splitArray,
                        ) as String?,
                    )
                    intent = Intent(context, HomeActivity::class.java)
                    // NEW_TASK lets the intent start from any context. CLEAR_TOP returns to an
                    // existing HomeActivity instead of adding another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            return intent
        } else if (link.contains("referral")) {
            // Reached only by links with lowercase referral that did not match /userReferral
            // above. Null is always returned. A logged-out user, a non-BaseActivity context or
            // disabled referrals make this branch do nothing.
            val loginDataCheck =
                SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java,
                )

            if (loginDataCheck != null && context is BaseActivity &&
                !splitArray.isEmpty() && AppUtils.isReferralEnabled()
            ) {
                val uniqueId = ListUtils.itemAt(1, splitArray) as String?
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Referral_Link_Create_Click",
                    Bundles.of("uniqueId", uniqueId),
                    102,
                )
                // The event is logged even for a blank id, but the referral-code request goes out
                // only for a non-blank one. Its result goes to the TaggedHandler built with the
                // activity and the id.
                if (!uniqueId.isNullOrBlank()) {
                    context.dismissLoadingDialog()
                    val genericHandler = TaggedHandler(13, context, uniqueId)
                    val code = ApiErrorCodes.code()
                    ApiManager.enqueueCall(
                        ApiManager.getApi(false).getReferralCode(uniqueId),
                        genericHandler,
                        code,
                    )
                }
            }
            return null
        } else if (link.contains("signOut")) {
            // A confirmation dialog appears only when the configured enable value is exactly
            // "true". A missing config or any other value logs out at once with no dialog.
            val signOutText =
                DmUiHelper.getSignOutText()
            val enable: String? = signOutText?.enable
            val enbaleSignOut =
                if (enable == null || StringUtils.length(enable) <= 0) "" else enable
            if (enbaleSignOut == "true") {
                val actionTask = ActionTask(context, 3)
                val actionTaskYes = ActionTask(context, 4)
                SessionUtils.showSignOutDialog(context, actionTask, actionTaskYes)
            } else {
                SessionUtils.logOut(context, false)
            }
            return null
        } else if (link.contains("/medialp/")) {
            // The video URL is the text after the marker, e.g. "a/medialp/b/c" gives "b/c".
            val urlArray = link.split("/medialp/")
            if (urlArray.size > 1) {
                return StringUtils.buildIntent(
                    context,
                    VideoPlayerActivity::class.java,
                    "videoUrl",
                    urlArray[1] as String?,
                )
            }
        } else if (link.contains("espotproductlist")) {
            // Unlike splitArray, this split keeps the leading empty part. "/espotproductlist/abc"
            // gives ["", "espotproductlist", "abc"], so index 2 is "abc". Fewer than three parts
            // falls through to the final null.
            val paraSplitArray = link.split("/")
            if (paraSplitArray.size >= 3) {
                val quaretiaUrl = paraSplitArray[2] as String?
                return ProductListIntents.newIntent(
                    context, null, quaretiaUrl, -1, fromMessage, null, null, null, null, null, null, 65024,
                )
            }
        } else if (link.contains("dslp")) {
            // Same as the dslp landing type; the rest of the link is ignored.
            intent = Intent(context, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        } else if (link.contains("plp/") && !splitArray.isEmpty()) {
            // The whole link is parsed as a Uri, and its last path segment is the id, e.g.
            // "/plp/a/b" gives "b". The full link also goes in the tenth argument. brand/ and srp/
            // below extract their value the same way.
            val hierarchyId =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, hierarchyId, -1, fromMessage, null, null, null, null, link, null, 60928,
            )
        } else if (link.contains("brand/") && !splitArray.isEmpty()) {
            val brandId =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, 121, fromMessage, brandId, null, null, null, link, null, 60928,
            )
        } else if (link.contains("/myList") && !splitArray.isEmpty()) {
            // Logged-out users get a toast and null. The toast shows the configured
            // deepLinkLandingMsg when non-empty, else the loginCancelled resource, else empty text
            // when no application is available. Every gated branch below repeats this fallback.
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            // The activity is started here, not returned, and the branch falls through to the
            // final return null. "/myList" splits into ["", "myList"], which meets the two-part
            // minimum.
            val afterSplitlink = link.split("/")
            if (afterSplitlink.size >= 2) {
                val listIntent = Intent(context, DorroMexV3Activity::class.java)
                listIntent.putExtra("COMING_FROM", "comingFromSaveForLater")
                context.startActivity(listIntent)
            }
        } else if (link.contains("lastOrder") && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            val afterSplitlink = link.split("/")
            if (afterSplitlink.size >= 2) {
                val listIntent = Intent(context, DorroMexV3Activity::class.java)
                listIntent.putExtra("COMING_FROM", "comingFromLastOrder")
                // Same flow as /myList, only with comingFromLastOrder, and the test has no leading
                // slash.
                context.startActivity(listIntent)
            }
        } else if (link.contains("reOrder") && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            // The order id is item 1 of splitArray, e.g. "/reOrder/77" gives "77", or empty when
            // missing. The cast needs a BaseActivity context. The loading dialog is dismissed
            // before the request is sent, and null is returned, so no screen opens from here.
            val orderId = ListUtils.itemAt(1, splitArray) as String? ?: ""
            (context as BaseActivity).dismissLoadingDialog()
            val cancelReorderOrderBody = CancelReorderOrderBody()
            cancelReorderOrderBody.fromOrderId = orderId
            cancelReorderOrderBody.isreorder = true
            ApiManager.cancelReorderOrder(
                cancelReorderOrderBody,
                ConnectivityMonitor(
                    context,
                    7,
                    false,
                ),
                801,
            )
            return null
        } else if (link.contains("pdp/") && !splitArray.isEmpty()) {
            // redirectFromHome is set only for a non-null fromMessage. For "/pdp/123/soap",
            // productid is "123" and productname "soap"; with only "/pdp/123", both are "123".
            intent = Intent(context, DynamicProductDetailActivity::class.java)
            if (fromMessage != null) {
                intent.putExtra("redirectFromHome", fromMessage)
            }
            intent.putExtra("productid", ListUtils.itemAt(1, splitArray) as String?)
            intent.putExtra("productname", splitArray[splitArray.size - 1] as String?)
            return intent
        } else if (link.contains("srp/") && !splitArray.isEmpty()) {
            val searchterm =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, -1, fromMessage, searchterm, null, null, null, link, null, 60928,
            )
        } else if (link.contains("puplist") && !splitArray.isEmpty()) {
            intent = Intent(context, PickUpPointInfoActivity::class.java)
            if (fromMessage != null) {
                intent.putExtra("redirectFromHome", fromMessage)
            }
            // The term is item 1 of splitArray, e.g. "/puplist/abc" gives "abc"; no Uri parsing is
            // done here, unlike srp/.
            intent.putExtra("searchterm", ListUtils.itemAt(1, splitArray) as String?)
            return intent
        } else if (link.contains("dlp/") && !splitArray.isEmpty()) {
            // Only item 1 of splitArray is used, so "/dlp/a/b" passes "a". Inside HomeActivity the
            // bundle is stored on dlpArgs, the fragment opens at once, and null is returned.
            // Elsewhere, a HomeActivity intent carries the bundle.
            val bundle =
                StringUtils.createBundle("dlp_page_url", ListUtils.itemAt(1, splitArray) as String?, "dlpTitle", fromMessage)

            if (context is HomeActivity) {
                context.dlpArgs = bundle
                context.openDlpFragment(bundle)
            } else {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("navigateToDLPFragment", bundle)
            }
            return intent
        } else if (link.contains("clp/") && !splitArray.isEmpty()) {
            intent = Intent(context, BoGoActivity::class.java)
            intent.putExtra("path", ListUtils.itemAt(1, splitArray) as String?)
            return intent
        } else if (link.contains("statweb") && !splitArray.isEmpty()) {
            // The page URL is item 1 of splitArray, and fromMessage goes under the static key.
            intent = Intent(context, StaticWebViewActivity::class.java)
            intent.putExtra("staticPageUrl", ListUtils.itemAt(1, splitArray) as String?)
            intent.putExtra("static", fromMessage)
            return intent
        } else if (link.contains("web/") && !splitArray.isEmpty()) {
            // Splitting on web/ keeps slashes after the marker, so "/web/a/b" gives ["/", "a/b"]
            // and the URL "a/b".
            val dataArray = link.split("web/")
            if (!dataArray.isEmpty()) {
                intent = StringUtils.buildIntent(
                    context,
                    WebViewActivity::class.java,
                    "webview_title",
                    fromMessage,
                )
                intent.putExtra("webview_url", ListUtils.itemAt(1, dataArray) as String?)
                return intent
            }
        } else if (link.contains("dorroMex")) {
            // Only login is checked. The link's parts are not read, and DorroMexV3Activity opens
            // with no COMING_FROM extra.
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, DorroMexV3Activity::class.java)
            return intent
        } else if (link.contains("orders") && !splitArray.isEmpty()) {
            // Tested before orderdetail, orderListing and order, so any link containing orders
            // opens DorroMexV3Activity rather than an order screen.
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, DorroMexV3Activity::class.java)
            return intent
        } else if (link.contains("repeatorder") && !splitArray.isEmpty()) {
            // repeatorder and viewcart both return the cart intent without a login check.
            return Intent(context, DynamicViewCartActivityKT::class.java)
        } else if (link.contains("viewcart") && !splitArray.isEmpty()) {
            return Intent(context, DynamicViewCartActivityKT::class.java)
        } else if (link.contains("myaccount") && !splitArray.isEmpty()) {
            // Inside HomeActivity the tab switches in place and null is returned. Elsewhere,
            // HomeActivity gets an empty bundle under navigateToMyAccountFragment.
            if (context is HomeActivity) {
                context.openMyAccountTab()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("navigateToMyAccountFragment", bundle)
            }
            return intent
        } else if (link.contains("dynamicTab1") && !splitArray.isEmpty()) {
            // Same pattern as myaccount, using handleDynamicMenuOneClick and
            // navigateToDynamicTab1.
            if (context is HomeActivity) {
                context.handleDynamicMenuOneClick()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("navigateToDynamicTab1", bundle)
            }
            return intent
        } else if (link.contains("orderdetail") && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            // order_id is item 1 of splitArray, e.g. "/orderdetail/55" gives "55".
            intent = Intent(context, MyOrderDetailsV2Activity::class.java)
            intent.putExtra("order_id", ListUtils.itemAt(1, splitArray) as String?)
            return intent
        } else if (link.contains("orderListing")) {
            // No splitArray check here. The test must come before the generic order one, because
            // "/orderListing" also contains "order".
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, MyOrderListingV2Activity::class.java)
            return intent
        } else if (link.contains("order") && !splitArray.isEmpty()) {
            // Catch-all for the remaining links containing lowercase order. It opens the same
            // detail screen as orderdetail, with the id from item 1.
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, MyOrderDetailsV2Activity::class.java)
            intent.putExtra("order_id", ListUtils.itemAt(1, splitArray) as String?)
            return intent
        } else if (link.contains("L1Category")) {
            // The event is logged before routing and, unlike the backInstock logging, outside any
            // try block.
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                context,
                null,
                null,
                "Shop_By_Category",
                null,
                118,
            )
            // The id is the last part of splitArray, e.g. "/L1Category/abc" gives "abc".
            // HomeActivity opens the category fragment in place; other screens get an intent
            // carrying the same bundle.
            val categoryId = splitArray.getOrNull(splitArray.size - 1)
            if (context is HomeActivity) {
                val bundle = Bundles.of("title", fromMessage)
                if (categoryId != null) {
                    bundle.putString("categoryUniqueId", categoryId)
                }
                bundle.putBoolean("isFromHamburger", true)
                context.openCategoryFragment(bundle)
            } else {
                intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundles.of("title", fromMessage)
                if (categoryId != null) {
                    bundle.putString("categoryUniqueId", categoryId)
                }
                bundle.putBoolean("isFromHamburger", true)
                intent.putExtra("navigateToCategoryFragment", bundle)
            }
            return intent
        } else if (link.contains("contactus")) {
            // Logged-in users whose split, leading empty part included, has at least three parts
            // get intentContactUsOrderId from item 1 of this split. Everyone else still gets the
            // plain contact page; login is not required.
            val paraSplitArray = link.split("/")
            if (!isNotLogin && paraSplitArray.size >= 3) {
                intent = Intent(context, WebHelpDMartReadyActivity::class.java)
                intent.putExtra("intentContactUsOrderId", ListUtils.itemAt(1, paraSplitArray) as String?)
                return intent
            }
            return Intent(context, WebHelpDMartReadyActivity::class.java)
        } else if ((link.contains("cffs/") || link.contains("cffn/")) && !splitArray.isEmpty()) {
            // The form name is item 1 of splitArray and the title is fromMessage. cffs/ marks the
            // form secure. A logged-out user then sees the configured CFF login message, or the
            // login_message_account string, in a dialog, and null is returned.
            intent = Intent(context, CFFActivity::class.java)
            intent.putExtra("cffFormName", ListUtils.itemAt(1, splitArray) as String?)
            intent.putExtra("pageTitle", fromMessage)
            val isSecure = link.contains("cffs/")
            if (isSecure &&
                SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null
            ) {
                val configuredMessage: String? = DmUiHelper.getCFFLanding()?.loginMessage
                val loginMessage =
                    if (configuredMessage != null && StringUtils.length(configuredMessage) != 0) {
                        configuredMessage
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.login_message_account) ?: ""
                    }
                AppUtils.showDialog(context, loginMessage, null, null, null)
                return null
            }
            intent.putExtra("isSecure", isSecure)
            return intent
        } else if (link.contains("addressListing")) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            // Gated like the other account screens; logged-in users get the address list intent
            // built by AppUiUtils.
            return AppUiUtils.createAddressListingIntent(context, true, false)
        } else if (link.contains("dhp")) {
            // Inside HomeActivity the home tab is shown in place and null is returned. Elsewhere
            // the intent uses NEW_TASK and CLEAR_TOP, like the referral fallback.
            if (context is HomeActivity) {
                context.openHomeTab()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            return intent
        } else if (link.contains("mivofen/") && !splitArray.isEmpty()) {
            // The text after the marker becomes mivoFenUrl, slashes included, e.g. "/mivofen/a/b"
            // gives "a/b".
            val parts = link.split("mivofen/")
            return StringUtils.buildIntent(
                context,
                MivoFenLandingActivity::class.java,
                "mivoFenUrl",
                ListUtils.itemAt(1, parts) as String?,
            )
        } else if (link.contains("/promotionOffers")) {
            // Both promotion routes open PromoOffersActivity titled with fromMessage.
            return StringUtils.buildIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                fromMessage,
            )
        } else if (link.contains("/promotionDetail")) {
            return StringUtils.buildIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                fromMessage,
            ).apply {
                // The key is the last part of splitArray, e.g. "/promotionDetail/9" gives "9". Any
                // exception while adding it is swallowed, and the intent is returned without the
                // extra.
                if (!splitArray.isEmpty()) {
                    try {
                        putExtra(
                            "promoDetailBottomSheetLanding",
                            splitArray[splitArray.size - 1] as String?,
                        )
                    } catch (ex: Exception) {}
                }
            }
        } else if (link.contains("backInstock", ignoreCase = true)) {
            // Mirrors the backInstock landing in createDeepLinkIntent, with a different event name
            // and no request id.
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "My_Subs_Link_Click",
                    null,
                    118,
                )
            } catch (ignore: Exception) {}
            val enableNotifyMeButton =
                DmUiHelper.getNotifyMeButton()
            var enableNotifyMeButtonType: String? = null
            if (enableNotifyMeButton != null) {
                enableNotifyMeButtonType = enableNotifyMeButton.enableNotifyMe
            }
            if (enableNotifyMeButtonType == null || StringUtils.length(enableNotifyMeButtonType) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                enableNotifyMeButtonType =
                    if (appContext == null) "" else appContext.getString(R.string.isEnableMySubscribe)
            }
            // Only the exact text "true" enables subscriptions. Logged-out users then get home
            // with showLoginToast true; others get the subscription list titled with fromMessage.
            if (enableNotifyMeButtonType == "true") {
                if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                    intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", true)
                } else {
                    intent =
                        StringUtils.buildIntent(
                            context,
                            MySubscribedListActivity::class.java,
                            "pageTitle",
                            fromMessage,
                        )
                }
            } else {
                intent = Intent(context, HomeActivity::class.java)
            }
            return intent
        } else if (link.contains("login", ignoreCase = true)) {
            // An inverted gate: logged-out users get LoginActivity, while logged-in users get the
            // toast and null. The test ignores case and comes late, so only links that matched
            // nothing above reach it.
            return if (isNotLogin) {
                Intent(context, LoginActivity::class.java)
            } else {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                null
            }
        } else if (link.contains("notificationPanel", ignoreCase = true)) {
            // Case-insensitive and not gated on login.
            intent = Intent(context, NotificationPanelV4Activity::class.java)
            return intent
        } else if (link.contains("myProfile", ignoreCase = true)) {
            // myProfile and the savedCards test below ignore case and share the toast-and-null
            // gate of the other account screens.
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, PersonalDetailActivity::class.java)
            return intent
        } else if (link.contains("savedCards", ignoreCase = true)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && StringUtils.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, SavedCardsActivity::class.java)
            return intent
        }
        // Reached by links that match no branch, and by branches that act in place or find too few
        // parts, such as /call/, /myList or a short espotproductlist link.
        return null
    }
}
