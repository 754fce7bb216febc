/*
 * A Runnable that replaces the denial panel's info section with its deny section. It hides llInfo,
 * shows llInfoDeny and fades llInfoDeny to full opacity over 400 ms, whatever value mode holds.
 */
package app.notification2

import app.ui.binding.NotificationDenialBinding as LayoutBinding
import app.errors.AppUtils

class InfoPanelAnimationTask(
    val binding: LayoutBinding,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                AppUtils.hideView(binding.llInfo)
                AppUtils.showView(binding.llInfoDeny)
                binding.llInfoDeny.animate().alpha(1f).setDuration(400)
            }

            else -> {
                AppUtils.hideView(binding.llInfo)
                AppUtils.showView(binding.llInfoDeny)
                binding.llInfoDeny.animate().alpha(1f).setDuration(400)
            }
        }
    }

}
