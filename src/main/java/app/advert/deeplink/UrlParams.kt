package app.advert.deeplink

import android.net.Uri

class UrlParams private constructor(private val uri: Uri) {

    fun getString(key: String): String? = uri.getQueryParameter(key)

    /** The parameter as a number, or defaultValue when it is missing or not a number. */
    fun getInt(key: String, defaultValue: Int) = getString(key)?.toIntOrNull() ?: defaultValue

    companion object {
        fun parse(url: String) = UrlParams(Uri.parse(url))
    }
}
