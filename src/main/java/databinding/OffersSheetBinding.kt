package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The applied-offers sheet (CallbackHolder.showOffersDialog): close button, banner image, header
 * row with its title, and the list of offers. The root is held twice, as root and mainOfferLayout.
 */
class OffersSheetBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val imgBanner: ImageView,
    @JvmField val layoutHeader: LinearLayout,
    @JvmField val mainOfferLayout: RelativeLayout,
    @JvmField val rvOffersList: RecyclerView,
    @JvmField val tvHeader: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}
