package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.AndroidImgPathPrefix
import `in`.dmart.dataprovider.model.externalMessage.BuryOOSExternalModel
import `in`.dmart.dataprovider.model.externalMessage.ImageExtension
import `in`.dmart.dataprovider.model.externalMessage.ProductRatingsBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.RescheduleAndCancellation
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.AvailableSlot
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import app.config.applyNotifyMeStyle
import app.config.getAndroidImgPathPrefix
import app.config.getBuryOOSConfig
import app.config.getImageExtension
import app.config.getProductRatingsBottomSheetStyle
import app.config.getRescheduleAndCancellation
import app.config.shouldShowNotifyMe
import app.config.showSlotSelectionDialog
import app.handlers.TaggedHandler
import app.home.adapter.DispatchClickListener
import app.image.getProductImagePath
import app.image.parseBitFlags
import address.DefaultValueProvider as ImageLoadCallback
import app.dorromex.adapter.ItemClickListener
import app.productratings.VariantSelectionHandler
import app.ui.holder.ProductCardHolder
import app.ui.binding.LinearRowBinding
import app.ui.binding.ShimmerContentBinding
import app.ui.ext.loadImageWithFade
import app.ui.ext.loadImageWithOptions
import app.ui.ext.selectDefaultSku
import app.ui.ext.setGradientBackground
import app.ui.ext.setTextColorOrStyle
import app.pref.setTextOrHide
import app.ui.style.setTextAppearanceCompat
import app.ui.variant.VariantClickListener
import app.ui.variant.VariantViewHolder
import extensions.hideView
import app.ui.view.parseColorOrDefault
import extensions.showView
import app.text.StringUtils.buildImageUrl
import app.text.StringUtils.contentLength
import app.media.MediaHelper
import kotlin.jvm.internal.Ref
import app.errors.AppUtils

