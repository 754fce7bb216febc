/*
 * Performs one account-page job chosen by the index given at construction, exposed as a
 * no-argument function so it can be handed around as a callback. Index 0 builds or hides the
 * savings banner, and 1 and 2 fill the title and icon of the My List and Need Help rows. Every
 * other index dismisses the sign-out dialog held in MyAccountUtils.dialog and then signs out.
 * MyAccountMenuClickListener passes indices 3 and 4 to that dialog's two buttons.
 */
package app.myaccount

import android.widget.LinearLayout
import app.errors.AppUtils as ConfigValues
import app.externalmessage.ExternalMessageCache
import app.image.layout.MultiBannersWidget
import app.imageload.ImageLoadListener
import address.session.DmUiHelper as MessageConfig
import app.orders.ui.DeepLinkCallback
import app.orders.ui.DeferredViewAction
import app.pref.ViewHelper
import app.text.StringUtils
import app.errors.AppUtils as ImageUrls
import app.util.MyAccountUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

// Runs the account-page action selected by index: banner and menu setup, or sign-out after the dialog.
class MyAccountUpdater(val fragment: MyAccountFragment, val index: Int) : () -> Unit {
    override fun invoke() {
        when(this.index) {
            0 -> {
                val binding = this.fragment.binding
                val message = ExternalMessageCache.getDmMessage()
                val account = message?.savingsBannerOnMyAccount
                val container = binding.savingsBannerContainer as LinearLayout
                val imagePath = account?.imagePath
                val lottieJsonUrl = account?.lottieJsonUrl
                // The banner shows only when the message has the banner entry, at least one of
                // imagePath or lottieJsonUrl is non-blank, and a host activity exists. For
                // example, a blank image with a Lottie URL still shows it, while both blank hides
                // the container.
                if(account != null && ((imagePath != null && !StringUtils.isBlank(imagePath)) || (lottieJsonUrl != null && !StringUtils.isBlank(lottieJsonUrl))) && this.fragment.hostActivity != null) {
                    app.errors.AppUtils.showView(container)
                    val data = MyAccountUtils.toMultiBannersWidgetData(account)
                    val widget = MultiBannersWidget()
                    val widgetContext = WidgetContext()
                    widgetContext.template = "MultiBannersWidget"
                    widget.widgetContext = widgetContext
                    // The widget gets its template context and host activity before data is
                    // loaded. Clicks go to DeepLinkCallback index 1, and DeferredViewAction index
                    // 3 is passed along with the data.
                    widget.initialize(this.fragment.hostActivity)
                    widget.setClickListener(DeepLinkCallback(this.fragment, 1))
                    widget.loadData(data, DeferredViewAction(binding, 3))
                    // Old children are removed first, so repeated calls replace the banner instead
                    // of stacking another widget.
                    if(container.childCount > 0) {
                        container.removeAllViews()
                    }
                    container.addView(widget.getView())
                }
                else {
                    app.errors.AppUtils.hideView(container)
                }
            }
            1 -> {
                val binding = this.fragment.binding
                val menu = MessageConfig.getMyListMenu()
                val title = ConfigValues.stringOrDefault(R.string.configValue_myListMenuName, menu?.menuTitle)
                binding.myListTitle.setText(title)
                // The icon load needs hostActivity, so it is skipped while the fragment is not
                // added, but the title above is still set.
                if(this.fragment.isAdded) {
                    // The icon URL is the shared icon base path followed by the value
                    // stringOrDefault returns for the configured icon path and its resource.
                    val iconUrl = ImageUrls.getIconsImagePath() + ConfigValues.stringOrDefault(R.string.config_myList_imgPath, MessageConfig.getMyListMenu()?.menuIconPath)
                    ViewHelper.loadImageWithListeners(ImageLoadListener(9), ImageLoadListener(9), this.fragment.hostActivity, this.fragment.binding.myListIcon, iconUrl)
                }
            }
            2 -> {
                val binding = this.fragment.binding
                val menu = MessageConfig.getNeedHelpMenu()
                val title = ConfigValues.stringOrDefault(R.string.configValue_MyNeedHelp, menu?.menuTitle)
                binding.needHelpTitle.setText(title)
                if(this.fragment.isAdded) {
                    val iconUrl = ImageUrls.getIconsImagePath() + ConfigValues.stringOrDefault(R.string.config_MyNeedHelp_imgPath, MessageConfig.getNeedHelpMenu()?.menuIconPath)
                    ViewHelper.loadImageWithListeners(ImageLoadListener(9), ImageLoadListener(9), this.fragment.hostActivity, this.fragment.binding.needHelpIcon, iconUrl)
                }
            }
            else -> {
                try {
                    // A failure while dismissing is reported to Crashlytics and does not stop the
                    // sign-out that follows.
                    val dialog = MyAccountUtils.dialog
                    if(dialog != null && dialog.isShowing) {
                        val shownDialog = MyAccountUtils.dialog
                        if(shownDialog != null) {
                            shownDialog.dismiss()
                        }
                    }
                }
                catch(exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                val fragment = this.fragment
                // Index 3 signs out with false, and every other index reaching here, including 4,
                // signs out with true.
                if(this.index == 3) {
                    fragment.signOut(false)
                }
                else {
                    fragment.signOut(true)
                }
            }
        }
    }
}
