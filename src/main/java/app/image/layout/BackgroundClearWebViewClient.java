/*
 * WebViewClient that makes a web view inside a view binding transparent once a page finishes
 * loading, by setting its background color to 0.
 */
package app.image.layout;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ItemLayoutBinding;
import app.ui.binding.TabLayoutBinding;
import app.ui.binding.WebViewBinding2;

public final class BackgroundClearWebViewClient extends WebViewClient {
    public final ViewBinding target;
    public final int variant;

    public BackgroundClearWebViewClient(ViewBinding target, int i) {
        this.variant = i;
        this.target = target;
    }

    @Override    public void onPageFinished(WebView view, String url) {
        // The variant picks which binding type target is cast to: 0 uses
        // ItemLayoutBinding.secondView, 1 and 2 use WebViewBinding2.webView, and any other value
        // uses TabLayoutBinding.tabsView. A target of a different binding type throws
        // ClassCastException. The cleared view comes from the binding, not from the view argument.
        switch (this.variant) {
            case 0:
                ((WebView) ((ItemLayoutBinding) target).secondView).setBackgroundColor(0);
                break;
            case 1:
                ((WebViewBinding2) target).webView.setBackgroundColor(0);
                break;
            case 2:
                ((WebViewBinding2) target).webView.setBackgroundColor(0);
                break;
            default:
                ((WebView) ((TabLayoutBinding) target).tabsView).setBackgroundColor(0);
                break;
        }
    }
}
