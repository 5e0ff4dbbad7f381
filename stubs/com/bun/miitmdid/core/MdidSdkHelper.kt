// Stand-in for the MSA OAID SDK (served only as an AAR, with its native library): this host gives no OAID.
package com.bun.miitmdid.core

import android.content.Context

interface IdSupplier {
    val oaid: String
}

fun interface IIdentifierListener {
    /** supplier is null where the device gives no OAID. */
    fun onSupport(supplier: IdSupplier?)
}

object MdidSdkHelper {
    const val INIT_ERROR_DEVICE_NOSUPPORT = 1008612

    fun InitSdk(context: Context, isLogOn: Boolean, listener: IIdentifierListener): Int {
        listener.onSupport(null)
        return INIT_ERROR_DEVICE_NOSUPPORT
    }
}
