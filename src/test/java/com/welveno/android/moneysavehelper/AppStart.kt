package com.welveno.android.moneysavehelper

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README, "Start"), run with `mvn -B test -Dtest=AppStart`: starts the
 * replacement backend, then the app as the system does (AppHost): App from the manifest, the
 * activity that its MAIN/LAUNCHER intent names, and each activity that one starts, running the
 * main looper until the app settles. It prints each screen it reaches with its texts and saves a
 * picture of it under target/start/; like a user, it agrees to the privacy terms and closes
 * interstitial ads. The app's data directory is kept in target/app-data between runs, so a second
 * run is a later start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class AppStart {
    private val savedData = File("target/app-data")
    private val pictures = File("target/start")
    private val activities = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun start() {
        // Robolectric's data directory for the app; the saved copy goes in before AppHost exists,
        // so App sees it when first created.
        val dataDir = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.welveno.android.moneysavehelper-dataDir").toFile()
        println(if (savedData.isDirectory) "== later start" else "== first start")
        if (savedData.isDirectory) savedData.copyRecursively(dataDir, overwrite = true)
        // Cleared so the picture numbering starts again at 01.
        pictures.deleteRecursively()
        pictures.mkdirs()
        val host = AppHost()
        println("backend listening on " + host.backend.address())
        try {
            run(host)
        } finally {
            // Runs even when the run fails, freeing the backend's port.
            host.stop()
        }
        // Reached only when the run succeeds; deleting first keeps files the app removed from
        // coming back.
        savedData.deleteRecursively()
        dataDir.copyRecursively(savedData)
    }

    private fun run(host: AppHost) {
        activities += host.launch(host.launchIntent())
        var screen: Pair<Activity?, Dialog?>? = null
        var stableSteps = 0
        var shown = 0
        // The app has settled once nothing has changed for 10 s of its clock.
        while (stableSteps < 100) {
            host.step()
            // At most one started activity is launched per step; the rest wait in the queue for
            // later steps.
            shadowOf(host.app).nextStartedActivity?.let { activities += host.launch(it) }
            // filter makes a copy, so removing from activities while iterating is allowed.
            activities.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                activities.remove(it)
            }
            // A screen is the top activity plus the dialog that is showing; a new dialog counts as
            // a new screen.
            val now = activities.lastOrNull()?.get() to ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            if (now != screen) {
                screen = now
                stableSteps = 0
            } else if (++stableSteps == 20) {
                show(++shown, now.first, now.second)
            }
        }
    }

    /** Prints the screen's texts and saves its picture; then taps as a user would. */
    private fun show(number: Int, activity: Activity?, dialog: Dialog?) {
        // Nothing is printed while no activity exists.
        activity ?: return
        val name = activity.javaClass.simpleName + (dialog?.let { " + " + it.javaClass.simpleName } ?: "")
        println("== screen $number: $name")
        texts(activity.window.decorView).forEach { println("  $it") }
        dialog?.let { texts(it.window!!.decorView).forEach { text -> println("  [dialog] $text") } }
        val root = activity.window.decorView
        // createBitmap needs the window to be laid out with a non-zero size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            // The dialog is drawn centred over the activity, as the system shows it.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // E.g. screen 3, "MainActivity + Dialog" gives "03-MainActivity-Dialog.png".
        val file = File(pictures, "%02d-%s.png".format(number, name.replace(" + ", "-")))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: $file")
        // Agrees to the privacy terms; closes an interstitial ad.
        val top = dialog?.window?.decorView ?: root
        val shown = { id: Int -> top.findViewById<View>(id)?.takeIf { it.isShown } }
        // List order is tap order: the checkbox before agree; close is preferred, skip only when
        // no close shows.
        listOfNotNull(shown(R.id.checkbox), shown(R.id.btn_agree), shown(R.id.icon_close) ?: shown(R.id.btn_skip))
            .forEach {
                println("  (taps ${it.resources.getResourceEntryName(it.id)})")
                it.performClick()
            }
    }

    private fun texts(view: View): List<String> = when {
        // Invisible and gone views are skipped with all their children.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
