/*
 * Plays a reward video full screen and holds back the reward until a countdown in
 * CountDownViewModel finishes. launch packs the ad's video, jump and image fields and the playback
 * options into the Intent, and initView reads them back, starts the player, wires the listeners
 * and starts the countdown last. A collector that runs only while the activity is resumed turns
 * each emitted second count into the label and shows the close button. Player state changes pause
 * or resume the countdown. Both finishing paths report to LocalRewardRenderCallbackDelegate first,
 * either onReward or onInvalid with a code.
 */
package com.welveno.android.ad.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.welveno.android.ad.core.R
import com.welveno.android.ad.core.reward.CountDownViewModel
import com.welveno.android.ad.core.reward.LocalRewardRenderCallbackDelegate
import com.welveno.android.ad.repository.model.VideoBean
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.JumpHelper
import com.welveno.android.ad.utils.StatusBarHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

internal class LocalRewardActivity : FragmentActivity() {
    private lateinit var videoView: VideoView
    private lateinit var countDownContainer: ViewGroup
    private lateinit var countDownTextView: TextView
    private lateinit var bottomImageView: ImageView
    private lateinit var imageClose: ImageView

    /**
     * Obtained through viewModels(), so the countdown state is retained across configuration
     * changes for this activity.
     */
    private val viewModel: CountDownViewModel by viewModels()

