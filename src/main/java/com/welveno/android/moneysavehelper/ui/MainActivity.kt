/*
 * Hosts a two-tab home screen and drives the app's startup flow. onCreate marks the VIP dialog as
 * shown in the ad cache and starts WorkFlows' main flow with this activity as its callback, which
 * shows the privacy and VIP dialogs. It then builds the tab bar and runs the login check at once
 * only if privacy consent is already stored. Otherwise that check runs once the user accepts the
 * privacy dialog. Each tab fragment is created on first selection and is then only hidden or
 * shown, and the bottom bar is repainted for the chosen index.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.VipDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.ad.workflow.WorkFlows
import com.welveno.android.moneysavehelper.App
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.ActivityHomeContainerBinding
import com.welveno.android.moneysavehelper.dialog.PrivacyDialog
import com.welveno.android.moneysavehelper.dialog.VipDialog
import com.welveno.android.moneysavehelper.extensions.isSavehelper
import com.welveno.android.moneysavehelper.extensions.isSupersave
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.screen.FragmentTabOne
import com.welveno.android.moneysavehelper.ui.screen.FragmentTabTwo
import com.welveno.android.moneysavehelper.utils.UrlProvider
import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.repo.login.LoginRepository
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity(), WorkFlows.MainFlowCallback {
    /**
     * Read once, on first use, from the Koin property "umengAppId", falling back to an empty
     * string. It is passed to UMConfigure.preInit at the end of each login check.
     */
    private val umengAppId by lazy {
        UrlProvider.getKoin().getProperty("umengAppId", "")
    }

    /**
     * Assigned in onCreate. onLoginAction sets its login flag and onNewIntent reads that flag.
     */
    private lateinit var mApp: App
    private lateinit var fragmentManager: FragmentManager
    private lateinit var binding: ActivityHomeContainerBinding
    private val tabSwitchInsertAdViewModel: TabSwitchInsertAdViewModel by viewModel()
    private val vipDialog: VipDialog by inject()
    /**
     * Null until its tab is first selected. After that the same instance is reused, so its state
     * survives tab switches.
     */
    private var tabOne: FragmentTabOne? = null
    private var tabTwo: FragmentTabTwo? = null

    override fun onFlowComplete() {
        super.onFlowComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)
        mApp = application as App
        binding = ActivityHomeContainerBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Written before WorkFlows.startMainFlow runs.
        AdLocalCache.vipDialogShowed = true

        //start work flow
        WorkFlows.startMainFlow(this, this)

        // Must be assigned before initViewComponent, because setTabSelection(0) begins a
        // transaction on it. Swapping these steps would throw
        // UninitializedPropertyAccessException.
        fragmentManager =
            supportFragmentManager
        initViewComponent()
        // Without stored consent, login waits for the onAgree path in showPrivacyDialog.
        if (AdLocalCache.isPrivacyAgree) onLoginAction()
    }

    /**
     * Blocks the calling thread until the user flow emits its first value or completes. A user
     * counts as logged in only when the mobile string has exactly 11 characters. A null user, a
     * null mobile (null?.length is never 11) or a 10-character mobile falls through to
     * touristLogin. Either way, the analytics SDK is then pre-initialised with the app id and the
     * package channel.
     */
    private fun onLoginAction() {
        val userObj =
            runBlocking { getKoinScope().get<UserDataStore>().userInfoFlow().firstOrNull() }
        if (userObj == null) {
            touristLogin()
        } else {
            if (userObj.mobile?.length == 11) {
                mApp.login = true
            } else
                touristLogin()
        }
        UMConfigure.preInit(this, umengAppId, ChannelReaderUtil.getChannel(this))
    }

    /**
     * Launches on a new IO scope that is not tied to this activity's lifecycle, so the method
     * returns at once and the request can outlive the activity. Neither result branch changes
     * mApp.login or the UI.
     */
    private fun touristLogin() {
        CoroutineScope(Dispatchers.IO).launch {
            val resultObj = getKoinScope().get<LoginRepository>().guestLogin()
            when (resultObj) {
                is Result.Success -> {

                }
                is Result.Error -> withContext(Dispatchers.Main) {
                }
            }
        }
    }

    /**
     * Tab 0 is selected first, so a fragment is visible before either bar item is clicked.
     */
    private fun initViewComponent() {
        // 第一次启动时选中第0个tab
        setTabSelection(0)
        binding.bottomLayout.layoutTab1
            .setOnClickListener { setTabSelection(0) }

        binding.bottomLayout.layoutTab2
            .setOnClickListener { setTabSelection(1) }
    }

    /**
     * Every existing fragment is hidden first and only the chosen one is then added or shown, so
     * exactly one tab is visible. Any index other than 0 selects tab two; for example, index 5
     * shows tabTwo but leaves the bar colours unchanged. Tab one uses dark status bar mode and tab
     * two uses light mode.
     */
    private fun setTabSelection(index: Int) {

        val transaction: FragmentTransaction =
            fragmentManager.beginTransaction()
        // 先隐藏掉所有的Fragment
        hideFragment(transaction)
        changeBottomTabNameState(index)
        when (index) {
            0 -> {
                //如果第一个tab页未被创建
                if (null == tabOne) {
                    tabOne = FragmentTabOne()
                    // The fragment is added into binding.idContent only the first time. Later
                    // visits use show, because adding the same instance again throws
                    // IllegalStateException.
                    transaction.add(binding.idContent.id, tabOne!!)
                } else {
                    transaction.show(tabOne!!)
                }
                StatusBarHelper.setStatusBarDarkMode(this)
            }

            else -> {
                if (tabTwo == null) {
                    tabTwo = FragmentTabTwo()
                    transaction.add(binding.idContent.id, tabTwo!!)
                } else {
                    transaction.show(tabTwo!!)
                }
                StatusBarHelper.setStatusBarLightMode(this)
            }
        }
        // commit schedules the transaction on the main thread instead of running it immediately.
        transaction.commit()
    }

    /**
     * The null checks skip tabs that have not been created yet. hide keeps the fragment attached,
     * so its view and state are kept.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (null != tabOne) {
            transaction.hide(tabOne!!)
        }

        if (null != tabTwo) {
            transaction.hide(tabTwo!!)
        }

    }

    private fun changeBottomTabNameState(index: Int) {
        // The flavours matched by isSupersave or isSavehelper use one highlight colour for the
        // selected tab name, and all other builds use another. In both, the unselected name shares
        // one colour and the icons swap between their sel and unsel mipmaps. Indexes other than 0
        // and 1 change nothing.
        if (isSupersave() || isSavehelper()) {
            when (index) {
                0 -> {
                    binding.bottomLayout.tabName1.setTextColor(Color.parseColor("#FF5733"))
                    binding.bottomLayout.tabIcon1.setImageResource(R.mipmap.tab_icon1_sel)

                    binding.bottomLayout.tabName2.setTextColor(Color.parseColor("#FFCECECE"))
                    binding.bottomLayout.tabIcon2.setImageResource(R.mipmap.tab_icon2_unsel)

                }
                1 -> {
                    binding.bottomLayout.tabName1.setTextColor(Color.parseColor("#FFCECECE"))
                    binding.bottomLayout.tabIcon1.setImageResource(R.mipmap.tab_icon1_unsel)

                    binding.bottomLayout.tabName2.setTextColor(Color.parseColor("#FF5733"))
                    binding.bottomLayout.tabIcon2.setImageResource(R.mipmap.tab_icon2_sel)
                }
                else -> {}
            }
        } else {
            when (index) {
                0 -> {
                    binding.bottomLayout.tabName1.setTextColor(Color.parseColor("#1296db"))
                    binding.bottomLayout.tabIcon1.setImageResource(R.mipmap.tab_icon1_sel)

                    binding.bottomLayout.tabName2.setTextColor(Color.parseColor("#FFCECECE"))
                    binding.bottomLayout.tabIcon2.setImageResource(R.mipmap.tab_icon2_unsel)
                }
                1 -> {
                    binding.bottomLayout.tabName1.setTextColor(Color.parseColor("#FFCECECE"))
                    binding.bottomLayout.tabIcon1.setImageResource(R.mipmap.tab_icon1_unsel)

                    binding.bottomLayout.tabName2.setTextColor(Color.parseColor("#1296db"))
                    binding.bottomLayout.tabIcon2.setImageResource(R.mipmap.tab_icon2_sel)
                }

                else -> {

                }
            }
        }

    }

    override fun doOnBackPressed() {
        super.doOnBackPressed()
        // After the base handling, finishAffinity closes this activity and every activity below it
        // in the same task.
        finishAffinity()
    }

    /**
     * Called by the main flow. Agreeing passes onLoginAction to the chain as its accept callback,
     * so the login check runs after consent. Disagreeing reports denial to the chain.
     */
    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean) {
        val privacyDialog = PrivacyDialog(
            this,
            strictMode,
            onAgree = {
                chain.onAccept({
                    onLoginAction()
                })
            },
            onDisagree = { chain.onDenied() })
        privacyDialog.show()
    }

    /**
     * Both the accept callback and the ad callback act only on the code 200: they then dismiss the
     * dialog and show a toast, and the accept path also calls chain.onDenied afterwards. Any other
     * code leaves the dialog open. Dismissing the dialog reports onDenied to the chain as well.
     */
    override fun showVipDialog(chain: VipDialogBlockChain) {
        vipDialog.showVipDialog(this, onclick = { accept, dismiss ->
            if (accept) {
                chain.onAccept({
                    if (it == 200) {
                        dismiss()
                        toast("领取成功")
                        chain.onDenied()
                    }
                }, false)
            } else {
                chain.deniedWithAd({
                    if (it == 200) {
                        dismiss()
                        toast("支持成功")
                    }
                }, false)
            }
        }, onDismiss = {
            chain.onDenied()
        }, onAcquireClick = {

        })
    }

    /**
     * Reopening this activity with a new intent resets the view to the first tab and, after a
     * logout and with privacy consent given, starts a guest login.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setTabSelection(0)
        // mApp.login is set only by onLoginAction, and only for an 11-character mobile.
        if (!mApp.login && AdLocalCache.isPrivacyAgree) touristLogin()
    }
}
