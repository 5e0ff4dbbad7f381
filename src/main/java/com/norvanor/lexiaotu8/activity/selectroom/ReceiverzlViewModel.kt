package com.norvanor.lexiaotu8.activity.selectroom

import android.util.Log

/** The listener that the flag dialog starts: it keeps what it was started with. */
class ReceiverzlViewModel {
    var started = false
    var length = 0
    var flag = ""
    var flagEnabled = false

    fun startListener(length: Int, flag: String, flagEnabled: Boolean) {
        this.length = length
        this.flag = flag
        this.flagEnabled = flagEnabled
        started = true
        Log.i("_Master", "listener started: length=$length, flag=$flag, enabled=$flagEnabled")
    }
}
