/*
 * Whatever the outcome, the activity's progress is hidden first. Only a non-empty promotion list
 * opens a sheet.
 */
package responses

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dmart.dataprovider.model.promotions.PromotionByIdsResponse
import network.ApiCallback
import network.ApiResponse
import `in`.dmart.dataprovider.model.ErrorBody
import promotions.PromotionsAdapter

/**
 * Reply of getPromotionsByIds for DmUiHelper.fetchPromoAndShow: hides the progress and shows the
 * product's promotions in a bottom sheet (expandable terms); when the sheet closes,
 * [onUpdateFormPromoBottomSheet] runs so the caller can refresh its promo row.
 */
class PromoResponseCallback(
    private val context: Context,
    private val promotionIds: String?,
    private val isFromCart: Boolean,
    private val onUpdateFormPromoBottomSheet: Function1<*, *>,
) : ApiCallback {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        (context as? BaseActivity)?.hideProgress()
        val promotions = (response?.body as? PromotionByIdsResponse)?.promotionList
        // A null response, a body of another type or an empty list all end here, after the
        // progress is hidden, without a sheet.
        if (promotions.isNullOrEmpty()) return
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The promotions are copied into a new ArrayList before the adapter gets them.
        list.adapter = PromotionsAdapter(true, ArrayList(promotions))
        val sheet = BottomSheetDialog(context)
        // The width matches the sheet and the height wraps the list, so a short list gives a short
        // sheet.
        sheet.setContentView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The wildcard function is cast so that it can take isFromCart as its argument; it runs on
        // every dismissal, however the sheet is closed.
        @Suppress("UNCHECKED_CAST")
        sheet.setOnDismissListener { (onUpdateFormPromoBottomSheet as (Any?) -> Any?).invoke(isFromCart) }
        sheet.show()
    }

    /**
     * An error hides the progress and does nothing else: no sheet, no message, and the update
     * function is not called.
     */
    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        (context as? BaseActivity)?.hideProgress()
    }
}
