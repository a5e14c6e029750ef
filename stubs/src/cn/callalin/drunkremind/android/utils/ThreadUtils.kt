// Stand-in for the utility library's ThreadUtils and ToastUtils: both work on the main thread.
package cn.callalin.drunkremind.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.callalin.android.core.config.CallalinConfig

object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(runnable: Runnable) {
        handler.post(runnable)
    }
}

object ToastUtils {

    /** Shows a short toast, from any thread. */
    fun show(text: String) {
        ThreadUtils.runOnUiThread { Toast.makeText(CallalinConfig.context, text, Toast.LENGTH_SHORT).show() }
    }
}
