/*
 * Dispatches taps on the order-details screen by actionType to one of seven actions, each reading
 * or changing state on the shared MyOrderDetailsV2Activity. Case 0 requests reschedule slots, case
 * 1 starts QR code generation, cases 2 and 5 open contact-us, case 3 shows an RrnInfoDialog, case
 * 4 dismisses the activity's dialog, and any other value toggles the gallery section. Cases 0, 1
 * and 2 log an analytics event first. Results from the network request and the config fetch come
 * back later through ShipmentRescheduleCallback and QrCodeCallback, both of which receive the same
 * activity.
 */
package app.orders.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.bundle.Bundles;

import api.ApiManager;

import com.google.zxing.WriterException;
import app.handlers.RrnInfoDialog;
import app.dispatch2.LambdaHandler;
import app.pref.QrCodeGenerator;
import app.remoteconfig.RemoteConfigFetcher;
import app.ui.binding.BadgeRowBinding;
import databinding.OrderDetailsBinding;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.dataprovider.model.offerData.refund.RefundStatusPage;
import in.dmart.dataprovider.model.offerData.refund.RrnDialog;
import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.orders.v2.activity.MyOrderDetailsV2Activity;

import app.text.StringUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final MyOrderDetailsV2Activity activity;

    public OrderActionClickListener(MyOrderDetailsV2Activity activity, int i) {
        this.actionType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both locals start as null and are filled only in branches that find the data. Where that
        // data is missing, they reach the later calls as null.
        ImageView imageView = null;
        String str = null;
        MyOrderDetailsV2Activity myOrderDetailsV2Activity = this.activity;
        switch (this.actionType) {
            case 0:
                int i = MyOrderDetailsV2Activity.defaultCode;
                MyOrderDetailsV2Activity myOrderDetailsV2Activity2 = myOrderDetailsV2Activity;
                Bundle bundle = new Bundle();
                // cachedStatus serves as both the logged uniqueId and the argument to
                // getShipmentRescheduleSlots.
                bundle.putString("uniqueId", myOrderDetailsV2Activity2.cachedStatus);
                SharedHelpers.logEventWithMask(myOrderDetailsV2Activity2, null, null, "Order_Reschedule_Click", bundle, 102);
                // The loading dialog is shown before the request is queued, so it covers the whole
                // asynchronous call.
                myOrderDetailsV2Activity2.showLoadingDialog();
                String str2 = myOrderDetailsV2Activity2.cachedStatus;
                ShipmentRescheduleCallback shipmentRescheduleCallback = new ShipmentRescheduleCallback(myOrderDetailsV2Activity2, 0);
                ApiManager.enqueueCall(ApiManager.getApi(true).getShipmentRescheduleSlots(str2), shipmentRescheduleCallback, 0);
                return;
            case 1:
                MyOrderDetailsV2Activity myOrderDetailsV2Activity3 = myOrderDetailsV2Activity;
                OrderItemV3 orderItemV3 = myOrderDetailsV2Activity3.orderItem;
                // When orderItem is null, both event values are passed to the bundle as null.
                String deliveryMode = orderItemV3 != null ? orderItemV3.getDeliveryMode() : null;
                OrderItemV3 orderItemV32 = myOrderDetailsV2Activity3.orderItem;
                if (orderItemV32 != null) {
                    str = orderItemV32.getOrderId();
                }
                Bundle qrEventBundle = Bundles.bundleOf("deliveryType", deliveryMode, "uniqueId", str);
                SharedHelpers.logEventWithMask(myOrderDetailsV2Activity3, null, null, "Show_QR_Code_Click", qrEventBundle, 102);
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (WriterException) null;
                    }
                    // The loading dialog appears before the config fetch starts QR generation.
                    myOrderDetailsV2Activity3.showLoadingDialog();
                    OrderItemV3 orderItemV33 = myOrderDetailsV2Activity3.orderItem;
                    QrCodeCallback qrCodeCallback = new QrCodeCallback(myOrderDetailsV2Activity3, 0);
                    QrCodeCallback qrCodeCallback2 = new QrCodeCallback(myOrderDetailsV2Activity3, 1);
                    // QR generation is deferred to RemoteConfigFetcher.fetchConfig. Callback
                    // variant 1 is handed both to the generator and to the LambdaHandler, and
                    // variant 0 goes only to the generator.
                    RemoteConfigFetcher.fetchConfig(new QrCodeGenerator(myOrderDetailsV2Activity3, orderItemV33, qrCodeCallback, qrCodeCallback2), new LambdaHandler(qrCodeCallback2, 17));
                    return;
                } catch (WriterException unused) {
                    return;
                }
            case 2:
                int i3 = MyOrderDetailsV2Activity.defaultCode;
                MyOrderDetailsV2Activity myOrderDetailsV2Activity4 = myOrderDetailsV2Activity;
                // Logging is wrapped so that an exception while building or sending the event
                // still lets openContactUs run.
                try {
                    int i4 = MyOrderDetailsV2Activity.defaultCode;
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("uniqueId", myOrderDetailsV2Activity4.cachedStatus);
                    SharedHelpers.logEventWithMask(myOrderDetailsV2Activity4, null, null, "Refund_Still_Need_Help_Tap", bundle3, 102);
                } catch (Exception unused2) {
                }
                // Passes "RefundPending" here, while case 5 passes null.
                myOrderDetailsV2Activity4.openContactUs("RefundPending");
                return;
            case 3:
                RefundStatusPage refundStatusPage = myOrderDetailsV2Activity.refundStatusPage;
                String str3 = "";
                RrnDialog rrnDialog2;
                String titleText;
                // The title falls back to an empty string when the refund page, its RrnDialog or
                // the title text is null. The body below uses the same fallbacks.
                if (refundStatusPage == null || (rrnDialog2 = refundStatusPage.getRrnDialog()) == null || (titleText = rrnDialog2.getTitleText()) == null) {
                    titleText = "";
                }
                RefundStatusPage refundStatusPage2 = myOrderDetailsV2Activity.refundStatusPage;
                if (refundStatusPage2 != null) {
                    RrnDialog rrnDialog = refundStatusPage2.getRrnDialog();
                    if (rrnDialog != null) {
                        String bodyText = rrnDialog.getBodyText();
                        if (bodyText != null) {
                            str3 = bodyText;
                        }
                    }
                }
                // The dialog opens if either text is non-blank. For example, an empty title with
                // body text still shows it, while two blank texts show nothing.
                if (!StringUtils.isBlank(titleText) || !StringUtils.isBlank(str3)) {
                    Dialog rrnInfoDialog = new RrnInfoDialog(myOrderDetailsV2Activity, titleText, str3);
                    Window window = rrnInfoDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            // The animation style is written into the window attributes before
                            // show().
                            attributes.windowAnimations = 2132017479;
                        }
                    }
                    rrnInfoDialog.show();
                    Window window2 = rrnInfoDialog.getWindow();
                    if (window2 != null) {
                        // These settings are applied after show(). ColorDrawable(0) is fully
                        // transparent, and setLayout(-1, -2) gives the window match-parent width
                        // and wrap-content height.
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window3 = rrnInfoDialog.getWindow();
                    if (window3 != null) {
                        window3.setLayout(-1, -2);
                    }
                }
                return;
            case 4:
                Dialog dialog = myOrderDetailsV2Activity.dialog;
                // Only a dialog that is currently showing is dismissed; the field is read again
                // and null-checked before dismiss().
                if (dialog != null && dialog.isShowing()) {
                    AppCompatDialog currentDialog = myOrderDetailsV2Activity.dialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                }
                return;
            case 5:
                int i5 = MyOrderDetailsV2Activity.defaultCode;
                myOrderDetailsV2Activity.openContactUs((String) null);
                return;
            default:
                // Visibility 0 is View.VISIBLE. A visible gallery is toggled with true, and a
                // hidden gallery or a missing binding falls through to the call with false.
                OrderDetailsBinding productDetailBinding2 = myOrderDetailsV2Activity.getBinding27();
                if (productDetailBinding2 != null) {
                    View galleryLayout = (LinearLayout) productDetailBinding2.galleryLayout;
                    if (galleryLayout != null && galleryLayout.getVisibility() == 0) {
                        OrderDetailsBinding productDetailBinding24 = myOrderDetailsV2Activity.getBinding27();
                        LinearLayout linearLayout3 = productDetailBinding24 != null ? (LinearLayout) productDetailBinding24.galleryLayout : null;
                        if (productDetailBinding24 != null) {
                            BadgeRowBinding badgeRow2 = (BadgeRowBinding) productDetailBinding24.deliveryText;
                            if (badgeRow2 != null) {
                                imageView = badgeRow2.image;
                            }
                        }
                        myOrderDetailsV2Activity.toggleSection(linearLayout3, imageView, true);
                        return;
                    }
                }
                // When the binding is null, this path calls toggleSection with a null layout, a
                // null image and false.
                OrderDetailsBinding productDetailBinding22 = myOrderDetailsV2Activity.getBinding27();
                LinearLayout linearLayout2 = productDetailBinding22 != null ? (LinearLayout) productDetailBinding22.galleryLayout : null;
                if (productDetailBinding22 != null) {
                    BadgeRowBinding badgeRow = (BadgeRowBinding) productDetailBinding22.deliveryText;
                    if (badgeRow != null) {
                        imageView = badgeRow.image;
                    }
                }
                myOrderDetailsV2Activity.toggleSection(linearLayout2, imageView, false);
                return;
        }
    }
}
