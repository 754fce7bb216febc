// Library code (ExoPlayer styled player controls: track and speed menus, show/hide animation; click
// kinds 11 to 14) that the build merged into ClickDispatcher (app/handlers/ClickDispatcher.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.handlers

import app.controls.BottomNavController
import app.dialogs.BannerAd
import app.events.SelectionParams
import app.events.SelectionParamsBuilder
import app.view.navigation.ControlAnimations
import app.view.navigation.SettingsViewHolder
import app.view.navigation.TrackOptionsAdapter

            /**
             * Kind 11 acts only when the host has a player and that player passes isAvailable(29).
             * Otherwise the click does nothing and the popup stays open. A player that is not a
             * BottomNavController throws ClassCastException at the cast.
             */
            11 -> {
                val fragment = (target as TrackOptionsAdapter).host
                val player = fragment.player
                if (player != null && (player as BottomNavController).isAvailable(29)) {
                    val p = (fragment.player as BannerAd).getParameters()
                    val playerImpl = fragment.player as BannerAd
                    // The builder starts from the player's current parameters, so only type 1 is
                    // cleared and enabled again before the whole set is written back.
                    val builder = SelectionParamsBuilder(p)
                    builder.clearType(1)
                    builder.enableType(1)
                    playerImpl.setParameters(SelectionParams(builder))
                    (fragment.menuAdapter.labels as Array<String?>)[1] = fragment.resources.getString(2131952272)
                    // The label at index 1 has just been changed, and the popup closes only on
                    // this path.
                    fragment.popup.dismiss()
                }
            }
            12 -> {
                val fragment = target as SettingsViewHolder
                // Kind 12 picks by the row's position. Row 0 opens the speed list and row 1 the
                // track list, both at the same anchor, and any other row just closes the popup.
                val switchId = fragment.position()
                val dynamicFragment = fragment.host
                val switchToSelectAll = dynamicFragment.anchor
                when (switchId) {
                    0 -> dynamicFragment.showPopup(dynamicFragment.speedAdapter, switchToSelectAll)
                    1 -> dynamicFragment.showPopup(dynamicFragment.trackAdapter, switchToSelectAll)
                    else -> dynamicFragment.popup.dismiss()
                }
            }
            13 -> {
                val fragment = (target as TrackOptionsAdapter).host
                val player = fragment.player
                if (player != null && (player as BottomNavController).isAvailable(29)) {
                    val p = (fragment.player as BannerAd).getParameters()
                    val playerImpl = fragment.player as BannerAd
                    val builder = SelectionParamsBuilder(p)
                    // Kind 13 clears type 3 on a copy of the current parameters and sets
                    // ignoredFlags before writing them back. It uses the same player guard as kind
                    // 11.
                    builder.clearType(3)
                    builder.ignoredFlags = -3
                    playerImpl.setParameters(SelectionParams(builder))
                    fragment.popup.dismiss()
                }
            }
            14 -> {
                val fragment = target as ControlAnimations
                // Every tap resets the hide timer. One of the two checked ids starts the show
                // animator and the other starts the hide animator, and any other id only resets
                // the timer.
                fragment.resetHideTimer()
                if (view.id == 2131362460) fragment.showAnimator.start()
                else if (view.id == 2131362459) fragment.hideAnimator.start()
            }
