/*
 * Opens an ad URL in a WebView screen. launch() passes the URL as the "url" extra, and onCreate
 * loads it after wiring the views. JavaScript is on, and a chrome client copies each page title it
 * receives into the title bar. The back arrow and the system back both call back(), which steps
 * through the page history before finishing. webView is set only in onCreate, so back() and
 * onDestroy rely on onCreate having run.
 */
package com.welveno.android.ad.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.welveno.android.ad.core.R

/**
 * An ad's landing page: the page's own title over it, back steps back in the page, close leaves.
 */
class AdWebViewActivity : FragmentActivity() {

    companion object {
        fun launch(context: Context, url: String) {
            context.startActivity(Intent(context, AdWebViewActivity::class.java).putExtra("url", url))
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_webview_ad)
        val title = findViewById<TextView>(R.id.tv_sgad_title)
        webView = findViewById(R.id.fixedWebView)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links loading inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                title.text = pageTitle
            }
        }
        findViewById<View>(R.id.iv_sgad_back).setOnClickListener { back() }
        findViewById<View>(R.id.iv_web_close).setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this) { back() }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun back() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
