/*
 * A RecyclerView holder that shows one cosmetic inventory status as an icon plus colored text. At
 * construction it loads a list of status objects once, preferring the ones carried by the cosmetic
 * bottom sheet from DmUiHelper and otherwise parsing a JSON string resource with Gson. A parse
 * failure or a missing application yields an empty list. bindInvStatus then fills the container
 * for whichever status object the caller passes in.
 */
package app.cosmetic.ui

import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.CosmeticBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.CosmeticInvStatusObject
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CosmeticShadeBinding as LoginBinding
import com.bumptech.glide.SharedAppState
import com.google.gson.reflect.TypeToken
import app.dynamicui.holder.DynamicHolder
import app.pref.ViewHelper
import java.lang.reflect.Type
import com.google.gson.Gson
import address.session.DmUiHelper
import app.errors.AppUtils
import app.errors.AppUtils as CommonUtils

class CosmeticInvStatusViewHolder(
    val binding: LoginBinding,
    val showIcon: Boolean,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * Assigned only in init and never reassigned, so a later change to the bottom sheet is not
     * seen by an existing holder.
     */
    val invStatusObjects: List<CosmeticInvStatusObject>
    var listener: DynamicHolder? = null

    init {
        val cosmeticBottomSheet: CosmeticBottomSheet? = DmUiHelper.getCosmeticBottomSheet()
        val invStatusObject = cosmeticBottomSheet?.invStatusObject
        // TypeToken keeps the generic List element type, which Gson cannot recover from a plain
        // class literal because of type erasure.
        val type: Type = object : TypeToken<List<CosmeticInvStatusObject>>() {}.type
        // Fall back to the bundled JSON when the bottom sheet has no statuses
        invStatusObjects = invStatusObject ?: try {
            val context = SharedAppState.application
            if (context != null) {
                val invStatusJson = context.getString(R.string.payment_info_cta)
                val parsed: List<CosmeticInvStatusObject> = Gson().fromJson(invStatusJson, type)
                parsed
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // bindInvStatus populates inventory status icon and text for cosmetic products.
    fun bindInvStatus(cosmeticInvStatusObject: CosmeticInvStatusObject?) {
        // The container is made visible on every bind, even when the argument is null.
        AppUtils.showView(binding.container)
        val iconUrl = CommonUtils.getIconsImagePath() + cosmeticInvStatusObject?.invIcon
        ViewHelper.loadImage(null, null, binding.icon as ImageView, iconUrl)
        val textView = binding.text as TextView
        ViewHelper.setTextOrHide(textView, cosmeticInvStatusObject?.invText)
        ViewHelper.setTextColorOrStyle(
            textView,
            cosmeticInvStatusObject?.invTxtColor,
            R.color.text_color
        )
    }
}
