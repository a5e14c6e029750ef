/*
 * Robolectric tests that drive the app as a user would and check what it shows, stores and sends.
 * The top-level helpers launch activities, tap views, move the main looper on and read the visible
 * texts of a view tree; StartExample uses them too. Tests that touch the network call
 * StubServer.start first, which runs one server for the whole JVM, so its contentDown switch and
 * delivered list are shared across tests. openMain builds MainActivity directly, with the
 * agreement already marked as read.
 */
package cn.callalin.android.core

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.wechat.WechatApi
import cn.callalin.android.core.utils.PreferenceUtils
import cn.callalin.android.core.utils.UrlRouter
import cn.callalin.android.feedback.lib.FeedbackManager
import cn.callalin.android.saturn.manager.SaturnManager
import cn.callalin.android.sdk.advert.ad.AdManager
import cn.callalin.android.sdk.advert.ad.bbx.DriveParams
import cn.callalin.android.sdk.advert.ad.bbx.WelfareParams
import cn.callalin.android.share.callalin_share_sdk.data.WXSubscribeMessage
import cn.callalin.android.toutiao.sdk.ToutiaoSdk
import com.example.newslib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.time.Duration

/**
 * Moves the main looper's clock on by millis and runs the tasks due by then; with the default 0,
 * only those due now.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Polls condition, moving the main looper on 20 ms a round, until it holds; the 30 s limit is
 * checked against the wall clock, not the looper's clock, and ends in IllegalStateException.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle(20)
    }
}

/** Starts the manifest's launcher activity. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Throws NullPointerException when the manifest declares no launcher activity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup() takes the activity through create, start, resume and visible, so its views exist
    // when this returns.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

fun tap(activity: Activity, id: Int) {
    // The idle afterwards runs what the click posted to the main looper, such as a fragment
    // change, before the caller checks.
    activity.findViewById<View>(id).performClick()
    idle()
}

/** What a view shows: its texts, and "[image WxH]" for a picture. */
fun texts(view: View): List<String> = when {
    // A view that is invisible or gone hides its whole subtree, and an ImageView without a
    // drawable or a blank TextView adds nothing. Example: a visible layout holding a gone TextView
    // and an ImageView showing a 40x30 drawable gives ["[image 40x30]"].
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ImageView -> listOfNotNull(view.drawable?.let { "[image ${it.intrinsicWidth}x${it.intrinsicHeight}]" })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric creates this application for each test and has already run its onCreate, which
     * the first test relies on.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The preference defaults to true and agreeing sets it to false, so agreed() is true only
     * after that.
     */
    private fun agreed() = !PreferenceUtils.getBoolean("_jiaoshi_default_pref", "unread_splash_prompt_v1", true)

    /**
     * Pops the next activity the given activity started, so a second call sees the one after it,
     * or null.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** The main screen of a user who has agreed, with the stand-in servers running. */
    private fun openMain(): MainActivity {
        StubServer.start()
        // Writing false marks the agreement as read, as agreeing does.
        PreferenceUtils.putBoolean("_jiaoshi_default_pref", "unread_splash_prompt_v1", false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openJingxuan(main: MainActivity): RecyclerView {
        tap(main, R.id.menu_item_jingxuan)
        // childCount counts the child views laid out, so this waits until items are shown, not
        // only fetched.
        return main.findViewById<RecyclerView>(R.id.rv_list).also { list -> waitFor { list.childCount > 0 } }
    }

    @Test
    fun startInitialisesSdksAndRefreshDefaults() {
        // These values come from the application's startup, since nothing in the test sets them.
        assertEquals(listOf(app, "jiakaobaodian", "yijianfankui"), FeedbackManager.run { listOf(application, product, category) })
        assertEquals(app.getString(R.string.app_name), SaturnManager.config!!.values["shareTitle"])
        assertEquals(listOf(true, false), ToutiaoSdk.config!!.run { listOf(enabled, debugMode) })
        val main = openMain()
        // A layout made here with no header or footer of its own must get the classic ones;
        // setContentView attaches it and idle() lets that settle before the check.
        val layout = SmartRefreshLayout(main)
        main.setContentView(layout)
        idle()
        assertTrue(layout.refreshHeader is ClassicsHeader && layout.refreshFooter is ClassicsFooter)
    }

    @Test
    fun splashOpensMainAfterAgreementOnlyOnce() {
        // A first launch left with back at once must never show its agreement, which the null
        // check below and the final count of one shown dialog prove.
        launch().onBackPressed()
        idle(1000)
        val splash = launch()
        // Before the delay the splash shows only the app name and no dialog; the agreement appears
        // within the next 1000 ms.
        assertEquals(listOf(app.getString(R.string.app_name)), texts(shadowOf(splash).contentView))
        assertNull(ShadowDialog.getLatestDialog())
        idle(1000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Agreeing starts MainActivity, stores the agreement and finishes the splash.
        assertEquals(MainActivity::class.java.name, started(splash))
        assertTrue(agreed() && splash.isFinishing)
        val again = launch()
        idle(1000)
        // After one agreement a new launch goes straight to MainActivity, and still only one
        // dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, started(again))
    }

    @Test
    fun tabsPutTheirFragmentIntoContainer() {
        val main = openMain()
        // HomeFragment is in the container from the start.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flcontainer) is HomeFragment)
        assertEquals(1, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).labelVisibilityMode)
        // mapOf keeps this order, so Home is tapped last and checked again after the other tabs
        // replaced it.
        val tabs = mapOf(R.id.menu_item_discovery to DiscoveryFragment::class, R.id.menu_item_mine to MineFragment::class,
            R.id.menu_item_jingxuan to JingxuanFragment::class, R.id.menu_item_home to HomeFragment::class)
        for ((tab, fragment) in tabs) {
            tap(main, tab)
            assertTrue(fragment.isInstance(main.supportFragmentManager.findFragmentById(R.id.flcontainer)))
        }
    }

    @Test
    fun jingxuanListShowsTheChannelsArticles() {
        val list = openJingxuan(openMain())
        assertEquals(2, list.adapter!!.itemCount)
        // filterNot drops the "[image WxH]" entries, so only the title, the view count and the
        // place and tag line are compared.
        assertEquals(listOf("城市新开十条公交线路", "浏览量2380", "北京|民生"), texts(list.getChildAt(0)).filterNot { it.startsWith("[") })
        assertEquals("本周末降温，出行注意保暖", texts(list.getChildAt(1))[0])
    }

    @Test
    fun jingxuanCardOpensArticle() {
        // Child 1 is the second article, whose click opens the share page for its articleId, 102.
        openJingxuan(openMain()).getChildAt(1).performClick()
        // The start is recorded on the application's shadow, so it went through the application
        // context, as UrlRouter's does.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://share.example/pages/detail.html?articleId=102", intent.dataString)
    }

    @Test
    fun jingxuanFailureKeepsListAndShowsToast() {
        val main = openMain()
        // The first visit fills the list with two articles; coming back to the tab fetches again,
        // this time from a failing server.
        openJingxuan(main)
        tap(main, R.id.menu_item_home)
        StubServer.contentDown = true
        try {
            tap(main, R.id.menu_item_jingxuan)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("请求出错", ShadowToast.getTextOfLatestToast())
            // A failed fetch keeps the two items shown before instead of clearing them.
            assertEquals(2, main.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        } finally {
            // Resetting in finally matters because StubServer is one object shared by every later
            // test in the JVM.
            StubServer.contentDown = false
        }
    }

    @Test
    fun adLinksLaunchTheirAd() {
        // Variants of one route by query: mode picks the ad and the tab texts give its title, so
        // "$open&mode=2" gives WelfareParams("R") and open with no mode gives DriveParams("L"),
        // like mode 1.
        val open = "http://busybox.nav.callalin.cn/car-advert/open?tabLeftText=L&tabRightText=R"
        // Each link launches another ad than the one before it.
        val ads = listOf("http://advert.nav.callalin.cn/ad/drive?title=a" to DriveParams("a"),
            "http://advert.nav.callalin.cn/ad/welfare?title=b" to WelfareParams("b"), "$open&mode=1" to DriveParams("L"),
            "$open&mode=2" to WelfareParams("R"), open to DriveParams("L"))
        for ((url, ad) in ads) {
            UrlRouter.open(url)
            // The url is the failure message, naming the link that launched the wrong ad.
            assertEquals(url, ad, AdManager.launched)
        }
        // Handled links start no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        // An empty title, a missing title and the route without its query are not handled, so
        // UrlRouter falls back to ACTION_VIEW with the url unchanged.
        for (url in listOf("http://advert.nav.callalin.cn/ad/drive?title=", "http://advert.nav.callalin.cn/ad/welfare", open.substringBefore('?'))) {
            UrlRouter.open(url)
            assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun eggLinkShowsEgg() {
        UrlRouter.open("http://advert.nav.callalin.cn/egg")
        // single() fails unless the panel logged exactly once under the Egg tag.
        assertEquals("debug panel shown", ShadowLog.getLogsForTag("Egg").single().msg)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The message both WeChat tests send.
     */
    private val message = WXSubscribeMessage("https://share.example/a", "早报", "今日要闻")

    @Test
    fun wechatTokenThenMessageIsDelivered() {
        StubServer.start()
        // Reaches StubServer, which gives a token only for this app id and secret.
        val token = WechatApi.fetchAccessToken("wx_news_app", "news_secret")!!
        assertTrue(WechatApi.sendSubscribeMessage(token, "openid-1", "template-1", 1000, message))
        val delivered = StubServer.delivered.last()
        assertEquals("openid-1", delivered.getString("touser"))
        // StubServer rejects a scene that isn't a JSON string, so the int 1000 must go out as
        // "1000".
        assertEquals("1000", delivered.getString("scene"))
        // data.content.value carries the message's content text.
        assertEquals("今日要闻", delivered.getJSONObject("data").getJSONObject("content").getString("value"))
    }

    @Test
    fun wechatServerRefusesWrongSecretAndToken() {
        StubServer.start()
        // A refused secret gives an empty token, not null.
        assertEquals("", WechatApi.fetchAccessToken("wx_news_app", "wrong"))
        // A token StubServer never issued is refused with errcode 40001, and the send reports
        // false.
        assertFalse(WechatApi.sendSubscribeMessage("not-issued", "openid-1", "template-1", 1000, message))
    }
}
