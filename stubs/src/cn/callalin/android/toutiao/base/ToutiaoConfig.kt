// Stand-in for the news SDK's config builder: keeps its two switches.
package cn.callalin.android.toutiao.base

object ToutiaoConfig {

    fun newBuilder() = Builder()

    class Builder {
        var enabled = false
            private set
        var debugMode = false
            private set

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun setDebugMode(debugMode: Boolean) {
            this.debugMode = debugMode
        }
    }
}
