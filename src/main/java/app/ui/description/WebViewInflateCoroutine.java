/*
 * Coroutine body that builds a description WebView and gives it its content. invoke creates a
 * fresh instance bound to the new continuation and runs invokeSuspend once. That step inflates the
 * layout, wraps the WebView in a binding, appends it to the target layout and posts a
 * DispatchRunnable carrying the binding and content. Nothing suspends, so it either completes with
 * Unit or throws.
 */
package app.ui.description;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.WebPairBinding;
import app.dispatch2.DispatchRunnable;
import app.errors.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import in.dmart.R;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine that inflates a WebView into the layout and posts a runnable with the content to it.
 */
public final class WebViewInflateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final LinearLayout layout;
    public final String content;

    public WebViewInflateCoroutine(View view, LinearLayout layout, String content, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.layout = layout;
        this.content = content;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewInflateCoroutine(view, layout, content, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WebViewInflateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before any view work starts.
        ResultUtils.throwIfFailure(result);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflated without a parent so it can be attached to layout below; the root must itself be
        // a WebView, or the cast fails.
        View rootView = inflater.inflate(R.layout.layout_description_view, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) rootView;
        WebPairBinding binding = new WebPairBinding(webView, webView, 1);

        if (layout != null) {
            layout.addView(webView);
        }
        if (layout != null) {
            // Posting defers the content step until the WebView is attached and the queue reaches
            // it; with a null layout the WebView is neither attached nor given content.
            layout.post(new DispatchRunnable(1, binding, content));
        }

        return Unit.INSTANCE;
    }
}
