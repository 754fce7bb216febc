package banner

/** A screen whose banners and back navigation can lead to a fresh home screen. */
interface BannerListener {
    fun navigateToHome()
}
