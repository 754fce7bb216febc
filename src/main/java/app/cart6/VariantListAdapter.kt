/*
 * Binds a cart exception list where each row shows one product's first SKU: its name, its variant
 * text, an inventory status badge, its image and optional remove and save-for-later controls. The
 * badge's text and colors come from the widget data's lookup entry for the SKU's inventory type.
 * Failing that they come from the widget defaults, and from fixed out-of-stock values when no
 * widget data is given. Save-for-later text and icon path come from shared configuration, with
 * string-resource fallbacks. Remove and save-for-later taps go back through the constructor's
 * callbacks, and a tap on the row opens the product.
 */
package app.cart6

import addtocart.TaltaViaTask
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import com.google.android.gms.measurement.internal.SmallHelpers
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dvc.CartExceptionV2WidgetUiData
import `in`.dmart.dataprovider.model.dvc.StatusLookupItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.orders.ProductClickListener
import address.session.DmUiHelper
import app.text.StringUtils
import app.splash.ProviderSupplier
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils

/**
 * A null item list shows no rows. Either callback may be null, and the matching tap then does
 * nothing.
 */
class VariantListAdapter(
    val items: List<PLPProductResp>?,
    val exceptionData: CartExceptionV2WidgetUiData?,
    val showCloseButton: Boolean,
    val showSaveForLater: Boolean,
    val onRemoveClick: ((PLPProductResp) -> Unit)?,
    val onSaveForLaterClick: ((PLPProductResp) -> Unit)?
) : RecyclerView.Adapter<WidgetViewHolder>() {
    override fun getItemCount(): Int {
        val size = this.items?.size ?: 0
        return size
    }

    public override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        var imagePath: String?
        val item = this.items?.get(position)
        // Binding runs only when the item, its SKU list and that list's first SKU are all
        // non-null; otherwise the holder's views are left as they were.
        if (item != null) {
            val skus = item.skusList
            if (skus != null) {
                val sku = skus.get(0)
                if (sku != null) {
                    val binding = holder.binding
                    val context = binding.rootLayout.getContext()
                    binding.productName.setText(sku.name ?: "")
                    binding.variantText.setText(sku.variantTextValue ?: "")
                    val r2: CartExceptionV2WidgetUiData? = this.exceptionData
                    val obj: StatusLookupItem
                    if (r2 != null) {
                        // Status matching the SKU's inventory type, else the widget's defaults
                        val statusLookupItemObject = r2.statusLookup
                            ?.firstOrNull { it?.type == sku.invType }
                        obj = statusLookupItemObject
                            ?: StatusLookupItem().also { createdObject ->
                                createdObject.statusText = r2.defaultStatusText
                                createdObject.statusTextColor = r2.defaultStatusColor
                                createdObject.statusBgColor = r2.defaultStatusBgColor
                            }
                    } else {
                        // Without widget data, the badge gets fixed out-of-stock text and fixed
                        // hex colors.
                        obj =
                            StatusLookupItem().also { createdObject ->
                                createdObject.statusText = "Out Of Stock"
                                createdObject.statusTextColor = "#E26868"
                                createdObject.statusBgColor = "#fcf0f0"
                            }
                    }
                    val statusText = obj.statusText
                    val statusText2 = binding.statusText
                    statusText2.setText(statusText)
                    val statusTextColor = obj.statusTextColor
                    // A non-empty color string is parsed. If Color.parseColor rejects it, the
                    // exception is swallowed and the text keeps its previous color. A null or
                    // empty string uses a color resource instead.
                    if ((statusTextColor != null) && (statusTextColor.length) > 0) {
                        try {
                            statusText2.setTextColor(Color.parseColor(statusTextColor))
                        } catch (_: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(statusText2, 2131099888)
                    }
                    val dimension = context.getResources().getDimension(2131165909)
                    val statusBgColor = obj.statusBgColor
                    val drawable = GradientDrawable()
                    // A fresh drawable goes to this task along with a dimension resource and the
                    // background color string. It is set as the badge background afterwards, even
                    // if invoking the task throws.
                    val backgroundTask = TaltaViaTask(
                        statusText2.getContext(),
                        drawable,
                        dimension,
                        null,
                        statusBgColor
                    )
                    try {
                        backgroundTask.invoke()
                    } catch (_: Exception) {
                    }
                    statusText2.setBackground(drawable)
                    val closeButton = binding.removeIcon
                    if (this.showCloseButton) {
                        ViewUtils.showView(closeButton)
                        // The listener captures this row's item, so the callback receives the
                        // product bound here. Each bind installs a new listener on the recycled
                        // holder.
                        closeButton.setOnClickListener { onRemoveClick?.invoke(item) }
                    } else {
                        ViewUtils.hideView(closeButton)
                    }
                    val layout1 = binding.saveForLaterLayout
                    if (this.showSaveForLater) {
                        ViewUtils.showView(layout1)
                        val saveForLater = DmUiHelper.getSaveForLater()
                        var text =
                            if (saveForLater != null) saveForLater.oosSaveForLaterText else null
                        // A configured text that is null or only whitespace is replaced by a
                        // string resource. It becomes an empty string while the application object
                        // is unavailable.
                        if (text == null || StringUtils.trimmedLength(text) == 0) {
                            val appContext = SharedAppState.application
                            text = if (appContext != null) {
                                appContext.getString(2131953198)
                            } else {
                                ""
                            }
                        }
                        (binding.saveForLaterText as TextView).text = text ?: ""
                        // The icon URL is the shared icons base path followed by the configured
                        // image path, or by a string-resource value when that path is blank. For
                        // example, a base of icons/ and a path of sfl.png give icons/sfl.png.
                        val sb = StringBuilder()
                        sb.append(AppUtils.getIconsImagePath())
                        val saveForLater2 = DmUiHelper.getSaveForLater()
                        if (saveForLater2 != null) {
                            imagePath = saveForLater2.oosSaveForLaterImgPath
                        } else {
                            imagePath = null
                        }
                        val text2 =
                            if (imagePath == null || StringUtils.trimmedLength(imagePath) == 0) {
                                val appContext = SharedAppState.application
                                if (appContext != null) {
                                    appContext.getString(2131953197)
                                } else {
                                    ""
                                }
                            } else {
                                imagePath
                            }
                        sb.append(text2)
                        ViewHelper.loadImageWithListeners(
                            ProviderSupplier(5),
                            ProviderSupplier(5),
                            context,
                            binding.saveForLaterIcon,
                            sb.toString()
                        )
                        layout1.setOnClickListener { onSaveForLaterClick?.invoke(item) }
                    } else {
                        ViewUtils.hideView(layout1)
                    }
                    // The product image URL is built from the first SKU alone, whatever other SKUs
                    // the item carries.
                    ViewHelper.loadImageWithFade(
                        ViewUtils.buildPlpImageUrl(sku),
                        binding.productImage,
                        true
                    )
                    binding.itemLayout.setOnClickListener(ProductClickListener(context, item, sku, 2))
                }
            }
        }
    }

    /**
     * RecyclerView calls this only when it needs a new holder, so the inflation cost is paid once
     * per holder rather than once per bind.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder =
        WidgetViewHolder(ExceptionItemBinding.inflate(parent))
}
