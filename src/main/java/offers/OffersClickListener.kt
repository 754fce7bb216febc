package offers

import android.app.Dialog
import android.view.View
import app.callback2.CallbackHolder

/**
 * Taps on the applied-offers sheet that [holder] shows (its target is the sheet): kind 0, the
 * close button, closes it; any other kind (the sheet's own background) only takes the tap, so it
 * does not fall through to the screen behind.
 */
class OffersClickListener(private val holder: CallbackHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) (holder.target as Dialog?)?.dismiss()
    }
}
