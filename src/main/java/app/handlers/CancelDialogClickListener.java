/*
 * Click listener for the two buttons of the cancel-order dialog, which AppUtils holds statically.
 * Both branches log an event whose bundle carries the display text of AppUtils.cancelReasons under
 * optionName, then act and close that shared dialog. Type 0 calls onDismiss on the
 * CancelReasonCallback's stored callback. Any other type passes the static reason and
 * AppUtils.lastNavigationUrl to onReasonSelected.
 */
package app.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.errors.AppUtils;

import in.dmart.dataprovider.model.externalMessage.CancelReasons;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final CancelReasonCallback listener;
    public final int type;

    public CancelDialogClickListener(Context context, CancelReasonCallback cancelReasonCallback, int i) {
        this.type = i;
        this.context = context;
        this.listener = cancelReasonCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Bundle bundle = new Bundle();
                CancelReasons cancelReasons = AppUtils.cancelReasons;
                // With no reason set, optionName is still put into the bundle, with a null value.
                bundle.putString("optionName", cancelReasons != null ? cancelReasons.getDisplayText() : null);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Cancel_Order_Dynamic_Dismiss", bundle, 102);
                listener.callback.onDismiss();
                // The dialog is dismissed only after the callback has run. If no dialog is stored,
                // the callback still fires and nothing else happens.
                AppCompatDialog dialog = AppUtils.cancelOrderDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                Bundle bundle2 = new Bundle();
                CancelReasons cancelReasons2 = AppUtils.cancelReasons;
                bundle2.putString("optionName", cancelReasons2 != null ? cancelReasons2.getDisplayText() : null);
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Cancel_Order_Dynamic_Neg_Click", bundle2, 102);
                // Both values are read from static fields at the moment of the click, so whatever
                // AppUtils holds then is what gets sent.
                listener.onReasonSelected(AppUtils.cancelReasons, AppUtils.lastNavigationUrl);
                AppCompatDialog dialog2 = AppUtils.cancelOrderDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
