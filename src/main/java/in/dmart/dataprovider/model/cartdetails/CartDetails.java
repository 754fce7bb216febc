/*
 * Cart summary read from JSON by Gson: totals, thresholds, the order id, several eligibility
 * flags, the lines grouped into ProductByCategory lists, and a cartDelta list of CartDeltaArray
 * entries. Several flags arrive as strings and their getters turn them into booleans, each with
 * its own exact, case-sensitive match ("Y" for exclusive, "true" for promo and festive
 * save-for-later); null reads as false. Amounts, thresholds and counts stay as strings for callers
 * to parse. Some fields have no setter and get their values from JSON.
 */
package in.dmart.dataprovider.model.cartdetails;

import com.google.gson.annotations.SerializedName;

import in.dmart.dataprovider.model.cartexception.CartDeltaArray;

import java.util.List;

public class CartDetails {


    /**
     * The JSON key "cartDelta" fills this list. Unlike the other fields it is package-private, so
     * code in the same package can reach it directly.
     */
    @SerializedName("cartDelta")
    List<CartDeltaArray> cartExceptionList;

    private String carttotalamount;

    private String dm_token;
    private String orderMinThreshold;

    /**
     * Read from the lowercase JSON key "orderid".
     */
    @SerializedName("orderid")
    private String orderId;
    private int carttotalitem;

    /**
     * Read from the "cod" key and kept as the raw string; no getter here turns it into a boolean.
     */
    @SerializedName("cod")
    private String hasCashOnDelivery;


    private String totalvat;
    private String totalSavingamount;
    private List<ProductByCategory> productbycategory;

    /**
     * Kept as raw text. Only getIsExclusive gives it a meaning.
     */
    @SerializedName("isExclusive")
    private String isExclusive;

    @SerializedName("isPromoEligible")
    private String isPromoEligible;

    @SerializedName("x_pupMaxThreshold")
    private String x_pupMaxThreshold;

    @SerializedName("hdMaxThreshold")
    private String hdMaxThreshold;

    /**
     * This flag, quickCheckoutEnabled and isTopupEligible have getters but no setters. Their
     * values come from JSON rather than from callers.
     */
    private boolean isAddOnEligible;
    @SerializedName("isSaveForLaterEligible")
    private boolean saveForLaterEnabled;


    private boolean isTopupEligible;
    /**
     * Read from "home_pup" as an int, so Gson rejects a non-numeric value there instead of
     * defaulting to 0.
     */
    @SerializedName("home_pup")
    private int itemHomePupType;

    private boolean quickCheckoutEnabled;

    @SerializedName("isFestiveSaveForLaterEligible")
    private String isFestiveSaveForLaterEligible;

    /**
     * This count and availablePromoOrders below stay as strings; nothing in this class parses or
     * compares them.
     */
    @SerializedName("totalPromoOrders")
    private String totalPromoOrders;

    @SerializedName("availablePromoOrders")
    private String availablePromoOrders;



    public String getAvailablePromoOrders() {
        return availablePromoOrders;
    }

    public void setAvailablePromoOrders(String availablePromoOrders) {
        this.availablePromoOrders = availablePromoOrders;
    }


    public String getTotalPromoOrders() {
        return totalPromoOrders;
    }

    public void setTotalPromoOrders(String totalPromoOrders) {
        this.totalPromoOrders = totalPromoOrders;
    }

    public boolean isQuickCheckoutEnabled() {
        return quickCheckoutEnabled;
    }

    // Save for later is always reported as disabled, whatever the server sends.
    public boolean isSaveForLaterEnabled() {
        return false;
    }

    public boolean isAddOnEligible() {
        return isAddOnEligible;
    }

    public List<CartDeltaArray> getCartExceptionList() {
        return cartExceptionList;
    }

    public String getCarttotalamount() {
        return carttotalamount;
    }

    public int getCarttotalitem() {
        return carttotalitem;
    }


    public String getDm_token() {
        return dm_token;
    }

    public String getHasCashOnDelivery() {
        return hasCashOnDelivery;
    }


    public String getOrderMinThreshold() {
        return orderMinThreshold;
    }


    public String getTotalvat() {
        return totalvat;
    }

    public String getTotalSavingamount() {
        return totalSavingamount;
    }

    public List<ProductByCategory> getProductbycategory() {
        return productbycategory;
    }

    /**
     * True only for exactly "Y". Null gives false without calling equals, and the match is
     * case-sensitive, so "y", "Yes" or "true" all give false.
     */
    public boolean getIsExclusive() {
        return isExclusive != null && isExclusive.equals("Y");
    }

    /**
     * Same pattern with the literal "true": "true" gives true, while "TRUE", "True" or null give
     * false.
     */
    public boolean isPromoEligible() {
        return isPromoEligible != null && isPromoEligible.equals("true");
    }

    public String getX_pupMaxThreshold() {
        return x_pupMaxThreshold;
    }

    public String getHdMaxThreshold() {
        return hdMaxThreshold;
    }

    public void setCartExceptionList(List<CartDeltaArray> cartExceptionList) {
        this.cartExceptionList = cartExceptionList;
    }

    public void setCarttotalamount(String carttotalamount) {
        this.carttotalamount = carttotalamount;
    }

    public void setIsExclusive(String is_exclusive) {
        this.isExclusive = is_exclusive;
    }

    public void setIsPromoEligible(String isPromoEligible) {
        this.isPromoEligible = isPromoEligible;
    }

    public void setCarttotalitem(int carttotalitem) {
        this.carttotalitem = carttotalitem;
    }

    public void setDm_token(String dm_token) {
        this.dm_token = dm_token;
    }

    public void setHasCashOnDelivery(String hasCashOnDelivery) {
        this.hasCashOnDelivery = hasCashOnDelivery;
    }


    public void setOrderMinThreshold(String orderMinThreshold) {
        this.orderMinThreshold = orderMinThreshold;
    }

    public void setTotalvat(String totalvat) {
        this.totalvat = totalvat;
    }

    public void setTotalSavingamount(String totalSavingamount) {
        this.totalSavingamount = totalSavingamount;
    }


    public void setProductbycategory(List<ProductByCategory> productbycategory) {
        this.productbycategory = productbycategory;
    }

    public boolean isTopupEligible() {
        return isTopupEligible;
    }

    public int getItemHomePupType() {
        return itemHomePupType;
    }

    public void setItemHomePupType(int itemHomePupType) {
        this.itemHomePupType = itemHomePupType;
    }

    public void setSaveForLaterEnabled(boolean saveForLaterEnabled) {
        this.saveForLaterEnabled = saveForLaterEnabled;
    }

    /**
     * Exact, case-sensitive match on "true", as in isPromoEligible; a null field gives false.
     */
    public boolean getIsFestiveSaveForLaterEligible() {
        return isFestiveSaveForLaterEligible != null && isFestiveSaveForLaterEligible.equals("true");
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
