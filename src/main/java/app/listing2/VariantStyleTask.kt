/*
 * Wraps one of two variant updates as a no-argument function. The constructor that is used fixes
 * taskType, and data, binder and view hold whatever that constructor received; invoke casts them
 * back. The banner form marks the banner as added and inserts a one-item row into the fragment's
 * productRows at position. The SKU form restyles a variant widget's views for the chosen SKU, then
 * scrolls the widget's list to position.
 */
package app.listing2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.ScrollToPositionRunnable
import app.task2.VariantWidgetHolder
import app.text.StringUtils
import cart.callback.RefreshListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TextImgSku
import `in`.dmart.dataprovider.model.dpdp.TextOnlySku
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.BannerList
import `in`.dmart.R

class VariantStyleTask : kotlin.jvm.functions.Function0<kotlin.Unit?> {
    private val taskType: Int
    /**
     * Holds a BannerList for taskType 0 and a ProductSKU otherwise; view likewise holds a
     * PLPProductResp or a View.
     */
    private var data: Any?
    private var binder: RefreshListener
    private var position: Int
    private var view: Any?

    constructor(data: BannerList?, fragment: ProductListingFragment, position: Int, plpResp: PLPProductResp?) {
        taskType = 0
        this.data = data
        binder = fragment
        this.position = position
        this.view = plpResp
    }

    constructor(data: ProductSKU?, widgetHolder: VariantWidgetHolder, view: View, position: Int) {
        // Every taskType other than 0 takes the SKU path in invoke.
        taskType = 1
        this.data = data
        binder = widgetHolder
        this.view = view
        this.position = position
    }

    override fun invoke(): kotlin.Unit? {
        when (taskType) {
            0 -> {
                (data as BannerList).isAddedToMainList = true
                (binder as ProductListingFragment).productRows?.add(
                    (position),
                    (arrayListOf(view as PLPProductResp?))
                )
            }

            else -> {
                val data = data as ProductSKU?
                val newVariantType = data?.variantType
                val widgetHolder = binder as VariantWidgetHolder
                val variantObj = widgetHolder.variantData
                // imgOnly and textImg pick their own blocks; textOnly, any other type and a null
                // type all fall back to textOnly.
                var selectedVariantObj: Any? =
                    if (newVariantType == "imgOnly") variantObj?.imgOnly else if (newVariantType == "textImg") variantObj?.textImg else if (newVariantType == "textOnly") variantObj?.textOnly else variantObj?.textOnly
                // Only TextImgSku and TextOnlySku results change the text colour; any other result
                // leaves it unchanged.
                if (selectedVariantObj is TextImgSku) {
                    val textWidget = (view as View).findViewById<TextView>(R.id.widget_variant_widget_1_text)
                    val selectedVariantTextColor = (selectedVariantObj as TextImgSku).selectedTextColor
                    // A null or empty colour uses the default resource. "#FF0000" is applied,
                    // while a string Color.parseColor rejects, such as "red-ish", is ignored and
                    // the current colour stays.
                    if (selectedVariantTextColor == null || selectedVariantTextColor.length <= 0) {
                        StringUtils.setTextColorRes(textWidget, R.color.selected_variant_text)
                    } else {
                        try {
                            textWidget.setTextColor(Color.parseColor(selectedVariantTextColor))
                        } catch (e: Exception) {
                        }
                    }
                } else if (selectedVariantObj is TextOnlySku) {
                    val textWidget = (view as View).findViewById<TextView>(R.id.widget_variant_widget_1_text)
                    val selectedVariantTextColor =
                        (selectedVariantObj as TextOnlySku).variantValueTextColor
                    // The same rule as the textImg branch, but with a different default colour and
                    // the variantValueTextColor field.
                    if (selectedVariantTextColor == null || selectedVariantTextColor.length <= 0) {
                        StringUtils.setTextColorRes(textWidget, R.color.color_333333)
                    } else {
                        try {
                            textWidget.setTextColor(Color.parseColor(selectedVariantTextColor))
                        } catch (e: Exception) {
                        }
                    }
                }
                val variantSelectorText = (view as View).findViewById<TextView>(R.id.widget_variant_widget_1_text)
                val variantTextValue = data?.variantTextValue
                // The selector text is hidden for a null or empty value and otherwise shown with
                // the new value.
                if (variantTextValue != null && variantTextValue.length > 0) {
                    variantSelectorText.visibility = View.VISIBLE
                    variantSelectorText.setText(variantTextValue)
                } else {
                    variantSelectorText.visibility = View.GONE
                }
                (view as View).findViewById<TextView>(R.id.widget_variant_widget_1_info).setText(data?.variantInfoTxtValue)

                // Scroll to the selected variant, delayed once while the first layout is pending
                val dynamicListWidget = (view as View).findViewById<RecyclerView>(R.id.widget_variant_widget_1_recycler)
                // Only the first scroll after pendingLayout is set waits 300 ms. The flag is
                // cleared here, so later scrolls are posted with no delay.
                var delay = 0L
                if (widgetHolder.pendingLayout) {
                    delay = 300L
                    widgetHolder.pendingLayout = false
                }
                dynamicListWidget.postDelayed(ScrollToPositionRunnable(dynamicListWidget, position, 2), delay)
            }
        }
        return kotlin.Unit
    }
}
