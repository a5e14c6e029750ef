// Stand-in for the community SDK's config: keeps each value it is given, by name.
package cn.callalin.android.saturn.sdk.config

object SaturnConfig {

    fun getDefaultShareIcon(): String? = null

    enum class ChannelGroup { LEARN }
}

class SaturnLearnConfig private constructor(val values: Map<String, Any?>) {

    class Builder {
        private val values = HashMap<String, Any?>()

        private fun put(name: String, value: Any?) {
            values[name] = value
        }

        fun setShareIcon(v: String?) = put("shareIcon", v)
        fun setShareTitle(v: String) = put("shareTitle", v)
        fun setHideLogin(v: Boolean) = put("hideLogin", v)
        fun setDefaultForum(v: String) = put("defaultForum", v)
        fun setDefaultChannelGroup(v: SaturnConfig.ChannelGroup) = put("defaultChannelGroup", v)
        fun setUseTwitterPlugin(v: Boolean) = put("useTwitterPlugin", v)
        fun setUseDownloadPlugin(v: Boolean) = put("useDownloadPlugin", v)
        fun setUse360Assistant(v: Boolean) = put("use360Assistant", v)
        fun setHideNotInterestedButton(v: Boolean) = put("hideNotInterestedButton", v)
        fun setHideTitle(v: Boolean) = put("hideTitle", v)
        fun setHideMineTab(v: Boolean) = put("hideMineTab", v)
        fun setShowPhotoAssistantEntry(v: Boolean) = put("showPhotoAssistantEntry", v)
        fun setShowHotelListEntry(v: Boolean) = put("showHotelListEntry", v)
        fun setBlockTransferPage(v: Boolean) = put("blockTransferPage", v)
        fun setBbsTitle(v: String) = put("bbsTitle", v)
        fun setHidePostButton(v: Boolean) = put("hidePostButton", v)
        fun setHideViewedArticles(v: Boolean) = put("hideViewedArticles", v)
        fun setUseNewMinePage(v: Boolean) = put("useNewMinePage", v)
        fun setMineActivityUrl(v: String) = put("mineActivityUrl", v)
        fun setUseHotfixSo(v: Boolean) = put("useHotfixSo", v)
        fun setShowMineTabFirst(v: Boolean) = put("showMineTabFirst", v)
        fun setShowLoginBackButton(v: Boolean) = put("showLoginBackButton", v)

        fun build() = SaturnLearnConfig(HashMap(values))
    }
}
