/*
 * Hides the view bound as imgValidateBanner by passing it to AppUtils.hideView; both type branches
 * do the same.
 */
package callbacks

import android.view.View
import app.ui.binding.ProgressItemBinding
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils

/**
 * Hides the validate banner image of [binding]; [type] picks the variant.
 */
class BannerValidateAction(
    val binding: ProgressItemBinding,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
    
        when(type){
    
            0 -> {
                val v: View = binding.imgValidateBanner
                // The cast throws ClassCastException if the bound view is not a
                // ProportionalImageView.
                AppUtils.hideView((v as ProportionalImageView))
            }
    
            else -> {
                AppUtils.hideView(
                    (binding.imgValidateBanner as ProportionalImageView)
                )
            }
    
        }
    
    }
}
