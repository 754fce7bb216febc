package app.menu

import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem

/** Told which segment of a segmented widget (TortaLioHolder2) was picked, with its position. */
typealias TortaLioListener = (TortaLioBannerItem?, Int) -> Unit
