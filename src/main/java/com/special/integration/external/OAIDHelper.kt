package com.special.integration.external

import android.app.Activity
import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.IdSupplier
import com.bun.miitmdid.core.MdidSdkHelper

/**
 * Asks the MSA OAID SDK for the device's OAID and hands it, or an empty id where the device gives none,
 * to onIdsValid. lib names the SDK's certificate, which its stand-in does not need.
 */
class OAIDHelper(private val appIdsUpdater: AppIdsUpdater, lib: String) : IIdentifierListener {
    interface AppIdsUpdater {
        fun onIdsValid(ids: String?)
    }

    fun getDeviceIds(activity: Activity) {
        MdidSdkHelper.InitSdk(activity, false, this)
    }

    override fun onSupport(supplier: IdSupplier?) {
        appIdsUpdater.onIdsValid(supplier?.oaid ?: "")
    }
}
