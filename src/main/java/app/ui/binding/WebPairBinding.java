/*
 * Holds two WebView references and exposes leftWeb as the root view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class
WebPairBinding
implements ViewBinding {
	
	public final
	int
	viewType;
	
	public final
	WebView
	leftWeb;
	
	public final
	WebView
	rightWeb;
	
	public WebPairBinding(WebView leftWeb, WebView rightWeb, int viewType) {
		this.viewType = viewType;
		this.leftWeb = leftWeb;
		this.rightWeb = rightWeb;
	}
	
	@Override
	public View getRoot() {
		// Returns leftWeb for every viewType. A binding from bind has both fields pointing at the
		// one WebView, so getRoot, leftWeb and rightWeb all give that view.
		switch (viewType) {
			case 1: {
				return leftWeb;
			}
			default: {
				return leftWeb;
			}
		}
	}

	/** The web page screen (layout activity_web_view): the web view is the layout itself. */
	public static WebPairBinding bind(View view) {
		return new WebPairBinding((WebView) view, (WebView) view, 0);
	}
}
