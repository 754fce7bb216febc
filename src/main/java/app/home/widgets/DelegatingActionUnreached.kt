// Part of DelegatingAction (app/home/widgets/DelegatingAction.kt) that nothing in the app creates:
// kind 2 (app.cart.LastOrderFragment is missing). It stays here as it stood there, out of the build
// (build-excludes.txt).
package app.home.widgets

import app.cart.LastOrderFragment

            2 -> (receiver as LastOrderFragment).reloadItems()
