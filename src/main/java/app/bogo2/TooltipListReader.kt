package app.bogo2

import android.os.Bundle
import android.os.Parcelable
import `in`.dmart.dataprovider.model.bogo.Tooltip

/** Reads the tooltips handed to a BoGo product page with the typed (API 33) getter. */
object TooltipListReader {
    @JvmStatic
    fun readTooltips(bundle: Bundle): ArrayList<Parcelable?>? =
        bundle.getParcelableArrayList("tooltip", Tooltip::class.java)?.let { ArrayList<Parcelable?>(it) }
}
