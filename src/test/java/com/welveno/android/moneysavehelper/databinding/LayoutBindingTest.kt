/*
 * Inflates the launcher layout through its generated binding under a plain Application, so no App
 * startup runs, and checks the bound views and fixed resource ids.
 */
package com.welveno.android.moneysavehelper.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.welveno.android.moneysavehelper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {

    @Test
    fun launcherLayoutInflatesAndBindsWithTheIdsTheCodeWasBuiltWith() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Inflated with AppTheme applied, so the layout's theme attributes resolve.
        val binding = ActivityLauncherBinding.inflate(LayoutInflater.from(context))

        assertSame(binding.root, binding.progressBar.parent)
        assertSame(binding.root, binding.splashAdContainer.parent)
        // Pins the generated ids to exact values; any resource change that renumbers them fails
        // here.
        assertEquals(0x7f0b001f, R.layout.activity_launcher)
        assertEquals(0x7f0804be, binding.splashAdContainer.id)
    }
}
