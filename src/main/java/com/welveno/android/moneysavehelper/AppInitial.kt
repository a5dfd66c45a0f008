package com.welveno.android.moneysavehelper

import android.app.Application
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 应用初始化工具
 */
class AppInitial : KoinComponent, Thread.UncaughtExceptionHandler {
    val adInitial: AdInitial by inject()

    fun init(app: Application) {
        /*
         * 初始化qmui
         */
        initQMUI(app)

        /**
         *  初始化广告sdk
         */
        adInitial.init(app)

        /**
         * 程序异常捕捉器
         */
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun initQMUI(app: Application) {
        QMUISwipeBackActivityManager.init(app)
    }

    /** The handler in place before init: it still reports the crash and ends the process. */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        defaultHandler?.uncaughtException(t, e)
    }
}
