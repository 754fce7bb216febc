package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The QR block of a forwarded order: its container, the code and the note under it. */
class QrCodeBinding(
    @JvmField val qrContainer: View,
    @JvmField val thumbnail: ImageView,
    @JvmField val subtitleText: TextView
)
