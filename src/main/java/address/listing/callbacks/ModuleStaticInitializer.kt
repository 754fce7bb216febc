/*
 * Stands for a set of shared no-argument callbacks, one per case index. Some cases create a fresh
 * MutableLiveData, one sets a shared-preferences flag, two show the generic error toast, and the
 * others read a static value of another class and discard it. Every case that does not return a
 * LiveData yields Unit, including indexes that have no branch at all.
 */
package address.listing.callbacks

import androidx.lifecycle.MutableLiveData
import app.pref.SharedPrefs
import app.text.StringUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import address.session.DmUiHelper as UiConfigHelper
import app.base.BaseActivity
import app.homepage.SectionViewHolder
import app.homepage.SectionItemViewHolder
import app.sortfilter.FilterTitleViewHolder
import app.sortfilter.FilterRowViewHolder
import app.sortfilter2.FilterViewHolder
import address.listing.adapter.AddressNudgeHolder

// The case index selects which shared callback this instance stands for.
class ModuleStaticInitializer(private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Cases 0, 1, 8, 9 and 15 to 18 only read a static value; nothing is stored and
                // the result is always Unit.
                AddAddressV5Activity.TAG
                return Unit
            }

            1 -> {
                AddressMapActivity.TAG
                return Unit
            }

            // Cases 2–7 and 21–28 each return a a new MutableLiveData on every call, never a shared instance.
            2 -> return MutableLiveData<Any?>()
            3 -> return MutableLiveData<Any?>()
            4 -> return MutableLiveData<Any?>()
            5 -> return MutableLiveData<Any?>()
            6 -> return MutableLiveData<Any?>()
            7 -> return MutableLiveData<Any?>()
            8 -> {
                AddressNudgeHolder.ITEM_TYPE
                return Unit
            }

            9 -> {
                PinCodeMapActivity.TAG
                return Unit
            }

            10 -> {
                // Index 10 writes true under "apps_info_app_installed", and a repeat call writes
                // the same value again.
                SharedPrefs.putBoolean("apps_info_app_installed", true)
                return Unit
            }

            13 -> {
                // Indexes 13 and 14 run identical code: they show the configured
                // something-went-wrong message when it is non-empty, and otherwise the application
                // fallback string or an empty string.
                AppUtils2.showToast(
                    UiConfigHelper.getCommonErrorsValidations()?.somethingWentWrong?.takeIf { StringUtils.lengthOf(it) != 0 }
                        ?: (com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""), 0
                )
                return Unit
            }

            14 -> {
                AppUtils2.showToast(
                    UiConfigHelper.getCommonErrorsValidations()?.somethingWentWrong?.takeIf { StringUtils.lengthOf(it) != 0 }
                        ?: (com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""), 0
                )
                return Unit
            }

            15 -> {
                SectionViewHolder.VIEW_TYPE
                return Unit
            }

            16 -> {
                SectionItemViewHolder.VIEW_TYPE
                return Unit
            }

            17 -> {
                FilterTitleViewHolder.VIEW_TYPE
                return Unit
            }

            18 -> {
                FilterRowViewHolder.VIEW_TYPE
                return Unit
            }

            21 -> return MutableLiveData<Any?>()
            22 -> return MutableLiveData<Any?>()
            23 -> return MutableLiveData<Any?>()
            24 -> return MutableLiveData<Any?>()
            25 -> return MutableLiveData<Any?>()
            26 -> return MutableLiveData<Any?>()
            27 -> return MutableLiveData<Any?>()
            28 -> return MutableLiveData<Any?>()
        }
        // Indexes with no branch reach this line and return Unit with no effect. These include 11,
        // 12, 19, 20, any negative number and anything above 28; for example, caseIndex 19 matches
        // nothing and returns Unit.
        return Unit
    }
}
