package app.home

import app.databinding.HomePageBinding
import app.errors.AppUtils

/**
 * Load listener of the selected tab's background picture on the home header (HomeSectionUpdater
 * action 0): kind 4 (loaded) shows the bar, kind 5 (failed) hides it so no empty frame stays.
 */
class HeaderBgLoadListener(private val binding: HomePageBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 4) AppUtils.showView(binding.bottomBar) else AppUtils.hideView(binding.bottomBar)
    }
}
