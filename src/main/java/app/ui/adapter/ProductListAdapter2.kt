/*
 * Binds product, refund, banner-offer and tag rows for a RecyclerView, with one layout per adapter
 * instance fixed by the constructor's viewType rather than chosen per position. onCreateViewHolder
 * inflates that layout, looks up each required child by id and wraps them in a binding and holder,
 * throwing if a child is absent. onBindViewHolder then casts the holder and the list element to
 * the types that layout expects and fills the views. All three overrides switch on the same
 * viewType, so elements must be PLPProductResp for 0, 1 and 3, BannerOffersItem for 2 and
 * ProductTagsArrayV2Item otherwise.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickHandler
import app.handlers.TaggedHandler
import app.base.ActionClickListener
import renvinor.BannerOfferViewHolder
import app.renvinor.BannerOfferVisibility
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.CardPairBinding
import app.ui.binding.LinearItemBinding
import databinding.RefundProductRowBinding as ListItemBinding
import app.ui.binding.MultiVariantBinding
import app.ui.binding.SearchBarBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as CommonUtils
import app.errors.AppUtils
import app.text.StringUtils
import app.config.PlpConfig as PlpConfigProvider
import app.viewholder2.ItemViewHolder
import tags.TagViewHolder
import bottomsheet.SkuQuantityViewHolder
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.BannerOffersItem
import `in`.dmart.dataprovider.model.externalMessage.PLPV2Object
import `in`.dmart.dataprovider.model.externalMessage.ProductTagsArrayV2Item
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.ui.ProportionalImageView
import kotlin.jvm.internal.Ref

// viewType selects which of the item layouts this adapter inflates and binds
class ProductListAdapter2(val viewType : Int, val items: List<*>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {


        @JvmStatic
        fun bindFreeGiftTag(item: ProductSKU?,binding:ListItemBinding){
            // Only the exact text true after trimming counts: " true " gives true, while "TRUE",
            // "yes", or a null item or flag all give false.
            val isFreeGift = item?.isFreeGift?.trim()?.equals("true") ?: false
            if(isFreeGift) {
                // The label comes from the offer response cached in shared preferences; when that
                // object, its order details page or its tag text is null, the label falls back to
                // Free.
                val offersItem: OffersItem? =
                    SharedPrefs.getObject("DMART_PREF",
                        "keyOfferResponse", OffersItem::class.java) as OffersItem?
                val freeTagText = offersItem?.orderDetailsPage?.freeTagText ?: "Free"
                (binding.priceView as TextView).text = freeTagText
                AppUtils.showView(binding.priceView as TextView)
            }
            else {
                // Hiding in the else branch matters because rows are recycled: a view that showed
                // the tag for a free gift must drop it when rebound to a paid item.
                AppUtils.hideView(binding.priceView as TextView)
            }
        }

    }

    /**
     * Secondary constructor that always selects layout 1 for the given list.
     */
    constructor(clickHandler: TaggedHandler, items: List<*>?) : this(1, items)

    /**
     * The viewType argument from RecyclerView is not consulted; the adapter's own viewType
     * decides, so every holder this adapter creates uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (this.viewType) {

            0 -> {
                // Each lookup sets missingId first, so when a lookup returns null the exception
                // below names that child. If the first two children are found and the third is
                // absent, missingId still holds the third id when the nested checks fall through.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131559019, parent, false)
                // id reported when a required child view is missing
                var missingId = 2131362310
                val requiredView = CommonUtils.findChildViewById<View>(view, 2131362310)
                if (requiredView != null) {
                    missingId = 2131363245
                    val innerLayout = CommonUtils.findChildViewById(view, 2131363245) as LinearLayout?
                    if (innerLayout != null) {
                        val rootLayout = view as LinearLayout
                        missingId = 2131363949
                        if ((CommonUtils.findChildViewById(view, 2131363949) as TextView?) != null) {
                            missingId = 2131363954
                            val firstImage = CommonUtils.findChildViewById(view, 2131363954) as ImageView?
                            if (firstImage != null) {
                                missingId = 2131363957
                                val secondImage = CommonUtils.findChildViewById(view, 2131363957) as ImageView?
                                if (secondImage != null) {
                                    missingId = 2131363990
                                    val firstText = CommonUtils.findChildViewById(view, 2131363990) as TextView?
                                    if (firstText != null) {
                                        missingId = 2131363992
                                        val secondText = CommonUtils.findChildViewById(view, 2131363992) as TextView?
                                        if (secondText != null) {
                                            missingId = 2131364781
                                            val thirdText = CommonUtils.findChildViewById(view, 2131364781) as TextView?
                                            if (thirdText != null) {
                                                missingId = 2131364965
                                                val fourthText = CommonUtils.findChildViewById(view, 2131364965) as TextView?
                                                if (fourthText != null) {
                                                    missingId = 2131364975
                                                    val fifthText = CommonUtils.findChildViewById(view, 2131364975) as TextView?
                                                    if (fifthText != null) {
                                                        // The root LinearLayout fills two slots of the
                                                        // binding: its root and one of its named child
                                                        // slots.
                                                        val itemBinding = ListItemBinding(rootLayout, requiredView, innerLayout, rootLayout,
                                                            firstImage, secondImage, firstText, secondText, thirdText, fourthText, fifthText)
                                                        return ContainerViewHolder(itemBinding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup above returned null; getResourceName turns the id
                // into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558822, parent, false)
                var missingId = 2131364073
                // The Guideline must exist for the layout to be accepted, though the binding keeps
                // only the root and the two texts.
                if ((CommonUtils.findChildViewById(view, 2131364073) as Guideline?) != null) {
                    missingId = 2131365338
                    val firstText = CommonUtils.findChildViewById(view, 2131365338) as TextView?
                    if (firstText != null) {
                        missingId = 2131365339
                        val secondText = CommonUtils.findChildViewById(view, 2131365339) as TextView?
                        if (secondText != null) {
                            val rootLayout = view as ConstraintLayout
                            val cardBinding = CardPairBinding(rootLayout, firstText, secondText)
                            // This holder receives the adapter itself along with the binding.
                            return SkuQuantityViewHolder(this, cardBinding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558518, parent, false)
                // The root is cast before any lookup, so a layout whose root is not a
                // RelativeLayout fails with a ClassCastException rather than the missing-view
                // message.
                val rootLayout = view as RelativeLayout
                var missingId = 2131362626
                val bannerImage = CommonUtils.findChildViewById<View>(view, 2131362626) as ProportionalImageView?
                if (bannerImage != null) {
                    missingId = 2131362627
                    val extraImage = CommonUtils.findChildViewById(view, 2131362627) as ImageView?
                    if (extraImage != null) {
                        // The root RelativeLayout fills the first two slots of the binding.
                        val bannerBinding = SearchBarBinding(rootLayout, rootLayout, bannerImage, extraImage, 4)
                        return BannerOfferViewHolder(bannerBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                // Three containers in this layout are checked for presence only; the binding
                // receives the root, nine texts, two images and one RelativeLayout.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558677, parent, false)
                var missingId = 2131363949
                val firstText = CommonUtils.findChildViewById(view, 2131363949) as TextView?
                if (firstText != null) {
                    missingId = 2131363952
                    val secondText = CommonUtils.findChildViewById(view, 2131363952) as TextView?
                    if (secondText != null) {
                        missingId = 2131363954
                        val firstImage = CommonUtils.findChildViewById(view, 2131363954) as ImageView?
                        if (firstImage != null) {
                            missingId = 2131363957
                            val secondImage = CommonUtils.findChildViewById(view, 2131363957) as ImageView?
                            if (secondImage != null) {
                                missingId = 2131363961
                                val thirdText = CommonUtils.findChildViewById(view, 2131363961) as TextView?
                                if (thirdText != null) {
                                    missingId = 2131363966
                                    if ((CommonUtils.findChildViewById(view, 2131363966) as RelativeLayout?) != null) {
                                        missingId = 2131363969
                                        val relativeLayout = CommonUtils.findChildViewById(view, 2131363969) as RelativeLayout?
                                        if (relativeLayout != null) {
                                            missingId = 2131363970
                                            val fourthText = CommonUtils.findChildViewById(view, 2131363970) as TextView?
                                            if (fourthText != null) {
                                                missingId = 2131363972
                                                val fifthText = CommonUtils.findChildViewById(view, 2131363972) as TextView?
                                                if (fifthText != null) {
                                                    missingId = 2131363976
                                                    if ((CommonUtils.findChildViewById(view, 2131363976) as LinearLayout?) != null) {
                                                        missingId = 2131363988
                                                        val sixthText = CommonUtils.findChildViewById(view, 2131363988) as TextView?
                                                        if (sixthText != null) {
                                                            missingId = 2131363990
                                                            val seventhText = CommonUtils.findChildViewById(view, 2131363990) as TextView?
                                                            if (seventhText != null) {
                                                                missingId = 2131363992
                                                                val eighthText = CommonUtils.findChildViewById(view,
                                                                    2131363992) as TextView?
                                                                if (eighthText != null) {
                                                                    missingId = 2131363993
                                                                    val ninthText = CommonUtils.findChildViewById(view,
                                                                        2131363993) as TextView?
                                                                    if (ninthText != null) {
                                                                        missingId = 2131363994
                                                                        if ((CommonUtils.findChildViewById(view, 2131363994) as LinearLayout?)
                                                                            != null) {
                                                                            // The root is cast to ConstraintLayout only after
                                                                            // every child has been found.
                                                                            val rootLayout = view as ConstraintLayout
                                                                            val variantBinding = MultiVariantBinding(rootLayout, firstText, secondText,
                                                                                firstImage, secondImage, thirdText, relativeLayout, fourthText,
                                                                                fifthText, sixthText, seventhText, eighthText, ninthText)
                                                                            // The row's root under the name its binder reads.
                                                                            variantBinding.rootLayout = rootLayout
                                                                            return ItemViewHolder(variantBinding)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Any viewType other than 0 to 3 inflates the tag row through its binding's own
                // inflate helper, with no missing-view check in this method.
                val tagBinding = LinearItemBinding.inflateIcon(LayoutInflater.from(parent.context), parent)
                TagViewHolder(tagBinding)
            }

        }
    }

    /**
     * Each branch casts the holder to the class that the matching onCreateViewHolder branch
     * created, so the two methods must keep the same viewType mapping.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


         when (viewType) {
            0 -> {
                val h = holder as ContainerViewHolder
                // Layout 0 requires a non-null list. A null element passes the nullable cast, but
                // item!! inside the try then throws and is caught, leaving the row as the recycled
                // holder left it.
                val list = items!!
                val item = list[position] as PLPProductResp?
                val binding = h.binding
                val context = (binding.rootLayout as LinearLayout).context
                // Any exception thrown while binding is caught and discarded, so a failure
                // part-way keeps the values already set for this row and leaves the rest from the
                // holder's previous use.
                try {

                    AppUtils.showView(binding.rootLayout as LinearLayout)
                    // The selected SKU is kept in a mutable holder that the click handler also
                    // receives, so the handler and this method share the same slot.
                    val selectedSku = Ref.ObjectRef<ProductSKU?>()
                    selectedSku.element = ViewHelper.selectDefaultSku(item!!)

                    // if selected sku is null then default sku selected as first item in skus list
                    if (selectedSku.element == null) {
                        // An empty skusList makes get(0) throw, which ends binding through the
                        // outer catch, and a null skusList leaves the selection null. Marking the
                        // first SKU selected changes the item's own data, not just this row.
                        val firstSku = item.skusList?.get(0)
                        selectedSku.element = firstSku
                        firstSku?.isSelected = true
                    }
                    (binding.actionView as LinearLayout).setOnClickListener(
                        ClickHandler(context, item, selectedSku, 4))

                    (binding.extraView as TextView).text = "Quantity " + selectedSku.element?.refundQuantity
                    (binding.animationView as TextView).text = selectedSku.element?.variantTextValue
                    // The refund badge shows only for a non-blank amount; if formatting throws,
                    // the badge is still shown but the footer keeps its earlier text.
                    val refundAmountValue = selectedSku.element?.refundAmount

                    if (!refundAmountValue.isNullOrBlank()) {
                        AppUtils.showView(binding.badgeView as LinearLayout)

                        try {
                            val refundAmount = StringUtils.formatRupeePrice(refundAmountValue)
                            (binding.footerView as TextView).text = refundAmount
                        } catch (ex: java.lang.Exception) {
                        }
                    } else {
                        AppUtils.hideView(binding.badgeView as LinearLayout)
                    }


                    (binding.titleView as TextView).text = selectedSku.element?.name ?: ""
                    val thumbView = binding.thumbView as ImageView
                    // The image, the grocery type mark and the free-gift tag are all bound from
                    // the same selected SKU, so every part of the row describes one variant.
                    ViewHelper.loadImageWithListeners(null, null, thumbView.context, thumbView, AppUtils.buildPlpImageUrl(selectedSku.element))

                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.iconView as ImageView, selectedSku.element)
                    bindFreeGiftTag(selectedSku.element, binding)

                    // Every row except the last shows headerView: with three items, positions 0
                    // and 1 show it and position 2 hides it. The size check guards the size - 1
                    // arithmetic.
                    val size = list.size
                    if (size != 0 && position != size - 1) {
                        AppUtils.showView(binding.headerView as View)
                    } else {
                        AppUtils.hideView(binding.headerView as View)
                    }
                } catch (ex: java.lang.Exception) {
                }
            }
            1 -> {
                val h = holder as SkuQuantityViewHolder
                // Layout 1 tolerates a null list, element or SKU; in those cases the texts are not
                // touched and keep whatever a recycled row showed.
                val list = items
                val item = if (list != null) list[position] as PLPProductResp? else null
                // Only the SKU returned by getFirstProductSku is shown, and its remaining quantity
                // comes from TaggedHandler.
                val sku = if (item != null) getFirstProductSku(item) else null
                if (sku != null) {
                    h.binding.firstText.text = sku.name
                    val v = sku.variantTextValue
                    // With variant 500 g and a remaining quantity of 3 the label reads 500 g / Qty
                    // 3; a null or empty variant gives just Qty 3.
                    val variantLabel = (if (v != null && v.length > 0) sku.variantTextValue + " / " else "") + "Qty " + TaggedHandler.remainingQuantity(sku)
                    h.binding.secondText.text = variantLabel
                }
            }
            2 -> {
                val h = holder as BannerOfferViewHolder
                // Layout 2 requires a non-null list, and each element is read as a banner offer.
                val item = items!![position] as BannerOffersItem?
                val y = h.binding
                val context = (y.root as RelativeLayout).context

                // The image URL is the shared banner base path followed by the item's imagePath.
                val realm = StringBuilder().append(CommonUtils.getBannerImagePath()).append(item?.imagePath).toString()

                val label = y.label as ProportionalImageView
                AppUtils.showView(label)

                ViewHelper.loadImage(BannerOfferVisibility(y, 0), BannerOfferVisibility(y, 1), label, realm)
                // The banner fills the parent's width and takes its height from a helper given the
                // size name XS; the params are LinearLayout params.
                label.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.google.android.play.core.appupdate.SharedHelpers.bannerHeight(context, "XS"))
                // Tapping the row's container hands the banner item, with the argument 8, to
                // ActionClickListener.
                val listener = ActionClickListener(item, 8)
                (y.list as RelativeLayout).setOnClickListener(listener)
            }
            // Layout 3 tolerates a null list, item or skusList, and binds only the first SKU. An
            // empty skusList binds nothing.
            3 -> {
                val h = holder as ItemViewHolder
                var taxMessage: String? = null
                val list = items
                val item = if (list != null) list[position] as PLPProductResp? else null
                if (item != null) {
                    val skusList = item.skusList
                    if (skusList != null) {
                        val sku = skusList.firstOrNull()
                        if (sku != null) {
                            val binding = h.binding
                            val context = (binding.rootLayout as ConstraintLayout).context
                            val name = sku.name
                            var taxText = ""
                            (binding.nameText as TextView).text = name ?: ""
                            (binding.variantText as TextView).text = sku.variantTextValue
                            val variantInfoTxtValue = sku.variantInfoTxtValue
                            val variantInfoText = binding.variantInfoText as TextView
                            // An absent or empty variant info uses setInvisible rather than
                            // hideView; a present one is shown again so a recycled row does not
                            // stay hidden.
                            if (variantInfoTxtValue != null && variantInfoTxtValue.length > 0) {
                                AppUtils.showView(variantInfoText)
                                variantInfoText.text = sku.variantInfoTxtValue
                            } else {
                                AppUtils.setInvisible(variantInfoText)
                            }
                            val imageUrl = AppUtils.buildPlpImageUrl(sku)
                            ViewHelper.loadImageWithListeners(null, null, context, binding.productImage as ImageView, imageUrl)
                            // A null sale or MRP price gives an empty string rather than a
                            // formatted value.
                            val salePrice = sku.priceSALE?.let { StringUtils.formatRupeePrice(it) } ?: ""
                            (binding.salePriceText as TextView).text = salePrice
                            val mrpPrice = sku.priceMRP?.let { StringUtils.formatRupeePrice(it) } ?: ""
                            val mrpText = binding.mrpText
                            mrpText.text = mrpPrice
                            val savePrice = sku.savePrice
                            // A saving counts only when the string parses to a positive number:
                            // 12.50 shows the block, 0 or -1 hides it, and an unparseable value
                            // such as abc is treated as no saving.
                            val hasSaving = if (savePrice != null && savePrice.length > 0) {
                                try {
                                    savePrice.toDouble() > 0.0
                                } catch (ex: java.lang.Exception) {
                                    false
                                }
                            } else {
                                false
                            }
                            val saveLayout = binding.saveLayout as RelativeLayout
                            if (hasSaving) {
                                AppUtils.showView(saveLayout)
                                val savePriceValue = sku.savePrice
                                (binding.saveAmountText as TextView).text = if (savePriceValue != null) StringUtils.formatRupeePrice(savePriceValue) else null
                                (binding.offText as TextView).text = "Off"
                            } else {
                                AppUtils.setInvisible(saveLayout)
                            }
                            // strike through the MRP when it differs from the sale price
                            if (sku.priceSALE != sku.priceMRP) {
                                // Only the strike flag is set or cleared, keeping the view's
                                // other paint flags, and the else branch clears it so a
                                // recycled row drops the strike.
                                mrpText.paintFlags = mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                mrpText.paintFlags = mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            // The tax message comes from the PLP config when its mrpTaxMsg is
                            // non-empty; otherwise it is a string resource read through the
                            // application object, and if that is also null the text stays empty.
                            val plpV2Object: PLPV2Object? = PlpConfigProvider.getPlpV2Object()
                            if (plpV2Object != null) {
                                taxMessage = plpV2Object.mrpTaxMsg
                            }
                            if (taxMessage != null && StringUtils.lengthOf(taxMessage) != 0) {
                                taxText = taxMessage
                            } else {
                                val appContext = com.bumptech.glide.SharedAppState.application
                                if (appContext != null) {
                                    taxText = appContext.getString(2131952992)
                                }
                            }
                            binding.taxMessageText.text = taxText
                            // The free label is fixed text here, while layout 0 reads its label
                            // from the cached offers.
                            binding.freeText.text = "Free"
                            com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.typeIcon as ImageView, sku)
                        }
                    }
                }
            }
            else -> {
                // The default branch requires a non-null list of tag items; the cast is to a
                // non-null type, so a null element fails here.
                val h = holder as TagViewHolder
                val tagItem: ProductTagsArrayV2Item = items!![position] as ProductTagsArrayV2Item
                h.binding.titleText.text = tagItem.tagTitleText

                // The text color changes only when a color string is present; otherwise the view
                // keeps its current color.
                if (!AppUtils2.isNullOrEmpty(tagItem.tagTextColor)) {
                    val color = Color.parseColor(tagItem.tagTextColor)
                    h.binding.titleText.setTextColor(color)
                }

                // Without an image URL the icon is chosen from the tag type; otherwise it is
                // loaded from the icons base path joined with imgUrl.
                if (AppUtils2.isNullOrEmpty(tagItem.imgUrl)) {
                    AppUtils2.setTagIcon(h.binding.iconView, tagItem.tagType)
                } else {
                    val image = CommonUtils.getIconsImagePath() + tagItem.imgUrl
                    ViewHelper.loadImage(null, null, h.binding.iconView, image)
                }

                // The content background is a gradient from the tag's start color to its end
                // color.
                AppUtils2.applyGradientBackground(
                    h.binding.contentLayout,
                    tagItem.startBgColor,
                    tagItem.endBgColor
                )
            }
        }
    }

    /**
     * Layouts 1 and 3 report zero rows for a null list, matching their null-tolerant binding; the
     * other layouts require the list to be present.
     */
    override fun getItemCount(): Int {
        when(this.viewType){
            0 -> return items!!.size
            1 -> return items?.size ?: 0
            2 -> return items!!.size
            3 -> return items?.size ?: 0
            else -> return items!!.size
        }
    }

}
