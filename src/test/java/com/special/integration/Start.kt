package com.special.integration

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.special.integration.essential.InteAPI
import configserver.ConfigServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URI
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start, and the host's part that a device plays: it sets the install source, opens the launcher
 * activity, runs the main looper, opens each screen that the app starts and hands a finished screen's
 * result back to the screen that asked for it; a person's tap on a dialog's button is given as -Dtap.
 * The README's start command runs it; the tests use its host.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        tap = System.getProperty("tap", "").ifEmpty { null }
        val server = ConfigServer(File(System.getProperty("config")), URI(InteAPI.BASE_URL).port).start()
        launch()
        run(120_000) { false }
        server.stop()
    }

    companion object {
        class Screen(val controller: ActivityController<Activity>, val intent: Intent, val parent: Activity?)

        val screens = mutableListOf<Screen>()
        private var dialog: Dialog? = null

        /** The button that a person taps in each dialog that shows, if any. */
        var tap: String? = null

        @JvmStatic
        fun main(args: Array<String>) {
            JUnitCore.runClasses(Start::class.java).failures.forEach { println(it.trace) }
            exitProcess(0)
        }

        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
            return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        }

        @Suppress("UNCHECKED_CAST")
        private fun open(intent: Intent, parent: Activity?): Activity {
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val screen = Screen(Robolectric.buildActivity(cls, intent).setup(), intent, parent)
            screens.add(screen)
            println("screen opens: ${cls.simpleName} ${shows(screen.controller.get().window.decorView)}")
            return screen.controller.get()
        }

        private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** What a person sees in the view: its texts and pages. */
        private fun shows(view: View) = views(view).mapNotNull { if (it is WebView) "page " + shadowOf(it).lastLoadedUrl else (it as? TextView)?.text }

        /** Runs the app for up to ms of its clock, until done() holds; returns done(). */
        fun run(ms: Long, done: () -> Boolean): Boolean {
            val end = SystemClock.uptimeMillis() + ms
            while (!done() && SystemClock.uptimeMillis() < end) {
                Thread.sleep(2)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = screens.firstOrNull()?.let { shadowOf(it.controller.get()).nextStartedActivityForResult }
                if (next != null) {
                    val asker = if (next.requestCode > 0) screens.lastOrNull { !it.controller.get().isFinishing } else null
                    open(next.intent, asker?.controller?.get())
                }
                screens.filter { it.controller.get().isFinishing }.forEach(::close)
                val latest = ShadowDialog.getLatestDialog()
                if (latest != dialog && latest?.isShowing == true) {
                    println("dialog shows: ${shows(latest.window!!.decorView)}")
                    views(latest.window!!.decorView).firstOrNull { (it as? TextView)?.text?.toString() == tap }?.performClick()
                }
                dialog = latest
            }
            return done()
        }

        fun close(screen: Screen) {
            val activity = screen.controller.get()
            screen.parent?.let { shadowOf(it).receiveResult(screen.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
            screen.controller.close()
            screens.remove(screen)
        }

        /** The open screen of the class, if any. */
        fun <T : Activity> screen(cls: Class<T>): T? = screens.map { it.controller.get() }.filterIsInstance(cls).lastOrNull { !it.isFinishing }
    }
}
