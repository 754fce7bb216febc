/*
 * Builds and themes a home-page divider widget, and separately answers a pick-up point dialog. For
 * the widget, initialize must run first: it inflates the layout and stores a DividerViewHolder in
 * target. setWidgetContext stores the widget context in data, and loadData then sizes the divider,
 * sets its outer margins and hands the root view to the callback. For the dialog, target holds a
 * reference to a postal code and data holds the PickUpPointActivity, so one instance serves only
 * one of the two roles.
 */
package app.homepage.divider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.binding.DividerViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import app.pref.DialogButton
import app.pref.DialogListener
import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DividerWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.pupselection.PickUpPointActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import app.errors.AppUtils as ThemeUtils
import androidx.viewbinding.ViewBindings as ChildViews
import widget.DividerStyler
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback

/**
 * Multi-purpose handler whose behaviour is selected by [kind]: divider widget binding, pattern
 * detection on a bit grid, constraint parsing, dialog actions and task completion callbacks.
 */
class DividerWidgetBinder(@JvmField val kind: Int) :
    QuaretiaWidget,
    DialogListener {

    /**
     * Holds a DividerViewHolder after initialize, or a Ref.ObjectRef when answering a dialog. Each
     * method casts it to the type its role expects, so the wrong type throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /** target under the name the active-order cards read: the widget they sit in. */
    val host: Any? get() = target

    /**
     * Holds a WidgetContext for the widget role or a PickUpPointActivity for the dialog role,
     * matching whatever target holds.
     */
    @JvmField
    var data: Any? = null

    // Secondary constructors
    constructor(
        kind: Int,
        target: Any?,
        data: Any?,
    ) : this(kind) {
        // Sets both fields at construction, which onDialogResult relies on because it casts both
        // fields without null checks.
        this.target = target
        this.data = data
    }



    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // A payload that is already DividerWidgetData is used as is. Any other object, such as
            // a map of fields, is converted to JSON by Gson and parsed back into the typed class.
            // A null payload becomes JSON null and parses back to null.
            val dividerWidgetData: DividerWidgetData? =
                (data as? DividerWidgetData)
                    ?: (Gson().fromJson(
                        Gson().toJson(data),
                        TypeToken.get(DividerWidgetData::class.java),
                    ) as DividerWidgetData?)
            // The theme sets the divider view's own height, while applyLayoutParams sets the
            // margins of the outer container from the stored widget context.
            applyDividerTheme(target as DividerViewHolder?, dividerWidgetData)
            applyLayoutParams(this.data as WidgetContext?)
            val viewHolder = target as DividerViewHolder?
            callback.onViewReady(viewHolder?.parentLayout as RelativeLayout?)
        } catch (e: Exception) {
            // Any exception in the conversion, a cast or the theming leads to onRetry, so that
            // call never reaches onViewReady.
            callback.onRetry()
        }
    }


    /**
     * Stored here because loadData reads the context from data, not from its own parameter.
     */
    override fun setWidgetContext(widgetContext: WidgetContext?) {
        data = widgetContext
    }

    /**
     * Returns null until initialize has stored a view holder.
     */
    override fun getView(): View? {
        val viewHolder = target as DividerViewHolder?
        return viewHolder?.parentLayout as RelativeLayout?
    }


    /**
     * Left empty because all binding happens in loadData.
     */
    override fun bindData(data: Any?) {}


    /**
     * Inflates the layout with no parent, then checks each required child in turn. i always names
     * the child being checked, so the exception names the first one missing. For example, if the
     * Lottie view exists but imgDivideLine does not, the message names imgDivideLine.
     */
    override fun initialize(context: Context) {
        val inflate: View =
            LayoutInflater
                .from(
                    context,
                ).inflate(2131559104, null as ViewGroup?, false)
        var i: Int = R.id.divider_lotie
        val lottieAnimationView: LottieAnimationView? = ChildViews.findChildViewById<View>(inflate, R.id.divider_lotie) as LottieAnimationView?
        if (lottieAnimationView != null) {
            i = R.id.imgDivideLine
            val imageView: ImageView? = ChildViews.findChildViewById<View>(inflate, R.id.imgDivideLine) as ImageView?
            if (imageView != null) {
                i = R.id.llDividerParent
                val linearLayout: LinearLayout? = ChildViews.findChildViewById<View>(inflate, R.id.llDividerParent) as LinearLayout?
                if (linearLayout != null) {
                    val rootLayout = inflate as RelativeLayout
                    target =
                        DividerViewHolder(
                            rootLayout,
                            lottieAnimationView,
                            imageView,
                            linearLayout,
                            rootLayout,
                        )
                    return
                }
            }
        }
        // Reached only when one of the three child lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(i)))
    }

    /**
     * Does nothing unless initialize has run and the root view has a context.
     */
    fun applyLayoutParams(widgetContext: WidgetContext?) {
        val viewHolder = target as DividerViewHolder?
        if (viewHolder != null) {
            val parentLayout = viewHolder.parentLayout as RelativeLayout?
            if (parentLayout != null) {
                val context: Context? = parentLayout.context
                if (context != null) {
                    val linearLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // The returned pair gives the top margin first and the bottom margin second,
                    // while the left and right margins stay zero. Each value is cut to a whole
                    // number, so 12.7 becomes 12.
                    val widgetMargin = ThemeUtils.getWidgetMargins(context, widgetContext)
                    linearLayoutParams.setMargins(
                        0,
                        (widgetMargin.first as Number).toFloat().toInt(),
                        0,
                        (widgetMargin.second as Number).toFloat().toInt(),
                    )
                    // Receives the same params object after its margins are set and before it is
                    // attached to the view.
                    ThemeUtils.applyLayerDrawableColor(
                        context,
                        widgetContext?.setTheme,
                        linearLayoutParams,
                    )
                    val currentHolder = target as DividerViewHolder?
                    if (currentHolder != null) {
                        (currentHolder.llDividerParent as RelativeLayout?)?.layoutParams = linearLayoutParams
                    }
                }
            }
        }
    }



    /**
     * Positive and negative buttons both log an event, but only when the remembered postal code
     * differs from the one for the selected pick-up point. If no point is selected, that
     * comparison is against null. Any other button does nothing.
     */
    override fun onDialogResult(dialogButton: DialogButton) {
        val postalCodeRef = target as Ref.ObjectRef<*>
        val activity = data as PickUpPointActivity
        if (dialogButton == DialogButton.POSITIVE) {
            if (postalCodeRef.element != activity.selectedPickUpPoint?.postalCode) {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Change_Pincode_Yes", null, 118)
            }
            // The result carries the selected pick-up point and an ADDRESS_CHANGE flag, and the
            // activity then closes. The negative branch leaves the activity open.
            val intent = Intent()
            intent.putExtra("INTENT_KEY_DATA", activity.selectedPickUpPoint)
            intent.putExtra("ADDRESS_CHANGE", true)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        if (dialogButton == DialogButton.NEGATIVE) {
            if (postalCodeRef.element != activity.selectedPickUpPoint?.postalCode) {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Change_Pincode_No", null, 118)
            }
        }
    }


    companion object {
        @JvmStatic
        fun applyDividerTheme(viewHolder: DividerViewHolder?, data: DividerWidgetData?) {
            if (viewHolder != null) {
                val parentLayout = viewHolder.parentLayout as RelativeLayout?
                if (parentLayout != null) {
                    val context: Context? = parentLayout.context
                    if (context != null) {
                        val widgetTheming: WidgetTheming? = data?.widgetTheming
                        val height = data?.height
                        val heightValue: Float =
                            if (height != null) {
                                com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, height).toFloat()
                            } else {
                                0.0f
                            }
                        val heightPx = android.support.v4.media.session.AppViewHelpers.dpToPx(heightValue, context)
                        val topMarginPx = android.support.v4.media.session.AppViewHelpers.dpToPx(
                            com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, widgetTheming?.internalTopMargin),
                            context,
                        )
                        val bottomMarginPx = android.support.v4.media.session.AppViewHelpers.dpToPx(
                            com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, widgetTheming?.internalBottomMargin),
                            context,
                        )
                        val dividerView: View = viewHolder.dividerView
                        // Expects the divider view's parent to be a RelativeLayout. When loadData
                        // calls this, a failed cast turns into onRetry.
                        val params = dividerView.layoutParams as RelativeLayout.LayoutParams
                        params.height = topMarginPx + heightPx + bottomMarginPx
                        dividerView.layoutParams = params
                        DividerStyler.applyTheming(
                            viewHolder.dividerLine as ImageView?,
                            dividerView,
                            widgetTheming,
                            viewHolder.dividerLottie as LottieAnimationView?,
                            8,
                        )
                    }
                }
            }
        }
    }
}
