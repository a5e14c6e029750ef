/*
 * Holds one featured article card's data, as JingxuanApi builds it from each item.
 */
package cn.callalin.android.core

class JingxuanListData(
    val articleId: Long,
    val title: String,
    val viewCount: Int,
    val province: String,
    val tagName: String,
    val cover: Cover
) {
    class Cover(val url: String)
}
