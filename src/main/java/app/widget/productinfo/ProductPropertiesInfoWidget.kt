package app.widget.productinfo

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.FooterLayoutBinding
import com.google.gson.reflect.TypeToken
import androidx.core.content.ContextCompat as ColorResolver
import app.font.FontLoader
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductPropertiesInfoWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import com.google.gson.Gson
import app.base.ActionClickListener
import app.text.StringUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback

/**
 * Product properties info widget (label display text).
 */
class ProductPropertiesInfoWidget : TaltaVia() {

    @JvmField
    var binding: FooterLayoutBinding? = null
    @JvmField
    var widgetData: ProductPropertiesInfoWidgetData? = null

    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(2131558800, null, false)
        val rootLayout = view as LinearLayout
        // Bind the required child views; the id of the first missing one is reported
        var missingId = 2131363982
        val rightLayout = ViewFinder.findChildViewById(view, 2131363982) as LinearLayout?
        if (rightLayout != null) {
            missingId = 2131363983
            val labelView = ViewFinder.findChildViewById(view, 2131363983) as TextView?
            if (labelView != null) {
                binding = FooterLayoutBinding(rootLayout, rootLayout, rightLayout, labelView)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getView(): View? {
        return binding?.rootLayout
    }

    override fun onSkuChanged(sku: ProductSKU?) {}

    /**
     * Load data for the widget
     * @param data Either a ProductPropertiesInfoWidgetData object or an object convertible to it through JSON
     * @param callback Callback for success/failure
     */


    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Any other input is serialized and parsed back into the data class. A conversion
            // failure reaches the catch and triggers onRetry.
            val widgetData = if (data is ProductPropertiesInfoWidgetData) {
                // Data is already the correct type
                data
            } else {
                // Convert the object to JSON and parse it back into the widget data
                val jsonString = Gson().toJson(data)
                Gson().fromJson(jsonString, object : TypeToken<ProductPropertiesInfoWidgetData>() {}) as ProductPropertiesInfoWidgetData?
            }
            // Stored before validation, so this field also holds data that is then rejected.
            this.widgetData = widgetData

            val quareTiaUrl = widgetData?.quaretiaUrl
            val quaretiaName = widgetData?.quaretiaName

            // Hide and retry when there is no display text or no usable quaretia target. If the URL
            // contains "#quaretiaName", quaretiaName must be non-empty; otherwise the URL itself must be
            // non-empty, and a null URL also fails.
            if (widgetData == null 
                || widgetData.displayText.isNullOrEmpty()
                || (if (quareTiaUrl != null) {
                    if (StringUtils.contains(quareTiaUrl, "#quaretiaName", false)) quaretiaName.isNullOrEmpty() else quareTiaUrl.isNullOrEmpty()
                } else {
                    (quareTiaUrl as String?).isNullOrEmpty()
                })) {
                binding?.leftLayout?.visibility = View.GONE
                callback.onRetry()
                return
            }

            binding?.leftLayout?.visibility = View.VISIBLE
            // The click listener is attached only after the data has passed validation.
            binding?.labelView?.setOnClickListener(ActionClickListener(this, widgetData))

            bindText(widgetData)
            // An empty or missing context colour falls back to white.
            val bgColor = if (!widgetContext?.bgColor.isNullOrEmpty()) widgetContext?.bgColor else "#FFFFFF"
            applyMargins(binding?.rightLayout, widgetContext, bgColor)
            applyThemePadding(binding?.rightLayout, widgetContext)
            callback.onViewReady(binding?.rootLayout)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun bindData(data: Any?) {
        // Data binding handled in loadData
    }

    fun bindText(widgetData: ProductPropertiesInfoWidgetData?) {
        try {
            val root = binding?.rootLayout ?: return
            val context = root.getContext() ?: return

            // Apply text alignment
            val textAlign = widgetData?.textAlign
            var gravity = Gravity.START
            // Only the exact strings "right" and "center" change alignment; anything else,
            // including null, stays START.
            if (textAlign == "right") {
                gravity = Gravity.END
            } else if (textAlign == "center") {
                gravity = Gravity.CENTER
            }
            binding?.rightLayout?.gravity = gravity

            // Apply text styling to label view
            val txtLabel = binding?.labelView ?: return
            txtLabel.text = widgetData?.displayText

            // Apply text style
            val textStyle = widgetData?.textStyle
            val font = when (textStyle) {
                "italic" -> FontLoader.getFont(2131296264, context)
                "bold" -> FontLoader.getFont(2131296258, context)
                else -> FontLoader.getFont(2131296269, context)
            }
            txtLabel.typeface = font

            // Set underline if needed, otherwise clear the underline flag
            val textUnderline = widgetData?.textUnderline
            // Any value other than "true" clears only the underline flag; other paint flags are kept.
            if (textUnderline == "true") {
                txtLabel.paintFlags = txtLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                txtLabel.paintFlags = txtLabel.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }

            // Apply text color
            val textColor = widgetData?.textColor
            if (!textColor.isNullOrEmpty()) {
                // parseColor throws on a malformed string. The silent catch then skips the border
                // step that follows.
                txtLabel.setTextColor(Color.parseColor(textColor))
            } else {
                txtLabel.setTextColor(ColorResolver.getColor(context, R.color.color_58585F))
            }

            // Apply border if needed
            val textBorder = widgetData?.textBorder
            // The background must be set first, because applyBorder looks for the stroke layer in
            // this drawable.
            if (textBorder == "true") {
                txtLabel.setBackgroundResource(R.drawable.static_text_bg)
                val padding = context.resources.getDimensionPixelSize(R.dimen.qty_vui_16dp)
                txtLabel.setPadding(padding, 0, padding, 0)
                applyBorder(context, txtLabel, widgetData)
            } else {
                txtLabel.setBackgroundColor(ColorResolver.getColor(context, android.R.color.transparent))
                txtLabel.setPadding(0, 0, 0, 0)
            }
        } catch (e: Exception) {
            // Handle any exceptions silently
        }
    }

    companion object {
        @JvmStatic
        fun applyBorder(context: Context?, targetView: TextView?, widgetData: ProductPropertiesInfoWidgetData?) {
            try {
                // If the background is not a LayerDrawable or has no stroke layer, nothing
                // changes.
                val background = targetView?.background as? LayerDrawable
                val strokeDrawable = background?.findDrawableByLayerId(R.id.stroke) as? GradientDrawable
                
                if (strokeDrawable != null) {
                    // The outline takes the text colour when one is given, otherwise a fixed grey,
                    // always 1dp wide.
                    val textColor = widgetData?.textColor
                    if (!textColor.isNullOrEmpty()) {
                        strokeDrawable.setStroke(
                            context!!.resources.getDimensionPixelSize(R.dimen.qty_vui_1dp),
                            Color.parseColor(textColor)
                        )
                    } else {
                        strokeDrawable.setStroke(
                            context!!.resources.getDimensionPixelSize(R.dimen.qty_vui_1dp),
                            ColorResolver.getColor(context, R.color.color_D7D7D7)
                        )
                    }
                    // The fill is transparent so only the outline is drawn.
                    strokeDrawable.setColor(ColorResolver.getColor(context, android.R.color.transparent))
                }
            } catch (e: Exception) {
                // Handle any exceptions silently
            }
        }
    }
}
