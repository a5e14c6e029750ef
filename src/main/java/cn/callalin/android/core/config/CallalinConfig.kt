/*
 * Holds the application context, set by CallalinApplication, and a cached thread pool, with no
 * thread limit, for background work.
 */
package cn.callalin.android.core.config

import android.content.Context
import java.util.concurrent.Executors

object CallalinConfig {
    lateinit var context: Context

    private val executor = Executors.newCachedThreadPool()

    /** Runs work off the main thread. */
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
