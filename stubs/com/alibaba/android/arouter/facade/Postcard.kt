// Stand-in for ARouter's Postcard (served only as an AAR): a route and its extras.
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

class Postcard(val path: String, private val destination: Class<*>?) {
    private val extras = Bundle()

    fun withString(key: String, value: String?) = apply { extras.putString(key, value) }

    /** Opens the route's activity; for a result when requestCode is above 0. */
    fun navigation(activity: Activity, requestCode: Int) {
        if (destination == null) {
            Log.w("ARouter", "no route for $path")
            return
        }
        val intent = Intent(activity, destination).putExtras(extras)
        if (requestCode > 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }
}
