/*
 * Callback contract through which checkout widgets report user actions and state changes to a
 * host: offers loading, payment mode, sub-option, bank, UPI, wallet and EMI choices, address and
 * coupon entry, product interactions, order placement, retries, loading state and login prompts.
 * Values arrive as plain arguments, mostly strings.
 */
package in.dmart.dynamicui.checkout;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import java.util.List;

public interface ICheckoutWidgetCallbacks {
    /**
     * offers is a raw List, so its element type is not checked at compile time.
     */
    void onOffersLoaded(List offers, boolean cartDelta);
    void onPaymentSelected(String paymentOptionCode, String paymentModeHandlerId, String paymentMode, 
                          String totalAmount, String cartGuid, boolean isCOD);
    void onCheckoutClicked();
    void onPaymentModeSelected(PaymentMethodWidgetData response);
    void onSubOptionSelected(PaymentOptionsItem option, 
                           PaymentSubOptionsItem subOption);
    void onBankSelected(String bankCode);
    void onUpiVerified(String upiId, String payMode, String orderGuid);
    void onWalletLinked(String walletCode, String payMode, String orderGuid, String walletPhone);
    /**
     * Eight positional String parameters of the same type, so a caller that swaps two compiles
     * without error.
     */
    void onOrderPlaced(String orderGuid, String paymentMethod, String paymentReference, 
                      String pgToken, String bagGuid, String operation, String fdToken, String emiName);
    void onProductSkuChanged(int position, ProductSKU selectedSKU);
    void onProductClicked(PLPProductResp product, boolean isSwatchMode);
    /**
     * pincode is an int, so any leading zero in a pincode is not kept.
     */
    void onAddressConfirmed(String addressLine1, String addressLine2, String city, int pincode,
            String country, String state, boolean isUpdateAddressCall);
    void onCouponApplied(String couponCode);
    void onRetry();
    void onLoadingStateChanged(boolean isLoading);
    void onLoginRequired();
    void onEmiSelected(String emiName, String emiMethodCode, String newAmount, 
                      String tenure, String dmartBankCode, String paymentReference);
}
