/*
 * Hosts one WebView that loads a fixed remote home page and drives an ad and consent workflow
 * around it. onCreate sets up the WebView and its clients, starts the main workflow with this
 * activity as the callback, and then loads baseUrl. The WebView client shows an interstitial when
 * a finished page is new, judged against loadUrl. It also re-serves agreement and setting scripts
 * from memory, and hands non-web links to other apps through intents. The workflow calls back into
 * showPrivacyDialog and showVipDialog, and each dialog action gets the chain it was given.
 */
package com.welveno.android.moneysavehelper.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.VipDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.workflow.WorkFlows
import com.welveno.android.moneysavehelper.databinding.ActivityMainWebviewBinding
import com.welveno.android.moneysavehelper.dialog.PrivacyDialog
import com.welveno.android.moneysavehelper.dialog.VipDialog
import org.koin.android.ext.android.inject
import java.io.IOException
import java.io.InputStream
import java.net.URL

class MainWebViewActivity : BaseActivity(), WorkFlows.MainFlowCallback {

    /**
     * Koin resolves this lazily on first use, so the same instance serves every VIP dialog request
     * during this activity's life.
     */
    private val vipDialog: VipDialog by inject()

    lateinit var assetManager: AssetManager

    lateinit var binding: ActivityMainWebviewBinding

    /**
     * Being nullable, setting it to null skips the initial load; onPageFinished also compares
     * against it so the home page never triggers an interstitial.
     */
    var baseUrl: String? = "https://content.example/center/visualization/tpl1/home.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        assetManager = assets
        binding = ActivityMainWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWebViewSetting(binding.mainWebView)
        // The workflow is started before the first page load, and its callbacks arrive through
        // showPrivacyDialog and showVipDialog below.
        WorkFlows.startMainFlow(this, this)
        baseUrl?.let {
            binding.mainWebView.loadUrl(it)
        }
        AdLocalCache.isPrivacyAgree
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(webView: WebView) {
        webView.requestFocusFromTouch();//支持获取手势焦点，输入用户名、密码或其他
        val settings = webView.settings

        settings.setSupportZoom(true)
        settings.textZoom = 100;//字体显示大小
        settings.setBuiltInZoomControls(true)//支持放大的缩小的按钮
        settings.setDisplayZoomControls(false)//隐藏缩放的按钮
        settings.setJavaScriptEnabled(true);//支持javaScript
        settings.domStorageEnabled = true //是否启用HTML5本地存储；
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.useWideViewPort = true // 将图片调整到适合WebView的大小

        // 设置用于浏览html页面的WebView,维持 javascript 对 dom 的访问
        settings.setJavaScriptEnabled(true);
        settings.javaScriptCanOpenWindowsAutomatically = true //设置js可以直接打开窗口，如window.open()
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.supportMultipleWindows()
        // With multiple windows off, a window.open from script loads its target in this same
        // WebView instead of asking for a new window.
        settings.setSupportMultipleWindows(false)
        settings.setAllowFileAccess(true); //设置允许访问文件数据

        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置WebView缓存,全采用默认的
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setLayerType(View.LAYER_TYPE_NONE, null)
        // An HTTPS page here cannot pull in plain HTTP subresources at all.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("webview调试", url!!)
                // Example: home.html equals baseUrl, so no ad; then detail.html is new, so it is
                // stored and an ad starts; a reload of detail.html matches loadUrl, so nothing
                // happens. Only the last URL is remembered, so alternating between two pages shows
                // an ad each time.
                if (!url.contains("index")
                    && url != baseUrl
                    && !url.contains("weixin")
                    && url != loadUrl
                ) {
                    loadUrl = url
                    AdLoaders.startInterstitialAd(this@MainWebViewActivity)
                }

                super.onPageFinished(view, url)
            }

