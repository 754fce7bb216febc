/*
 * Receives the four results of a deep-link lookup (version, page type, a Play Store link and an
 * error flag) and hands them to SplashActivity. On error it opens home. Otherwise it passes the
 * page type and version to handleLink with a label chosen by mode: 0 for app install, 1 for app
 * open and 2 for app update. Modes other than 0–2 do nothing.
 */
package app.splash

import app.dynamicui.holder.DynamicHolder
import app.pref.SharedPrefs
import cart.callback.RefreshListener
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.splash.SplashActivity

class DeepLinkResultHandler(private val target: RefreshListener, private val mode: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mode) {
            0 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    activity.handleLink(pageType, "DLinksAppInstalled", version)
                    // The link is stored only when non-blank, so a null link or one of "  " leaves
                    // any earlier saved link in place.
                    if (playStoreLinkFromBranch != null && !playStoreLinkFromBranch.isBlank()) {
                        SharedPrefs.putString("appUpdatePlayStoreLink", playStoreLinkFromBranch)
                    }
                }
            }
            1 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    activity.handleLink(pageType, "DLinksAppOpen", version)
                    if (playStoreLinkFromBranch != null && !playStoreLinkFromBranch.isBlank()) {
                        SharedPrefs.putString("appUpdatePlayStoreLink", playStoreLinkFromBranch)
                    }
                }
            }
            2 -> {
                val version = p1 as String?
                val pageType = p2 as String?
                val playStoreLinkFromBranch = p3 as String?
                val error = p4 as Boolean
                val activity = target as SplashActivity
                if (error) {
                    activity.openHomeAfterBrameTixExpiry()
                } else {
                    // Unlike modes 0 and 1, this mode never saves the Play Store link.
                    activity.handleLink(pageType, "DLinksAppUpdate", version)
                }
            }
        }
    }
}
