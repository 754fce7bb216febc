/*
 * Turns view-model events for a dynamic link page into changes on a DynamicLinkPageActivityKT,
 * with each instance handling exactly one kind of event. The kind chosen at construction decides
 * what p1 must hold: a loading flag, a LayoutTheming, the list of page widgets, an error pair, or
 * a failure reason. The widget branch builds one view per entry, appends it to the activity's
 * labelObject container, and records its child index. Sticky widgets, pending widgets and
 * ViewRemover all refer back to a widget by that index. Empty lists, request failures and any
 * other kind fall back to search through AppViewHelpers.fallBackToSearch.
 */
package address

import address.session.DmUiHelper as UiHelper
import android.os.Bundle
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
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import kotlinx.coroutines.launch
import app.text.StringUtils
import app.errors.AppUtils

/**
 * The kind is fixed for the instance, so p1 must have the type that kind's branch casts to; any
 * other type makes the cast throw ClassCastException.
 */
class DlpActivityCallback(val activity: DynamicLinkPageActivityKT, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val act = activity
            when (kind) {
                0 -> {
                    // A true flag shows the loading dialog and a false flag hides the progress
                    // dialog; a null p1 fails this cast.
                    val loading = p1 as Boolean
                    if (loading) {
                        act.showLoadingDialog()
                    } else {
                        act.hideProgressDialog()
                    }
                }
                1 -> {
                    val theme = p1 as LayoutTheming?
                    try {
                        // Any exception from theming is swallowed, so a bad theme or a missing
                        // secondView leaves the page without a background instead of crashing; a
                        // null theme is passed through unchanged.
                        AppHelpers.applyThemeBackground(theme, act.binding?.secondView as ImageView?)
                    } catch (_: Exception) {
                    }
                }
                2 -> {
                    val widgetsResponse = p1 as List<HomePageDataWidgets?>
                    val pageUrl = act.pageUrl
                    // The trace is named after the page URL, or given an empty name when the URL
                    // is null.
                    val tracer = FirebasePerformance.getInstance().newTrace(pageUrl ?: "")
                    tracer.start()
                    // An empty list logs DLP_Load_Empty with the landing page and falls back to
                    // search with a fixed reason code, so no widgets are built.
                    if (widgetsResponse.isEmpty()) {
                        Bundle().apply {
                            putString("landingPage", pageUrl)
                        }.also {
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(act, null, null, "DLP_Load_Empty", it, 102)
                        }
                        android.support.v4.media.session.AppViewHelpers.fallBackToSearch(
                            act,
                            act.handleSearchFallback,
                            act.searchTerm,
                            "WIDGETS_DATA_EMPTY_OR_NULL_EXCEPTION"
                        )
                        tracer.stop()
                    } else {
                        act.clearWidgets()
                        // Widgets are built one after another inside a coroutine on the activity's
                        // lifecycleScope, so they are appended in list order and the work is
                        // cancelled with that scope.
                        act.lifecycleScope.launch {
                            for (widgets in widgetsResponse) {
                                try {
                                    val widgetData = widgets?.widgetData
                                    val context_ = widgets?.context
                                    // A null result means no widget could be made for the entry;
                                    // it is then skipped without being added, indexed or
                                    // registered.
                                    val view = AppUtils.createWidgetForTemplate(
                                        act,
                                        widgets,
                                        act,
                                        act.lifecycleScope
                                    )
                                    if (view != null) {
                                        // The view is initialised, bound and given its context
                                        // before getView() is added to the container.
                                        view.initialize(act)
                                        view.bindData(act)
                                        view.setWidgetContext(context_)
                                        val widgetView = view.getView()
                                        act.binding?.let { (it.labelObject as LinearLayout).addView(widgetView) }
                                        // This is the index of the view just appended: with 3
                                        // children already present, the add makes 4 and the index
                                        // is 3; with a null binding it is -1.
                                        val childIndex =
                                            (act.binding?.let { (it.labelObject as LinearLayout).childCount } ?: 0) - 1
                                        // Without inline data the widget is hidden and loaded from its URL
                                        if (widgetData.toString() == "{}") {
                                            view.getView()?.let { AppUtils.hideView(it) }
                                            val url = act.stripLeadingSlash(context_?.url)
                                            // With no URL a generic message is shown and the loop
                                            // moves to the next entry, so this widget stays hidden
                                            // in the container and is never registered.
                                            if (url == null) {
                                                var errIfValue =
                                                    UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                                                // A null or blank configured message is replaced by
                                                // an app string resource, or by an empty string if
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
                                                // The sticky entry is stored whether or not a user
                                                // is logged in, with the same child index the view
                                                // was given.
                                                act.stickyWidgets?.add(
                                                    StickyWidgetEntry().apply {
                                                        position = childIndex
                                                        item = widgets
                                                        widgetItem = view
                                                    }
                                                )
                                                // Logged in here means a LoginData object is stored
                                                // in preferences under the "logindata" key; without
                                                // one the secure widget stays hidden and unloaded.
                                                if (SharedPrefs.getObject(
                                                        "logindata",
                                                        "logindata",
                                                        LoginData::class.java
                                                    ) != null
                                                ) {
                                                    act.postWidgetLoad(childIndex, url, widgets, view)
                                                }
                                            } else {
                                                act.postWidgetLoad(childIndex, url, widgets, view)
                                            }
                                        } else {
                                            // A null widgetData prints as "null", not "{}", so it
                                            // also reaches this inline branch and is passed to
                                            // loadData as null.
                                            if (AppUtils.isDisplayable(context_) ||
                                                context_?.template == "BrameTixWidget"
                                            ) {
                                                // Only displayable widgets, or BrameTixWidget, are
                                                // queued as pending.
                                                act.pendingWidgets?.add(
                                                    PendingWidgetEntry().apply {
                                                        item = widgets
                                                        position = childIndex
                                                        widgetItem = view
                                                    }
                                                )
                                            }
                                            // On retry, ViewRemover with kind 0 hides this
                                            // activity's container child at childIndex.
                                            view.loadData(
                                                widgetData,
                                                ViewRemover(act, childIndex, 0)
                                            )
                                        }
                                        // Only reached when the view was built and not skipped by
                                        // the missing-URL case.
                                        act.registerWidget(view)
                                    }
                                } catch (_: Exception) {
                                }
                            }
                            // Posted after the loop, so it runs on the view's message queue once
                            // every widget view has been added.
                            act.scrollView?.post(ActionRunnable(act, 25))
                        }
                        tracer.stop()
                    }
                }
                3 -> {
                    // The first item is the error body, which may be null, and the second is the
                    // request type as any Number.
                    val pair = p1 as Pair<*, *>
                    val error = pair.first as ErrorBody?
                    val requestType = (pair.second as Number).toInt()
                    // A failure of the view model's own request type only gets a generic toast;
                    // other types go to handleApiError. In both cases the page then falls back to
                    // search.
                    if (requestType == act.getViewModel().apiType) {
                        val fallback = UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                        val context = com.bumptech.glide.SharedAppState.application
                        var msg = fallback
                        if (msg == null || StringUtils.lengthOf(msg) == 0) {
                            msg = context?.getString(2131953425) ?: ""
                        }
                        AppUtils.showToast(msg, 0)
                    } else {
                        handleApiError(act, error, requestType, false, true)
                    }
                    android.support.v4.media.session.AppViewHelpers.fallBackToSearch(
                        act,
                        act.handleSearchFallback,
                        act.searchTerm,
                        "RESPONSE_FAILURE_EXCEPTION"
                    )
                }
                else -> {
                    // Any other kind treats p1 as the failure reason, which may be null, and
                    // passes it straight to the search fallback.
                    val msg2 = p1 as String?
                    android.support.v4.media.session.AppViewHelpers.fallBackToSearch(act, act.handleSearchFallback, act.searchTerm, msg2)
                }
            }
        // invoke returns Unit anyway, so this statement only ends the method.
        return Unit
    }

}
