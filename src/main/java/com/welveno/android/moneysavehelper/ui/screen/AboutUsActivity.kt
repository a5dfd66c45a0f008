/*
 * Builds the about screen: it inflates the view binding, reads the App's login flag and wires the
 * back button, the version label, two confirmation popups and an extra-info block. onCreate must
 * assign binding and mApp before calling initViewComponent, because that method reads both
 * lateinit fields. Logout and account unregistration each confirm through a ConfirmPopupWindow,
 * call LoginRepository inside lifecycleScope, then clear App.login and open MainActivity. The
 * extra-info block gets its identifiers from Koin properties and opens tapped links in
 * SimpleBrowserActivity.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.config.ChannelInfoProvider
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.extrainfo.ExtraInfoLayoutMediator
import com.welveno.android.moneysavehelper.App
import com.welveno.android.moneysavehelper.databinding.ActivityAboutUsBinding
import com.welveno.android.moneysavehelper.ui.BaseActivity
import com.welveno.android.moneysavehelper.ui.MainActivity
import com.welveno.android.moneysavehelper.ui.SimpleBrowserActivity
import com.welveno.android.moneysavehelper.views.ConfirmPopupWindow
import com.welveno.android.repository.repo.login.LoginRepository
import com.welveno.android.repository.network.Result
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class AboutUsActivity : BaseActivity() {
    /**
     * Resolved lazily by Koin's inject on first access, which happens in initViewComponent when
     * the version label is filled.
     */
    private val channelInfoProvider by inject<ChannelInfoProvider>()

    lateinit var binding: ActivityAboutUsBinding
    lateinit var mApp: App
    /**
     * Unlike channelInfoProvider, this is fetched from the activity's Koin scope eagerly, while
     * the activity object is being constructed and before onCreate runs.
     */
    val mLoginReq: LoginRepository = getKoinScope().get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mApp = application as App
        initViewComponent()
    }

    fun initViewComponent() {
        binding.layoutHeader.headerTitle.text = "关于我们"
        binding.layoutHeader.layoutBack.setOnClickListener { view: View? -> finish() }
        // The login flag is read only here, during onCreate, so the area's visibility does not
        // follow later changes to the flag while this screen stays open.
        if (!mApp.login) {
            binding.layoutArea.visibility = View.GONE
        } else {
            binding.layoutArea.visibility = View.VISIBLE
        }
        // The version text is fixed in code, and only the channel suffix comes from the provider.
        binding.tvVersion.text = "版本号:1.0.0 ${channelInfoProvider.channel}"
        binding.layoutExit.setOnClickListener {
            // The lazy delegate is local to the click handler, so each click builds a fresh popup,
            // and it is first created by the show call below.
            val confirmPopupWindow by lazy {
                ConfirmPopupWindow.ConfirmPopupWindowBuilder.init(this)
                    .setContent("是否退出登录？").setTitle("温馨提示").setBtnCancelText("取消")
                    .setBtnOkText("确定").setEnsureListener {
                        // Launched on the screen's scope, so the main thread is not held; the login
                        // flag is cleared and MainActivity started only after the repository call
                        // finishes; a throwing call skips both steps.
                        lifecycleScope.launch {
                            mLoginReq.logout()
                            mApp.login = false
                            startActivity(Intent(this@AboutUsActivity, MainActivity::class.java))
                        }
                    }.build()
            }
            confirmPopupWindow.show()
        }
        binding.layoutLogout.setOnClickListener {
            val confirmPopupWindow by lazy {
                ConfirmPopupWindow.ConfirmPopupWindowBuilder.init(this)
                    .setContent("注销后该账号的内容将被清除，不可恢复，是否继续注销？").setTitle("温馨提示")
                    .setBtnCancelText("取消").setBtnOkText("确定").setEnsureListener {
                        // Same order as logout: the account is unregistered before local login
                        // state is reset and the toast is shown; a failed request changes nothing
                        // and shows why.
                        lifecycleScope.launch {
                            val result = mLoginReq.unregister()
                            // On an error the coroutine stops here: login stays set, no navigation
                            // happens, and the toast shows the server's message, falling back to a
                            // built-in text when that message is null.
                            if (result is Result.Error) return@launch showToast(result.error.errorMessage ?: "注销失败，稍后重试！")
                            mApp.login = false
                            startActivity(Intent(this@AboutUsActivity, MainActivity::class.java))
                            showToast("您的帐户已注销！")
                        }
                    }.build()
            }
            confirmPopupWindow.show()
        }
        // Both identifiers fall back to the given default when the Koin property is not defined.
        val projectId: String = getKoin().getProperty("projectId", "")
        val appClient: String = getKoin().getProperty("appClient", "")
        val extraInfoLayout = binding.extraInfoLayout
        ExtraInfoLayoutMediator(extraInfoLayout).attach(lifecycleScope, projectId, appClient) {
            // A missing link is passed on as an empty string rather than null.
            SimpleBrowserActivity.launch(this, it.link.orEmpty(), "APP备案查询")
        }
    }
}
