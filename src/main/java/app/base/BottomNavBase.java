package app.base;

import app.listing2.ProductListingFragment;

public abstract class BottomNavBase extends BaseActivity {

    /**
     * Subclasses return the ProductListingFragment exposed as this fragment's scope.
     */
    public abstract ProductListingFragment getScope();

}
