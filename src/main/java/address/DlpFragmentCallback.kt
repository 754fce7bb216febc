/*
 * Mirrors the activity callback for a DynamicLinkPageFragment: each instance reacts to one kind of
 * view-model event, chosen at construction. It handles a loading flag, a LayoutTheming, the widget
 * list, an error pair or a failure reason. Widget views are appended to the fragment's labelObject
 * container and referenced by child index from sticky entries, pending entries and ViewRemover.
 * Unlike the activity version, it reaches the activity through fragment.host, skips widgets while
 * there is no host, and logs widget failures. It also reports empty lists and failures through
 * onSearchFailed, and stops the performance trace inside the coroutine.
 */
package address

import address.session.DmUiHelper as UiHelper
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.core.AppHelpers
import app.pref.SharedPrefs
import app.segment.ActionRunnable
import com.google.firebase.perf.FirebasePerformance
import app.homepage.entries.PendingWidget as PendingWidgetEntry
import app.homepage.entries.StickyWidget as StickyWidgetEntry
import app.errors.AppUtils.Companion.handleApiError
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming
import `in`.dmart.dataprovider.model.login.receive.LoginData
import kotlinx.coroutines.launch
import app.text.StringUtils
import app.errors.AppUtils

/**
 * The kind decides which branch invoke runs and which type p1 is cast to; a mismatch throws
 * ClassCastException.
 */
