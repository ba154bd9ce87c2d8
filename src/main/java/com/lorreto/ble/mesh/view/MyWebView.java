/*
 * Extends WebView with an inner chrome client that mirrors page load progress onto a progress bar
 * held by the view.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MyWebView extends WebView {
    private ProgressBar progressbar;

    public MyWebView(Context context) {
        super(context);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    private void init(Context context) {

    }

    /**
     * This is an inner, non-static class, so each instance is bound to one MyWebView and reads
     * that view's progressbar field. Create it through a view instance.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressbar == null) {
                // No progress bar has been created for this view, so there is nothing to update.
            } else if (newProgress == 100) {
                // The load has finished, so the bar is hidden. The next progress value below 100
                // makes it visible again.
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
