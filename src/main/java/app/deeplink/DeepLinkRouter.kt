package app.deeplink

import Ma.f_2
import app.ui.util.AppUiUtils
import alerts.AppErrorUtils
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import api.ApiErrorCodes
import app.base.BaseActivity
import app.errors.AppUtils
import address.session.DmUiHelper
import connectivity.ConnectivityMonitor
import dialog.LoadingDialogHolder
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
import app.readonly.h
import session.SessionUtils
import task.ActionTask
import util.Util

object DeepLinkRouter {

    @JvmStatic
    fun homeIntent(context: Context): Intent {
        return Intent(context, HomeActivity::class.java)
            .apply { putExtra("showLoginToast", true) }
    }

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
        if (context == null) return null
        if (landingType == null || f_2.C0(landingType)) return Intent(context, HomeActivity::class.java)

        var intent: Intent? = null
        if (f_2.u0(landingType, "app_update", false)) {
            // Open the store listing
            intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
        } else if (f_2.u0(landingType, "dslp", false)) {
            intent = Intent(context, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else if (f_2.u0(landingType, "plp/", false)) {
            val hierarchyId = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, hierarchyId, -1, pageTitle, null, null, null, null, landingDynamic, null, 60928,
            )
        } else if (f_2.u0(landingType, "brand/", false)) {
            val brandId = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, 121, pageTitle, brandId, null, null, null, landingDynamic, null, 60928,
            )
        } else if (f_2.u0(landingType, "dlp/", false)) {
            val bundle = Util.createBundle("dlp_page_url", landingDynamic, "dlpTitle", pageTitle)
            intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("navigateToDLPFragment", bundle)
        } else if (f_2.u0(landingType, "clp/", false)) {
            intent = Intent(context, BoGoActivity::class.java)
            intent.putExtra("path", landingDynamic)
        } else if (f_2.u0(landingType, "pdp/", false)) {
            intent =
                Util.createIntent(context, DynamicProductDetailActivity::class.java, "redirectFromHome", pageTitle)
            intent.putExtra("productid", landingDynamic)
        } else if (f_2.u0(landingType, "srp/", false)) {
            val searchterm = landingDynamic?.let { Uri.parse(it) }?.lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, -1, pageTitle, searchterm, null, null, null, landingDynamic, null, 60928,
            )
        } else if (f_2.u0(landingType, "puplist", false)) {
            intent = Intent(context, PickUpPointInfoActivity::class.java)
            intent.putExtra("redirectFromHome", pageTitle)
        } else if (f_2.u0(landingType, "dhp", false)) {
            intent = Intent(context, HomeActivity::class.java)
        } else if (landingType == "pushView") {
            intent =
                Util.createIntent(context, HomeActivity::class.java, "notification_view_type", landingType)
            intent.putExtra("notificationTitle", notificationTitle)
            intent.putExtra("notificationBody", notificationBody)
            intent.putExtra("notificationImageUrl", notificationImageUrl)
            intent.putExtra("notificationTitleTextColor", notificationTitleTextColor)
        } else if (landingType == "cffn/") {
            intent =
                Util.createIntent(context, CFFActivity::class.java, "cffFormName", landingDynamic)
            intent.putExtra("pageTitle", pageTitle)
            intent.putExtra("isSecure", false)
        } else if (f_2.u0(landingType, "espotproductlist", false)) {
            return ProductListIntents.newIntent(
                context, null, landingDynamic, -1, pageTitle, null, null, null, null, null, null, 65024,
            )
        } else if (f_2.u0(landingType, "L1Category", false)) {
            intent = Intent(context, HomeActivity::class.java)
            val bundle = Bundles.of("title", pageTitle)
            if (landingDynamic != null) {
                bundle.putString("categoryUniqueId", landingDynamic)
            }
            bundle.putBoolean("isFromHamburger", true)
            intent.putExtra("navigateToCategoryFragment", bundle)
        } else if (landingType == "/bottomsheet") {
            return Util.createIntent(
                context,
                HomeActivity::class.java,
                "showDynamicLanding",
                landingType,
            ).apply {
                putExtra("landingDynamic", landingDynamic)
            }
        } else if (landingType == "/alertdialog") {
            return Util.createIntent(
                context,
                HomeActivity::class.java,
                "showDynamicLanding",
                landingType,
            ).apply {
                putExtra("landingDynamic", landingDynamic)
            }
        } else if (f_2.u0(landingType, "/promotionOffers", false)) {
            return Util.createIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                pageTitle,
            )
        } else if (f_2.u0(landingType, "/promotionDetail", false)) {
            return Util
                .createIntent(
                    context,
                    PromoOffersActivity::class.java,
                    "pageTitle",
                    pageTitle,
                ).apply {
                    putExtra("promoDetailBottomSheetLanding", landingDynamic?.let { f_2.R0(it).toString() } ?: "")
                }
        } else if (f_2.u0(landingType, "backInstock", true)) {
            try {
                com.google.android.play.core.appupdate.b_2.y(
                    context,
                    null,
                    null,
                    "My_Subs_Notification_Click",
                    null,
                    118,
                )
            } catch (ignore: Exception) {}
            var enableNotifyMe = ""
            val notifyMeButton = DmUiHelper.getNotifyMeButton()
            val configuredNotifyMe: String? = notifyMeButton?.enableNotifyMe
            if (configuredNotifyMe != null && Util.length(configuredNotifyMe) != 0) {
                enableNotifyMe = configuredNotifyMe
            } else {
                val appContext = com.bumptech.glide.d_2.g_3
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
                if (loginData == null) {
                    intent =
                        Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", true)
                } else {
                    intent =
                        Util.createIntent(
                            context,
                            MySubscribedListActivity::class.java,
                            "pageTitle",
                            pageTitle,
                        )
                    if (notifyMeRequestId != null && !f_2.C0(notifyMeRequestId)) {
                        intent.putExtra("notificationRequestId", f_2.R0(notifyMeRequestId).toString())
                    }
                }
            } else {
                intent = Intent(context, HomeActivity::class.java)
            }
        } else if (f_2.u0(landingType, "notificationPanel", true)) {
            intent = Intent(context, NotificationPanelV4Activity::class.java)
        } else {
            val loginData =
                SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java,
                )
            val isNotLogin = loginData == null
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
                            if (landingDynamic != null && !f_2.C0(landingDynamic)) {
                                putExtra("order_id", landingDynamic)
                            }
                        }
                    }
            } else if (landingType == "Abandon Cart") {
                intent = Intent(context, DynamicViewCartActivityKT::class.java)
            } else if (landingType == "orderListing") {
                intent =
                    if (isNotLogin) {
                        homeIntent(context)
                    } else {
                        Intent(context, MyOrderListingV2Activity::class.java)
                    }
            } else if (landingType == "cffs/") {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        Util.createIntent(
                            context,
                            CFFActivity::class.java,
                            "cffFormName",
                            landingDynamic,
                        )
                    intent.putExtra("pageTitle", pageTitle)
                    intent.putExtra("isSecure", true)
                }
            } else if (f_2.u0(landingType, "dorroMex", false)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, DorroMexV3Activity::class.java)
                }
            } else if (f_2.u0(landingType, "addressListing", false)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        AppUiUtils.createAddressListingIntent(context, true, false)
                }
            } else if (f_2.u0(landingType, "login", true)) {
                if (isNotLogin) {
                    intent = Intent(context, LoginActivity::class.java)
                } else {
                    intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", false)
                }
            } else if (f_2.u0(landingType, "myProfile", true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, PersonalDetailActivity::class.java)
                }
            } else if (f_2.u0(landingType, "savedCards", true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent = Intent(context, SavedCardsActivity::class.java)
                }
            } else if (f_2.u0(landingType, "myList", true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        Util.createIntent(
                            context,
                            DorroMexV3Activity::class.java,
                            "COMING_FROM",
                            "comingFromSaveForLater",
                        )
                }
            } else if (f_2.u0(landingType, "lastOrder", true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
                    intent =
                        Util.createIntent(
                            context,
                            DorroMexV3Activity::class.java,
                            "COMING_FROM",
                            "comingFromLastOrder",
                        )
                }
            } else if (f_2.u0(landingType, "reOrder", true)) {
                if (isNotLogin) {
                    intent = homeIntent(context)
                } else {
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
                intent = Intent(context, HomeActivity::class.java)
            }
        }
        return intent
    }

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

    @JvmStatic
    fun resolveDeepLink(
        context: Context?,
        link: String?,
        fromMessage: String?,
    ): Intent? {
        var intent: Intent? = null
        if (context == null) return null
        val loginData =
            SharedPrefs.getObject(
                "logindata",
                "logindata",
                LoginData::class.java,
            )
        val isNotLogin = loginData == null

        if (link == null || f_2.C0(link)) return null

        val splitArray = f_2.M0(link, arrayOf("/"), 6)

        if (f_2.u0(link, "/call/", false) || f_2.u0(link, "/email/", false)) {
            // Call and e-mail links are handled in place, no intent is returned
            try {
                val dataArray = f_2.M0(link, arrayOf("/"), 6)
                if (f_2.u0(link, "/call/", false) && !dataArray.isEmpty()) {
                    val number = h.o0(dataArray) as String?
                    try {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:$number")
                        context.startActivity(callIntent)
                    } catch (ex: Exception) {
                        AppUtils.showToast("You don't have app installed for this action", Toast.LENGTH_SHORT)
                    }
                } else if (f_2.u0(link, "/email/", false) && !dataArray.isEmpty()) {
                    val email = h.o0(dataArray) as String?
                    AppErrorUtils.sendEmail(context, email)
                }
            } catch (ignore: Exception) {}
        } else if (f_2.u0(link, "/recommendProduct", false)) {
            if (context is BaseActivity) {
                if (context.loadingDialogHolder == null) {
                    context.loadingDialogHolder = LoadingDialogHolder(14, false)
                }
                context.loadingDialogHolder?.showSearchDialog(context)
            }
            return null
        } else if (f_2.u0(link, "/alertdialog", false)) {
            if (context is BaseActivity && !f_2.C0(link)) {
                context.handleActionUrl("fromAlertDialog", link)
            }
            return null
        } else if (f_2.u0(link, "/bottomsheet", false)) {
            if (context is BaseActivity && !f_2.C0(link)) {
                context.handleActionUrl("fromBottomSheet", link)
            }
            return null
        } else if (f_2.u0(link, "/userReferral", false)) {
            if (context is BaseActivity && !splitArray.isEmpty()) {
                if (context is HomeActivity) {
                    context.handleReferral(Util.itemAt(1, splitArray) as String?)
                } else {
                    SharedPrefs.putString(
                        "referralId",
                        Util.itemAt(
                            1,
                            splitArray,
                        ) as String?,
                    )
                    intent = Intent(context, HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            return intent
        } else if (f_2.u0(link, "referral", false)) {
            val loginDataCheck =
                SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java,
                )

            if (loginDataCheck != null && context is BaseActivity &&
                !splitArray.isEmpty() && AppUtils.isReferralEnabled()
            ) {
                val uniqueId = Util.itemAt(1, splitArray) as String?
                com.google.android.play.core.appupdate.b_2.y(
                    context,
                    null,
                    null,
                    "Referral_Link_Create_Click",
                    Bundles.of("uniqueId", uniqueId),
                    102,
                )
                if (!f_2.C0(uniqueId)) {
                    context.dismissLoadingDialog()
                    val genericHandler = TaggedHandler(13, context, uniqueId)
                    val code = ApiErrorCodes.code()
                    ApiManager.enqueueCall(
                        ApiManager.apiService(false).getReferralLink(uniqueId),
                        genericHandler,
                        code,
                    )
                }
            }
            return null
        } else if (f_2.u0(link, "signOut", false)) {
            val signOutText =
                DmUiHelper.getSignOutText()
            val enable: String? = signOutText?.enable
            val enbaleSignOut =
                if (enable == null || Util.length(enable) <= 0) "" else enable
            if (enbaleSignOut == "true") {
                val actionTask = ActionTask(context, 3)
                val actionTaskYes = ActionTask(context, 4)
                SessionUtils.showSignOutDialog(context, actionTask, actionTaskYes)
            } else {
                SessionUtils.logOut(context, false)
            }
            return null
        } else if (f_2.u0(link, "/medialp/", false)) {
            val urlArray = f_2.M0(link, arrayOf("/medialp/"), 6)
            if (urlArray.size > 1) {
                return Util.createIntent(
                    context,
                    VideoPlayerActivity::class.java,
                    "videoUrl",
                    urlArray[1] as String?,
                )
            }
        } else if (f_2.u0(link, "espotproductlist", false)) {
            val paraSplitArray = f_2.M0(link, arrayOf("/"), 2)
            if (paraSplitArray.size >= 2) {
                val quaretiaUrl = paraSplitArray[2] as String?
                return ProductListIntents.newIntent(
                    context, null, quaretiaUrl, -1, fromMessage, null, null, null, null, null, null, 65024,
                )
            }
        } else if (f_2.u0(link, "dslp", false)) {
            intent = Intent(context, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        } else if (f_2.u0(link, "plp/", false) && !splitArray.isEmpty()) {
            val hierarchyId =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, hierarchyId, -1, fromMessage, null, null, null, null, link, null, 60928,
            )
        } else if (f_2.u0(link, "brand/", false) && !splitArray.isEmpty()) {
            val brandId =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, 121, fromMessage, brandId, null, null, null, link, null, 60928,
            )
        } else if (f_2.u0(link, "/myList", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            val afterSplitlink = f_2.M0(link, arrayOf("/"), 2)
            if (afterSplitlink.size >= 2) {
                val listIntent = Intent(context, DorroMexV3Activity::class.java)
                listIntent.putExtra("COMING_FROM", "comingFromSaveForLater")
                context.startActivity(listIntent)
            }
        } else if (f_2.u0(link, "lastOrder", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            val afterSplitlink = f_2.M0(link, arrayOf("/"), 2)
            if (afterSplitlink.size >= 2) {
                val listIntent = Intent(context, DorroMexV3Activity::class.java)
                listIntent.putExtra("COMING_FROM", "comingFromLastOrder")
                context.startActivity(listIntent)
            }
        } else if (f_2.u0(link, "reOrder", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            val orderId = Util.itemAt(1, splitArray) as String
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
        } else if (f_2.u0(link, "pdp/", false) && !splitArray.isEmpty()) {
            intent = Intent(context, DynamicProductDetailActivity::class.java)
            if (fromMessage != null) {
                intent.putExtra("redirectFromHome", fromMessage)
            }
            intent.putExtra("productid", Util.itemAt(1, splitArray) as String?)
            intent.putExtra("productname", splitArray[splitArray.size - 1] as String?)
            return intent
        } else if (f_2.u0(link, "srp/", false) && !splitArray.isEmpty()) {
            val searchterm =
                Uri.parse(link).lastPathSegment
            return ProductListIntents.newIntent(
                context, null, null, -1, fromMessage, searchterm, null, null, null, link, null, 60928,
            )
        } else if (f_2.u0(link, "puplist", false) && !splitArray.isEmpty()) {
            intent = Intent(context, PickUpPointInfoActivity::class.java)
            if (fromMessage != null) {
                intent.putExtra("redirectFromHome", fromMessage)
            }
            intent.putExtra("searchterm", Util.itemAt(1, splitArray) as String?)
            return intent
        } else if (f_2.u0(link, "dlp/", false) && !splitArray.isEmpty()) {
            val bundle =
                Util.createBundle("dlp_page_url", Util.itemAt(1, splitArray) as String?, "dlpTitle", fromMessage)

            if (context is HomeActivity) {
                context.dlpArgs = bundle
                context.openDlpFragment(bundle)
            } else {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("navigateToDLPFragment", bundle)
            }
            return intent
        } else if (f_2.u0(link, "clp/", false) && !splitArray.isEmpty()) {
            intent = Intent(context, BoGoActivity::class.java)
            intent.putExtra("path", Util.itemAt(1, splitArray) as String?)
            return intent
        } else if (f_2.u0(link, "statweb", false) && !splitArray.isEmpty()) {
            intent = Intent(context, StaticWebViewActivity::class.java)
            intent.putExtra("staticPageUrl", Util.itemAt(1, splitArray) as String?)
            intent.putExtra("static", fromMessage)
            return intent
        } else if (f_2.u0(link, "web/", false) && !splitArray.isEmpty()) {
            val dataArray = f_2.M0(link, arrayOf("web/"), 6)
            if (!dataArray.isEmpty()) {
                intent = Util.createIntent(
                    context,
                    WebViewActivity::class.java,
                    "webview_title",
                    fromMessage,
                )
                intent.putExtra("webview_url", Util.itemAt(1, dataArray) as String?)
                return intent
            }
        } else if (f_2.u0(link, "dorroMex", false)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, DorroMexV3Activity::class.java)
            return intent
        } else if (f_2.u0(link, "orders", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, DorroMexV3Activity::class.java)
            return intent
        } else if (f_2.u0(link, "repeatorder", false) && !splitArray.isEmpty()) {
            return Intent(context, DynamicViewCartActivityKT::class.java)
        } else if (f_2.u0(link, "viewcart", false) && !splitArray.isEmpty()) {
            return Intent(context, DynamicViewCartActivityKT::class.java)
        } else if (f_2.u0(link, "myaccount", false) && !splitArray.isEmpty()) {
            if (context is HomeActivity) {
                context.openMyAccountTab()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("navigateToMyAccountFragment", bundle)
            }
            return intent
        } else if (f_2.u0(link, "dynamicTab1", false) && !splitArray.isEmpty()) {
            if (context is HomeActivity) {
                context.handleDynamicMenuOneClick()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("navigateToDynamicTab1", bundle)
            }
            return intent
        } else if (f_2.u0(link, "orderdetail", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, MyOrderDetailsV2Activity::class.java)
            intent.putExtra("order_id", Util.itemAt(1, splitArray) as String?)
            return intent
        } else if (f_2.u0(link, "orderListing", false)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, MyOrderListingV2Activity::class.java)
            return intent
        } else if (f_2.u0(link, "order", false) && !splitArray.isEmpty()) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, MyOrderDetailsV2Activity::class.java)
            intent.putExtra("order_id", Util.itemAt(1, splitArray) as String?)
            return intent
        } else if (f_2.u0(link, "L1Category", false)) {
            com.google.android.play.core.appupdate.b_2.y(
                context,
                null,
                null,
                "Shop_By_Category",
                null,
                118,
            )
            val categoryId = h.k0(splitArray.size - 1, splitArray) as String?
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
        } else if (f_2.u0(link, "contactus", false)) {
            val paraSplitArray = f_2.M0(link, arrayOf("/"), 2)
            if (!isNotLogin && paraSplitArray.size >= 3) {
                intent = Intent(context, WebHelpDMartReadyActivity::class.java)
                intent.putExtra("intentContactUsOrderId", Util.itemAt(1, paraSplitArray) as String?)
                return intent
            }
            return Intent(context, WebHelpDMartReadyActivity::class.java)
        } else if ((f_2.u0(link, "cffs/", false) || f_2.u0(link, "cffn/", false)) && !splitArray.isEmpty()) {
            intent = Intent(context, CFFActivity::class.java)
            intent.putExtra("cffFormName", Util.itemAt(1, splitArray) as String?)
            intent.putExtra("pageTitle", fromMessage)
            val isSecure = f_2.u0(link, "cffs/", false)
            if (isSecure &&
                SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null
            ) {
                val configuredMessage: String? = DmUiHelper.getCFFLanding()?.loginMessage
                val loginMessage =
                    if (configuredMessage != null && Util.length(configuredMessage) != 0) {
                        configuredMessage
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.login_message_account) ?: ""
                    }
                AppErrorUtils.showDialog(context, loginMessage, null, null, null)
                return null
            }
            intent.putExtra("isSecure", isSecure)
            return intent
        } else if (f_2.u0(link, "addressListing", false)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            return AppUiUtils.createAddressListingIntent(context, true, false)
        } else if (f_2.u0(link, "dhp", false)) {
            if (context is HomeActivity) {
                context.openHomeTab()
            } else {
                intent = Intent(context, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            return intent
        } else if (f_2.u0(link, "mivofen/", false) && !splitArray.isEmpty()) {
            val parts = f_2.M0(link, arrayOf("mivofen/"), 6)
            return Util.createIntent(
                context,
                MivoFenLandingActivity::class.java,
                "mivoFenUrl",
                Util.itemAt(1, parts) as String?,
            )
        } else if (f_2.u0(link, "/promotionOffers", false)) {
            return Util.createIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                fromMessage,
            )
        } else if (f_2.u0(link, "/promotionDetail", false)) {
            return Util.createIntent(
                context,
                PromoOffersActivity::class.java,
                "pageTitle",
                fromMessage,
            ).apply {
                if (!splitArray.isEmpty()) {
                    try {
                        putExtra(
                            "promoDetailBottomSheetLanding",
                            splitArray[splitArray.size - 1] as String?,
                        )
                    } catch (ex: Exception) {}
                }
            }
        } else if (f_2.u0(link, "backInstock", true)) {
            try {
                com.google.android.play.core.appupdate.b_2.y(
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
            if (enableNotifyMeButtonType == null || Util.length(enableNotifyMeButtonType) == 0) {
                val appContext = com.bumptech.glide.d_2.g_3
                enableNotifyMeButtonType =
                    if (appContext == null) "" else appContext.getString(R.string.isEnableMySubscribe)
            }
            if (enableNotifyMeButtonType == "true") {
                if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                    intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("showLoginToast", true)
                } else {
                    intent =
                        Util.createIntent(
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
        } else if (f_2.u0(link, "login", true)) {
            return if (isNotLogin) {
                Intent(context, LoginActivity::class.java)
            } else {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                null
            }
        } else if (f_2.u0(link, "notificationPanel", true)) {
            intent = Intent(context, NotificationPanelV4Activity::class.java)
            return intent
        } else if (f_2.u0(link, "myProfile", true)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, PersonalDetailActivity::class.java)
            return intent
        } else if (f_2.u0(link, "savedCards", true)) {
            if (isNotLogin) {
                val deepLinkLandingMsg: String? = DmUiHelper.getCommonMsg()?.deepLinkLandingMsg
                val toast =
                    if (deepLinkLandingMsg != null && Util.length(deepLinkLandingMsg) != 0) {
                        deepLinkLandingMsg
                    } else {
                        com.bumptech.glide.d_2.g_3?.getString(R.string.loginCancelled) ?: ""
                    }
                AppUtils.showToast(toast, Toast.LENGTH_SHORT)
                return null
            }
            intent = Intent(context, SavedCardsActivity::class.java)
            return intent
        }
        return null
    }
}
