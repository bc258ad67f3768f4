/*
 * Shows the first-run screen: an agreement text with two tappable phrases that open the privacy
 * and terms pages, and a start action. The start action clears the start flag, schedules the
 * analytics job and replaces this screen with MainActivity. Leaving with back needs two presses
 * within two seconds; exitPending holds that state between presses, and a delayed task resets it.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obnorio.base.apps.task.AnalyticsWorker
import com.obnorio.base.configs.RemoteConfig
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.base.toast.showToast
import com.obnorio.base.utility.openWebActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R

class StartActivity : AppCompatActivity() {
    private var exitPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        setupAgreeText()
    }

    private fun setupAgreeText() {
        // The agree string must be at least 80 characters long or setSpan throws, and every
        // translation must keep the link phrases at these exact offsets.
        val agreeText = getString(R.string.agree)
        val spanned = SpannableString(agreeText)
        // Fixed character ranges of the privacy and terms links in the agree text
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openWebActivity(this@StartActivity, RemoteConfig.instance.privacyUrl, getString(R.string.privacy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Adds an underline on top of the default link drawing so each phrase looks
                // tappable.
                ds.isUnderlineText = true
            }
        }, 44, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openWebActivity(this@StartActivity, RemoteConfig.instance.termsUrl, getString(R.string.terms))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 63, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.textAgree)!!.text = spanned
        // LinkMovementMethod is what passes taps on to the ClickableSpans; the transparent
        // highlight hides the selection colour while a phrase is pressed.
        findViewById<TextView>(R.id.textAgree)!!.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.textAgree)!!.highlightColor = Color.TRANSPARENT
    }

    /**
     * The unused View parameter matches a click-handler signature. Calling finish removes this
     * screen, so back from MainActivity does not return here.
     */
    fun start(view: View) {
        SharedPrefManager.instance.setStart(false)
        AnalyticsWorker.schedule(this, "job_analytics")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        if (exitPending) {
            // Reports RESULT_OK to any caller that started this activity for a result.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            exitPending = true
            showToast(R.string.press_again_to_exit)

            // The flag resets after 2000 ms, so a second press after that only shows the toast
            // again and restarts the window.
            Handler().postDelayed({ exitPending = false }, 2000)
        }
    }
}
