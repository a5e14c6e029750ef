/*
 * Null counts as empty; a blank string such as " " does not.
 */
package cn.callalin.android.core.utils

object StringUtils {

    fun isEmpty(text: String?) = text.isNullOrEmpty()

    fun isNotEmpty(text: String?) = !isEmpty(text)
}
