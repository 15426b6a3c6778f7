package com.ixravan.tablet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

/** Runs one statement with its values as parameters on the app's database; returns the rows changed. */
fun dbExec(sql: String, vararg args: Any?): Int = DbConn.getConnection().use { conn ->
    conn.prepareStatement(sql).use { stmt ->
        args.forEachIndexed { i, arg -> stmt.setObject(i + 1, arg) }
        stmt.executeUpdate()
    }
}

/** The first column of each row of a query, as text. */
fun dbColumn(sql: String, vararg args: Any?): List<String?> = DbConn.getConnection().use { conn ->
    conn.prepareStatement(sql).use { stmt ->
        args.forEachIndexed { i, arg -> stmt.setObject(i + 1, arg) }
        stmt.executeQuery().use { rs -> generateSequence { if (rs.next()) rs.getString(1) else null }.toList() }
    }
}

/** Removes every row of the given shops from the app's tables. */
fun dbReset(vararg shopIds: Int) {
    val marks = shopIds.joinToString(",") { "?" }
    for (table in listOf("SHOP_INFO", "SHOP_OP", "GUEST_INFO", "POINT_LOG", "MEMBER_COUPONS")) {
        dbExec("DELETE FROM $table WHERE shop_id IN ($marks)", *shopIds.toTypedArray())
    }
}

/** A shop whose password is "pw"; with waitTime, its SHOP_OP row too. */
fun dbShop(id: Int, code: String, name: String, franCode: Int, waitTime: Int? = null) {
    dbExec("INSERT INTO SHOP_INFO (shop_id, shop_code, shop_password, shop_name, fran_code) VALUES (?, ?, 'pw', ?, ?)", id, code, name, franCode)
    if (waitTime != null) dbExec("INSERT INTO SHOP_OP (shop_id, tablet_wait_time) VALUES (?, ?)", id, waitTime)
}

/** Each row of a RecyclerView's adapter, bound into a view of its own. */
@Suppress("UNCHECKED_CAST")
fun items(rv: RecyclerView): List<View> {
    val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}

/** The texts of the given views in each row of a RecyclerView's adapter. */
fun rows(rv: RecyclerView, vararg ids: Int): List<List<String>> =
    items(rv).map { item -> ids.map { item.findViewById<TextView>(it)!!.text.toString() } }

fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("login_prefs", Context.MODE_PRIVATE)

/** The prefs that a login leaves for the given shop. */
fun loggedInAs(shopId: Int, shopCode: String, shopName: String = "", waitTime: Int = 15) {
    prefs().edit()
        .putInt("shop_id", shopId).putString("shop_code", shopCode).putString("shop_name", shopName)
        .putInt("tablet_wait_time", waitTime).commit()
}

/** Idles until the activity starts another one; returns that intent. */
fun Activity.awaitStarted(): Intent {
    var started: Intent? = null
    idleUntil { started = shadowOf(this).nextStartedActivity; started != null }
    return started!!
}

/** Starts LoginActivity, fills it in and taps login (the remember-me row when its tick must change). */
fun login(code: String, password: String, remember: Boolean = false): LoginActivity {
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    activity.binding.etShopCode.setText(code)
    activity.binding.etShopPassword.setText(password)
    if (remember != activity.binding.cbRememberMe.isChecked) activity.binding.layoutRememberMe.performClick()
    activity.binding.btnLogin.performClick()
    return activity
}

/** Puts the stand-in server's signal for a shop, as the admin program would. */
fun dbSignal(shopCode: String, command: String, value: String, status: String = "pending") {
    dbExec("INSERT INTO TABLET_SIGNAL (shop_code, command, value, status) VALUES (?, ?, ?, ?)", shopCode, command, value, status)
}

/** The first view of the given class in a view tree. */
fun <T : View> View.find(cls: Class<T>): T? = when {
    cls.isInstance(this) -> cls.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(cls) }
    else -> null
}
