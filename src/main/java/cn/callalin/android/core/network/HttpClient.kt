/*
 * Sends blocking requests through HttpURLConnection: a POST writes its JSON body first, then the
 * status is checked and the whole response is read as text.
 */
package cn.callalin.android.core.network

import cn.callalin.android.core.api.request.body.JsonBody
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Returns the response body, and throws when the request fails or its status is not 2xx. */
object HttpClient {

    fun getDefault() = this

    fun httpGet(url: String, headers: Map<String, String>?): String {
        return request(url, null)
    }

    fun httpPost(url: String, body: JsonBody, headers: Map<String, String>?): String {
        return request(url, body)
    }

    private fun request(url: String, body: JsonBody?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", body.contentType)
            // Setting doOutput turns the default GET into a POST, and toByteArray encodes the JSON
            // as UTF-8, matching contentType.
            connection.outputStream.use { it.write(body.json.toByteArray()) }
        }
        if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
        // The body is decoded as UTF-8, and use closes the reader.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
