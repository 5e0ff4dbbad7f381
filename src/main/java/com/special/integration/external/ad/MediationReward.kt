package com.special.integration.external.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.essential.Constants
import com.special.integration.layer.alayer.welcome.join.WelcomeApi

/** The reward ad (Constants.AD_JL) over the activity. */
class MediationReward {
    fun onCreate(type: WelcomeApi.Companion.EcpmType, path: String, activity: Activity, callBack: Community.CallBack) {
        Community.load(activity, TTAdSdk.Slot.REWARD, Constants.AD_JL, null, type, path, callBack)
    }
}
