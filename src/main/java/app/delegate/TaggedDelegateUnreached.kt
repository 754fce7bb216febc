// Parts of TaggedDelegate (app/delegate/TaggedDelegate.kt) that nothing in the app creates: kind 6 of onCartItemChanged (app.cart.LastOrderFragment is
// missing) and finishActivity of the product page's DetailActionListener role (productdetail.DetailActionListener
// and DetailAction are missing; nothing hands a TaggedDelegate to the product page). They stay here as they stood
// there, out of the build (build-excludes.txt).


            6 -> {
                val fragment = target as LastOrderFragment
                fragment.activity?.updateCartCount(cartCount)
                if (!fragment.items.isEmpty()) {
                    fragment.reloadItems()
                }
                else {
                    fragment.refreshItemAt(cartTotal)
                }
            }


    override fun finishActivity(action: DetailAction?) {
        (target as DynamicProductDetailActivity).finish()
    }

import app.cart.LastOrderFragment

import productdetail.DetailAction

import productdetail.DetailActionListener
