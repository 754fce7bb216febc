package app.home

import com.bumptech.glide.Glide
import `in`.dmart.R
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.home.HomeActivity
import java.io.File
import app.errors.AppUtils
import app.home.CallbackDispatcher as InAppUpdateLambda

// Callbacks created by HomeActivity; kind selects which one runs
class HomeActivityLambda(val activity: HomeActivity, val kind: Int) : (Any?) -> Unit {
    /**
     * kind 0 expects an InAppUpdate, kind 1 a File or null, and any other kind a String extra key.
     * An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val updateRes = it as InAppUpdate
                AppUtils.checkInAppUpdate(updateRes, InAppUpdateLambda(0, activity, updateRes))
            }
            1 -> {
                val file = it as File?
                val profileIcon = if (activity.binding != null) activity.binding!!.appBar.homeTagContainer.profileIcon else null
                // Without a file or a bound profile icon, the toolbar logo is shown instead.
                if (file != null && profileIcon != null) {
                    Glide.with(activity)
                        .asDrawable()
                        .load(file)
                        .placeholder(R.drawable.user_avatar)
                        .into(profileIcon)
                } else {
                    activity.setToolbarLogo()
                }
            }
            else -> {
                val extraKey = it as String
                activity.intent?.removeExtra(extraKey)
            }
        }
    }
}

// The toolbar's profile picture under this callback's names: the base layout's toolbar
// (seventeenthView, layout_base_toolbar) and its logo image.
private val HomeActivity.binding: app.ui.binding.HomeScreenBinding2? get() = baseBinding
private val app.ui.binding.HomeScreenBinding2.appBar: app.ui.binding.HomeScreenBinding get() = seventeenthView as app.ui.binding.HomeScreenBinding
// The toolbar logo (homeTagContainer, toolbarLogo) is where the profile picture goes.
private val android.view.View?.profileIcon: android.widget.ImageView? get() = this as? android.widget.ImageView
