// Stand-in for the ad network's SDK (served only as an AAR, with ads from the network's servers): its ads
// are plain placeholders. Loads fail until start() has succeeded with an app id. A shown ad is a solid
// block with a close word, in its container or over the activity; it closes on that word or when its
// countdown ends, and a reward ad earns its reward when the countdown ends.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object TTAdSdk {
    interface Callback {
        fun success()
        fun fail(code: Int, msg: String)
    }

    interface AdListener {
        fun onShow(ecpm: String)
        fun onReward()
        fun onClose()
        fun onError(code: Int, msg: String)
    }

    /** The kinds of ad: a banner is a strip with no countdown, the others fill their place for a few seconds. */
    enum class Slot { SPLASH, BANNER, INTERSTITIAL, REWARD }

    const val COUNTDOWN_MS = 5000L

    /** The price, in cents per thousand, that the placeholders report. */
    var ecpm = "150"
    private var appId = ""
    private var ready = false

    fun init(context: Context, appId: String) {
        this.appId = appId
    }

    fun start(callback: Callback) {
        ready = appId.isNotEmpty()
        if (ready) callback.success() else callback.fail(4000, "no app id")
    }

    fun isSdkReady() = ready

    /** Shows codeId's ad; returns what takes it away without a callback, or null when it does not load. */
    fun showAd(activity: Activity, slot: Slot, codeId: String, container: ViewGroup?, listener: AdListener): Runnable? {
        if (!ready || codeId.isEmpty()) {
            listener.onError(40001, if (ready) "no ad id" else "sdk not started")
            return null
        }
        val parent = container ?: activity.findViewById(android.R.id.content)
        val block = FrameLayout(activity)
        block.setBackgroundColor(if (slot == Slot.BANNER) Color.rgb(255, 143, 0) else Color.rgb(38, 50, 56))
        val close = TextView(activity)
        close.text = "关闭"
        close.setTextColor(Color.WHITE)
        close.setPadding(32, 32, 32, 32)
        block.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        val handler = Handler(Looper.getMainLooper())
        val remove = Runnable {
            handler.removeCallbacksAndMessages(block)
            parent.removeView(block)
        }
        close.setOnClickListener {
            remove.run()
            listener.onClose()
        }
        if (slot != Slot.BANNER) {
            handler.postAtTime({
                remove.run()
                if (slot == Slot.REWARD) listener.onReward()
                listener.onClose()
            }, block, SystemClock.uptimeMillis() + COUNTDOWN_MS)
        }
        parent.addView(block, FrameLayout.LayoutParams(-1, if (slot == Slot.BANNER) 150 else -1, Gravity.BOTTOM))
        listener.onShow(ecpm)
        return remove
    }
}
