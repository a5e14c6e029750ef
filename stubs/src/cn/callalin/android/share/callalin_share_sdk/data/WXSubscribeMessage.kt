// Stand-in for the share SDK's WeChat subscribe message.
package cn.callalin.android.share.callalin_share_sdk.data

class WXSubscribeMessage(val url: String, val title: String, val content: String)
