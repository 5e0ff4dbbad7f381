package com.special.synthesize.common

import android.content.Context

/**
 * One string under a file and a key, kept in SharedPreferences.
 */
object ReadAndWrite {
    fun read(context: Context, file: String, key: String): String? =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null)

    fun write(context: Context, file: String, key: String, value: String?) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
