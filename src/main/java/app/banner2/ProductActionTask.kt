package app.banner2

import android.content.Context
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.GarveTix

/** An announcement row of [product]'s card was tapped ([kind] 3): it is logged and its link opens. */
class ProductActionTask(private val kind: Int, private val context: Context?, private val product: PLPProductResp?) : (Any?) -> Unit {
    override fun invoke(announcement: Any?) {
        SharedHelpers.openAnnouncement(context, product, announcement as GarveTix?)
    }
}
