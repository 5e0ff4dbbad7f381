// Stand-in for Umeng's analytics SDK (served only as an AAR, reporting to Umeng's servers): it reports
// nothing, and this host gives no OAID.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmField
    var isInit = false

    fun interface OnGetOaidListener {
        fun onGetOaid(oaid: String?)
    }

    fun setLogEnabled(enabled: Boolean) {}

    fun preInit(context: Context?, appKey: String, channel: String) {}

    fun init(context: Context?, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        isInit = true
    }

    fun submitPolicyGrantResult(context: Context?, granted: Boolean) {}

    fun getOaid(context: Context?, listener: OnGetOaidListener) {
        listener.onGetOaid(null)
    }
}
