/*
 * Shows the splash layout and, after one second, moves on to MainActivity. On first launch it goes
 * through the agreement dialog first. Accepting stores a false flag, so later launches skip
 * straight to the main screen.
 */
package cn.callalin.android.core

import android.content.Intent
import android.os.Bundle
import cn.callalin.android.core.config.CallalinActivity
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.core.utils.AgreementHelper
import cn.callalin.android.core.utils.PreferenceUtils
import com.example.newslib.R

open class SplashActivity : CallalinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edu__splash_page)

        // 启动图展示1秒后进入下一步
        HandlerUtils.postDelayed({
            // The posted runnable is never removed, so this check stops navigation if the user
            // left or the activity was destroyed within the second.
            if (!isFinishing && !isDestroyed) navigateNext()
        }, 1000)
    }

    override fun getStatName(): String {
        return "开屏"
    }

    private fun navigateNext() {
        // With no stored value the default is true, so the agreement appears until it has been
        // accepted once.
        if (PreferenceUtils.getBoolean(
                "_jiaoshi_default_pref",
                "unread_splash_prompt_v1",
                true
            )
        ) {
            AgreementHelper.showAgreement(this) {
                startActivity(Intent(this, MainActivity::class.java))

                PreferenceUtils.putBoolean(
                    "_jiaoshi_default_pref",
                    "unread_splash_prompt_v1",
                    false
                )
                // Finishing takes the splash off the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }

        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

}
