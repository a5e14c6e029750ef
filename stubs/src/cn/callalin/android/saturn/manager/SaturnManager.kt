// Stand-in for the community SDK: keeps the config it is started with.
package cn.callalin.android.saturn.manager

import android.app.Application
import cn.callalin.android.saturn.sdk.config.SaturnLearnConfig

object SaturnManager {
    var config: SaturnLearnConfig? = null

    fun getInstance() = this

    fun init(application: Application, config: SaturnLearnConfig) {
        this.config = config
    }
}
