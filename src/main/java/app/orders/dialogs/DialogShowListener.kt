/*
 * Styles and sizes bottom-sheet dialogs when they appear, choosing the behaviour from an integer
 * mode fixed at construction. Sheet fragments pass themselves and a mode through the first
 * constructor, and the DynamicHolder constructor always uses mode 3. Modes 0, 1 and 2 give the
 * sheet container a background drawable and expand it fully. Any other mode sizes the sheet to 85%
 * of the screen height. The stored object is only cast back inside onShow, so the mode must match
 * its real type.
 */
package app.orders.dialogs

import `in`.dmart.R
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat as ColorResolver
import app.dynamicui.holder.DynamicHolder
import app.pref.MessageDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener : DialogInterface.OnShowListener {
    private val mValue: Int
    /**
     * Used only to get a Context for the drawable. If the mode does not match this object's type,
     * the cast in onShow throws ClassCastException.
     */
    private val mOBJECT: Any

    constructor(localObject: BottomSheetDialogFragment, mode: Int) {
        mOBJECT = localObject
        mValue = mode
    }

    /**
     * The context argument is not stored, and mode 3 falls through to the else branch of onShow.
     */
    constructor(localObject: DynamicHolder, context: Context?) {
        this.mOBJECT = localObject
        this.mValue = 3
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        when (mValue) {
            0 -> {
                // If the Material container view is not found, nothing is styled or expanded.
                val bottomSheet =
                    (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.background = ColorResolver.getDrawable(
                        (mOBJECT as ShipmentCancelSheet).requireContext(),
                        R.drawable.bottom_sheet_bg
                    )
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            1 -> {
                val bottomSheet =
                    (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.background = ColorResolver.getDrawable(
                        (mOBJECT as ShipmentSlotSheet).requireContext(),
                        R.drawable.bottom_sheet_bg
                    )
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            2 -> {
                val bottomSheet =
                    (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.background = ColorResolver.getDrawable(
                        (mOBJECT as MessageDialogFragment).requireContext(),
                        R.drawable.bottom_sheet_bg
                    )
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            else -> {
                // Sheet takes 85% of the screen height
                val bottomSheet =
                    (dialogInterface as BottomSheetDialog?)?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // Unlike the branches above, a null dialog or a missing container throws here,
                // before the try block.
                val behavior: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(bottomSheet)
                try {
                    val height =  Resources.getSystem().displayMetrics.heightPixels
                    // The multiplication comes before the division so integer math keeps
                    // precision: a 2340 px screen gives 2340*85/100 = 1989.
                    val dialogHeight = height * 85 / 100
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = dialogHeight
                    behavior.setPeekHeight(dialogHeight)
                } catch (ignored: Exception) {
                }
                // This runs even when sizing threw, so the sheet still opens expanded at its
                // default height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
