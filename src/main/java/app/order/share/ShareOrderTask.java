/*
 * Two-stage runnable for ForwardOrderActivity. The first run only schedules a second instance on
 * the main looper. The second reads activity.orderBinding and activity.orderItem and ends either
 * in activity.shareInvoiceFile or in a toast followed by finish.
 */
package app.order.share;

import androidx.core.content.ContextCompat;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;

import databinding.ForwardOrderBinding;
import app.util.BitmapUtils;

import in.dmart.R;
import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.forwardOrder.ForwardOrderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.errors.AppUtils;

/**
 * Shares the current order as a single-page PDF.
 *
 * <p>Mode {@link #PHASE_DELAY} waits two seconds on the main looper and then runs
 * {@link #PHASE_CAPTURE_AND_GENERATE}, which captures the order view as a bitmap, writes it
 * as a PDF into the "Forward" folder of the external files directory and shares the file.</p>
 */
public final class ShareOrderTask implements Runnable {

    private static final int PHASE_DELAY = 0;
    private static final int PHASE_CAPTURE_AND_GENERATE = 1;

    /**
     * Any value other than PHASE_DELAY falls through to the capture branch.
     */
    public final int mode;
    public final ForwardOrderActivity activity;

    public ShareOrderTask(ForwardOrderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ForwardOrderActivity activity = this.activity;
        switch (mode) {
            case PHASE_DELAY: {
                // The delayed task is a new instance in capture mode, so it does not loop back
                // into this case.
                new Handler(Looper.getMainLooper()).postDelayed(new ShareOrderTask(activity, PHASE_CAPTURE_AND_GENERATE), 2000L);
                return;
            }
            default: {
                try {
                    Bitmap viewBitmap = null;
                    ForwardOrderBinding listItemBinding2 = activity.orderBinding;
                    if (listItemBinding2 != null) {
                        viewBitmap = ForwardOrderActivity.captureViewBitmap(listItemBinding2.contentLayout);
                    }
                    // Null covers both a missing binding and a failed capture; in either case the
                    // user sees a toast and the screen closes.
                    if (viewBitmap == null) {
                        AppUtils.showToast("Unable to share order", 0);
                        activity.finish();
                    } else {
                        Bitmap addBitmapBorder = BitmapUtils.addBitmapBorder(viewBitmap, ContextCompat.getColor(activity, R.color.x_container_a));
                        PdfDocument pdfDocument = new PdfDocument();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        addBitmapBorder.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                        // The page has exactly the bordered bitmap's size, for example 1080x2400
                        // gives a 1080x2400 page, so the bitmap drawn at 0,0 fills it.
                        PdfDocument.Page pageStartPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(addBitmapBorder.getWidth(), addBitmapBorder.getHeight(), 1).create());
                        pageStartPage.getCanvas().drawBitmap(addBitmapBorder, 0.0f, 0.0f, null);
                        pdfDocument.finishPage(pageStartPage);
                        OrderItemV3 orderItemV3 = activity.orderItem;
                        // The name uses the order id, for example Order_12345.pdf; with no
                        // orderItem, string concatenation makes it Order_null.pdf.
                        File file = new File(activity.getExternalFilesDir(activity.getString(R.string.order_logo_dir) + "/Forward"), "Order_" + (orderItemV3 != null ? orderItemV3.getOrderId() : null) + ".pdf");
                        // try-with-resources closes the stream before the document is closed or
                        // shared.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            pdfDocument.writeTo(fileOutputStream);
                        } catch (IOException e) {
                            // Covers failure to open the file (FileNotFoundException) as well as
                            // failure to write it. The document is closed here because the normal
                            // close below is skipped.
                            AppUtils.showToast("Unable to share order", 0);
                            activity.finish();
                            pdfDocument.close();
                            return;
                        }
                        pdfDocument.close();
                        // Sharing happens only after the PDF is fully written and the document
                        // released.
                        activity.shareInvoiceFile(file);
                    }
                } catch (Exception e2) {
                    // Any other exception from capturing, drawing or sharing ends up here; the
                    // progress dialog is hidden before the toast and finish.
                    activity.hideProgressDialog();
                    AppUtils.showToast("Unable to share order", 0);
                    activity.finish();
                }
                return;
            }
        }
    }
}