    companion object {
        // The extra keys must match the ones initView reads. The defaults here (loop on, sound on,
        // 10 seconds) match the fallback values used there.
        fun launch(
            context: Context, adBean: VideoBean,
            loopPlay: Boolean = true, mute: Boolean = false, countDownTimeInSeconds: Int = 10,
        ) {
            val intent = Intent(context, LocalRewardActivity::class.java)
            intent.putExtra("loop_player", loopPlay)
            intent.putExtra("is_mute", mute)
            intent.putExtra(
                "countdown_time",
                countDownTimeInSeconds
            )
            intent.putExtra("videoUrl", adBean.videoUrl)
            intent.putExtra("jumpType", adBean.jumpType)
            intent.putExtra("jumpUrl", adBean.jumpUrl)
            intent.putExtra("imageUrl", adBean.imgUrl)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.translucent(this)
        setContentView(R.layout.activity_local_reward)

        initView()

        // repeatOnLifecycle cancels the collection when the activity leaves RESUMED and restarts
        // it on return. collectLatest drops an update still being handled when a newer one
        // arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.countDownFlow.collectLatest { seconds ->
                    if (seconds > 0) {
                        countDownContainer.visibility = View.VISIBLE
                        imageClose.visibility = View.VISIBLE

                        countDownTextView.text =
                            "奖励将于${seconds}s后发放"
                    } else {
                        countDownTextView.text = ""
                        countDownContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun initView() {
        videoView = findViewById<VideoView>(R.id.videoView)
        countDownContainer = findViewById<ViewGroup>(R.id.ll)
        countDownTextView = findViewById<TextView>(R.id.tv_reward_time)
        bottomImageView = findViewById<ImageView>(R.id.iv_bottom)
        imageClose = findViewById<ImageView>(R.id.iv_close)

        val videoUrl = intent.getStringExtra("videoUrl")
        // With no URL this reports -2 and finishes. The return skips all later setup, so no
        // listeners are attached and the countdown is never started.
        if (videoUrl.isNullOrEmpty()) {
            dispatchInvalidAndFinish(-2)
            return
        }
        val loop = intent.getBooleanExtra("loop_player", true)
        val mute = intent.getBooleanExtra("is_mute", false)
        val countDownTime = intent.getIntExtra("countdown_time", 10)

        val jumpType = intent.getStringExtra("jumpType")
        val jumpUrl = intent.getStringExtra("jumpUrl")
        val imageUrl = intent.getStringExtra("imageUrl")

        // 播放
        try {
            // Player setup errors are only logged. Setup carries on, so the countdown is still
            // started even if playback failed.
            videoView.setPlayerFactory(ExoMediaPlayerFactory.create())
            videoView.setUrl(videoUrl)
            videoView.setLooping(loop)
            videoView.setMute(mute)
            videoView.start()
        } catch (throwable: Exception) {
            AdLog.e("CJAdSdk.AdLoad.Reward", throwable, "Local Reward Play error.")
        }

        // Both stay hidden until the first positive countdown value arrives.
        countDownContainer.visibility = View.GONE
        imageClose.visibility = View.GONE
        imageClose.setOnClickListener {
            // Before completion, the video and the countdown are paused and the dialog shows the
            // remaining seconds. Giving up reports 0 and finishes, and continuing resumes both.
            // Once the countdown is complete, the same button claims the reward.
            if (!viewModel.isCountDownCompleted()) {
                videoView.pause()
                viewModel.pauseCountDown()
                showLeaveDialog(
                    viewModel.remaining, giveUpBack = {
                        dispatchInvalidAndFinish(0)
                    }, continueBack = {
                        viewModel.resumeCountDown()
                        videoView.resume()
                    }
                )
            } else {
                dispatchRewardAndFinish()
            }
        }
        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            // The countdown follows playback. An error pauses it and reports -2 without finishing,
            // idle pauses it, and playing resumes it. Any other state leaves it unchanged.
            override fun onPlayStateChanged(playerState: Int) {
                when (playerState) {
                    BaseVideoView.STATE_ERROR -> {
                        viewModel.pauseCountDown()
                        LocalRewardRenderCallbackDelegate.onInvalid(-2)
                    }

                    BaseVideoView.STATE_IDLE -> {
                        viewModel.pauseCountDown()
                    }

                    BaseVideoView.STATE_PLAYING -> {
                        viewModel.resumeCountDown()
                    }
                    // 其他状态可根据需要处理
                }
            }
        })

        if (!imageUrl.isNullOrEmpty()) {
            // The image loads one second later through the view's message queue. The click
            // listener is attached right away, so a tap before the image appears still jumps. Null
            // jump fields are passed as empty strings.
            bottomImageView.postDelayed({
                val builder = Glide.with(bottomImageView).load(imageUrl)
                builder.into(bottomImageView)
            }, 1000)
            bottomImageView.setOnClickListener {
                JumpHelper.jump(this, jumpType ?: "", jumpUrl ?: "")
            }
        }

        // Intercepts the back key
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // The empty handler consumes every back press, so the close button is the only way
            // out.
            override fun handleOnBackPressed() {
            }
        })
        viewModel.startCountDown(countDownTime)
    }

    /**
     * The codes used in this activity are -2 for a missing URL and 0 for the user giving up.
     * Player errors report -2 through the delegate directly.
     */
    private fun dispatchInvalidAndFinish(code: Int) {
        LocalRewardRenderCallbackDelegate.onInvalid(
            code
        )
        finish()
    }

    private fun dispatchRewardAndFinish() {
        LocalRewardRenderCallbackDelegate.onReward()
        finish()
    }

    /**
     * Only the video is paused here. The countdown itself is paused only by the player-state and
     * close-button paths.
     */
    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    /**
     * time is shown as given; for example, a remaining value of 4 puts 4 in the tip. Each button
     * dismisses the dialog before running its callback.
     */
    fun showLeaveDialog(time: Int, giveUpBack: () -> Unit, continueBack: () -> Unit): Dialog {
        val dialog = Dialog(this, R.style.NormalDialogStyle)
        val v = LayoutInflater.from(this)
            .inflate(R.layout.dialog_close_confirm, null)
        val tvTip = v.findViewById<TextView>(R.id.tv_tip)
        val tvGiveUp = v.findViewById<View>(R.id.tv_give_up)
        val tvContinue = v.findViewById<View>(R.id.tv_continue)
        tvTip.text = "观看视频${time}s后即可获得奖励"
        tvGiveUp.setOnClickListener {
            dialog.dismiss()
            giveUpBack()
        }
        tvContinue.setOnClickListener {
            dialog.dismiss()
            continueBack()
        }

        dialog.setContentView(v)
        val window = dialog.window
        // The window can be null, so the width change is applied only when one exists. The width
        // then matches the parent, so the dialog spans the screen width.
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Tapping outside or pressing back leaves the dialog as continue does.
        dialog.setOnCancelListener { continueBack() }
        dialog.show()
        return dialog
    }

    /**
     * Every finish call, including the dispatch helpers, drops the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

}
