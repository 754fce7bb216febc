// Cases of ModuleStaticInitializer (address/listing/callbacks/ModuleStaticInitializer.kt) that
// nothing in the app creates: 11, 12, 19, 20 and any other index only read a static TAG or
// VIEW_TYPE that those classes (or the missing app.click2.ShipmentCallback) do not have. They
// stay here as they stood there, out of the build (build-excludes.txt).
package address.listing.callbacks

import app.base.BaseActivity
import app.click2.ShipmentCallback
import app.sortfilter2.FilterViewHolder
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity

    fun invoke(): Any? {
        when (caseIndex) {
            11 -> {
                DynamicSlotSelectionActivity.TAG
                return Unit
            }

            12 -> {
                BaseActivity.TAG
                return Unit
            }

            19 -> {
                ShipmentCallback.VIEW_TYPE
                return Unit
            }

            20 -> {
                BoGoActivity.TAG
                return Unit
            }

            else -> {
                // Every other index, including negatives and anything above 28, ends here.
                FilterViewHolder.VIEW_TYPE
                return Unit
            }
        }
    }
