/*
 * Builds a device identifier once and stores it under "UUID" in the "Data" store, so later calls
 * return the stored value. The identifier is the Android ID, or a random UUID when that ID is
 * empty.
 */
package com.special.integration.external

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.special.synthesize.common.ReadAndWrite
import java.util.UUID

fun getDeviceId(context: Context): String {
    var uniqueId: String? = ReadAndWrite.read(context, "Data", "UUID")
    if (uniqueId == null || uniqueId.length == 0) {
        val deviceIdBuilder = StringBuilder()
        try {
            val androidId = getUUID(context)
            if (!TextUtils.isEmpty(androidId)) {
                deviceIdBuilder.append(androidId)
                LogUtils.d("getDeviceId : ", deviceIdBuilder.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception the identifier gets an "id" prefix, which marks it as coming from
            // this path.
            deviceIdBuilder.append("id").append(getUUID(context))
        }
        uniqueId = deviceIdBuilder.toString()
        ReadAndWrite.write(context, "Data", "UUID", uniqueId)
    }
    Log.i("_Master", "UUID=$uniqueId")
    return uniqueId!!
}

fun getUUID(context: Context): String {
    var androidId = DeviceUtils.getAndroidID()
    // The raw Android ID is stored before the empty check, so an empty ID is stored as it is while
    // the caller gets a random UUID.
    ReadAndWrite.write(context, "Data", "AAndroidID", androidId)
    LogUtils.d("getUUID-AAndroidID", androidId)
    if (androidId == null || androidId.length == 0) {
        androidId = UUID.randomUUID().toString()
    }
    return androidId!!
}
