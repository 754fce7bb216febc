/*
 * Every call is forwarded unchanged to DmUiHelper, so PlpConfig keeps no state and adds no logic
 * of its own.
 */
package app.config

import address.session.DmUiHelper
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/** The product listing's settings from the config bundle, under the names the listing adapter reads. */
object PlpConfig {
    /**
     * The return type is inferred from DmUiHelper.getPlpV2Object.
     */
    @JvmStatic
    fun getPlpV2Object() = DmUiHelper.getPlpV2Object()

    /**
     * This reads DmUiHelper.getBuryOOS, though it is named getBuryOOSModel here.
     */
    @JvmStatic
    fun getBuryOOSModel() = DmUiHelper.getBuryOOS()

    /**
     * A null sku is passed on as is.
     */
    @JvmStatic
    fun isNotifyMeVisible(sku: ProductSKU?) = DmUiHelper.shouldShowNotifyMeButton(sku)

    /**
     * All seven arguments go to applyNotifyMeButtonStyle in the same order.
     */
    @JvmStatic
    fun bindNotifyMe(layout: LinearLayout?, context: Context?, notifyText: String, notifiedText: String,
                     isNotified: Boolean, icon: ImageView?, label: TextView?) =
        DmUiHelper.applyNotifyMeButtonStyle(layout, context, notifyText, notifiedText, isNotified, icon, label)
}
