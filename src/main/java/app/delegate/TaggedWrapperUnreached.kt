// Branches of TaggedWrapper (app/delegate/TaggedWrapper.kt) that nothing in the app creates: onCancel kind 6
// (app.cart.LastOrderFragment is missing) and the onDialogResult branch of the shared-cart delete-all dialog
// (no TaggedWrapper is made for a BrameTixFragment; it has no closeView, cartData or traceTagAppValue). They stay
// here as they stood there, out of the build (build-excludes.txt).

import app.cart.LastOrderFragment

            6 -> {
                (target as LastOrderFragment).adapter?.notifyDataSetChanged()
            }



            else -> {
                if (dialogAction == DialogButton.POSITIVE) {
                    // A failure while dismissing is reported to Crashlytics and does not stop the
                    // deletion that follows.
                    try {
                        if (AppUtils.dialog?.isShowing == true) {
                            AppUtils.dialog?.dismiss()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    val b1 = target as BrameTixFragment
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        b1.context, null, null, "Brametix_delete_all", null, 118
                    )
                    b1.closeView()
                    val dynamicLink: String? = b1.cartData?.dynamicLink
                    val brameTixDB = SharedPrefs.getObject(
                        "sharedcart",
                        "sharedcart",
                        BrameTixDB::class.java
                    ) as BrameTixDB?
                    if (brameTixDB?.brameTixData != null) {
                        // If no stored cart has this dynamic link, null is passed to remove. The
                        // prefs are still saved and the carts reloaded.
                        val brameTixDBData: BrameTixDBData? =
                            brameTixDB.brameTixData?.firstOrNull { sh -> sh.dynamicLink == dynamicLink }
                        brameTixDB.brameTixData?.remove(brameTixDBData)
                        SharedPrefs.putObject(brameTixDB, "sharedcart")
                        (b1.traceTagAppValue as BrameTixActivity).reloadSharedCarts()
                    }
                } else if (dialogAction == DialogButton.NEGATIVE) {
                    try {
                        if (AppUtils.dialog?.isShowing == true) {
                            AppUtils.dialog?.dismiss()
                        }
                    } catch (e2: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e2)
                    }
                }
            }
