/*
 * Builds a widget for each home-page entry, adds its view to the top, bottom or main container of
 * the scrollable content, and starts loading its data. Entries with inline data load it directly.
 * Entries without inline data hide their view and request content from their context URL through
 * the activity, and secure URLs wait until login data exists. Finally, a runnable is posted to the
 * activity's scroll view.
 */
package app.list.base

import android.content.Context
import android.widget.LinearLayout
import app.core.AppHelpers
import address.session.DmUiHelper
import app.pref.SharedPrefs
import app.segment.ActionRunnable
import app.shoppinglist.ShoppingListWidget
import app.ui.binding.ShimmerContentBinding
import app.errors.AppUtils as CommonUtils
import app.widget.actions.WidgetViewAction
import app.homepage.entries.PendingWidget as PendingWidgetEntry
import app.homepage.entries.StickyWidget as SecureWidgetEntry
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.login.receive.LoginData
import app.errors.AppUtils

suspend fun renderWidgets(widgets: List<HomePageDataWidgets?>, handler: SearchActionHandler) {
    for ((index, widgetsData) in widgets.withIndex()) {
        val widgetData = widgetsData?.widgetData
        val context = widgetsData?.context
        val activity = handler.binding.scrollableView
        val activity0 = handler.activity

        // When no widget is created for an entry, the entry gets no view slot and is not
        // registered.
        val processed = AppUtils.createWidgetForTemplate(activity0, widgetsData, handler, null)
        if (processed != null) {
            processed.initialize(activity0)
            processed.bindData(handler)

            processed.setWidgetContext(context)
            val v = processed.view

            if (processed is ShoppingListWidget) {
                val shoppingListWidget: ShoppingListWidget = processed
            }

            val position = context?.stickyPosition
            val container = activity as ShimmerContentBinding

            // "top" goes to image and "bottom" goes to topLeftImage. Any other value, including
            // null, goes to linearLayout3.
            if (position == "top")
                (container.image as LinearLayout).addView(v)
            else if (position.equals("bottom"))
                (container.topLeftImage as LinearLayout).addView(v)
            else
                (container.linearLayout3 as LinearLayout).addView(v)

            // The view just added is the last child. For example, a third widget in an empty
            // linearLayout3 gets position 2, and that position is recorded and passed to the
            // loaders.
            val viewPosition =
                when {
                    context?.stickyPosition == "top" -> (container.image as LinearLayout).childCount - 1
                    context?.stickyPosition.equals("bottom") -> (container.topLeftImage as LinearLayout).childCount - 1
                    else -> (container.linearLayout3 as LinearLayout).childCount - 1
                }
            // Only data whose string form is exactly "{}" takes the else branch. A null widgetData
            // prints as "null" and is loaded here.
            if (widgetData.toString() != "{}") {

                val isExcludedContext =
                    (AppUtils.isExcludedContext(widgetsData?.context)
                            || (widgetsData?.context?.template == "BrameTixWidget")
                            || (widgetsData?.context?.template == "ChipsWidget" && widgetsData?.context?.isReadFromInternal == true)
                            || (widgetsData?.context?.template == "ChipsProductListWidget" && widgetsData?.context?.isReadFromInternal == true)
                            )

                // These entries are also stored in pendingWidgets with their position, item and
                // widget, unless that list is null. They still load their inline data below.
                if (isExcludedContext) {
                    activity0.pendingWidgets?.add(
                        PendingWidgetEntry().apply {
                            this.item = widgets[index]
                            this.position = viewPosition
                            this.widget = processed
                        }
                    )
                }

                processed.loadData(
                    widgetData,
                    WidgetViewAction(context, handler, viewPosition, 2)
                )
            } else {
                // Widgets without inline data are hidden and load their content from their own URL.
                val viewToRemove = AppHelpers.getChildAtPosition(
                    context?.stickyPosition,
                    container.image as LinearLayout,
                    container.linearLayout3 as LinearLayout,
                    container.topLeftImage as LinearLayout,
                    viewPosition
                )
                if (viewToRemove != null) {
                    AppUtils.hideView(viewToRemove)
                }

                val requestUrl = activity0.stripLeadingSlash(context?.url)
                // Without a URL, a toast is shown and continue skips registerWidget for this
                // entry.
                if (requestUrl == null) {
                    var message = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    // The common validation message is preferred. If it is missing or empty, the
                    // string resource is used, or empty text if there is no application.
                    if (message == null || CommonUtils.textLength(message) == 0) {
                        val appContext: Context? = SharedAppState.application
                        message = appContext?.getString(2131953425) ?: ""
                    }
                    AppUtils.showToast(message, 0)
                    continue
                } else {
                    // Secure URLs are always kept in stickyWidgets but are posted for loading only
                    // when saved login data exists. All other URLs are posted at once.
                    if (requestUrl.contains("secure")) {
                        activity0.stickyWidgets?.add(
                            SecureWidgetEntry().apply {
                                this.position = viewPosition
                                this.item = widgets[index]
                                this.widget = processed
                            }
                        )
                        // Secure content is only requested once the user is logged in.
                        if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                            activity0.postWidgetLoad(viewPosition, requestUrl, widgets[index], processed)
                        }
                    } else {
                        activity0.postWidgetLoad(viewPosition, requestUrl, widgets[index], processed)
                    }
                }
            }
            activity0.registerWidget(processed)
        }
    }
    // The action is queued on the scroll view after every view from this loop has been added. If
    // scrollView is null, nothing is posted.
    handler.activity.scrollView?.post(ActionRunnable(handler.activity, 25))
}
