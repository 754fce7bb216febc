package app.deeplink

/** Told which PLP banner row (by list position) was tapped. */
interface BannerClickListener {
    fun onPLPBannerClick(position: Int)
}
