package com.special.integration.external.ad

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.essential.Constants
import com.special.integration.layer.alayer.welcome.join.WelcomeApi

/** The splash ad (Constants.AD_KP) in the container. */
class MediationSplash {
    private var ad: Runnable? = null

    fun onCreate(type: WelcomeApi.Companion.EcpmType, path: String, activity: Activity, container: ViewGroup, callBack: Community.CallBack) {
        ad = Community.load(activity, TTAdSdk.Slot.SPLASH, Constants.AD_KP, container, type, path, callBack)
    }

    /** Takes the ad away with no callback. */
    fun onDestroy() {
        ad?.run()
    }
}
