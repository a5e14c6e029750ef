/*
 * Registers four URL handlers with NavigationRouter the first time this object is accessed. Three
 * of them parse the URL's query through UrlParams, build a DriveParams or WelfareParams from a
 * text argument and hand it to AdManager. When that text is empty they return false without
 * launching anything. The egg handler ignores the URL and returns the result of showing a new Egg.
 */
package app.advert.deeplink

import android.content.Context
import androidx.annotation.RestrictTo
import cn.callalin.android.core.navigation.Navigation
import cn.callalin.android.core.navigation.NavigationRouter
import cn.callalin.android.core.utils.StringUtils
import cn.callalin.android.sdk.advert.ad.AdManager
import cn.callalin.android.sdk.advert.ad.bbx.DriveParams
import cn.callalin.android.sdk.advert.ad.bbx.WelfareParams
import cn.callalin.android.sdk.priv.util.debug.Egg

@RestrictTo(RestrictTo.Scope.LIBRARY)
object DeepLinkRegistry {
    /**
     * Both context and url are unused here, so every URL routed to this handler gets the same
     * result.
     */
    object EggHandler : Navigation.UrlHandler {
        override fun handleUrl(context: Context, url: String): Boolean {
            return Egg(null, null, null).show()
        }
    }

    object DriveAdHandler : Navigation.UrlHandler {
        override fun handleUrl(context: Context, url: String): Boolean {
            val arguments = UrlParams.parse(url)
            var params: DriveParams? = null
            val title = arguments.getString("title")
            if (StringUtils.isNotEmpty(title)) params = DriveParams(title)
            // The elvis return leaves the method before launch when no params were built. For
            // example, ".../ad/drive?title=abc" launches DriveParams("abc") and returns true,
            // while ".../ad/drive" with no title returns false.
            AdManager.getInstance().launch(params ?: return false)
            return true
        }
    }

    object WelfareAdHandler : Navigation.UrlHandler {
        override fun handleUrl(context: Context, url: String): Boolean {
            val arguments = UrlParams.parse(url)
            var params: WelfareParams? = null
            val title = arguments.getString("title")
            if (StringUtils.isNotEmpty(title)) params = WelfareParams(title)
            AdManager.getInstance().launch(params ?: return false)
            return true
        }
    }

    object ModeAdHandler : Navigation.UrlHandler {
        override fun handleUrl(context: Context, url: String): Boolean {
            val arguments = UrlParams.parse(url)
            // A missing or non-2 mode falls into the else branch. So mode=2 reads tabRightText
            // into WelfareParams, and mode=1 or no mode reads tabLeftText into DriveParams.
            if (arguments.getInt("mode", 0) == 2) {
                val tabRightText = arguments.getString("tabRightText")
                var params: WelfareParams? = null
                if (!StringUtils.isEmpty(tabRightText)) params = WelfareParams(tabRightText)
                AdManager.getInstance().launch(params ?: return false)
            } else {
                val tabLeftText = arguments.getString("tabLeftText")
                var params: DriveParams? = null
                if (!StringUtils.isEmpty(tabLeftText)) params = DriveParams(tabLeftText)
                AdManager.getInstance().launch(params ?: return false)
            }
            return true
        }
    }

    /**
     * A Kotlin object's init block runs once, on first access, so these routes are registered only
     * once per process. EduApplication.onAfterInit relies on this by referencing the object.
     */
    init {
        NavigationRouter.register("http://advert.nav.callalin.cn/egg", EggHandler)
        NavigationRouter.register("http://advert.nav.callalin.cn/ad/drive", DriveAdHandler)
        NavigationRouter.register("http://advert.nav.callalin.cn/ad/welfare", WelfareAdHandler)
        NavigationRouter.register("http://busybox.nav.callalin.cn/car-advert/open", ModeAdHandler)
    }
}
