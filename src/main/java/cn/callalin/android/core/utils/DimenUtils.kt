/*
 * Multiplies dp by the screen density: 8 dp at density 2 gives 16 px.
 */
package cn.callalin.android.core.utils

import cn.callalin.android.core.config.CallalinConfig

object DimenUtils {

    fun dpToPx(dp: Float) = dp * CallalinConfig.context.resources.displayMetrics.density
}
