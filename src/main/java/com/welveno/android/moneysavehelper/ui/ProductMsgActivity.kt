/*
 * Shows one product handed in through the launching intent and offers copy, open and WeChat-share
 * actions for its link. onCreate must run first: it stores the "productMsg" extra in
 * typeProductResponse, which every click handler then reads. The copy and share actions prefer
 * shortLink and fall back to longLink, skipping or hiding themselves when both are null or empty.
 * Opening checks wxAppId first and launches a WeChat mini program when it is set. The chosen link
 * is shown as text and as a QR code drawn by generateQRCode, and an interstitial ad is started
 * once the screen is built.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import com.bumptech.glide.Glide
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.ActivityProductMsgBinding
import com.welveno.android.moneysavehelper.utils.UrlProvider
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ProductMsgActivity : BaseActivity() {


    lateinit var binding: ActivityProductMsgBinding

    /**
     * Read from the Koin properties only on first access, which happens the first time a WeChat
     * request is built in openClick or shareWx.
     */
    val wechatAppId: String by lazy {
        UrlProvider.getKoin().getProperty("wechatAppId", "")
    }

    /**
     * This placeholder is replaced in onCreate before any handler can run.
     */
    var typeProductResponse: TypeProductResponse = TypeProductResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)
        binding = ActivityProductMsgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launcher must supply this extra, because casting a missing (null) extra to this
        // non-null type throws.
        typeProductResponse = intent.getSerializableExtra("productMsg") as TypeProductResponse
        binding.ivBack.setOnClickListener {
            finish()
        }
        val shortLink = typeProductResponse.shortLink
        val longLink = typeProductResponse.longLink
        // The share button appears only when some link exists, using the same short-then-long
        // precedence as shareClick.
        when {
            !shortLink.isNullOrEmpty() -> binding.tvShare.visibility = VISIBLE
            !longLink.isNullOrEmpty() -> binding.tvShare.visibility = VISIBLE
            else -> binding.tvShare.visibility = GONE
        }
        binding.tvCopy.setOnClickListener {
            copyClick()
        }
        binding.tvOpen.setOnClickListener {
            openClick()
        }
        binding.tvShare.setOnClickListener {
            shareClick()
        }
        binding.tvTitle.text = typeProductResponse.productTitle
        //加载大图
        Glide.with(this)
            .load(typeProductResponse.imageUrl)
            .placeholder(R.drawable.ic_placeholder2)
            .error(R.drawable.ic_placeholder2)
            .into(binding.ivView)
        binding.tvProductTitle.text = typeProductResponse.productTitle
        binding.tvProductTime.text = typeProductResponse.validTime
        // For example, if shortLink is "" and longLink is set, the second branch shows longLink
        // and its QR code. If encoding throws WriterException, the code view stays visible with no
        // image.
        when {
            !shortLink.isNullOrEmpty() -> {
                binding.llLink.visibility = VISIBLE
                binding.ivCode.visibility = VISIBLE
                binding.tvLink.text = shortLink
                try {
                    val qrCode = generateQRCode(shortLink)
                    binding.ivCode.setImageBitmap(qrCode)
                } catch (ex: WriterException) {
                }
            }

            !longLink.isNullOrEmpty() -> {
                binding.llLink.visibility = VISIBLE
                binding.ivCode.visibility = VISIBLE
                binding.tvLink.text = longLink
                try {
                    val qrCode = generateQRCode(longLink)
                    binding.ivCode.setImageBitmap(qrCode)
                } catch (ex: WriterException) {
                }
            }

            else -> {
                binding.llLink.visibility = GONE
                binding.ivCode.visibility = GONE
            }
        }
        // The ad starts after the whole screen is populated.
        AdLoaders.startInterstitialAd(this)
    }

    private fun shareClick() {
        val shortLink = typeProductResponse.shortLink
        val longLink = typeProductResponse.longLink
        // The emptiness check runs again at click time, and the visibility is set again before the
        // share goes out.
        when {
            !shortLink.isNullOrEmpty() -> {
                binding.tvShare.visibility = VISIBLE
                shareWx(shortLink)
            }

            !longLink.isNullOrEmpty() -> {
                binding.tvShare.visibility = VISIBLE
                shareWx(longLink)
            }

            else -> {
                binding.tvShare.visibility = GONE
            }
        }
    }


    private fun openClick() {
        val wxAppId = typeProductResponse.wxAppId
        val shortLink = typeProductResponse.shortLink
        val longLink = typeProductResponse.longLink
        // A non-empty wxAppId takes priority even when links exist. The request targets
        // wxOriginalId and wxUrl, not wxAppId.
        when {
            !wxAppId.isNullOrEmpty() -> {
                val api = WXAPIFactory.createWXAPI(this, wechatAppId)
                val req = WXLaunchMiniProgram.Req().apply {
                    userName = typeProductResponse.wxOriginalId
                    path = typeProductResponse.wxUrl
                    // 正式版
                    miniprogramType = 0
                }
                api.sendReq(req)
            }

            !shortLink.isNullOrEmpty() -> {
                // ACTION_VIEW gives the URI to whichever installed app handles it, such as a
                // browser.
                val uri = Uri.parse(shortLink)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            !longLink.isNullOrEmpty() -> {
                val uri = Uri.parse(longLink)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            else -> {
                // Shown when there is no mini program and no link to open.
                Toast.makeText(this, "该商品暂无！", Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * 一键复制功能
     *
     */
    private fun copyClick() {
        val shortLink = typeProductResponse.shortLink
        val longLink = typeProductResponse.longLink
        // With no else branch, a product without links copies nothing and shows no toast.
        when {
            !shortLink.isNullOrEmpty() -> {
                copyTextToClipboard(shortLink)
            }

            !longLink.isNullOrEmpty() -> {
                copyTextToClipboard(longLink)
            }
        }
    }

    fun shareWx(link: String) {
        // 创建WXWebpageObject对象
        val webpage = WXWebpageObject()
        webpage.webpageUrl = link // 设置要分享的网页地址

        // 创建WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = resources.getString(R.string.app_name)
        msg.description = typeProductResponse.productTitle

        // 创建SendMessageToWX.Req对象
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // WXSceneSession sends the webpage card to a chat rather than to another share target.
        req.scene = SendMessageToWX.Req.WXSceneSession

        // 发送请求
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, wechatAppId)
        api.sendReq(req)
    }

    fun copyTextToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        // This replaces whatever clip is currently on the primary clipboard.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "复制成功！", Toast.LENGTH_LONG).show()
    }

    fun generateQRCode(text: String): Bitmap {
        // The code is always a 500×500 square. encode throws WriterException, and onCreate catches
        // it.
        val WIDTH = 500
        val writer = MultiFormatWriter()
        val bitMatrix: BitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, WIDTH, WIDTH)
        // RGB_565 has no alpha channel, which is enough for a black-and-white image.
        val bitmap = Bitmap.createBitmap(WIDTH, WIDTH, Bitmap.Config.RGB_565)
        for (x in 0 until WIDTH) {
            for (y in 0 until WIDTH) {
                // A set matrix module becomes a black pixel and a clear one becomes white. All
                // 250,000 pixels are written one at a time.
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }



}
