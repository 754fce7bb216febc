/*
 * Shows the header container and binds the header when the response carries one, and hides the
 * container otherwise.
 */
package app.banner2

import app.homepage.quaretia2.HeaderBannerViews
import app.ui.binding.BannerItemBinding
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

class HeaderOnlyHolder(private val binding: BannerItemBinding) :
    BaseBannerViewHolder(binding.rootLayout) {
    override fun bind(resp: PLPProductResp?) {
        val header = resp?.productListingConf?.productSuggestionData?.header
        // The header comes from productSuggestionData, so a null response or a missing header
        // hides the container.
        if (header != null) {
            AppUtils.showView(binding.containerLayout)
            HeaderBannerViews.bindHeaderView(binding, header, null, this, false, 24)
        } else {
            AppUtils.hideView(binding.containerLayout)
        }
    }
}
