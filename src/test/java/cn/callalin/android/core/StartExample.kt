/*
 * Prints what each screen shows while it walks from the launcher's splash through the agreement
 * into MainActivity and then each tab in turn; it checks nothing itself but waits for content.
 */
package cn.callalin.android.core

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.example.newslib.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/** The start (see README): uses the app as a user does and prints what each screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        StubServer.start()
        val splash = launch()
        println("== splash: " + texts(splash.window.decorView))
        // The agreement appears only after the splash's delay, so the looper moves on 1000 ms
        // first.
        idle(1000)
        val agreement = ShadowDialog.getLatestDialog() as AlertDialog
        println("== agreement: " + texts(agreement.window!!.decorView))
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Robolectric records the intent the splash started without launching it, so MainActivity
        // is built from that intent here.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        println("== main: " + texts(main.window.decorView))
        for (tab in listOf(R.id.menu_item_discovery, R.id.menu_item_jingxuan, R.id.menu_item_mine, R.id.menu_item_home)) {
            tap(main, tab)
            val container = main.findViewById<ViewGroup>(R.id.flcontainer)
            // Covers show up in texts only once their drawables are set, so this waits for both
            // cards' images.
            if (tab == R.id.menu_item_jingxuan) waitFor { texts(container).count { it.startsWith("[image") } == 2 }
            println("== " + texts(main.findViewById(tab)) + ": " + texts(container))
        }
    }
}
