package app.sheets

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import app.dynamicui.holder.DynamicHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The promo sheet (DynamicHolder kind 29) opens fully expanded, so all its offers show at once. */
class PromoSheetShowListener(private val holder: DynamicHolder, private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val sheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
