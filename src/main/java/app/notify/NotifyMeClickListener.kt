/*
 * Click listener that sets the panel toggle to a state fixed at construction. States 1 and 0 pass
 * straight through, while any other value chooses between 2 and 1 based on a configuration flag.
 */
package app.notify

import address.session.DmUiHelper
import android.view.View
import app.ui.binding.NotificationPanelBinding
import com.bumptech.glide.SharedAppState
import `in`.dmart.R

class NotifyMeClickListener(private val binding: NotificationPanelBinding, private val state: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (state) {
            1 -> {
                binding.toggle.setState(1)
            }

            0 -> {
                binding.toggle.setState(0)
            }

            else -> {
                // The remote flag wins; if it is null or empty, the string resource is used. Only
                // the exact text "true" gives state 2, so a missing application ends in state 1.
                var enableNotifyMe = DmUiHelper.getNotifyMeButton()?.enableNotifyMe
                if (enableNotifyMe.isNullOrEmpty()) {
                    enableNotifyMe = SharedAppState.application?.getString(R.string.enable_notify_me) ?: ""
                }
                if (enableNotifyMe == "true") {
                    binding.toggle.setState(2)
                } else {
                    binding.toggle.setState(1)
                }
            }
        }
    }
}
