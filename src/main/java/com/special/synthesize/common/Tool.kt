package com.special.synthesize.common

import android.app.Activity
import android.graphics.Color
import android.view.View

object Tool {
    /** A transparent status bar over the page, with dark icons when dark is true. */
    fun setStatusBar(activity: Activity, dark: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                (if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
    }
}
