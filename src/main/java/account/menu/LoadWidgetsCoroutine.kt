/*
 * Builds the account screen's widgets and adds them to the fragment's widget container in list
 * order. For each entry it creates a widget, tags the widget's view with it and records the view's
 * index in the container. That index is then passed to loadWidgetData, ViewRemover and the
 * fragment's info lists. Widgets whose data is an empty JSON object are hidden and have their data
 * fetched from a URL chosen by category; the others are bound right away, and some are also
 * registered for refresh. An exception for one entry is caught so that later entries still load,
 * and ActionRunnable is posted to the scroll view after the loop.
 */
package account.menu

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import widget.appupdate.AppUpdateWidget
import address.ViewRemover
import com.bumptech.glide.SharedAppState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import address.session.DmUiHelper
import app.animation.UserGreetingWidget
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget.UserGreetingWidgetData
import `in`.dmart.dataprovider.model.login.receive.LoginData
import app.pref.SharedPrefs
import app.segment.ActionRunnable
import app.errors.AppUtils as ViewUtils
import widgets.SecureWidgetInfo
import widgets.WidgetInfo
import app.home.bindData
import app.home.setListener
import app.ui.binding.appUpdateContainer
import app.ui.binding.widgetContainer

class LoadWidgetsCoroutine(
    val list: List<HomePageDataWidgets?>,
    val fragment: MyAccountFragment,
) {
    /**
     * This adds views to the container, so callers must run it on the main thread;
     * HomeWidgetCallback launches it in the fragment's lifecycle scope.
     */
    fun loadWidgets() {

            for (homePageDataWidgetsSDK in list) {
                try {
                    // Declared var because the greeting-widget path swaps in a rebuilt data
                    // object.
                    var widgetData = homePageDataWidgetsSDK?.widgetData
                    val context = homePageDataWidgetsSDK?.context
                    // A null result skips the entry without adding any view.
                    val widget = ViewUtils.createWidget(
                        fragment.activity,
                        homePageDataWidgetsSDK,
                        fragment,
                        fragment.lifecycleScope
                    )
                    if (widget != null) {
                        widget.setActivity(fragment.activity)
                        widget.setListener(fragment)
                        widget.setWidgetContext(context)
                        val viewData = widget.getView()
                        // The tag lets code that holds only the view find its widget.
                        viewData?.tag = widget
                        fragment.binding?.widgetContainer?.addView(viewData)
                        // The index of the view just added: with 4 children already present,
                        // childCount becomes 5 and the index is 4. It falls back to 0 when binding
                        // is null.
                        val viewPosition = fragment.binding?.let { it.widgetContainer.childCount - 1 } ?: 0
                        // The app update card is also placed in its own container, replacing what
                        // was there; a blank View is added when the card is missing.
                        if (widget is AppUpdateWidget) { // For App Update Widget
                            fragment.appUpdateWidget = widget
                            fragment.appUpdateWidgetPosition = viewPosition
                            fragment.binding?.appUpdateContainer?.removeAllViews()
                            val cardView: View =
                                widget.binding?.cardView as CardView? ?: View(fragment.context)
                            fragment.binding?.appUpdateContainer?.addView(cardView)
                        }
                        // Only the exact string "{}" takes the deferred path; null widget data
                        // gives null here and goes on to binding.
                        if (widgetData?.toString() == "{}") {

                            widget.getView()?.let {
                                ViewUtils.hide(it)
                            }
                            // When no URL is found, an error toast is shown and the entry is
                            // skipped, so its view stays in the container but hidden and
                            // onWidgetAdded is not called.
                            val urlByCategory = fragment.getUrlByCategory(context?.url)
                            if (urlByCategory == null) {
                                var somethingWentWrong =
                                    DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                                if (somethingWentWrong == null || somethingWentWrong.trim().isEmpty()
                                ) {
                                    // The resource is used when the configured message is missing
                                    // or blank. If SharedAppState.application is null, the message is "".
                                    somethingWentWrong = SharedAppState.application?.getString(R.string.something_went_wrong) ?:""
                                }
                                ViewUtils.showToast(somethingWentWrong, 0)
                                continue
                            }
                            // A URL containing "secure" is always recorded in secureWidgetList,
                            // but its data is loaded only when a LoginData object is stored under
                            // the logindata key.
                            if (urlByCategory.contains("secure")) {
                                fragment.secureWidgetList?.add(
                                    SecureWidgetInfo().apply {
                                        this.index = viewPosition
                                        this.homePageDataWidgetsSDK =
                                            homePageDataWidgetsSDK
                                        this.widget = widget
                                    }
                                )
                                val loginData =
                                    SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)
                                if (loginData != null) {
                                    fragment.loadWidgetData(viewPosition, urlByCategory, homePageDataWidgetsSDK, widget)
                                }
                            } else {
                                fragment.loadWidgetData(viewPosition, urlByCategory, homePageDataWidgetsSDK, widget)
                            }
                        } else {
                            // The widget is tracked for refresh when needsRefresh reports true or
                            // when its template is SlotAvailabilityWidget or BrameTixWidget.
                            if (ViewUtils.needsRefresh(homePageDataWidgetsSDK?.context) ||
                                homePageDataWidgetsSDK?.context?.template == "SlotAvailabilityWidget" ||
                                homePageDataWidgetsSDK?.context?.template == "BrameTixWidget"
                            ) {
                                fragment.widgetList?.add(
                                    WidgetInfo().apply {
                                        this.homePageDataWidgetSDK =
                                            homePageDataWidgetsSDK
                                        this.index = viewPosition
                                        this.widget = widget
                                    }
                                )
                            }
                            // For a UserGreetingWidget, the data is round-tripped through JSON
                            // into UserGreetingWidgetData with the fragment's stored
                            // accountResponse attached; if the conversion fails, the original data
                            // is kept.
                            if (context?.isReadFromInternal == true) {
                                val apiResponse = fragment.accountResponse
                                val jsonWidgetData = Gson().toJson(widgetData)
                                try {
                                    if(widget is UserGreetingWidget) {
                                        val data = Gson().fromJson(
                                            jsonWidgetData, object :
                                                TypeToken<UserGreetingWidgetData>() {}
                                        ) as UserGreetingWidgetData
                                        data.apiResponse = apiResponse
                                        widgetData = data
                                    }
                                }catch (exception: Exception) {
                                }
                            }
                            // The position recorded above is passed to ViewRemover together with
                            // the fragment.
                            widget.bindData(widgetData, ViewRemover(fragment, viewPosition, 3))
                        }
                        // Reached both for deferred widgets and for bound ones.
                        fragment.onWidgetAdded(widget)
                    }
                } catch (ex: Exception) {
                }
            }
            // Runs once after the loop, even for an empty list; post queues ActionRunnable on the
            // UI thread instead of running it at once.
            val scrollView = fragment.findScrollView()
            scrollView?.post(ActionRunnable(fragment, 26))

    }


}
