package com.special.integration.external.ad

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.essential.Constants
import com.special.integration.layer.alayer.welcome.join.WelcomeApi

/** The banner ad (Constants.AD_BN) in the page's frame. */
class MediationBanner {
    fun onCreate(type: WelcomeApi.Companion.EcpmType, path: String, activity: Activity, pageName: String, frameLayout: FrameLayout, callBack: Community.CallBack) {
        Community.load(activity, TTAdSdk.Slot.BANNER, Constants.AD_BN, frameLayout, type, path, callBack)
    }
}
