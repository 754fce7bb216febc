/*
 * One category group in a cart: its id, its name, its CartItems list and a stored item count. The
 * count is a separate field, not computed from the list, and only getters exist.
 */
package in.dmart.dataprovider.model.cartdetails;

import java.util.List;

public class ProductByCategory {
    private int categoryItemCount;
    private String categoryId;
    private String categoryname;
    List<CartItems> items;

    public int getCategoryItemCount() {
        return categoryItemCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public List<CartItems> getItems() {
        return items;
    }
}
