// Stand-in for utilcode (com.blankj, served only as an AAR): the members that the app calls.
package com.blankj.utilcode.util

import android.app.Application
import android.provider.Settings
import android.util.Log

object Utils {
    lateinit var app: Application

    fun init(application: Application) {
        app = application
    }
}

object DeviceUtils {
    /** The device's ANDROID_ID, or an empty string where it has none. */
    fun getAndroidID(): String = Settings.Secure.getString(Utils.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object LogUtils {
    fun d(vararg contents: Any?) {
        Log.d("_Master", contents.joinToString(" "))
    }
}

object ColorUtils {
    fun getColor(id: Int): Int = Utils.app.getColor(id)
}