            // This String overload is reached because the WebResourceRequest overload further down
            // delegates to super, which in the platform's default client calls this one with the
            // request URL.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                Log.d("webview调试", url!!)
                // Matching is a case-sensitive substring test on the whole URL, so
                // ".../userAgreement.js?v=2" also matches. A URL containing both words is handled
                // by this branch, not the Setting one.
                if (url.contains("Agreement") && url.contains(".js")) {
                    val scriptUrl = URL(url)
                    // The whole script is fetched synchronously here; this callback runs off the
                    // UI thread, so the blocking read does not freeze the page.
                    val inputStream: InputStream = try {
                        readFileAgreement(scriptUrl.openStream())
                    } catch (e: IOException) {
                        return super.shouldInterceptRequest(view, url) // 取不到时交给WebView自己加载
                    }
                    Log.d("webview调试", "加载本地协议js文件")
                    // The fixed 200 status and the wildcard CORS headers let the page use the
                    // script even when it comes from another origin.
                    return WebResourceResponse(
                        "text/javascript",
                        "",
                        200, "ok", hashMapOf(
                            "Access-Control-Allow-Origin" to "*",
                            "Access-Control-Allow-Headers" to "Content-Type"
                        ),
                        inputStream
                    )
                }
                if (url.contains("Setting") && url.contains(".js")) {
                    val scriptUrl = URL(url)
                    val inputStream: InputStream = try {
                        readFileSet(scriptUrl.openStream())
                    } catch (e: IOException) {
                        return super.shouldInterceptRequest(view, url) // 取不到时交给WebView自己加载
                    }
                    Log.d("webview调试", "加载本地设置js文件")
                    return WebResourceResponse(
                        "text/javascript",
                        "",
                        200, "ok", hashMapOf(
                            "Access-Control-Allow-Origin" to "*",
                            "Access-Control-Allow-Headers" to "Content-Type"
                        ),
                        inputStream
                    )
                }
                // Any other request is left to the WebView's normal loading.
                return super.shouldInterceptRequest(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                Log.d("webview调试", url)
                try {
                    // Checks run in order: the weixin scheme, then platformapi/startApp links,
                    // then any non-http scheme. Returning true stops the WebView from loading the
                    // URL itself.
                    if (url.startsWith("weixin://")) { // 如果是微信支付
                        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent);
                        return true
                    }
                    if (url.contains("platformapi/startApp")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.component = null;
                        // 执行时会启动对应的app
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        return true
                    }

                    // The "http" prefix also covers https, so only web links fall through to the
                    // final return false.
                    if (!url.startsWith("http")) { //如果不是http或https协议打开的则说明有特殊请求，如：支付宝、微信支付唤醒
                        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        viewIntent.component = null
                        viewIntent.selector = null
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        startActivity(viewIntent)
                        return true
                    }
                } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                return false
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {

                return super.shouldInterceptRequest(view, request)
            }

        }
        webView.webViewClient = webViewClient
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Each page title is also used as the activity title.
                setTitle(title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

        }
    }

    /**
     * Holds the last URL that started an interstitial; it starts empty, so the first qualifying
     * page always differs from it.
     */
    var loadUrl: String = ""

    /**
     * Reads the page's agreement script whole, so it is served from memory with the headers above.
     */
    fun readFileAgreement(input: InputStream): InputStream = input.use { it.readBytes().inputStream() }

    /**
     * Reads the page's setting script whole, so it is served from memory with the headers above.
     */
    fun readFileSet(input: InputStream): InputStream = input.use { it.readBytes().inputStream() }

    /**
     * The back key first walks the WebView's history. Only when there is nothing left to go back
     * to does the activity get normal back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 返回键优先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.mainWebView.canGoBack()) {
            binding.mainWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onFlowComplete() {
        super.onFlowComplete()
    }

    /**
     * The accept and deny actions both get the same chain, so the workflow goes on from whichever
     * choice the user makes.
     */
    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean) {
        PrivacyDialog(
            this, strictMode,
            PrivacyAcceptAction(chain),
            PrivacyDeniedAction(chain)
        ).show()
    }

    override fun showVipDialog(chain: VipDialogBlockChain) {
        // The third argument is a shared no-op action, while the accept and deny handlers wrap the
        // chain; the accept handler also gets this activity.
        vipDialog.showVipDialog(
            this,
            VipAcceptHandler(chain, this),
            VipDeniedAction(chain),
            VipNoopAction
        )
    }

}
