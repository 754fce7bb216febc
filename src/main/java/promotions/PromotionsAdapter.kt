/*
 * Turns a list of promotion objects into RecyclerView rows that show a banner image, a title, and
 * an expandable terms section. onCreateViewHolder inflates one layout, finds the required child
 * views and wraps them in a LoginBinding held by a LayoutBindingHolder. onBindViewHolder fills
 * that binding from the item's offer details, the item's dynamic data, and a stored offers
 * response that supplies the more/less labels. The item's expanded flag controls the label text,
 * whether the description shows, and the arrow's rotation. Clicks on the terms layout go to an
 * ActionClickListener built around a PromotionClickAction, which refreshes the row at the captured
 * position.
 */
package promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.category2.ActionClickListener
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.LoginBinding
import app.ui.click.DispatchingClickListener
import actions.TaggedAction as CallbackWrapper
import app.errors.AppUtils as AppHelper
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.ui.ProportionalImageView
import layouts.LayoutBindingHolder
import layouts.PromotionClickListener
import app.errors.AppUtils
import android.view.View

class PromotionsAdapter(
    private val expandable: Boolean,
    val listOfPromos: ArrayList<PromotionsObj>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with attachToRoot false because the RecyclerView adds each row
        // view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558806, parent, false)
        // Binds the child views by id; the first missing one is reported by its resource name.
        var missingId = 2131362839
        val arrowImage = AppHelper.findChildViewById(view, 2131362839) as ImageView?
        if (arrowImage != null) {
            missingId = 2131362962
            val promoImage = AppHelper.findChildViewById<View>(view, 2131362962) as ProportionalImageView?
            if (promoImage != null) {
                missingId = 2131362963
                val iconImage = AppHelper.findChildViewById(view, 2131362963) as ImageView?
                if (iconImage != null) {
                    missingId = 2131363365
                    if ((AppHelper.findChildViewById(view, 2131363365) as LinearLayout?) != null) {
                        missingId = 2131363455
                        if ((AppHelper.findChildViewById(view, 2131363455) as LinearLayout?) != null) {
                            missingId = 2131363490
                            val tncLayout = AppHelper.findChildViewById(view, 2131363490) as LinearLayout?
                            if (tncLayout != null) {
                                // If the inflated root is not a ConstraintLayout, this cast throws
                                // ClassCastException instead of the missing-view exception below.
                                val rootLayout = view as ConstraintLayout
                                missingId = 2131364873
                                val tncDescriptionText = AppHelper.findChildViewById(view, 2131364873) as TextView?
                                if (tncDescriptionText != null) {
                                    missingId = 2131365047
                                    val moreLessText = AppHelper.findChildViewById(view, 2131365047) as TextView?
                                    if (moreLessText != null) {
                                        missingId = 2131365103
                                        val titleText = AppHelper.findChildViewById(view, 2131365103) as TextView?
                                        if (titleText != null) {
                                            missingId = 2131365110
                                            val tncHeaderText =
                                                AppHelper.findChildViewById(view, 2131365110) as TextView?
                                            if (tncHeaderText != null) {
                                                // The same ConstraintLayout is passed in two
                                                // argument positions, so both slots refer to the
                                                // root view.
                                                val binding = LoginBinding(
                                                    rootLayout,
                                                    arrowImage,
                                                    promoImage,
                                                    iconImage,
                                                    tncLayout,
                                                    rootLayout,
                                                    tncDescriptionText,
                                                    moreLessText,
                                                    titleText,
                                                    tncHeaderText,
                                                )
                                                // The holder keeps the adapter's expandable flag
                                                // together with the binding.
                                                return LayoutBindingHolder(binding, expandable)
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
        // This is reached only when a lookup returns null, and missingId then holds the id that
        // failed; getResourceName returns that id's full package:type/name string.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = listOfPromos[pos]
        // A new action is made on each bind, so it always refers to the position this row was last
        // bound at.
        val toggleAction = PromotionClickAction(this, pos)
        // The cast assumes every holder came from onCreateViewHolder above.
        val binding = (holder as LayoutBindingHolder).binding
        val context = binding.root.context
        val offerDetails = item.getOfferDetails()
        // The stored offers object is read again on every bind; if it is absent, promoPage is null
        // and the labels fall back to "Less" and "More".
        val offerObj = SharedPrefs.getObject(
            "DMART_PREF",
            "keyOfferResponse",
            OffersItem::class.java,
        )
        val promoPage = offerObj?.getPromoPage()
        if (ViewHelper.isNotEmpty(offerDetails?.getPopupImagePath())) {
            AppUtils.showView(binding.promoImage)
            val url = AppHelper.getBannerImagePath() + offerDetails?.getPopupImagePath()
            // Two PromotionClickListener instances over this binding, with arguments 0 and 1, are
            // wrapped as callbacks for the image load.
            ViewHelper.loadImageWithOptions(
                context,
                url,
                binding.promoImage,
                true,
                2131231470,
                CallbackWrapper(PromotionClickListener(binding, 0), 8),
                CallbackWrapper(PromotionClickListener(binding, 1), 9),
            )
        } else {
            AppUtils.hideView(binding.promoImage)
        }
        val popupTitle = offerDetails?.getPopupTitle()
        // A null or whitespace-only title hides the title view, so no empty row is shown.
        if (popupTitle != null && !popupTitle.isBlank()) {
            AppUtils.showView(binding.titleText)
            binding.titleText.text = ViewHelper.toSpannedFromTemplate(item.getDynamicData(), popupTitle)
        } else {
            AppUtils.hideView(binding.titleText)
        }
        val popupTncHeader = offerDetails?.getPopupTncHeader()
        if (popupTncHeader != null && !popupTncHeader.isBlank()) {
            AppUtils.showView(binding.tncHeaderText)
            binding.tncHeaderText.text = ViewHelper.toSpannedFromTemplate(item.getDynamicData(), popupTncHeader)
        } else {
            // Here the header uses setInvisible, whereas the title and terms layout are hidden
            // with hideView.
            AppUtils.setInvisible(binding.tncHeaderText)
        }
        val popupTncDescription = offerDetails?.getPopupTncDescription()
        if (popupTncDescription != null && !popupTncDescription.isBlank()) {
            AppUtils.showView(binding.tncLayout)
            binding.tncDescriptionText.text =
                ViewHelper.toSpannedFromTemplate(item.getDynamicData(), popupTncDescription)
        } else {
            // Without a description, the whole terms layout is hidden, and the click listener set
            // below has no visible target.
            AppUtils.hideView(binding.tncLayout)
        }
        // For example, when isExpanded() is true, the label shows the "less" text, the description
        // is visible, and the arrow is rotated 180 degrees; when it is false, the label shows the
        // "more" text, the description is hidden, and the arrow sits at 0 degrees.
        if (item.isExpanded()) {
            AppUtils.setTextOrEmpty(binding.moreLessText, promoPage?.getShowLessText() ?: "Less")
            AppUtils.showView(binding.tncDescriptionText)
            binding.arrowImage.rotation = 180f
        } else {
            AppUtils.setTextOrEmpty(binding.moreLessText, promoPage?.getShowMoreText() ?: "More")
            AppUtils.hideView(binding.tncDescriptionText)
            binding.arrowImage.rotation = 0f
        }
        binding.tncLayout.setOnClickListener(
            ActionClickListener(item, toggleAction, pos, 6),
        )
        // A click anywhere on the row root is handled by a separate listener that receives the
        // holder, the item and the context.
        binding.rootLayout.setOnClickListener(DispatchingClickListener(holder, item, context))
    }

    override fun getItemCount(): Int {
        return listOfPromos.size
    }
}
