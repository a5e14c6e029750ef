package cn.callalin.android.core.utils

import android.content.Intent
import android.net.Uri
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.navigation.NavigationRouter

object UrlRouter {

    /** A url whose route is registered goes to its handler; any other opens with ACTION_VIEW. */
    fun open(url: String) {
        val context = CallalinConfig.context
        if (NavigationRouter.find(url)?.handleUrl(context, url) == true) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
