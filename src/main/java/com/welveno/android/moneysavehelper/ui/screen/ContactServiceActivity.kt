/*
 * Shows an animated dialog with a QR code image that the user can either close or save to the
 * device gallery. Tapping save checks storage write permission. When it is granted, the image's
 * bitmap is written as a JPEG through MediaStore. Otherwise an explanation panel slides in and the
 * permission is requested. onResume hides that panel again each time the activity returns to the
 * foreground.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.ActivityContactServiceBinding
import com.welveno.android.moneysavehelper.ui.BaseActivity
import java.io.ByteArrayOutputStream

class ContactServiceActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initViewComponent runs; any access before that throws.
     */
    lateinit var binding: ActivityContactServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityContactServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewComponent()
    }

    fun initViewComponent() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.top_in)
        binding.layoutDialog.startAnimation(anim)
        // 退出页面
        binding.imgExit.setOnClickListener {
            finish()
        }
        // 保存二维码图片
        binding.btnSave.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                saveImageToGallery(this, binding.imgQr)
                showToast("已保存到手机相册")
            } else {
                // The explanation panel is shown alongside the system prompt; request code 20000
                // identifies this request in the permission result callback.
                binding.layoutRght.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(this, R.anim.top_in)
                binding.layoutRght.startAnimation(anim)
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    20000
                )
            }
        }
        var spannable = SpannableString("存储权限使用说明")
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Bolds characters 0 to 3 of the eight-character text, since end index 4 is exclusive;
        // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge.
        spannable.setSpan(styleSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = spannable
    }

    fun saveImageToGallery(context: Context, imageView: ImageView) {
        // 获取位图
        val drawable = imageView.drawable
        // Precondition: the image view must hold a BitmapDrawable, because any other drawable
        // type, or none, makes this cast throw.
        val bitmap = (drawable as BitmapDrawable).bitmap

        // 准备ContentValues
        val values = ContentValues()
        // The millisecond timestamp keeps names distinct between saves, giving "qr" followed by
        // the current epoch milliseconds.
        val qrname = "qr${System.currentTimeMillis()}"
        values.put(MediaStore.Images.Media.DISPLAY_NAME, qrname)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // MIME类型
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image Description") // 描述，可选

        // 获取ContentResolver
        val contentResolver: ContentResolver = context.contentResolver

        // 插入图片到MediaStore
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // A null Uri means MediaStore did not create the row, and then nothing is written.
        if (uri != null) {
            // 将位图压缩为JPEG格式并写入到指定的Uri
            val outputStream = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG setting. The whole image is encoded in memory first,
            // so the content stream is opened only once the bytes are ready.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            val bitmapBytes = outputStream.toByteArray()
            // openOutputStream can return null, hence the safe call; use closes the stream even if
            // write throws.
            contentResolver.openOutputStream(uri).use {
                it?.write(bitmapBytes)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the explanation panel whenever the activity comes back to the foreground, such as
        // after the permission prompt is dismissed.
        binding.layoutRght.visibility = View.GONE
    }
}
