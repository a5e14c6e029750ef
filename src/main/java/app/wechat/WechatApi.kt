/*
 * Wraps two blocking HTTP calls to the WeChat API. The first exchanges an app id and secret for an
 * access token, which the caller then passes to sendSubscribeMessage. Both methods catch every
 * exception, log it and report failure as a value (null or false), so callers never see a throw.
 */
package app.wechat

import cn.callalin.android.core.api.request.body.JsonBody
import cn.callalin.android.core.network.HttpClient
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.share.callalin_share_sdk.data.WXSubscribeMessage
import org.json.JSONObject

object WechatApi {
    @JvmStatic
    fun fetchAccessToken(appId: String, secret: String): String? {
        return try {
            val url =
                "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=$appId&secret=$secret"
            val response = HttpClient.getDefault().httpGet(url, null)
            // org.json's optString returns an empty string when the key is absent, so an error
            // response yields "" here. Null comes only from an exception.
            JSONObject(response).optString("access_token")
        } catch (e: Exception) {
            LogUtils.error("exception", e)
            null
        }
    }

    @JvmStatic
    fun sendSubscribeMessage(
        accessToken: String,
        openId: String,
        templateId: String,
        scene: Int,
        message: WXSubscribeMessage
    ): Boolean {
        return try {
            val body = JSONObject().apply {
                put("touser", openId)
                put("template_id", templateId)
                put("url", message.url)
                // The scene is sent as a JSON string, not a number.
                put("scene", scene.toString())
                put("title", message.title)
                put("data", JSONObject().apply {
                    put("content", JSONObject().apply {
                        put("value", message.content)
                    })
                })
            }
            val response = HttpClient.getDefault().httpPost(
                "https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=$accessToken",
                JsonBody.create(body.toString()),
                null
            )
            // Only an errmsg of exactly "ok" counts as success. A missing errmsg reads as "" and
            // gives false.
            JSONObject(response).optString("errmsg") == "ok"
        } catch (e: Exception) {
            LogUtils.error("exception", e)
            false
        }
    }
}
