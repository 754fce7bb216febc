package address.form

import app.media.MediaHelper
import app.ui.binding.ScreenLayoutBinding
import app.ui.binding.cardContainer
import app.ui.binding.detailThree

/** Form steps of the add-address screen that its callbacks share. */
object AddressFormHelper {

    /** An address type was picked: the type card loses its "choose a type" error. */
    @JvmStatic
    fun onAddressTypeChanged(binding: ScreenLayoutBinding) {
        MediaHelper.markValid(binding.cardContainer, binding.detailThree)
    }
}
