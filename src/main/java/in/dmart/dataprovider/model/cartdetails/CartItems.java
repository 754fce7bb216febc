/*
 * One cart line as the server sends it: identifiers, name, manufacturer, image keys, prices and
 * savings as strings, the added quantity, stock status, and bulk and gift markers. Most accessors
 * return their field unchanged. The two bulk quantities are parsed from text to int on every call.
 * The bulk and gift markers are turned into booleans by string comparison. Many fields have
 * getters but no setters, so their values come from JSON.
 */
package in.dmart.dataprovider.model.cartdetails;

import android.text.TextUtils;

public class CartItems {
    private String articleId;
    private String offers;
    private int addedquantity;
    private String binaryimgcode;
    private String buyable;
    private String groceryType;
    private String imagekey;
    private String manufacturer;
    private String name;
    private String orderitemid;
    private String parentcatentryid;
    /**
     * MRP, sale price and saving are strings returned exactly as received; callers must parse them
     * before any arithmetic.
     */
    private String price_MRP;
    private String price_SALE;
    private String save_price;
    private String seo_token_ntk;
    private String templatetype;
    private int invstatus;
    private String isBulk;
    /**
     * Numeric text that becomes an int only when getMinBulkQuantity is called.
     */
    private String minBulkQuantity;
    private String maxQuantity;
    private String giftItem;
    private String uniqueId;
    private String qtyIntoPrice;
    private String qtyIntoSaveprice;
    private String productImageKey;

    /**
     * Read by getBulkQuantity and written by setBulkQuantity, so the field name differs from its
     * accessor names.
     */
    private String bulkThreshold;


    public String getPrice_SALE() {
        return price_SALE;
    }

    public String getName() {
        return name;
    }

    public String getSeo_token_ntk() {
        return seo_token_ntk;
    }

    public String getBuyable() {
        return buyable;
    }

    public String getParentcatentryid() {
        return parentcatentryid;
    }

    public String getTemplatetype() {
        return templatetype;
    }


    public String getImagekey() {
        return imagekey;
    }

    public String getGroceryType() {
        return groceryType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getSave_price() {
        return save_price;
    }


    public String getPrice_MRP() {
        return price_MRP;
    }

    public String getOrderitemid() {
        return orderitemid;
    }

    public int getAddedquantity() {
        return addedquantity;
    }

    public String getBinaryimgcode() {
        return binaryimgcode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOffers() {
        return offers;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public int getInvstatus() {
        return invstatus;
    }

    /**
     * Null or empty text gives 0. Otherwise Integer.parseInt converts it, so "12" gives 12. Text
     * such as "12.0" or " 5" throws NumberFormatException, which is not caught here.
     */
    public int getMinBulkQuantity() {

        if (minBulkQuantity != null && !TextUtils.isEmpty(minBulkQuantity)) {
            return Integer.parseInt(minBulkQuantity);
        }
        return 0;
    }

    /**
     * Same rule as getMinBulkQuantity, applied to bulkThreshold: empty or null gives 0, and
     * non-integer text throws.
     */
    public int getBulkQuantity() {

        if (bulkThreshold != null && !TextUtils.isEmpty(bulkThreshold)) {
            return Integer.parseInt(bulkThreshold);
        }
        return 0;
    }

    public void setMinBulkQuantity(String minBulkQuantity) {
        this.minBulkQuantity = minBulkQuantity;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkThreshold = bulkQuantity;
    }

    /**
     * True when the text equals "Y" ignoring case, so "y" and "Y" both count. Null, blank or any
     * other value gives false.
     */
    public boolean getIsBulk() {
        return isBulk != null && isBulk.trim().length() > 0 && isBulk.equalsIgnoreCase("Y");
    }

    /**
     * Case-sensitive match on "TRUE", so "true" gives false. Because equals is called on the field
     * itself, a null giftItem throws NullPointerException.
     */
    public boolean getGiftItem() {
        return giftItem.equals("TRUE");
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getQtyIntoPrice() {
        return qtyIntoPrice;
    }

    public String getQtyIntoSaveprice() {
        return qtyIntoSaveprice;
    }

    public String getProductImageKey() {
        return productImageKey;
    }

    public void setAddedquantity(int addedquantity) {
        this.addedquantity = addedquantity;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setGiftItem(String giftItem) {
        this.giftItem = giftItem;
    }

    public void setInvstatus(int invstatus) {
        this.invstatus = invstatus;
    }

    public void setIsBulk(String isBulk) {
        this.isBulk = isBulk;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setPrice_SALE(String price_SALE) {
        this.price_SALE = price_SALE;
    }

    public void setQtyIntoPrice(String qtyIntoPrice) {
        this.qtyIntoPrice = qtyIntoPrice;
    }

    public void setQtyIntoSaveprice(String qtyIntoSaveprice) {
        this.qtyIntoSaveprice = qtyIntoSaveprice;
    }

    public void setSave_price(String save_price) {
        this.save_price = save_price;
    }


    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

}
