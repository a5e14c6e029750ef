/*
 * Keeps booleans in private SharedPreferences files; putBoolean uses apply, so the new value is
 * readable at once while the disk write happens later.
 */
package cn.callalin.android.core.utils

import android.content.Context
import cn.callalin.android.core.config.CallalinConfig

object PreferenceUtils {

    fun getBoolean(file: String, key: String, defaultValue: Boolean): Boolean {
        return preferences(file).getBoolean(key, defaultValue)
    }

    fun putBoolean(file: String, key: String, value: Boolean) {
        preferences(file).edit().putBoolean(key, value).apply()
    }

    private fun preferences(file: String) = CallalinConfig.context.getSharedPreferences(file, Context.MODE_PRIVATE)
}
