// Stand-in for the news SDK: keeps the application and config it is started with.
package cn.callalin.android.toutiao.sdk

import android.app.Application
import cn.callalin.android.toutiao.base.ToutiaoConfig

object ToutiaoSdk {
    var application: Application? = null
    var config: ToutiaoConfig.Builder? = null

    fun init(application: Application, config: ToutiaoConfig.Builder) {
        this.application = application
        this.config = config
    }
}
