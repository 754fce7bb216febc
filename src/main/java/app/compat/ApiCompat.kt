package app.compat

import android.os.Bundle
import `in`.dmart.dataprovider.model.bogo.Selection

/** Typed (API 33) reads of the BoGo product page's arguments. */
object ApiCompat {
    @JvmStatic
    fun getNavStyle(bundle: Bundle): Selection? = bundle.getParcelable("navStyle", Selection::class.java)
}
