/*
 * Reacts to a bottom-sheet dialog being shown by expanding the sheet and reporting an open event
 * with details of what was opened. The constructor's `type` selects one of four branches, and
 * `data` and `payload` are cast differently in each. The product-details and quick-view branches
 * resize the sheet only once their sheet or controller has its binding set. The floating-offers
 * branch resizes unconditionally. Each branch finds the framework's `design_bottom_sheet`
 * container, gets its `BottomSheetBehavior`, optionally fixes height and peek height, forces
 * `STATE_EXPANDED`, and passes an event name and bundle to `SharedHelpers.logEventWithMask`.
 */
package app.tags

import com.google.android.material.bottomsheet.BottomSheetDialog
import addtocart.AddToCartSheet
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.productview.QuickViewController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.R

// type: 0 = tags widget, 1 = product details, 2 = quick view, anything else = floating offers
class BottomSheetOpenListener(
    val data: Any?,
    val context: Context,
    val payload: Any?,
    val type: Int
) : DialogInterface.OnShowListener {

    /**
     * Tags-widget shortcut: the tag becomes `data` and the holder becomes `payload`, with type 0,
     * so the type-0 branch can cast them back.
     */
    constructor(context: Context, tag: TagsItem?, holder: TagsWidgetHolder) : this(tag, context, holder, 0)

    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                // The sheet view only exists after the dialog is shown, which is why this lookup
                // happens in `onShow` rather than at construction.
                val sheetDialog = dialog as BottomSheetDialog?
                val bottomSheet = sheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                val tag = data as TagsItem?
                val bundle = Bundle().apply {
                    putString("title", tag?.tagTitleText)
                    // The payload must be a `TagsWidgetHolder` here, which the secondary
                    // constructor guarantees.
                    putString("productName", (payload as TagsWidgetHolder).widgetData?.productName)
                }
                SharedHelpers.logEventWithMask(context, null, null, "Tags_Widget_Bs_Open", bundle, 102)
            }

            1 -> {
                val sheetDialog = dialog as BottomSheetDialog?
                val bottomSheet = sheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Unlike the resize below, this cast is outside the try, so a wrong `data` type
                // throws out of `onShow`.
                val sheet = data as AddToCartSheet

                try {
                    // Reading the lateinit binding throws before it is set, which skips the resize
                    sheet.binding
                    // System resources report whole-screen metrics regardless of the context's
                    // configuration.
                    val height = Resources.getSystem().displayMetrics.heightPixels
                    // Integer math truncates, e.g. 2000 px gives 2000*90/100 = 1800, and 2337
                    // gives 2103.
                    val heightCalculate = height * 90 / 100
                    bottomSheet.layoutParams.height = heightCalculate
                    // The peek height matches the layout height, so a collapsed sheet still shows
                    // at full size rather than a shorter strip.
                    behavior.setPeekHeight(heightCalculate)
                } catch (e: Exception) {
                }
                // Expanding runs whether or not the resize succeeded, because it sits outside the
                // try.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Payload may be null here; the bundle then holds null strings.
                val product = payload as ProductSKU?
                val bundle = Bundle().apply {
                    putString("productName", product?.name)
                    putString("productVariant", product?.variantTextValue)
                    putString("productId", product?.skuUniqueID)
                }
                SharedHelpers.logEventWithMask(
                    context,
                    null, null,
                    "ProductDetailsBS_Open",
                    bundle,
                    102
                )
            }

            2 -> {
                val sheetDialog = dialog as BottomSheetDialog?
                val bottomSheet = sheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The layout params object is changed in place, so the new height takes effect on
                // the sheet's next layout without being set back.
                val parentLayoutParams = bottomSheet.layoutParams
                try {
                    // Reading the lateinit binding throws before it is set, which skips the resize
                    (data as QuickViewController).quickViewBinding
                    // Metrics come from the activity's window here; if `context` is not an
                    // `Activity`, the cast fails inside the try and the resize is skipped.
                    val displayMetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // For example, 2000 px gives a height and peek of 1500.
                    val height = displayMetrics.heightPixels * 75 / 100
                    parentLayoutParams.height = height
                    behavior.setPeekHeight(height)
                } catch (e: Exception) {
                }
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // A non-null cast: a null payload throws here instead of logging.
                val product = payload as ProductSKU
                val bundle = Bundle().apply {
                    putString("productName", product.name)
                    putString("productVariant", product.variantTextValue)
                    putString("productId", product.skuUniqueID)
                }
                SharedHelpers.logEventWithMask(context, null, null, "QuickView_BottomSheet_Open", bundle, 102)
            }

            else -> {
                // Floating offers have no binding check, so the 85% resize is always attempted.
                val sheetDialog = dialog as BottomSheetDialog?
                val bottomSheet = sheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val parentLayoutParams = bottomSheet.layoutParams
                try {
                    val height = Resources.getSystem().displayMetrics.heightPixels
                    // For example, 2000 px gives 1700.
                    val heightCalculate = height * 85 / 100
                    parentLayoutParams.height = heightCalculate
                    behavior.setPeekHeight(heightCalculate)
                } catch (e: Exception) {
                }
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                val bundle = Bundle().apply {
                    // The payload must be a list; its element count is recorded under the
                    // `uniqueId` key.
                    putString("uniqueId", (payload as ArrayList<*>).size.toString())
                }
                SharedHelpers.logEventWithMask(context, null, null, "Floating_Offer_BS_Open", bundle, 102)
            }
        }

    }

}
