/*
 * Shows a short notice, an icon text above a message, in a dialog that can close by itself. The
 * top-level function builds and shows the dialog and, for a positive duration, posts its closing
 * to the main looper. The Activity extension forwards to it with the Activity as the context.
 */
package com.ixravan.tablet

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.ixravan.tablet.databinding.DialogSuccessOverlayBinding

// 💡 아이콘과 메시지를 투명 창에 띄우고, durationMs 후 닫은 뒤 onDismiss 실행 (0이면 호출한 쪽이 닫음)
fun showCustomNotice(context: Context, icon: String, message: String, durationMs: Long = 2000, onDismiss: (() -> Unit)? = null): AlertDialog {
    val noticeBinding = DialogSuccessOverlayBinding.inflate(LayoutInflater.from(context))
    noticeBinding.tvDialogIcon.text = icon
    noticeBinding.tvDialogMessage.text = message

    val dialog = AlertDialog.Builder(context)
        .setView(noticeBinding.root)
        .setCancelable(false)
        .create()
    // A transparent window background leaves only the inflated layout visible.
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.show()

    if (durationMs > 0) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The check lets a caller close the dialog early, and onDismiss still runs when the
            // timer fires. For a durationMs of zero or below no timer exists, and onDismiss is
            // never called here.
            if (dialog.isShowing) dialog.dismiss()
            onDismiss?.invoke()
        }, durationMs)
    }
    return dialog
}

fun Activity.showCustomNotice(icon: String, message: String, durationMs: Long = 2000, onDismiss: (() -> Unit)? = null): AlertDialog =
    showCustomNotice(this, icon, message, durationMs, onDismiss)
