package cn.callalin.android.core.navigation

import android.content.Context

object Navigation {

    interface UrlHandler {
        /** Returns true when the url was handled. */
        fun handleUrl(context: Context, url: String): Boolean
    }
}
