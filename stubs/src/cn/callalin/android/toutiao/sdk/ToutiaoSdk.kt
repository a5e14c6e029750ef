// Stand-in for the news SDK: keeps the config it is started with.
package cn.callalin.android.toutiao.sdk

import android.app.Application
import cn.callalin.android.toutiao.base.ToutiaoConfig

object ToutiaoSdk {
    var config: ToutiaoConfig.Builder? = null

    fun init(application: Application, config: ToutiaoConfig.Builder) {
        this.config = config
    }
}
