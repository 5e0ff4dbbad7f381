package com.special.integration.external.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.essential.Constants
import com.special.integration.layer.alayer.welcome.join.WelcomeApi

/** The full-screen interstitial ad (Constants.AD_CP) over the activity; with no activity it closes at once. */
class MediationInterstitialFull {
    fun onCreate(type: WelcomeApi.Companion.EcpmType, path: String, activity: Activity?, pageName: String?, callBack: Community.CallBack) {
        if (activity == null) {
            callBack.invoke()
        } else {
            Community.load(activity, TTAdSdk.Slot.INTERSTITIAL, Constants.AD_CP, null, type, path, callBack)
        }
    }
}
