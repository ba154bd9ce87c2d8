/*
 * Shows a web page in an activity: initView sets the title, builds the WebView into llContainer
 * and registers the back callback, then initEventAndData loads the page. initEventAndData needs
 * initView to have run first, since webView is lateinit. The title's back arrow and the system
 * back key both end in the same dispatcher callback.
 */
package com.lorreto.ble.mesh.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.lorreto.ble.mesh.databinding.ActivityWebManagerNewBinding
import com.lorreto.ble.mesh.ui.base.BaseVBActivity

/**
 * Shows the web page of the "url" extra under the title of the "title_name" extra. Back goes back
 * through the page's own history first.
 */
class WebManagerActivity : BaseVBActivity<ActivityWebManagerNewBinding>() {
    /**
     * Set once in initView; reading it before then throws because it is lateinit.
     */
    lateinit var webView: WebView
        private set

    override fun getViewBinding(inflater: LayoutInflater): ActivityWebManagerNewBinding =
        ActivityWebManagerNewBinding.inflate(inflater)

    override fun initView() {
        // A missing title extra shows an empty title.
        vBind.commonTitle.tvTitle.text = intent.getStringExtra("title_name") ?: ""
        vBind.commonTitle.tvPressBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        webView = newWebView(this, vBind.llContainer)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
    }

    override fun initEventAndData() {
        // Without a url extra nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // The check keeps onDestroy from throwing if the activity ends before initView set
        // webView.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** A WebView with JavaScript on that keeps links inside itself, added to container. */
        @SuppressLint("SetJavaScriptEnabled")
        fun newWebView(context: Context, container: ViewGroup): WebView =
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // DOM storage is enabled alongside JavaScript for pages that keep data in the
                // browser.
                settings.domStorageEnabled = true
                webViewClient = WebViewClient()
                // The view is attached here, filling the container, so callers get it already in
                // place.
                container.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            }
    }
}
