/*
 * Displays a web page in a WebView, with the URL and header title passed as intent extras that
 * launch puts in. onCreate reads both extras before inflating the layout, then initViewComponent
 * wires the header, installs clients that toggle loadingView, applies settings and loads urlStr.
 * The overlay is shown when a link is followed, then hidden once that page finishes or an error
 * arrives.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.databinding.ActivityProtocolsBinding
import com.welveno.android.moneysavehelper.ui.BaseActivity

class ProtocolActivity : BaseActivity() {

    lateinit var binding : ActivityProtocolsBinding

    var title = ""
    lateinit var urlStr : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)

        // A missing extra gives null, and Kotlin's toString() on null turns it into the text
        // "null", so title and urlStr are never null.
        title = intent.getStringExtra("title").toString()
        urlStr = intent.getStringExtra("url").toString()

        binding = ActivityProtocolsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViewComponent()
    }



    fun initViewComponent() {

        binding.layoutHeader.headerTitle.setText(title)
        binding.layoutHeader.layoutBack.setOnClickListener{
            finish()
        }


        binding.webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A followed link is loaded again in this same WebView and the overlay is shown.
                // If request is null, url becomes the text "null".
                var url = request?.url.toString()
                view?.loadUrl(url)
                binding.loadingView.visibility = View.VISIBLE
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This hides the overlay shown by shouldOverrideUrlLoading once the page finishes.
                binding.loadingView.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload is called for failed subresources as well as the main page, so the
                // overlay may be hidden before the page itself has finished.
                binding.loadingView.visibility = View.GONE
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

        }
        // Settings are applied before loadUrl, so the first page already loads with JavaScript on,
        // zoom off and single-column layout.
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Nothing here sets loadingView, so its visibility during this first load comes from the
        // layout.
        binding.webView.loadUrl(urlStr)
    }

    companion object {
        /**
         * Opens url in this page, under title in the header.
         */
        fun launch(context: Context, url: String, title: String?) {
            // A null title is stored as a null extra, which onCreate turns into the text "null" in
            // the header.
            context.startActivity(Intent(context, ProtocolActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            })
        }
    }
}
