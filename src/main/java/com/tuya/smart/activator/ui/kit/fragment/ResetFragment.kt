package com.tuya.smart.activator.ui.kit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * A help page inside the pairing screens: shows the web page given as argument "Uri"
 * ("Title" names it), as UrlUtil.getHelpUrlInFragment builds it.
 */
class ResetFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.contentDescription = arguments?.getString("Title")
        arguments?.getString("Uri")?.let { webView.loadUrl(it) }
        return webView
    }
}
