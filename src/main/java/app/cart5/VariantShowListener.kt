/*
 * Acts as a dialog show listener that expands a BottomSheetDialog to its full height as soon as it
 * appears. When branch is 0, owner must be a ShadeSheet and payload a ProductSKU or null, and the
 * SKU's name, variant text and unique id are sent as a "Variant_Dropdown_Open" analytics event.
 */
package app.cart5

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class VariantShowListener(val branch: Int, val owner: Any?, val payload: Any?) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Both branches open the sheet fully; branch 0 also logs the shade picker's opening.
        val sheet = dialog as BottomSheetDialog?
        val bottomSheet = sheet?.findViewById<FrameLayout>(`in`.dmart.R.id.design_bottom_sheet)
        // A null dialog or a missing design_bottom_sheet view skips the expansion. A dialog of
        // another type fails the cast above.
        if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        if (branch == 0) {
            // This cast is not nullable, so a null owner or one that is not a ShadeSheet throws
            // here.
            val ctx = (owner as ShadeSheet).context as Context?
            val target = payload as ProductSKU?
            SharedHelpers.logEventWithMask(ctx, null, null, "Variant_Dropdown_Open", Bundle().run {
                putString("productName", target?.name)
                putString("productVariant", target?.variantTextValue)
                putString("productId", target?.skuUniqueID)
                this
            }, 102)
        }
    }
}
