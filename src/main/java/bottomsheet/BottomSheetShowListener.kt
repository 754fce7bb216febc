/*
 * Runs when a bottom sheet dialog is shown. It finds the dialog's design_bottom_sheet container
 * and sets its behaviour state, choosing the steps by the type given at construction. Every type
 * except 2 and 12, including any unlisted value, casts the container to FrameLayout and passes it,
 * with the string "from(...)" and state 3, to StringUtils.setBehaviorState. Type 2 calls
 * BottomSheetBehavior.from on the container directly. Type 12 also makes the container
 * transparent, hideable and full height. No state is kept beyond the type, so one instance can
 * serve several dialogs.
 */
package bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dmart.R
import app.text.StringUtils

/**
 * Expands the bottom sheet of a [BottomSheetDialog] once it is shown; [type] picks the variant.
 */
class BottomSheetShowListener(
    val type: Int
) : DialogInterface.OnShowListener {
    /**
     * The dialogInterface must be a BottomSheetDialog for every type; any other dialog makes the
     * cast throw ClassCastException.
     */
    override fun onShow(dialogInterface: DialogInterface?) {

        // Types 0, 1, 3 to 11, 13 to 18 and the else branch repeat the same three steps, and only
        // 2 and 12 differ. A change meant for all types has to be made in each of these branches.
        when(type){

            0 -> {
                // The nullable cast lets a null dialogInterface through as null, but the lookup
                // then yields null and the cast to non-null FrameLayout throws. The same happens
                // if the sheet view is missing or is not a FrameLayout, so this path needs a shown
                // BottomSheetDialog whose container is a FrameLayout.
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // Passes state 3. Type 2 sets the same number straight on the behaviour, and type
                // 12 sets STATE_EXPANDED by name.
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            1 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            2 -> {
                (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
                    // BottomSheetBehavior.from throws IllegalArgumentException if the view's
                    // layout params are not CoordinatorLayout params carrying a
                    // BottomSheetBehavior.
                    BottomSheetBehavior.from(it).setState(3)
                }
            }

            3 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            4 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            5 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            6 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            7 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            8 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            9 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            10 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            11 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            12 -> {
                val d = dialogInterface as BottomSheetDialog

                // Returns without touching anything if the dialog has no sheet container, so none
                // of the settings below are applied partially.
                val bottomSheet =
                    d.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

                // The container's background is cleared, so any area the content leaves undrawn
                // shows what lies behind the sheet rather than the container's colour.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With skipCollapsed true and the sheet hideable, dragging down or dismissing the
                // expanded sheet goes straight to hidden instead of stopping at the collapsed peek
                // height.
                behavior.skipCollapsed = true;
                behavior.setHideable(true);

                // The height is changed on the existing layout params object, so the container
                // fills its parent rather than wrapping its content.
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            13 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            14 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            15 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            16 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            17 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            18 -> {
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

            else -> {
                // Any type not listed, for example a negative one, lands here and behaves exactly
                // like type 0.
                val dialog = dialogInterface as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                StringUtils.setBehaviorState(bottomSheet, "from(...)", 3)
            }

        }

    }
}
