package in.dmart.addtocart.model;

import java.util.List;

/**
 * The getters return the stored lists themselves, so edits through them change this object.
 * cartItemsCount is set on its own and is never derived from the list size.
 */
public class CartObject {

    private float totalSavingamount;
    private List<CartItems> cartItemsList;
    private int cartItemsCount;

    private List<String> articles;

    public List<String> getArticles() {
        return articles;
    }

    public int getCartItemsCount() {
        return cartItemsCount;
    }

    public List<CartItems> getCartItemsList() {
        return cartItemsList;
    }

    /** The cart's total: the final DMart prices of its lines added up (an unreadable price counts 0), as text. */
    public String getSubTotal() {
        double total = 0.0;
        if (cartItemsList != null) {
            for (CartItems item : cartItemsList) {
                try {
                    total += Double.parseDouble(item.getFinalDmartPrice());
                } catch (Exception e) {
                    // a line without a readable price adds nothing
                }
            }
        }
        return String.valueOf(total);
    }


    public void setArticles(List<String> articles) {
        this.articles = articles;
    }

    public void setCartItemsCount(int cartItemsCount) {
        this.cartItemsCount = cartItemsCount;
    }

    public void setCartItemsList(List<CartItems> cartItemsList) {
        this.cartItemsList = cartItemsList;
    }

}
