package com.special.integration.external.ad

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.essential.EventAny
import org.greenrobot.eventbus.EventBus

object Community {
    /** show: the ad is on screen; verify: its reward is earned; invoke: it closed, was skipped or failed. */
    interface CallBack {
        fun show()
        fun verify()
        fun invoke()
    }

    /**
     * Loads and shows the ad of codeId. A shown ad posts a "SubmitData" event with its ecpm to path; a
     * load error calls invoke(), so that the screen goes on. Returns what takes the ad away.
     */
    fun load(activity: Activity, slot: TTAdSdk.Slot, codeId: String?, container: ViewGroup?,
             type: WelcomeApi.Companion.EcpmType, path: String, callBack: CallBack): Runnable? =
        TTAdSdk.showAd(activity, slot, codeId ?: "", container, object : TTAdSdk.AdListener {
            override fun onShow(ecpm: String) {
                Log.i("_Master", "$type show, ecpm=$ecpm")
                EventBus.getDefault().post(EventAny(path, "SubmitData", SubmitInfo(ecpm, type, "$type $codeId")))
                callBack.show()
            }

            override fun onReward() = callBack.verify()

            override fun onClose() = callBack.invoke()

            override fun onError(code: Int, msg: String) {
                Log.i("_Master", "$type error: $code $msg")
                callBack.invoke()
            }
        })
}
