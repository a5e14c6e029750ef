// Stand-in for the content server (the lists of jingxuan.json, covers from cover/) and the WeChat
// API server, for tests and the start: one HTTPS server on port 443, where hosts points both names.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    /**
     * Issued tokens stay valid until the JVM ends, unlike WeChat, where an access token lapses
     * after the expires_in seconds it was returned with.
     */
    private val tokens = HashSet<String>()
    private var server: HttpsServer? = null
    val delivered = ArrayList<JSONObject>()

    /** While true the content server fails every request. */
    var contentDown = false

    @Synchronized
    fun start() {
        if (server != null) return
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(KeyStore.getInstance(File(System.getProperty("javax.net.ssl.trustStore")), password), password)
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keys.keyManagers, null, null)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/api/jingxuan/list") {
                val articles = JSONObject(File("stubs/server/jingxuan.json").readText()).optJSONArray(query(it)["channelId"])
                if (contentDown || articles == null) reply(it, 404, "{}") else reply(it, 200, """{"data":$articles}""")
            }
            createContext("/cover/") { reply(it, 200, File("stubs/server" + it.requestURI.path).readBytes()) }
            createContext("/cgi-bin/token") {
                val query = query(it)
                if (query["grant_type"] == "client_credential" && query["appid"] == "wx_news_app" && query["secret"] == "news_secret") {
                    val token = UUID.randomUUID().toString()
                    tokens.add(token)
                    reply(it, 200, """{"access_token":"$token","expires_in":7200}""")
                } else {
                    reply(it, 200, """{"errcode":40125,"errmsg":"invalid appid or secret"}""")
                }
            }
            createContext("/cgi-bin/message/template/subscribe") {
                val body = JSONObject(it.requestBody.readBytes().decodeToString())
                val valid = body.optString("touser") != "" && body.optString("template_id") != "" &&
                    body.opt("scene") is String && body.optJSONObject("data")?.optJSONObject("content")?.opt("value") is String
                when {
                    query(it)["access_token"] !in tokens -> reply(it, 200, """{"errcode":40001,"errmsg":"invalid credential"}""")
                    !valid -> reply(it, 200, """{"errcode":47003,"errmsg":"argument invalid"}""")
                    else -> {
                        delivered.add(body)
                        reply(it, 200, """{"errcode":0,"errmsg":"ok"}""")
                    }
                }
            }
            start()
        }
    }

    private fun query(exchange: HttpExchange) = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
        it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) = reply(exchange, status, body.toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
