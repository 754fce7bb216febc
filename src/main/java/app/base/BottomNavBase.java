package app.base;

import app.listing2.ProductListingFragment;

public abstract class BottomNavBase extends BaseActivity {

    /**
     * Subclasses return the ProductListingFragment exposed as this fragment's scope.
     */
    public abstract ProductListingFragment getScope();

    /** The listing fragment under the name a banner video's tap (ProductClickListener kind 2) reads it by. */
    public ProductListingFragment getCurrentFragment() {
        return getScope();
    }

}
