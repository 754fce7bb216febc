package billsheet

import android.app.Dialog
import android.view.View
import app.billsummary.BillSummaryHolder

/** Closes the bill summary sheet: a tap outside its content ([kind] 0) or on its close icon (1). */
class SheetClickListener(private val holder: BillSummaryHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder.primary as Dialog?)?.dismiss()
    }
}
