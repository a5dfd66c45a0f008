/*
 * Runs a phone-number login screen that uses an SMS code. The verify button checks the number,
 * asks the repository for a code on the IO dispatcher, then starts a 60-second countdown that
 * locks the button. The login button checks the number, the code and the agreement flag `check` in
 * that order. If the user has not agreed yet, a popup with clickable agreement links sets the flag
 * and then logs in. A successful login saves the mobile, sets the app's login flag, shows a toast
 * and closes the screen.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.App
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.ActivityUserLoginBinding
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.utils.UrlClickableSpan
import com.welveno.android.moneysavehelper.utils.UrlProvider
import com.welveno.android.moneysavehelper.views.ConfirmPopupWindow
import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.repo.login.LoginRepository
import com.welveno.android.utils.SpanUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import splitties.resources.color

class UserLoginActivity : AppCompatActivity() {
    /**
     * Resolved through Koin when the activity object is constructed, before onCreate runs.
     */
    private val mLoginReq: LoginRepository = get()

    private lateinit var binding: ActivityUserLoginBinding
    private lateinit var mApp: App

    /**
     * Both URLs are read once per activity instance and shared by the two link-text builders.
     */
    private val policyUrl: String = UrlProvider.policyUrl()
    private val serviceUrl: String = UrlProvider.serviceUrl()

    /**
     * Agreement flag, false on every new instance and not restored from savedInstanceState. Both
     * the protocol row and the popup's confirm action toggle it, and updateProtocolState shows its
     * current value.
     */
    private var check: Boolean = false

    /**
     * Builds the popup text: a lead-in, the user-agreement span, "和", then the privacy span. The
     * links only react to taps because the popup content is set with LinkMovementMethod.
     */
    fun getPrivacyLinkText(context: Context): CharSequence {
        val spannableString = SpannableStringBuilder()
        spannableString.append("登录前请您先阅读并同意")
        spannableString.append(
            SpanUtils.makeSpan(
                "《用户协议》",
                UrlClickableSpan(
                    serviceUrl,
                    context.color(R.color.color_1296db),
                    "用户协议"
                )
            )
        )
        spannableString.append("和")
        spannableString.append(
            SpanUtils.makeSpan(
                "《隐私协议》",
                UrlClickableSpan(
                    policyUrl,
                    context.color(R.color.color_1296db),
                    "隐私协议"
                )
            )
        )
        return SpannedString(spannableString)
    }

    /**
     * Same two link spans as getPrivacyLinkText, but with a shorter lead-in and no separator
     * between them, for the row under the form.
     */
    fun getPrivacyLinkTextBottom(context: Context): CharSequence {
        val spannableString = SpannableStringBuilder()
        spannableString.append("阅读并同意")
        spannableString.append(
            SpanUtils.makeSpan(
                "《用户协议》",
                UrlClickableSpan(
                    serviceUrl,
                    context.color(R.color.color_1296db),
                    "用户协议"
                )
            )
        )
        spannableString.append(
            SpanUtils.makeSpan(
                "《隐私协议》",
                UrlClickableSpan(
                    policyUrl,
                    context.color(R.color.color_1296db),
                    "隐私协议"
                )
            )
        )
        return SpannedString(spannableString)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mApp = application as App
        StatusBarHelper.setStatusBarLightMode(this)

        binding = ActivityUserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup header
        binding.apply {
            layoutHeader.apply {
                headerTitle.text = "登录"
                layoutBack.setOnClickListener {
                    finish()
                }
            }
        }

        initViewComponent()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initViewComponent() {
        binding.apply {
            btnVerify.setOnClickListener {
                val phone = etPhone.text.toString()
                // Only the trimmed length is checked, so any 11 characters pass, not just digits.
                // The text sent on is the untrimmed one.
                if (phone.trim().length != 11) {
                    toast("手机号无效！")
                } else {
                    onRequestVerifyAction(phone)
                }
            }

            btnLogin.setOnClickListener {
                val phone = etPhone.text.toString()
                val verify = etVerify.text.toString()

                // The branches are tested in order, and only the first failing check shows a
                // toast. For example, a bad number with an empty code reports only the number.
                when {
                    phone.trim().length != 11 -> {
                        toast("手机号无效！")
                    }
                    verify.trim().length < 1 -> {
                        toast("请输入验证码！")
                    }
                    !check -> {
                        // The lazy local is built on its first access by show(), so each click
                        // that reaches this branch creates a new popup.
                        val confirmPopupWindow by lazy {
                            ConfirmPopupWindow.ConfirmPopupWindowBuilder.init(this@UserLoginActivity)
                                .setContent(
                                    getPrivacyLinkText(this@UserLoginActivity),
                                    LinkMovementMethod.getInstance()
                                )
                                .setTitle("温馨提示")
                                .setBtnCancelText("取消")
                                .setBtnOkText("确定")
                                .setEnsureListener {
                                    // This branch is only reached while check is false, so the
                                    // toggle always sets it to true before the login starts.
                                    check = !check
                                    updateProtocolState()

                                    onRequestUserLoginAction(phone, verify)
                                }
                                .build()
                        }
                        confirmPopupWindow.show()
                    }
                    else -> {
                        onRequestUserLoginAction(phone, verify)
                    }
                }
            }

            // Unlike the popup, tapping the row toggles the flag both ways.
            layoutProtocol.setOnClickListener {
                check = !check
                updateProtocolState()
            }

            // Needed so taps on the agreement spans open their links instead of being ignored.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvProtocol.text = getPrivacyLinkTextBottom(this@UserLoginActivity)
        }
    }

    fun updateProtocolState() {
        binding.apply {
            if (check) {
                imgCheck.setImageResource(R.mipmap.ic_agree_sel)
            } else {
                imgCheck.setImageResource(R.mipmap.ic_agree_unsel)
            }
        }
    }

    /**
     * The scope is new and not tied to the activity lifecycle, so the request keeps running if the
     * screen is closed. Result types other than Success and Error are ignored.
     */
    fun onRequestUserLoginAction(phone: String, verify: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val resp = mLoginReq.phoneLogin(phone, verify)
            if (resp is Result.Success) {

                // The stored mobile is the phone that was used to log in.
                // This blocks the IO thread until the mobile is saved, so the login flag and the
                // finish only happen after the write.
                runBlocking {
                    // Koin resolves the data store here, inside the blocking call.
                    val userDataStore: UserDataStore = get()
                    userDataStore.updateMobile(phone)
                }

                // Set from the IO thread, before switching to the main thread to close the screen.
                mApp.login = true

                withContext(Dispatchers.Main) {
                    toast("登录成功")
                    finish()
                }
            } else if (resp is Result.Error) {
                withContext(Dispatchers.Main) {
                    // Falls back to the fixed message when the server error has no text.
                    toast(resp.error.errorMessage ?: "登录失败，稍后重试！")
                }
            }
        }
    }

    fun onRequestVerifyAction(phone: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val resp = mLoginReq.sendVerifyCode(phone)
            if (resp is Result.Success) {
                withContext(Dispatchers.Main) {
                    toast("验证码短信已发送！")
                    // Called on the main thread, so the timer's callbacks and the button updates
                    // run on the main looper.
                    countdown(60) { seconds ->
                        binding.btnVerify.text = "${seconds}秒后获取"
                        binding.btnVerify.setTextColor(Color.GRAY)
                        binding.btnVerify.isClickable = false
                    }
                }
            } else if (resp is Result.Error) {
                withContext(Dispatchers.Main) {
                    toast(resp.error.errorMessage ?: "获取短信失败，稍后重试！")
                }
            }
        }
    }

    /**
     * Counts ticks rather than using millisUntilFinished. For 60 seconds the timer runs 60000 ms
     * with a 1000 ms interval. Its first tick fires right at start, so the label reads 59, then
     * 58, and so on.
     */
    fun countdown(seconds: Int, onTick: (Int) -> Unit) {
        var count = seconds
        // The timer is not kept in a field, so nothing can cancel it once it has started.
        object : CountDownTimer(seconds * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                count--
                onTick.invoke(count)
            }

            /**
             * Brings back the label, red colour and clickability that the tick callback changed.
             */
            override fun onFinish() {
                binding.btnVerify.text = "发送验证码"
                binding.btnVerify.setTextColor(Color.RED)
                binding.btnVerify.isClickable = true
            }
        }.start()
    }
}