// viewType selects which list (items or listener) backs the adapter and how its items are bound.
class MultiViewAdapter(
    @JvmField var items     : Any?,
    @JvmField var listener  : Any?,
    @JvmField val viewType  : Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reads items as a list of ProductSKU and listener as the selection handler. A position past
     * the end yields null data, which hides the row.
     */
    private fun bindVariantShades(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VariantViewHolder
        val data = (items as ArrayList<*>?)?.getOrNull(position) as ProductSKU?
        val variantListener = listener as VariantSelectionHandler?

        when (vh.viewType) {

            // The holder's own viewType chooses the layout. 0 uses ShimmerContentBinding and every
            // other value uses LinearRowBinding.
            0 -> {
                val binding = vh.binding as ShimmerContentBinding
                val context = (binding.root as RelativeLayout).context
                val container = binding.thirdView as RelativeLayout

                // Returning early skips every later step, so a hidden row keeps the text, image
                // and click listener from its previous bind.
                if (data == null) {
                    container.hideView()
                    return
                }
                container.showView()

                val text = binding.fifthView as TextView
                text.setTextOrHide(data.variantTextValue)

                val image         = binding.firstView as ImageView
                loadImageWithOptions(
                    vh.itemView.context,
                    buildImageUrl(data.variantImgValue ?: "", StringBuilder()),
                    image,
                    true,
                    null,
                    ImageLoadCallback(9),
                    ImageLoadCallback(9))

                // Clips the image to its view's outline, so the loaded bitmap follows the view's
                // shape.
                image.clipToOutline = true
                val selected = data.isSelected
                val check         = binding.secondView as ImageView
                val card          = binding.fourthView as MaterialCardView
                if (selected) {
                    text.setTextAppearanceCompat(2132017536)
                    val style: ProductRatingsBottomSheet? = getProductRatingsBottomSheetStyle()
                    var textColor: String? = style?.variantSelected?.shadesTextColor
                    // A null or blank configured colour falls back to a string resource. If the
                    // app context is null, an empty string is passed on instead.
                    if (textColor == null || contentLength(textColor) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        textColor = if (appContext == null) "" else appContext.getString(2131953035)
                    }
                    var color: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.shadesStrokeColor
                    if (color == null || contentLength(color) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        color = if (appContext == null) "" else appContext.getString(2131953034)
                    }
                    text.setTextColorOrStyle(textColor, 2131100633)
                    card.strokeColor        = parseColorOrDefault(color,"#373737")
                    // Both branches use the same stroke width dimension. Only the text style, the
                    // colours and the check mark differ between selected and unselected.
                    card.strokeWidth        = context.resources.getDimensionPixelSize(2131165427)
                    check.showView()
                } else {
                    text.setTextAppearanceCompat(2132017568)
                    val style: ProductRatingsBottomSheet? = getProductRatingsBottomSheetStyle()
                    var textColor: String? = style?.variantUnSelected?.shadesTextColor
                    if (textColor == null || contentLength(textColor) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        textColor = if (appContext == null) "" else appContext.getString(2131953040)
                    }

                    var color: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.shadesStrokeColor
                    if (color == null || contentLength(color) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        color = if (appContext == null) "" else appContext.getString(2131953039)
                    }
                    text.setTextColorOrStyle(textColor, 2131099868)
                    card.strokeColor        = parseColorOrDefault(color,"#dcdcdc")
                    card.strokeWidth        = context.resources.getDimensionPixelSize(2131165427)
                    check.hideView()
                }
                // The last argument tells the listener which layout sent the click: 0 here and 1
                // in the row layout.
                container.setOnClickListener(VariantClickListener(variantListener, position, data, 0))
            }

            else -> {
                val binding = vh.binding as LinearRowBinding
                val context = binding.rootLayout.context
                val containerLayout = binding.secondaryLayout

                if (data == null) {
                    containerLayout.hideView()
                    return
                }
                containerLayout.showView()


                val variantText: TextView = binding.labelText
                variantText.setTextOrHide(data.variantTextValue)

                // If the context is null, both dimensions stay null and are passed to
                // setGradientBackground as they are.
                val bgRadius: Float? = context?.resources?.getDimension(
                    2131165909
                )
                val bgSolidColor: Float? = context?.resources?.getDimension(
                    2131165902
                )

                // Each colour is either the configured value or the string resource given
                // alongside it. Selected and unselected states use separate resource ids.
                if (data.isSelected) {
                    val textColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.textColor
                    variantText.setTextColorOrStyle(
                        AppUtils.getStringOrDefault(
                            2131953037, textColor
                        ),
                        2131100748
                    )

                    val solidColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.bgColor
                    variantText.setGradientBackground(
                        null,
                        AppUtils.getStringOrDefault(
                            2131953033, solidColor
                        ),
                        bgSolidColor
                    )


                    val colorStrokeColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.strokeColor
                    // The container keeps a fixed "#ffffff" fill. Only its stroke colour follows
                    // the selection state.
                    containerLayout.setGradientBackground(
                        AppUtils.getStringOrDefault(
                            2131953036, colorStrokeColor
                        ),
                        "#ffffff",
                        bgRadius
                    )

                } else {
                    val textColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.textColor
                    variantText.setTextColorOrStyle(
                        AppUtils.getStringOrDefault(
                            2131953042, textColor
                        ),
                        2131100633
                    )


                    val solidColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.bgColor
                    variantText.setGradientBackground(
                        null,
                        AppUtils.getStringOrDefault(
                            2131953038, solidColor
                        ),
                        bgSolidColor
                    )


                    val colorStrokeColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.strokeColor
                    containerLayout.setGradientBackground(
                        AppUtils.getStringOrDefault(
                            2131953041, colorStrokeColor
                        ),
                        "#ffffff",
                        bgRadius
                    )

                }

                containerLayout.setOnClickListener(VariantClickListener(variantListener, position, data, 1))
            }
        }
    }

    /**
     * Here the roles swap: listener holds the PLPProductResp list and items holds the
     * TaggedHandler.
     */
    private fun bindProductCard(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ProductCardHolder

        val products = listener as List<*>?
        val currentCategory = products?.getOrNull(position) as PLPProductResp?

        val itemBinding = vh.binding
        val availableListener = (itemBinding.root as LinearLayout).context
        // The click listeners get this holder, not the SKU. They read whichever SKU it holds when
        // clicked, so replacing element later changes what they act on.
        val backgroundColor = Ref.ObjectRef<ProductSKU?>()
        backgroundColor.element = currentCategory.selectDefaultSku()

        // Without a selected SKU, the first one is taken and marked selected.
        if (currentCategory != null && backgroundColor.element == null) {
            val firstSku = currentCategory.skusList?.get(0)
            backgroundColor.element = firstSku
            firstSku?.isSelected = true
        }

        val buryOOS: BuryOOSExternalModel? = getBuryOOSConfig()
        val gradientBg = AppUtils.getStringOrDefault(2131951880, buryOOS?.productBgColor)
        val buryOOSText: BuryOOSExternalModel? = getBuryOOSConfig()
        val textColor = AppUtils.getStringOrDefault(2131951881, buryOOSText?.productTextColor)
        val cornerRadius = availableListener.resources.getDimensionPixelSize(2131165895).toFloat()
        val container = itemBinding.firstView as ConstraintLayout
        container.setGradientBackground("", gradientBg, cornerRadius)


        val productImageKey1 = itemBinding.secondView as ImageView
        val sku = backgroundColor.element
        productImageKey1.context
        val imgPathPrefix: AndroidImgPathPrefix? = getAndroidImgPathPrefix()
        var readFromProductImgKey: String? = imgPathPrefix?.readFromProductImgKey
        if (readFromProductImgKey == null || contentLength(readFromProductImgKey) == 0) {
            val appContext = com.bumptech.glide.d_2.g_3
            readFromProductImgKey = if (appContext == null) "" else appContext.getString(2131951818)
        }
        // Only the exact string "true" selects productImageKey. Any other value, "True" included,
        // selects imageKey.
        val productImageKey: String? =
            if (readFromProductImgKey == "true") sku?.productImageKey else sku?.imageKey
        val binaryCode = sku?.binaryImgCode.parseBitFlags()[0] as String
        val imageExtension: ImageExtension? = getImageExtension()
        // Path parts are joined in this order: prefix, key, binary code, "_", configured
        // extension, product extension. For example "P", "K", "C", "E" and ".S" give "PKC_E.S". A
        // null key is inserted as the text "null".
        val srcImage = getProductImagePath() + productImageKey + binaryCode + "_" +
            AppUtils.getStringOrDefault(2131951882, imageExtension?.extensionImgBuryOOSAnd) +
            AppUtils.getProductImageExtension()
        loadImageWithFade(srcImage, productImageKey1, true)
        val currentSku = backgroundColor.element?.name ?: ""
        val variantSet = itemBinding.fifthView as TextView
        variantSet.setTextOrHide(currentSku)
        variantSet.setTextColorOrStyle(textColor, 2131099697)

        // With no SKU, or when shouldShowNotifyMe is false, the button is hidden and gets no click
        // listener. A missing isNotified counts as false.
        val showNotifyBtn = backgroundColor.element.shouldShowNotifyMe()
        val notifyBtn = itemBinding.fourthView as LinearLayout
        if (showNotifyBtn) {
            notifyBtn.applyNotifyMeStyle(availableListener,  backgroundColor.element?.isNotified ?: false, itemBinding.thirdView as ImageView)
            notifyBtn.setOnClickListener(ItemClickListener(vh, backgroundColor, position,  28))
        } else {
            notifyBtn.hideView()
        }
        container.setOnClickListener(DispatchClickListener(vh, currentCategory, backgroundColor, position))
        // The handler is taken from items, which for this layout holds no row data.
        vh.handler = items as TaggedHandler?
    }

    /**
     * With at least one slot, opens the slot dialog tagged "HD". The handler wraps the shipment
     * and this adapter. A null or empty slot list instead shows the not-available message.
     */
    fun showSlots(context: Context, shipment: Shipment) {
        val slots: List<AvailableSlot>? = shipment.availableSlots
        if (slots != null && !slots.isEmpty()) {
            showSlotSelectionDialog(
                context,
                true,
                slots,
                "HD",
                shipment.shipmentType,
                TaggedHandler(7, shipment, this)
            )
        } else {
            val cancellation: RescheduleAndCancellation? = getRescheduleAndCancellation()
            var slotsNotAvailableMsg: String? = cancellation?.slotsNotAvailableMsg
            // A null or blank configured message falls back to a string resource, or an empty
            // string when the app context is null.
            if (slotsNotAvailableMsg == null || contentLength(slotsNotAvailableMsg) == 0) {
                val appContext = com.bumptech.glide.d_2.g_3
                slotsNotAvailableMsg = if (appContext == null) "" else appContext.getString(2131953122)
            }
            AppUtils.showDialog(
                context,
                slotsNotAvailableMsg,
                null,
                null,
                MediaHelper(2)
            )
        }
    }

    /**
     * For 24 and 25 the id is the position. Inserting or removing an item changes the id of every
     * item after it.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            24 -> position.toLong()
            25 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Types 0, 3, 8, 9 and 11 cast items without a null check, and type 2 does the same for
     * listener. For these types a null list throws instead of giving a count of 0. So does any
     * unlisted type, which reads items.
     */
    override fun getItemCount(): Int = when (viewType) {
        0   -> (items as ArrayList<*>).size
        1   -> (items as ArrayList<*>?)?.size ?: 0
        2   -> (listener as List<*>).size
        3   -> (items as ArrayList<*>).size
        4   -> (listener as List<*>?)?.size ?: 0
        5   -> (items as ArrayList<*>?)?.size ?: 0
        6   -> (items as ArrayList<*>?)?.size ?: 0
        7   -> (items as ArrayList<*>?)?.size ?: 0
        8   -> (items as ArrayList<*>).size
        9   -> (items as ArrayList<*>).size
        10  -> (items as ArrayList<*>?)?.size ?: 0
        11  -> (items as ArrayList<*>).size
        12  -> (listener as List<*>?)?.size ?: 0
        13  -> (listener as List<*>?)?.size ?: 0
        14  -> (listener as List<*>?)?.size ?: 0
        15  -> (listener as List<*>?)?.size ?: 0
        16  -> (listener as List<*>?)?.size ?: 0
        17  -> (items as ArrayList<*>?)?.size ?: 0
        18  -> (items as ArrayList<*>?)?.size ?: 0
        19  -> (items as ArrayList<*>?)?.size ?: 0
        20  -> (listener as List<*>?)?.size ?: 0
        21  -> (items as ArrayList<*>?)?.size ?: 0
        22  -> (listener as List<*>?)?.size ?: 0
        23  -> (items as ArrayList<*>?)?.size ?: 0
        24  -> (items as ArrayList<*>?)?.size ?: 0
        25  -> (items as ArrayList<*>?)?.size ?: 0

        else -> (items as List<*>).size
    }

    override fun getItemViewType(position: Int): Int = when (viewType) {
        10  -> {
            // Uses get, not getOrNull, so the position must be inside the list. An item whose
            // skusList is null gets view type 1; all others get 0.
            val item = (items as ArrayList<*>?)?.get(position) as PLPProductResp?
            if (item?.skusList == null) 1 else 0
        }
        19 -> {
            // A null item or an unknown displayType maps to 0.
            val model = (items as ArrayList<*>?)?.getOrNull(position) as InAppNudgeWidgetDataItem?
            when (model?.displayType ?: "") {
                "header" -> 1
                "bannerRow" -> 2
                "bannerColumn" -> 3
                else -> 0
            }
        }
        21 -> {
            // An unknown or null variantType gets 3, the same type as "textOnly".
            val data = (items as ArrayList<*>?)?.get(position) as ProductSKU?
            when (data?.variantType) {
                "imgOnly" -> 1
                "textImg" -> 2
                "textOnly" -> 3
                else -> 3
            }
        }
        else -> super.getItemViewType(position)
    }
}
