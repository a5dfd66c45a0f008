/*
 * Shows a feedback form whose text field is held to 200 characters, with a live count and a submit
 * button that is enabled only while text is present. onCreate sets the light status bar, then
 * inflates and installs the binding. Only after that does initViewComponent wire the back button,
 * the text watcher and the submit handler, because all three read `binding`. Submitting shows one
 * of two toasts, chosen by whether the content is empty.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.databinding.ActivityUserReportBinding
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.BaseActivity

/**
 * 用户反馈
 */
class UserReportActivity : BaseActivity() {

    lateinit var binding: ActivityUserReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)
        binding = ActivityUserReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewComponent()
    }

    fun initViewComponent() {
        binding.layoutHeader.headerTitle.text = "用户反馈"
        binding.layoutHeader.layoutBack.setOnClickListener { finish() }
        binding.etContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val curLen = s?.length ?: 0
                // Trims anything past 200 characters. For example, pasting up to 230 deletes
                // positions 200 to 230. The delete calls this watcher again with length 200, which
                // trims nothing more.
                if (curLen > 200 && s != null) {
                    s.delete(200, curLen)
                }
                // Reads the field itself rather than curLen, because curLen still holds the length
                // from before the trim (230 in the example above).
                binding.tvNum.text = "${binding.etContent.text.length}/200"
                // The enable check only needs to know whether there is any text, so the untrimmed
                // curLen gives the same answer here.
                if (curLen > 0) {
                    binding.btnSubmit.isEnabled = true
                } else {
                    binding.btnSubmit.isEnabled = false
                }
            }
        })
        binding.btnSubmit.setOnClickListener {
            val content = binding.etContent.text.toString()
            val phone = binding.etPhone.text.toString()
            if (content.length < 1) {
                toast("请输入反馈内容！")
            } else {
                toast("感谢您的保贵意见！")
            }
        }
    }
}
