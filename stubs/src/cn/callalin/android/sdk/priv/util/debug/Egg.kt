// Stand-in for the debug panel: logs that it was shown and says so.
package cn.callalin.android.sdk.priv.util.debug

import android.util.Log

class Egg(context: Any?, title: Any?, listener: Any?) {

    fun show(): Boolean {
        Log.i("Egg", "debug panel shown")
        return true
    }
}
