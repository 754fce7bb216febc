package app.pincode

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/**
 * Views of dialog_pincode_confirm: the confirm (firstView) and change (secondView) buttons, the
 * two lines of the description (fifthView, thirdView), the proposed pincode (fourthView) and the
 * title (sixthView).
 */
class PincodeConfirmBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root
    val firstView: TextView = root.findViewById(R.id.pincode_confirm_yes)
    val secondView: TextView = root.findViewById(R.id.pincode_confirm_change)
    val thirdView: TextView = root.findViewById(R.id.pincode_confirm_text_2)
    val fourthView: TextView = root.findViewById(R.id.pincode_confirm_pincode)
    val fifthView: TextView = root.findViewById(R.id.pincode_confirm_text)
    val sixthView: TextView = root.findViewById(R.id.pincode_confirm_title)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PincodeConfirmBinding =
            PincodeConfirmBinding(inflater.inflate(R.layout.dialog_pincode_confirm, null, false))
    }
}
