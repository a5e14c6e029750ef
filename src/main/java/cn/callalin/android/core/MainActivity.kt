/*
 * Host activity whose bottom navigation swaps four fragments in flcontainer. All four are created
 * once in onCreate and reused on each tab change, and Home is shown first. On create, it checks
 * the same agreement flag as SplashActivity. If the flag is still unset, it shows the agreement,
 * and on acceptance it starts a fresh instance, clears the flag and finishes itself.
 */
package cn.callalin.android.core

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.callalin.android.core.common.CommonMainActivity
import cn.callalin.android.core.utils.AgreementHelper
import cn.callalin.android.core.utils.PreferenceUtils
import com.example.newslib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode

class MainActivity : CommonMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Uses the same preference file and key as SplashActivity, so a user who accepted there is
        // not asked again here.
        showAgreementIfNeeded()

        val homeFragment = HomeFragment()
        val discoverFragment = DiscoveryFragment()
        val mineFragment = MineFragment()

        val jingxuanFragment = JingxuanFragment()

        switchFragment(homeFragment)

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // 始终显示标签
        bottomNavigation.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        bottomNavigation
            .setOnNavigationItemSelectedListener { itemData ->
                when (itemData.itemId) {
                    R.id.menu_item_home -> switchFragment(homeFragment)
                    R.id.menu_item_discovery -> switchFragment(discoverFragment)
                    R.id.menu_item_jingxuan -> switchFragment(jingxuanFragment)
                    R.id.menu_item_mine -> switchFragment(mineFragment)
                }
                // Returning true marks the tapped item as selected, even for an id not matched
                // above.
                true
            }
    }

    private fun showAgreementIfNeeded() {
        if (PreferenceUtils.getBoolean(
                "_jiaoshi_default_pref",
                "unread_splash_prompt_v1",
                true
            )
        ) {
            // The new instance reads the flag as false, so it skips the agreement.
            AgreementHelper.showAgreement(this) {
                startActivity(Intent(this, MainActivity::class.java))

                PreferenceUtils.putBoolean(
                    "_jiaoshi_default_pref",
                    "unread_splash_prompt_v1",
                    false
                )
                finish()
            }
        }
    }

    override fun getStatName(): String {
        return getString(R.string.app_name)
    }

    fun switchFragment(fg: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace destroys the previous fragment's view. Because instances are reused, returning
        // to a tab recreates its view; for JingxuanFragment this reloads the list.
        // commitAllowingStateLoss lets the commit run after state is saved, but then the change
        // may not be restored.
        transaction.replace(R.id.flcontainer, fg).commitAllowingStateLoss()
    }
}
