/*
 * On create, stores itself as CallalinConfig.context before the three hooks run in a fixed order,
 * so each hook may already use it.
 */
package cn.callalin.android.core.config

import android.app.Application

abstract class CallalinApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CallalinConfig.context = this
        onBeforeInit()
        initSdks()
        onAfterInit()
    }

    protected abstract fun onBeforeInit()

    protected abstract fun initSdks()

    protected abstract fun onAfterInit()

    abstract fun getChannelName(): String
}
