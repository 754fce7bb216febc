package app.ui.description;

import Da.p_2;

import Oa.x_2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.WebPairBinding;
import app.dispatch2.DispatchRunnable;
import app.errors.ResultUtils;

import coroutine.Continuation2;
import coroutine.internal.ArityLambda;

import in.dmart.R;

import qa.l_2;

import va.a_2;

/**
 * Coroutine that inflates a WebView into the layout and posts a runnable with the content to it.
 */
public final class WebViewInflateCoroutine extends ArityLambda implements p_2 {
    public final View view;
    public final LinearLayout layout;
    public final String content;

    public WebViewInflateCoroutine(View view, LinearLayout layout, String content, Continuation2 continuation) {
        super(2, continuation);
        this.view = view;
        this.layout = layout;
        this.content = content;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WebViewInflateCoroutine(view, layout, content, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the scope
        // argument is not stored.
        return ((WebViewInflateCoroutine) create((x_2) coroutineScope, (Continuation2) continuation))
                .invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // Checked before any view work, so a failed result stops here and nothing is inflated.
        ResultUtils.throwIfFailure(result);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflated without a parent so it can be added to layout below; the layout's root must be
        // a WebView or the cast throws.
        View rootView = inflater.inflate(R.layout.layout_description_view, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) rootView;
        WebPairBinding binding = new WebPairBinding(webView, webView, 1);

        // With a null layout the WebView is still inflated but never attached, and no content is
        // posted.
        if (layout != null) {
            layout.addView(webView);
        }
        if (layout != null) {
            // Posting delays content delivery until after the WebView is attached and the layout's
            // queued work has run.
            layout.post(new DispatchRunnable(1, binding, content));
        }

        return l_2.a;
    }
}
