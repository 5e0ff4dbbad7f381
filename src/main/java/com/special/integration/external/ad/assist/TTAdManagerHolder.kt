package com.special.integration.external.ad.assist

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.essential.Constants

object TTAdManagerHolder {
    /** Configures the ad SDK with the app id from the config server. */
    fun init(context: Context) {
        TTAdSdk.init(context, Constants.APPID_AD ?: "")
    }
}
