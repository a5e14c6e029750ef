// Stand-in for the ad SDK's AdManager: keeps and logs the ad it was asked to open, shows none.
package cn.callalin.android.sdk.advert.ad

import android.util.Log

object AdManager {
    var launched: Any? = null

    fun getInstance() = this

    fun launch(params: Any) {
        launched = params
        Log.i("AdManager", "launch $params")
    }
}
