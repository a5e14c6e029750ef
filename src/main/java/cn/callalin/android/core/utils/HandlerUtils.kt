/*
 * Posts runnables onto the main thread's looper after a delay, whatever thread calls it.
 */
package cn.callalin.android.core.utils

import android.os.Handler
import android.os.Looper

object HandlerUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
