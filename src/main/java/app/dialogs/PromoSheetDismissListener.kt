package app.dialogs

import android.content.DialogInterface

/**
 * Dismiss listener of the promo sheet (DynamicHolder kind 29). The sheet's holder is kept for the
 * next product, and a closed sheet leaves nothing to undo.
 */
class PromoSheetDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
