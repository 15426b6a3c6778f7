package com.ixravan.tablet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper (and the app's background threads' posts) until cond holds. */
fun idleUntil(timeoutMs: Long = 15000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(20)
    }
    fail("condition not reached in $timeoutMs ms")
}

/** Moves the main looper's clock on, running what falls due (timers, notices). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The message of the notice (dialog_success_overlay) shown last, or null. */
fun noticeText(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_dialog_message)?.text?.toString()

fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

fun Activity.text(id: Int): String = view<TextView>(id).text.toString()

fun Activity.click(vararg ids: Int) = ids.forEach { view<View>(it).performClick() }
