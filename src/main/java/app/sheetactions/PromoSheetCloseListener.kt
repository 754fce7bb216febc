package app.sheetactions

import android.app.Dialog
import android.view.View
import app.dynamicui.holder.DynamicHolder

/** The promo sheet's close icon (DynamicHolder kind 29; kind 0: applied offers, 1: offers for you). */
class PromoSheetCloseListener(private val holder: DynamicHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder.host as Dialog?)?.dismiss()
    }
}
