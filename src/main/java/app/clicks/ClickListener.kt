/*
 * Handles clicks for several screens with one listener class, where the integer kind picks which
 * branch runs. The untyped target and payload are cast to the types that branch expects. Kinds 0
 * and 1 turn savings data or a banner into a deep-link intent and start it. Kind 2 validates a
 * pick-up-point search query, and kind 6 reloads nearby pick-up points behind a shimmer. Every
 * other kind dismisses a dialog and notifies a selection listener.
 */
package app.clicks

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import app.callbacks.PendingAction
import app.coroutine.SavingsWidget
import app.deeplink.DeepLinkRouter
import app.dispatch2.LambdaHandler
import app.dynamicui.holder.DynamicHolder
import app.base.BaseActivity
import app.errors.AppUtils
import app.navigation.PupNavigator
import app.notification2.NotificationPermissionHelper
import app.notification2.SelectionListener
import app.ui.binding.LayoutBinding
import app.ui.binding.PageBinding
import app.errors.AppUtils as UiAppUtils
import app.text.StringUtils
import api.ApiManager
import address.session.DmUiHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.hamburger.DynamicListCells
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsBanner
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsData
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.Banners
import `in`.dmart.pupinfo.activity.PickUpPointInfoActivity
import `in`.dmart.pupselection.PickUpPointActivity

/**
 * The caller must pair each kind with matching target and payload objects, because onClick casts
 * them without checks and a mismatch throws ClassCastException only when the view is clicked.
 */
class ClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view is used only by kind 2, which reads its id; the other branches act purely
     * on target and payload.
     */
    override fun onClick(view: View) {
        when (kind) {

            // ── 0: Savings item click ────────────────────────────────────────────
            // target=Context, payload=SavingsData
            0 -> {
                val ctx = target as Context
                val data = payload as SavingsData?
                val bundle = Bundle().apply {
                    // A null payload still produces an event, with both bundle values set to null.
                    putString("pageTitle", data?.headingText)
                    putString("uniqueId", data?.actionURL)
                }
                // The analytics event is logged before resolving the link, so a click is recorded
                // even when no intent results.
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(ctx, null, null, "Savings_Click", bundle, 102)
                // If the router returns null, the click does nothing more.
                val intent = DeepLinkRouter.resolveDeepLink(ctx, data?.actionURL, data?.headingText)
                if (intent != null) {
                    ctx.startActivity(intent)
                }
            }

            // ── 1: SavingsWidget banner click ────────────────────────────────────
            // target=SavingsWidget (host), payload=SavingsBanner
            1 -> {
                // Unlike kind 0, this branch logs no analytics event before navigating.
                val host = target as SavingsWidget
                val ctx = host.context
                val banner = payload as SavingsBanner?
                val intent = DeepLinkRouter.resolveDeepLink(ctx, banner?.actionURL, banner?.title)
                if (intent != null) {
                    host.context?.startActivity(intent)
                }
            }

            // ── 2: PickUpPointInfoActivity search click ──────────────────────────
            // target=PickUpPointInfoActivity, payload=LayoutBinding(inputView=EditText)
            2 -> {
                val actionId = view.id
                val activity = target as PickUpPointInfoActivity
                // The id is stored before validation so that openPupActivity below can pass it
                // back through selectedViewId.
                activity.selectedViewId = actionId
                val editText = (payload as LayoutBinding).inputView as EditText
                val text = editText.text.toString()
                // The query must be non-empty, and the trimmed result must have at least 3
                // characters; a two-character entry falls through to the error dialog.
                val isValid = !text.isNullOrEmpty() && StringUtils.trimText(text)!!.length >= 3
                // This message is filled in only on the invalid path.
                var locationFetchedMsg = ""
                if (isValid) {
                    // A logging failure is sent to Crashlytics so that the search itself still
                    // proceeds.
                    try {
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            activity as Context, null,
                            editText.text.toString(), "Pickupsearch_Find", null, 114
                        )
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    val presenter = activity.presenter5
                    // With location permission, the presenter refreshes the location. Without a
                    // presenter or without permission, the pick-up screen is opened with the typed
                    // query and two empty strings.
                    if (presenter != null && presenter.hasLocationPermission()) {
                        val presenter2 = activity.presenter5
                        presenter2?.refreshLocation(presenter2.loading)
                    } else {
                        val query = editText.text.toString()
                        PupNavigator.openPupActivity(activity as Context, "", "", activity.selectedViewId, query)
                    }
                } else {
                    // The discovery page's own search error text is preferred when non-empty.
                    // Otherwise a string resource from the application is used, or an empty string
                    // if no application is available.
                    val discoveryPage = DmUiHelper.getPupDiscoveryListingPage()
                    val errMsg = discoveryPage?.searchErrorMessage
                    if (errMsg != null && StringUtils.lengthOf(errMsg) != 0) {
                        locationFetchedMsg = errMsg
                    } else {
                        locationFetchedMsg = com.bumptech.glide.SharedAppState.application?.getString(2131952665) ?: ""
                    }
                    AppUtils.showDialog(activity, locationFetchedMsg, null, null, null)
                }
            }

            // ── 6: PickUpPointActivity ViewAllPup click ──────────────────────────
            // target=PickUpPointActivity, payload=PageBinding(imageView=ShimmerFrameLayout,
            //   contentLayout=LinearLayout)
            6 -> {
                val activity = target as PickUpPointActivity
                // Without a network, nothing is logged or reset and only a go-back snackbar is
                // shown.
                if (activity.isNetworkAvailable()) {
                    val bundle = Bundle().apply {
                        putString("uniqueId", activity.uniqueId)
                    }
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity as Context, null, null, "Nearest_View_All_Pup_Click", bundle, 102)
                    val pageBinding = payload as PageBinding
                    val linearLayout = pageBinding.contentLayout as LinearLayout
                    try {
                        // A failure to set the background is swallowed so the reload below still
                        // runs.
                        linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    } catch (ex: Exception) {
                        // ignore
                    }
                    // The order matters: show the empty state, hide the header label, then show
                    // and start the shimmer before the request is enqueued.
                    activity.showNoPupState()
                    val shimmer = pageBinding.imageView as ShimmerFrameLayout
                    val pdpHeader = activity.getPdpHeader()
                    UiAppUtils.hideView(pdpHeader.labelText as RelativeLayout)
                    UiAppUtils.showView(shimmer)
                    shimmer.startShimmer()
                    val lat = activity.latitude
                    val lng = activity.longitude
                    // Longitude is passed before latitude because that is the argument order
                    // getUserPickUpPoints takes here.
                    ApiManager.enqueueCall(ApiManager.getApi(true).getUserPickUpPoints(lng, lat), activity, 1291)
                } else {
                    activity.showGoBackSnackbar()
                }
            }

            // ── else: dialog dismiss click ───────────────────────────────────────
            // target=dialog, payload=SelectionListener
            else -> {
                (target as AlertDialog).dismiss()
                (payload as SelectionListener).onDismiss()
            }
        }
    }
}
