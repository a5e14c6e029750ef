package cn.callalin.android.core.navigation

/**
 * Url handlers by route: a route is the url without its query.
 */
object NavigationRouter {
    private val handlers = HashMap<String, Navigation.UrlHandler>()

    fun register(url: String, handler: Navigation.UrlHandler) {
        handlers[url.substringBefore('?')] = handler
    }

    fun find(url: String) = handlers[url.substringBefore('?')]
}
