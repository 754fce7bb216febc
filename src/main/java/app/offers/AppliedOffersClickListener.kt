package app.offers

import android.app.Dialog
import android.content.Context
import android.view.View
import app.dynamicui.holder.DynamicHolder

/**
 * The button of the applied-offers sheet (DynamicHolder kind 29, isApplied): the sheet closes and
 * [onComplete] gets the sheet's promotions.
 */
class AppliedOffersClickListener(
    private val holder: DynamicHolder,
    private val context: Context,
    private val onComplete: (Any?) -> Unit,
    private val pageTitle: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder.host as Dialog?)?.dismiss()
        onComplete(holder.payload)
    }
}
