/*
 * Holds a clickable web view root, an inner web view and an overlay view, with the variant
 * supplied by the caller. getRoot returns rootView for any variant value.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.dmart.util.CustomClickableWebView;

public final class WebViewBinding2 implements ViewBinding {
  // which of the layouts this instance was built for
  public final int variant;

  @NonNull
  public final CustomClickableWebView rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final WebView webView;

  // webHost is accepted but not kept
  public WebViewBinding2(@NonNull CustomClickableWebView rootView,
      @NonNull android.webkit.WebView webView, @NonNull CustomClickableWebView webHost,
      @NonNull View overlayView, int variant) {
    // The variant is stored without a range check, so any int is accepted.
    this.variant = variant;
    this.rootView = rootView;
    this.webView = webView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
