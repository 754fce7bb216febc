/*
 * Binds a chip-only suggestion widget: chip data is converted to ChipsWidgetData.ChipsData through
 * a Gson round trip, and with no chips the content view is hidden. Otherwise the container is
 * themed, the header is bound or hidden, and the chips are shown in a horizontal RecyclerView
 * whose taps go to chipClickListener.
 */
package app.banner2

import androidx.recyclerview.widget.LinearLayoutManager

import app.text.StringUtils
import app.homepage.quaretia2.HeaderBannerViews
import com.google.gson.Gson
import app.orders.ui.ActionHandler
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.AnimatedListBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipsWidgetData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

class ChipsRecyclerHolder(private val binding: AnimatedListBinding) :
    BaseBannerViewHolder(binding.root) {

    private val chipClickListener = ActionHandler(this, 7)

    override fun bind(resp: PLPProductResp?) {
        val context = binding.content.context
        val header = resp?.productListingConf?.productSuggestionData?.header
        val jsonParser = Gson()
        val data = StringUtils.parseJson(
            ChipsWidgetData.ChipsData::class.java,
            jsonParser,
            jsonParser.toJson(resp?.productListingConf?.productSuggestionData?.chipsData)
        ) as ChipsWidgetData.ChipsData?
        val chipList = data?.itemsList
        // An empty or null list hides the widget and returns before theming or adapter setup.
        if (chipList.isNullOrEmpty()) {
            AppUtils.hideView(binding.content)
            return
        }
        AppUtils.showView(binding.content)

        val theming = resp?.productListingConf?.productSuggestionData?.widgetTheming
        HeaderBannerViews.applyThemeRounded(binding.icon, binding.container, theming, binding.animation, 8)

        val headerBinding = binding.nested
        if (header == null) {
            AppUtils.hideView(headerBinding.rootLayout)
        } else {
            HeaderBannerViews.bindHeaderView(headerBinding, header, null, this, false, 24)
        }

        // A new adapter is built on every bind over the parsed list, replacing the one from any
        // previous bind.
        val adapter = MultiViewTypeAdapter(
            context,
            chipList,
            chipClickListener,
            15
        )
        val chip = binding.recycler
        chip.layoutManager = LinearLayoutManager(context, 0, false)
        chip.adapter = adapter
    }
}
