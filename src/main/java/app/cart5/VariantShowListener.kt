package app.cart5

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.dialog.listeners.CartDialogHelper
import app.tasks.BindingUpdateTask
import app.ui.behavior.SheetUtils
import app.ui.binding.SearchBarBinding
import app.ui.sheet.SheetDialog
import app.widget.actions.ViewUpdateTask
import com.google.android.play.core.appupdate.b_2
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * branch picks the behaviour. 0 expects owner to be a ShadeSheet and payload a ProductSKU. Any
 * other value expects a CartDialogHelper owner and a SearchBarBinding payload. A wrong type throws
 * ClassCastException.
 */
class VariantShowListener(val branch: Int, val owner: Any?, val payload: Any?) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (branch) {
            0 -> {
                val unsavedSheet = dialog as SheetDialog?
                val binding = (owner as ShadeSheet).binding
                val task = ViewUpdateTask(binding, 18)
                // A failing update task is swallowed so the sheet state is still set.
                try { task.invoke() } catch (_: Exception) {}
                // The cast throws if the sheet has no design_bottom_sheet view.
                val bottomSheet = unsavedSheet?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                SheetUtils.setSheetState(bottomSheet, "from(...)", 3)
                val ctx = owner.context as Context?
                val target = payload as ProductSKU?
                b_2.y(ctx, null, null, "Variant_Dropdown_Open", Bundle().run {
                    putString("productName", target?.name)
                    putString("productVariant", target?.variantTextValue)
                    putString("productId", target?.skuUniqueID)
                    this
                }, 102)
            }
            else -> {
                val unsavedSheet = dialog as SheetDialog?
                owner as CartDialogHelper
                val threshold = payload as SearchBarBinding?
                val task = BindingUpdateTask(threshold, 16)
                try { task.invoke() } catch (_: Exception) {}
                val bottomSheet = unsavedSheet?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                SheetUtils.setSheetState(bottomSheet, "from(...)", 3)
            }
        }
    }
}
