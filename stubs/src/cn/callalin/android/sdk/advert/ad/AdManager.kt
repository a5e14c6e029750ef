// Stand-in for the ad SDK's AdManager: keeps the ad it was asked to open, shows none.
package cn.callalin.android.sdk.advert.ad

object AdManager {
    var launched: Any? = null

    fun getInstance() = this

    fun launch(params: Any) {
        launched = params
    }
}
