/*
 * Builds the agreement dialog; setCancelable(false) means back and taps outside don't close it, so
 * only one of its two buttons ends it.
 */
package cn.callalin.android.core.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.example.newslib.R

object AgreementHelper {

    /** Shows the user agreement: agreeing runs onAgree, declining closes the activity. */
    fun showAgreement(activity: Activity, onAgree: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.agreement_text)
            .setCancelable(false)
            .setPositiveButton(R.string.agreement_agree) { _, _ -> onAgree() }
            .setNegativeButton(R.string.agreement_decline) { _, _ -> activity.finish() }
            .show()
    }
}
