// Part of DividerWidgetBinder (app/homepage/divider/DividerWidgetBinder.kt) that nothing in the app
// creates or calls: the kind-11 constructor and resetLottieAnimations (activeorders.ActiveOrderViews and
// animation.AnimationCallback are missing). They stay here as they stood there, out of the build
// (build-excludes.txt).
package app.homepage.divider

import activeorders.ActiveOrderViews
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import animation.AnimationCallback
import app.ui.binding.DividerViewHolder
import bits.BitGrid
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.reflect.TypeToken
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import constraints.ConstraintEntry
import constraints.ConstraintGroup
import constraints.CustomAttributeParser
import app.pref.DialogButton
import app.pref.DialogListener
import finder.FoundPattern
import finder.PatternFinder
import finder.PatternPoint
import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DividerWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.pupselection.PickUpPointActivity
import java.io.IOException
import java.util.Locale
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import listener.ShoppingListReadyListener
import margins.WidgetMarginCalculator
import org.xmlpull.v1.XmlPullParserException
import scan.DetectionException
import scan.PointListener
import scanner.BarcodeHandler
import sync.TaskRegistry
import app.errors.AppUtils as ThemeUtils
import tracking.CompletionRegistry
import ui.LottieViews
import views.ChildViews
import widget.DividerStyler
import app.homepage.quaretia2.QuaretiaWidget

    /**
     * Active order item animations.
     *
     * @param target The ActiveOrderViews object
     * @param data context
     * @param extra not stored
     */
    constructor(target: ActiveOrderViews?, data: Context?, extra: AnimationCallback?) : this(11) {
        // Passing 11 to the primary constructor is what selects this variant.
        // resetLottieAnimations later casts target to ActiveOrderViews, so target must be one.
        this.target = target
        // data holds the Context given here. The extra callback is dropped and never reaches the
        // object.
        this.data = data
    }

    /**
     * A null activeOrderData fails both string checks below, so it does not return early and goes
     * on to reset and replay all three views.
     */
    fun resetLottieAnimations(activeOrderData: ActiveOrderListItem?) {
        // The flags are compared as strings, so only the exact text "true" counts. "TRUE", null or
        // any other value does not stop the reset.
        if (activeOrderData?.isPaymentFailed == "true" ||
            activeOrderData?.addOnEligible == "true"
        ) {
            // Orders with a failed payment or an add-on offer keep whatever their Lottie views are
            // already showing.
            return
        }
        // This cast throws if target is null or of another type, because the cast is not a safe
        // cast.
        val viewHolder = target as ActiveOrderViews

        (viewHolder.binding?.primaryLottie as LottieAnimationView?)?.let { LottieViews.reset(it) }
        (viewHolder.binding?.secondaryLottie as LottieAnimationView?)?.let { LottieViews.reset(it) }
        (viewHolder.binding?.tertiaryLottie as LottieAnimationView?)?.let { LottieViews.reset(it) }

        (viewHolder.binding?.primaryLottie as LottieAnimationView?)?.setAnimation(2131886080)
        (viewHolder.binding?.secondaryLottie as LottieAnimationView?)?.setAnimation(2131886080)
        (viewHolder.binding?.tertiaryLottie as LottieAnimationView?)?.setAnimation(2131886080)

        (viewHolder.binding?.primaryLottie as LottieAnimationView?)?.playAnimation()
        (viewHolder.binding?.secondaryLottie as LottieAnimationView?)?.playAnimation()
        (viewHolder.binding?.tertiaryLottie as LottieAnimationView?)?.playAnimation()
    }
