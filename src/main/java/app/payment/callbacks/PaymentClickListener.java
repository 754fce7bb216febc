package app.payment.callbacks;

import app.errors.AppUtils;

import android.os.Bundle;
import android.view.View;

import app.pref.SharedPrefs;
import app.billsummary.BillSummaryHolder;
import app.session.SessionHolder;

import in.dmart.dataprovider.model.dppv2.DPPApiResponse;
import in.dmart.dataprovider.model.dppv2.DPPResponseModel;
import in.dmart.dataprovider.model.dppv2.DPPWidgetData;
import in.dmart.dataprovider.model.dppv2.DynamicPaymentPage;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem;
import in.dmart.dpp.v2.DynamicPaymentPageActivity;

/**
 * Click listener for the payment page; kind selects the action.
 *  0 = checks that the inventory is still valid, then selects the payment mode
 *  1 = savings band tap -> bill-summary dialog
 *  other = confirm band tap -> bill-summary dialog
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final DynamicPaymentPageActivity activity;

    public PaymentClickListener(DynamicPaymentPageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DynamicPaymentPageActivity dpp;
        BillSummaryHolder sm;
        switch (this.kind) {
            case 0:
                int i = DynamicPaymentPageActivity.DEFAULT_FLAG;
                SharedPrefs.getLong("InventoryValidTime", "InventoryValidTime");
                System.currentTimeMillis();

        long apiDataInLong = SharedPrefs.getLong("InventoryValidTime", "InventoryValidTime");
        long currentDateInLong = System.currentTimeMillis();
        DynamicPaymentPageActivity dynamicPaymentPageActivity = activity;
        if (apiDataInLong < currentDateInLong) {
            AppUtils.showSlotExpiredDialog(dynamicPaymentPageActivity, new PaymentNavigationCallback(dynamicPaymentPageActivity, 4));
            return;
        }

        String payMethodName = null;
        PaymentOptionsItem paymentOptionsItem = dynamicPaymentPageActivity.selectedPaymentOption;

                String payMethodValue = paymentOptionsItem != null ? paymentOptionsItem.getPayMethodName() : payMethodName;
                PaymentSubOptionsItem paymentSubOptionsItem = dynamicPaymentPageActivity.selectedSubOption;
                if (paymentSubOptionsItem != null) {
                    payMethodName = paymentSubOptionsItem.getMethod();
                }
                activity.selectPaymentMode(payMethodValue, payMethodName, true);
                break;
            case 1:
                int i2 = DynamicPaymentPageActivity.DEFAULT_FLAG;
                Bundle bundle = new Bundle();
                dpp = activity;
                bundle.putString("uniqueId", dpp.orderId);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(dpp, null, null, "Payment_Page_Savings_Band_Tap", bundle, 102);
                if (SessionHolder.sessionManager == null) {
                    SessionHolder.sessionManager = new BillSummaryHolder('\u0000', 5);
                }
                sm = SessionHolder.sessionManager;

                if (sm != null) {
                    DPPResponseModel dppResponseModel = dpp.dppResponseModel;
                    DPPApiResponse apiResponse1= null;
                    if (dppResponseModel != null) {
                        DynamicPaymentPage dynamicPaymentPage = dppResponseModel.getDynamicPaymentPage();
                        if (dynamicPaymentPage != null) {
                            DPPWidgetData widgetData = dynamicPaymentPage.getWidgetData();
                            if (widgetData != null) {
                                apiResponse1 = widgetData.getApiResponse();
                            }
                        }
                    }
                    sm.showBillSummaryDialog(dpp, apiResponse1);
                }
                break;
            default:
                int i3 = DynamicPaymentPageActivity.DEFAULT_FLAG;
                Bundle bundle2 = new Bundle();
                dpp = activity;
                bundle2.putString("uniqueId", dpp.orderId);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(dpp, null, null, "Payment_Page_Confirm_Band_tap", bundle2, 102);
                if (SessionHolder.sessionManager == null) {
                    SessionHolder.sessionManager = new BillSummaryHolder('\u0000', 5);
                }
                sm = SessionHolder.sessionManager;
                if (sm != null) {
                    DPPResponseModel dppResponseModel = dpp.dppResponseModel;
                    DPPApiResponse apiResponse1 = null;
                    if (dppResponseModel != null) {
                        DynamicPaymentPage dynamicPaymentPage = dppResponseModel.getDynamicPaymentPage();
                        if (dynamicPaymentPage != null) {
                            DPPWidgetData widgetData = dynamicPaymentPage.getWidgetData();
                            if (widgetData != null) {
                                apiResponse1 = widgetData.getApiResponse();
                            }
                        }
                    }
                    sm.showBillSummaryDialog(dpp, apiResponse1);
                    break;
                }
                break;
        }
    }
}
