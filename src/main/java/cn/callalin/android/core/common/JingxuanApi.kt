/*
 * Fetches a channel's featured articles with a blocking GET and maps each item of the response's
 * data array, in order, to a JingxuanListData.
 */
package cn.callalin.android.core.common

import cn.callalin.android.core.JingxuanListData
import cn.callalin.android.core.network.HttpClient
import org.json.JSONObject

class JingxuanApi {

    /** The featured articles of a channel; throws when the request or the parsing fails. */
    fun getList(channelId: String): List<JingxuanListData> {
        val url = "https://jingxuan.callalin.cn/api/jingxuan/list?channelId=$channelId"
        val response = HttpClient.getDefault().httpGet(url, null)
        // A missing key, a wrong type or no data array throws JSONException; an empty array gives
        // an empty list.
        val array = JSONObject(response).getJSONArray("data")
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            JingxuanListData(
                item.getLong("articleId"),
                item.getString("title"),
                item.getInt("viewCount"),
                item.getString("province"),
                item.getString("tagName"),
                JingxuanListData.Cover(item.getJSONObject("cover").getString("url"))
            )
        }
    }
}
