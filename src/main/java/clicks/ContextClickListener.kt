package clicks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import `in`.dmart.brametix.BrameTixActivity
import `in`.dmart.pincode.v2.PinCodeV2Activity

/**
 * Taps on the side-menu widgets: kind 0 (the shared-carts widget) opens the shared carts, any
 * other kind (the pincode icon of the greeting widget) opens the pincode screen, whose result
 * comes back with request code 3.
 */
class ContextClickListener(private val context: Context?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = context ?: return
        when (kind) {
            0 -> context.startActivity(Intent(context, BrameTixActivity::class.java))
            else -> {
                val intent = Intent(context, PinCodeV2Activity::class.java)
                if (context is Activity) context.startActivityForResult(intent, 3) else context.startActivity(intent)
            }
        }
    }
}
