/*
 * Base for the app's activities: each must name itself through getStatName.
 */
package cn.callalin.android.core.config

import androidx.appcompat.app.AppCompatActivity

abstract class CallalinActivity : AppCompatActivity() {
    abstract fun getStatName(): String
}
