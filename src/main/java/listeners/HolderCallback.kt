package listeners

import app.ui.binding.BannerItemBinding

/** PickUpPointActivity's list callbacks: the banner row had nothing to show, the data was reloaded, the list was emptied. */
interface HolderCallback {
    fun onBannerEmpty(b: BannerItemBinding)
    fun onDataRefresh()
    fun clearPickUpPoints()
}
