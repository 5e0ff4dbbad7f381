package com.special.synthesize.essential

import android.app.Activity

class ActivityManager private constructor() {
    /** Whether the activity is alive now: neither finishing nor destroyed. */
    fun onActivityExist(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    companion object {
        private val instance = ActivityManager()

        fun getInstance(): ActivityManager = instance
    }
}
