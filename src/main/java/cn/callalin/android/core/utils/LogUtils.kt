/*
 * Logs errors with their stack trace under one tag, Callalin.
 */
package cn.callalin.android.core.utils

import android.util.Log

object LogUtils {
    private const val TAG = "Callalin"

    fun error(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
