/*
 * Shows one web page inside a fragment, reusing the activity's WebView factory. The url travels in
 * the arguments bundle that newInstance sets, the WebView is built and loaded in initEventAndData,
 * and it is torn down with the fragment's view.
 */
package com.lorreto.ble.mesh.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.lorreto.ble.mesh.databinding.FragmentWebManagerNewBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment

/** The tablet user centre's page for a web page: newInstance(url). */
class WebManagerFragment : BaseVBFragment<FragmentWebManagerNewBinding>() {
    lateinit var webView: WebView
        private set

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebManagerNewBinding =
        FragmentWebManagerNewBinding.inflate(inflater, container, false)

    override fun initEventAndData() {
        webView = WebManagerActivity.newWebView(requireContext(), vBind.llContainer)
        // Arguments survive fragment re-creation, so the url is read from them; without one
        // nothing loads.
        arguments?.getString(ARG_URL)?.let { webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Only a WebView that was created is detached from its container and then destroyed.
        if (::webView.isInitialized) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): WebManagerFragment = WebManagerFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
