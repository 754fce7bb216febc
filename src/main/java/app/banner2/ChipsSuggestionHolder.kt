/*
 * Binds a chip suggestion widget that adds one child view per chip to a ViewGroup rather than
 * using a RecyclerView. It converts and validates the chip data, and applies theming and the
 * header, the same way as the other chip holders, then has WidgetBinder bind each chip with
 * chipClickListener as the tap target.
 */
package app.banner2

import app.bogo.WidgetBinder
import app.text.StringUtils
import app.homepage.quaretia2.HeaderBannerViews
import com.google.gson.Gson
import app.orders.ui.ActionHandler
import app.ui.binding.ItemLayoutBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipsWidgetData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

class ChipsSuggestionHolder(private val binding: ItemLayoutBinding) : BaseBannerViewHolder(binding.rootView) {

    private val chipClickListener = ActionHandler(this, 6)

    override fun bind(resp: PLPProductResp?) {
        val context = binding.fourthView.context
        val header = resp?.productListingConf?.productSuggestionData?.header
        val jsonParser = Gson()
        val data = StringUtils.parseJson(
            ChipsWidgetData.ChipsData::class.java,
            jsonParser,
            jsonParser.toJson(resp?.productListingConf?.productSuggestionData?.chipsData)
        ) as ChipsWidgetData.ChipsData?
        val chipList = data?.itemsList
        if (chipList.isNullOrEmpty()) {
            AppUtils.hideView(binding.fourthView)
            return
        }
        AppUtils.showView(binding.fourthView)

        val theming = resp?.productListingConf?.productSuggestionData?.widgetTheming
        // These casts throw ClassCastException if the bound views are not an ImageView and a
        // LottieAnimationView.
        HeaderBannerViews.applyThemeRounded(binding.fifthView as android.widget.ImageView, binding.sixthView, theming, binding.firstView as com.airbnb.lottie.LottieAnimationView, 8)

        val headerBinding = binding.thirdView as app.ui.binding.BannerItemBinding
        if (header == null) {
            AppUtils.hideView(headerBinding.rootLayout)
        } else {
            HeaderBannerViews.bindHeaderView(headerBinding, header, null, this, false, 24)
        }

        val chipGroup = binding.seventhView
        // The holder can be bound again, so old chips are removed first; without this each bind
        // would add another full set of chips.
        chipGroup.removeAllViews()

        val s = WidgetBinder(chipGroup, context, chipClickListener)
        // Chips are bound in list order, so they appear in the order the response gives.
        for (chip in chipList) {
            s.bindChip(chip)
        }
    }
}
