/*
 * Logs an analytics event when either of two bottom sheets is dismissed, with mode choosing the
 * branch. Each constructor fixes mode together with the types held in payload and schedule, and
 * onDismiss casts them back on that basis. The quick-view branch also runs a ViewUpdateTask on the
 * controller before logging.
 */
package app.productview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import app.widget.actions.ViewUpdateTask;
import com.google.android.play.core.appupdate.SharedHelpers;
import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel;
import app.text.StringUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // 0: quick view sheet, 1: sort/filter sheet
    public final int mode;
    /**
     * Holds a QuickViewController in mode 0 and a search-term String in mode 1.
     */
    public final Object payload;
    /**
     * Holds a ProductSKU in mode 0 and a SortFilterOptionsModel in mode 1.
     */
    public final Parcelable schedule;
    public final Context versionRetention;

    public DialogDismissListener(QuickViewController quickViewController, Context context, ProductSKU productSKU) {
        this.mode = 0;
        this.payload = quickViewController;
        this.versionRetention = context;
        this.schedule = productSKU;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Parcelable parcelable = this.schedule;
        Object obj = this.payload;
        Context context = this.versionRetention;
        // Since mode is final and set alongside payload and schedule, each branch's casts match
        // what its constructor stored.
        switch (this.mode) {
            case 0:
                QuickViewController quickViewController = (QuickViewController) obj;
                ViewUpdateTask viewUpdateTask = new ViewUpdateTask(quickViewController, 26);
                // Any exception from the update task is swallowed so that the close event below is
                // still logged.
                try {
                    viewUpdateTask.invoke();
                } catch (Exception unused) {
                }
                Bundle bundle = new Bundle();
                ProductSKU productSKU = (ProductSKU) parcelable;
                StringUtils.putProductFields(productSKU, bundle, "productName", "productVariant");
                // isActive is read at dismiss time; when it is false, the tag is an empty string.
                bundle.putString("uniqueId", quickViewController.isActive ? "crossSelling" : "");
                bundle.putString("productId", productSKU.getSkuUniqueID());
                SharedHelpers.logEventWithMask(context, null, null, "QuickView_BottomSheet_Close", bundle, 102);
                return;
            // Any mode other than 0 lands here, and the constructors only ever set 0 or 1.
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("searchTerm", (String) obj);
                bundle2.putString("pageTitle", ((SortFilterOptionsModel) parcelable).getFilterName());
                SharedHelpers.logEventWithMask(context, null, null, "Sort_Filter_Close", bundle2, 102);
                return;
        }
    }

    public DialogDismissListener(Context context, String str, SortFilterOptionsModel sortFilterOptionsModel) {
        this.mode = 1;
        this.versionRetention = context;
        this.payload = str;
        this.schedule = sortFilterOptionsModel;
    }
}