class DlpFragmentCallback(val fragment: DynamicLinkPageFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val frag = fragment
            when (kind) {
                0 -> {
                    val loading = p1 as Boolean
                    if (loading) {
                        // With no host attached the loading dialog is not shown; a false flag
                        // calls refreshHost instead of hiding a dialog directly.
                        frag.host?.showLoadingDialog()
                    } else {
                        frag.refreshHost()
                    }
                }
                1 -> {
                    val theme = p1 as LayoutTheming?
                    try {
                        // Theming errors are swallowed so the page still loads without its
                        // background; a null theme is passed on.
                        AppHelpers.applyThemeBackground(theme, frag.binding?.secondView as ImageView?)
                    } catch (_: Exception) {
                    }
                }
                2 -> {
                    val widgetsResponse = p1 as List<HomePageDataWidgets?>
                    val landingPageUrl = fragment.landingPageUrl
                    // A null landing page URL gives the trace an empty name.
                    val landingPageUrl2 = landingPageUrl ?: ""
                    val perf = FirebasePerformance.getInstance()
                    val name = landingPageUrl2
                    val tracer = perf.newTrace(name)
                    tracer.start()
                    // An empty list logs DLP_Load_Empty with the landing page, using the host as
                    // the context even when it is null, then reports the failure through
                    // onSearchFailed.
                    if (widgetsResponse.isEmpty()) {
                        val host = fragment.host
                        val bundle = Bundle()
                        bundle.putString("landingPage", fragment.landingPageUrl)
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(host, null, null, "DLP_Load_Empty", bundle, 102)
                        fragment.onSearchFailed("WIDGETS_DATA_EMPTY_OR_NULL_EXCEPTION")
                        tracer.stop()
                    } else {
                        fragment.clearWidgets()
                        // Both names refer to the same fragment lifecycleScope: one runs the loop
                        // and the other is handed to each widget.
                        val lifecycleScope = fragment.lifecycleScope
                        val coroutineScope = fragment.lifecycleScope
                        lifecycleScope.launch {
                            for (widgets in widgetsResponse) {
                                // The host is read again for every entry because the coroutine can
                                // outlive attachment; while it is null, entries are skipped
                                // without being built or indexed.
                                val ctx = fragment.host ?: continue
                                try {
                                    val widgetData = widgets?.widgetData
                                    val context_ = widgets?.context
                                    // The host supplies the context and the fragment is the third
                                    // argument; a null result skips the entry.
                                    val view = AppUtils.createWidgetForTemplate(
                                        ctx,
                                        widgets,
                                        fragment,
                                        coroutineScope
                                    )
                                    if (view != null) {
                                        // The widget is initialised with the host context, bound
                                        // to the fragment and given its context before its view is
                                        // added.
                                        view.initialize(ctx)
                                        view.bindData(fragment)
                                        view.setWidgetContext(context_)
                                        val widgetView = view.getView()
                                        fragment.binding?.let { (it.labelObject as LinearLayout).addView(widgetView) }
                                        // This is the index of the child just appended: with 5
                                        // children before, the add makes 6 and the index is 5;
                                        // with a null binding it is -1.
                                        val childIndex =
                                            (fragment.binding?.let { (it.labelObject as LinearLayout).childCount } ?: 0) - 1
                                        // Without inline data the widget is hidden and loaded from its URL
                                        if (widgetData.toString() == "{}") {
                                            view.getView()?.let { AppUtils.hideView(it) }
                                            val url =
                                                fragment.stripLeadingSlash(context_?.url)
                                            // Without a URL a generic message is shown and the
                                            // entry is skipped, so the view stays hidden in the
                                            // container and is never registered.
                                            if (url == null) {
                                                var errIfValue =
                                                    UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                                                // A null or blank configured message falls back to
                                                // an app string resource, or to an empty string when
                                                // there is no application.
                                                if (errIfValue == null || errIfValue.trim().isEmpty()) {
                                                    errIfValue =
                                                        com.bumptech.glide.SharedAppState.application?.getString(2131953425)
                                                            .orEmpty()
                                                }
                                                AppUtils.showToast(errIfValue, 0)
                                                continue
                                            }
                                            // Secure widgets are remembered and only loaded for a logged-in user
                                            if (url.contains("secure")) {
                                                // The sticky entry is kept whatever the login state,
                                                // holding the child index, the raw entry and its
                                                // view.
                                                fragment.stickyWidgets?.add(
                                                    StickyWidgetEntry().apply {
                                                        position = childIndex
                                                        item = widgets
                                                        widgetItem = view
                                                    }
                                                )
                                                // A stored LoginData under "logindata" counts as
                                                // logged in; otherwise the secure widget stays
                                                // hidden and is not loaded now.
                                                if (SharedPrefs.getObject(
                                                        "logindata",
                                                        "logindata",
                                                        LoginData::class.java
                                                    ) != null
                                                ) {
                                                    fragment.postWidgetLoad(
                                                        childIndex,
                                                        url,
                                                        widgets,
                                                        view
                                                    )
                                                }
                                            } else {
                                                fragment.postWidgetLoad(
                                                    childIndex,
                                                    url,
                                                    widgets,
                                                    view
                                                )
                                            }
                                        } else {
                                            // A null widgetData becomes "null" rather than "{}",
                                            // so it lands in this branch and loadData receives
                                            // null.
                                            if (AppUtils.isDisplayable(context_) ||
                                                context_?.template == "BrameTixWidget"
                                            ) {
                                                // Only displayable widgets, or BrameTixWidget, are
                                                // queued as pending.
                                                fragment.pendingWidgets?.add(
                                                    PendingWidgetEntry().apply {
                                                        item = widgets
                                                        position = childIndex
                                                        widgetItem = view
                                                    }
                                                )
                                            }
                                            // On retry, ViewRemover with kind 1 hides the
                                            // fragment's container child at childIndex.
                                            view.loadData(
                                                widgetData,
                                                ViewRemover(frag, childIndex, 1)
                                            )
                                        }
                                        // Only widgets that were built and not skipped for a
                                        // missing URL are registered.
                                        fragment.registerWidget(view)
                                    }
                                } catch (e: Exception) {
                                    // The exception is logged and the loop continues, so one
                                    // broken widget does not stop the rest of the page.
                                    Log.e("DlpFragmentCallback", "Widget creation or binding failed", e)
                                }
                            }
                            // Queued after every view has been added, and the trace stops only
                            // once the whole loop has finished.
                            fragment.scrollView?.post(ActionRunnable(fragment, 26))
                            tracer.stop()
                        }
                    }
                }
                3 -> {
                    // The pair holds a nullable ErrorBody and the request type as a Number.
                    val pair = p1 as Pair<*, *>
                    val error = pair.first as ErrorBody?
                    val requestType = (pair.second as Number).toInt()
                    // Failures of the view model's own request type only show a generic toast;
                    // other types go to handleApiError with the host, which may be null.
                    if (requestType == fragment.viewModel.apiType) {
                        val fallback = UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                        val context = com.bumptech.glide.SharedAppState.application
                        var msg = fallback
                        if (msg == null || StringUtils.lengthOf(msg) == 0) {
                            msg = context?.getString(2131953425) ?: ""
                        }
                        AppUtils.showToast(msg, 0)
                    } else {
                        handleApiError(
                            fragment.host,
                            error,
                            requestType,
                            false,
                            true
                        )
                    }
                    // Every error, whichever branch handled it, ends in onSearchFailed with a
                    // fixed reason code.
                    fragment.onSearchFailed("RESPONSE_FAILURE_EXCEPTION")
                }
                else -> {
                    // Any other kind reads p1 as a nullable reason string and passes it to
                    // onSearchFailed unchanged.
                    val msg2 = p1 as String?
                    fragment.onSearchFailed(msg2)
                }
            }
        // Redundant with the Unit return type; it only ends invoke.
        return Unit
    }

}
