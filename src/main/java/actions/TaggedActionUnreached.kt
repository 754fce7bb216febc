// Kinds of TaggedAction (actions/TaggedAction.kt) that nothing in the app creates: 16 caps the
// height of a sort list inside a SearchBarBinding (which has no such views) and 17 builds the
// savings banner of the account page through WidgetDataMapper.toBannerWidgetData and
// callbacks.ActivityCallback, which the app lacks. They stay here as they stood there, out of the
// build (build-excludes.txt).
package actions

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.externalmessage.ExternalMessageCache
import app.image.layout.MultiBannersWidget
import app.orders.ui.DeferredViewAction
import app.ui.binding.SearchBarBinding
import app.widgets.WidgetDataMapper
import callbacks.ActivityCallback
import constraint.ConstraintEditor
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.myaccount.MyAccountActivity

    fun invoke(): Any? {
        when (tag) {
            // Caps the maximum height of one view in parentLayout at what is left of 90% of the
            // screen height after the list and label heights.
            16 -> {
                val holder = target as SearchBarBinding
                val afterHeight = (holder.list as RelativeLayout).height
                val targetHeight = (holder.label as ConstraintLayout).height
                val displayMetrics1 = DisplayMetrics()
                // The root's context must be an Activity, because the screen height comes from its
                // window manager; any other context makes the cast throw here.
                val context = (holder.root as ConstraintLayout).context as Activity
                context.windowManager.defaultDisplay.getMetrics(displayMetrics1)
                // Multiplying before dividing keeps integer precision. On a 2000-pixel screen with
                // a 200-pixel list and a 100-pixel label, 2000*90/100 = 1800, and 1800-200-100 =
                // 1500.
                val maxHeight = displayMetrics1.heightPixels * 90 / 100 - afterHeight - targetHeight
                val parentLayout = holder.parentLayout as ConstraintLayout
                val constraintSet = ConstraintEditor()
                // The set is cloned from parentLayout first, so applyTo keeps every other
                // constraint as it was and changes only this max height.
                constraintSet.clone(parentLayout)
                constraintSet.getConstraint(2131364235).layout.maxHeight = maxHeight
                constraintSet.applyTo(parentLayout)
            }

            17 -> {
                val activity = target as MyAccountActivity
                val data = activity.binding
                val externalMessage = ExternalMessageCache.getMessage()
                val savingsBanner = externalMessage?.savingsBannerOnMyAccount
                val savingsBannerCard = data.extraLayout as LinearLayout
                // The card is hidden only when the banner exists and both its image path and
                // Lottie URL are non-null and blank; every other case, a null banner included,
                // falls through to showing it.
                if (savingsBanner != null) {
                    val imagePath = savingsBanner.imagePath
                    if (imagePath != null && imagePath.isBlank()) {
                        val lottieJsonUrl = savingsBanner.lottieJsonUrl
                        if (lottieJsonUrl != null && lottieJsonUrl.isBlank()) {
                            ViewUtils.hideView(savingsBannerCard)
                            return Unit
                        }
                    }
                }
                ViewUtils.showView(savingsBannerCard)
                val bannerWidgetData =
                    WidgetDataMapper.toBannerWidgetData(savingsBanner)
                // A fresh MultiBannersWidget is built on each call and given the
                // MultiBannersWidget template before initialize, then a kind-2 ActivityCallback
                // before its data loads.
                val widgetRenderer = MultiBannersWidget()
                val widgetContext = WidgetContext()
                widgetContext.template = "MultiBannersWidget"
                widgetRenderer.widgetContext = widgetContext
                widgetRenderer.initialize(activity)
                widgetRenderer.bindData(
                    ActivityCallback(
                        activity,
                        2
                    )
                )
                widgetRenderer.loadData(
                    bannerWidgetData,
                    DeferredViewAction(data, 4)
                )
                // Old children are removed first, so repeated calls leave only the newest banner
                // view in the card.
                if (savingsBannerCard.childCount > 0) savingsBannerCard.removeAllViews()
                savingsBannerCard.addView(widgetRenderer.getView())
            }

        }
    }
