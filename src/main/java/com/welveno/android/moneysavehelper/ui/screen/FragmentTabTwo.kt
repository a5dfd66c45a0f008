/*
 * Shows the account tab: the user's nickname and avatar when signed in, or a default label and
 * icon otherwise, plus entries for login, reporting, the two agreements, the about page and a feed
 * ad. onActivityCreated caches the App, sets up the click listeners and starts the ad. onResume
 * runs after that and refreshes the user header each time the tab becomes visible.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.load
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.moneysavehelper.App
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.FragmentTabTwoBinding
import com.welveno.android.moneysavehelper.ui.SimpleBrowserActivity
import com.welveno.android.moneysavehelper.utils.UrlProvider
import com.welveno.android.repository.datastore.UserDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get

class FragmentTabTwo : Fragment() {

    lateinit var binding: FragmentTabTwoBinding
    lateinit var mApp: App

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // runBlocking reads the first value of the user flow synchronously on the main thread;
        // firstOrNull returns null if the flow completes without emitting.
        val user = runBlocking {
            get<UserDataStore>().userInfoFlow().firstOrNull()
        }
        // Both a stored user and the App's login flag are required, so a stored user with the flag
        // set to false still gets the default header.
        if (user != null && mApp.login) {
            binding.userNick.text = user.nickname
            binding.imgUser.load(user.avatar)
        } else {
            binding.userNick.text = "登录/注册"
            binding.imgUser.setImageResource(R.mipmap.user_icon)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTabTwoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mApp has to be set here, before onResume reads mApp.login; the cast throws if the
        // application is not an App.
        mApp = activity?.application as App
        initViewComponent()
        initAd()
    }

    private fun initViewComponent() {
        binding.layoutUser.setOnClickListener {
            // Tapping the header opens login only when signed out and does nothing when signed in.
            if (!mApp.login) startActivity(Intent(activity, UserLoginActivity::class.java))
        }
        binding.layoutReport.setOnClickListener {
            startActivity(Intent(activity, UserReportActivity::class.java))
        }
        binding.layoutPrivacy.setOnClickListener {
            SimpleBrowserActivity.launch(requireContext(), UrlProvider.policyUrl(), "隐私协议")
        }
        binding.layoutProtocol.setOnClickListener {
            SimpleBrowserActivity.launch(requireContext(), UrlProvider.serviceUrl(), "用户协议")
        }
        binding.layoutAboutus.setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    fun initAd() {
        AdLoaders.startFeedAd(requireActivity(), binding.feedAdContainer)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
