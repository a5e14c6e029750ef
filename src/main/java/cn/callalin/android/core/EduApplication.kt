/*
 * Application subclass that plugs into CallalinApplication's init hooks. It installs MultiDex when
 * the base context is attached. initSdks sets up the feedback, Saturn and Toutiao SDKs and the
 * SmartRefreshLayout defaults on the calling thread, then starts a background thread for
 * runBackgroundInit. onAfterInit references DeepLinkRegistry so its routes get registered.
 * initThirdParty and runBackgroundInit are open, so subclasses can replace either step.
 */
package cn.callalin.android.core

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.multidex.MultiDex
import app.advert.deeplink.DeepLinkRegistry
import cn.callalin.android.core.config.CallalinApplication
import cn.callalin.android.feedback.lib.FeedbackManager
import cn.callalin.android.saturn.manager.SaturnManager
import cn.callalin.android.saturn.sdk.config.SaturnConfig
import cn.callalin.android.saturn.sdk.config.SaturnLearnConfig
import cn.callalin.android.toutiao.base.ToutiaoConfig
import cn.callalin.android.toutiao.sdk.ToutiaoSdk
import com.example.newslib.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

open class EduApplication : CallalinApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext is the earliest application hook, so secondary dex files are installed
        // before any class in them is loaded.
        MultiDex.install(base)
    }

    override fun onBeforeInit() {
    }

    override fun initSdks() {
        // This runs synchronously before the thread below starts, so background work always begins
        // after these SDKs are initialized.
        initThirdParty()

        // 后台线程执行启动后的初始化
        Thread { runBackgroundInit() }.start()
    }

    /**
     * Runs on the plain thread started in initSdks, not on the main thread.
     */
    open fun runBackgroundInit() {
        backgroundWork()
    }

    @WorkerThread
    private fun backgroundWork() {
    }

    override fun onAfterInit() {
        // Touching the registry runs its init, which registers the deep-link routes.
        DeepLinkRegistry
    }

    open fun initThirdParty() {
        // 初始化反馈 SDK
        initFeedback()

        // A fresh config is built on every call, so each init gets its own settings object.
        SaturnManager.getInstance().init(this, buildSaturnConfig())

        // 初始化头条 SDK
        val toutiaoConfig = ToutiaoConfig.newBuilder()
        toutiaoConfig.setEnabled(true)
        toutiaoConfig.setDebugMode(false)
        ToutiaoSdk.init(this, toutiaoConfig)

        // The creators are stateless singletons. Each refresh layout using the defaults gets a new
        // ClassicsHeader or ClassicsFooter for its own context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator)

        SmartRefreshLayout.setDefaultRefreshFooterCreator(ClassicsFooterCreator)

    }

    /**
     * Each setter writes one option into the builder, and build() produces the immutable config
     * passed to SaturnManager.
     */
    private fun buildSaturnConfig(): SaturnLearnConfig {
        val config = SaturnLearnConfig.Builder()

        config.setShareIcon(SaturnConfig.getDefaultShareIcon())

        // getString works here because the base context was attached before the init hooks run.
        config.setShareTitle(getString(R.string.app_name))

        config.setHideLogin(true)

        config.setDefaultForum("学车问答")

        config.setDefaultChannelGroup(SaturnConfig.ChannelGroup.LEARN)

        config.setUseTwitterPlugin(true)

        config.setUseDownloadPlugin(true)

        config.setUse360Assistant(false)
        config.setHideNotInterestedButton(true)

        config.setHideTitle(true)
        config.setHideMineTab(true)
        config.setShowPhotoAssistantEntry(false)
        config.setShowHotelListEntry(true)
        config.setBlockTransferPage(false)

        config.setBbsTitle("社区")

        config.setHideMineTab(true)

        config.setHidePostButton(true)
        config.setHideViewedArticles(true)
        config.setUseNewMinePage(false)
        config.setMineActivityUrl("http://jiakao.nav.callalin.cn/tab?name=faxian&pageName=shequ")

        config.setUseHotfixSo(true)
        config.setShowMineTabFirst(true)
        config.setShowLoginBackButton(true)
        return config.build()
    }

    private fun initFeedback() {
        val manager = FeedbackManager.getInstance()
        manager.init(this)
        manager.setProduct("jiakaobaodian")
        manager.setCategory("yijianfankui")
    }

    override fun getChannelName(): String {
        return ""
    }

    /**
     * A private object holds no state, so one instance serves every layout.
     */
    private object ClassicsHeaderCreator : DefaultRefreshHeaderCreator {
        override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }
    }

    private object ClassicsFooterCreator : DefaultRefreshFooterCreator {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context)
        }
    }
}
