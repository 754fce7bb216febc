package app.cart

import android.os.Bundle
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling

/** Typed (API 33) read of the saved list's arguments. */
object SavedListArgs {
    @JvmStatic
    fun getStyling(bundle: Bundle): DorroMexStyling? = bundle.getParcelable("styling", DorroMexStyling::class.java)
}
