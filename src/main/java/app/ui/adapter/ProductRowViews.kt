package app.ui.adapter

import android.view.View
import android.widget.TextView
import app.ui.binding.MultiVariantBinding

// The product row of ProductListAdapter2 (layout item_product_list_v2_b, MultiVariantBinding
// variant 3) under the names its binder reads; its root is the member rootLayout, set where
// ProductListAdapter2 builds the row.
val MultiVariantBinding.taxMessageText: TextView get() = firstText
val MultiVariantBinding.freeText: TextView get() = secondText
val MultiVariantBinding.productImage: Any? get() = icon
val MultiVariantBinding.typeIcon: Any? get() = primaryItem
val MultiVariantBinding.nameText: TextView get() = thirdText
val MultiVariantBinding.saveLayout: View get() = secondaryItem
val MultiVariantBinding.salePriceText: View get() = firstDetail
val MultiVariantBinding.mrpText: TextView get() = secondDetail as TextView
val MultiVariantBinding.saveAmountText: View get() = thirdDetail
val MultiVariantBinding.variantText: View get() = firstSection
val MultiVariantBinding.variantInfoText: View get() = secondSection
val MultiVariantBinding.offText: View get() = bottomView
