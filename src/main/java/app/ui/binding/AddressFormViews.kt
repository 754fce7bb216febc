package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

/*
 * The add-address form (ScreenLayoutBinding variant 0, layout activity_add_address_v5) under the
 * names its callers use; several names stand for one view.
 */

val ScreenLayoutBinding.nameInput: AppCompatEditText get() = secondView as AppCompatEditText
val ScreenLayoutBinding.bottomIcon: AppCompatEditText get() = nameInput
val ScreenLayoutBinding.phoneInput: AppCompatEditText get() = firstEditText as AppCompatEditText
val ScreenLayoutBinding.closeButton: AppCompatEditText get() = phoneInput
val ScreenLayoutBinding.pincodeInput: AppCompatEditText get() = secondEditText as AppCompatEditText
val ScreenLayoutBinding.startIcon: AppCompatEditText get() = pincodeInput
val ScreenLayoutBinding.areaInput: AppCompatEditText get() = thirdView as AppCompatEditText
val ScreenLayoutBinding.inputContainer: AppCompatEditText get() = areaInput
val ScreenLayoutBinding.addressDetailsInput: AppCompatEditText get() = fourthView as AppCompatEditText
val ScreenLayoutBinding.emailInput: AppCompatEditText get() = addressDetailsInput
val ScreenLayoutBinding.apartmentInput: AppCompatEditText get() = fifthView as AppCompatEditText
val ScreenLayoutBinding.topIcon: AppCompatEditText get() = apartmentInput
val ScreenLayoutBinding.landmarkInput: AppCompatEditText get() = sixthView as AppCompatEditText
val ScreenLayoutBinding.endIcon: AppCompatEditText get() = landmarkInput
/** The name of an address type that asks for one ("Other"). */
val ScreenLayoutBinding.otherTagInput: AppCompatEditText get() = seventhView as AppCompatEditText
val ScreenLayoutBinding.passwordInput: AppCompatEditText get() = otherTagInput
val ScreenLayoutBinding.saveButton: Button get() = eighthView as Button

/** The error labels under the fields. */
val ScreenLayoutBinding.detailOne: TextView get() = secondText
val ScreenLayoutBinding.detailTwo: TextView get() = thirdText
val ScreenLayoutBinding.detailThree: TextView get() = ninthView as TextView
val ScreenLayoutBinding.detailFour: TextView get() = tenthView as TextView
val ScreenLayoutBinding.detailFive: TextView get() = eleventhView as TextView
val ScreenLayoutBinding.captionText: TextView get() = twelfthView as TextView
val ScreenLayoutBinding.dividerOne: TextView get() = thirteenthView as TextView
val ScreenLayoutBinding.dividerTwo: View get() = firstView

/** The address type chips, their card and the scroll view of the form. */
val ScreenLayoutBinding.typeList: RecyclerView get() = recyclerView
val ScreenLayoutBinding.cardContainer: LinearLayoutCompat get() = compatLayout
val ScreenLayoutBinding.scrollContainer: ScrollView get() = secondGroup as ScrollView

/** The place picked on the map, shown above the form. */
val ScreenLayoutBinding.mapAddressText: TextView get() = firstMaterialText
val ScreenLayoutBinding.formTitle: TextView get() = secondMaterialText
