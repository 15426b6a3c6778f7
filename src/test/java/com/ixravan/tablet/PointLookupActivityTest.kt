/*
 * Drives PointLookupActivity through its keypad, consent boxes and confirm button under
 * Robolectric, with the database and server reached through DbConn. Normal mode searches members
 * across the logged-in shop's franchise and opens PointResultActivity or a not-found notice.
 * Signal mode answers a TABLET_SIGNAL row with okay and the phone, or with cancel on the cancel
 * button or after the wait time runs out. The terms links are checked against the live server
 * pages.
 */
package com.ixravan.tablet

import android.content.Intent
import android.graphics.Color
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PointLookupActivityTest {

    /**
     * The keys are listed in digit order, so keys[d] is the button for digit d.
     */
    private val keys = listOf(R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
        R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9)

    /**
     * Subtracting '0' from each char gives its digit: '7' - '0' = 7.
     */
    private fun PointLookupActivity.type(digits: String) = digits.forEach { click(keys[it - '0']) }

    private fun PointLookupActivity.preview() = text(R.id.tv_phone_number_preview)

    @Test
    fun keypadBuildsAndFormatsTheNumber() {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        assertEquals("010", activity.preview())
        activity.type("1234")
        // The preview always keeps the 010 prefix and puts a dash after it, then another dash
        // after the fourth typed digit.
        assertEquals("010-1234", activity.preview())
        activity.type("56789")
        // Nine digits are typed but only eight are kept after 010, so the final 9 is dropped.
        assertEquals("010-1234-5678", activity.preview())
        activity.click(R.id.btn_key_delete)
        assertEquals("010-1234-567", activity.preview())
        // Delete on a number that is already empty leaves the 010 prefix.
        activity.click(R.id.btn_key_clear, R.id.btn_key_delete)
        assertEquals("010", activity.preview())
    }

    @Test
    fun confirmNeedsBothConsentsAndAFullNumber() {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        val privacy = activity.view<android.widget.CheckBox>(R.id.cb_agree_privacy)
        val terms = activity.view<android.widget.CheckBox>(R.id.cb_agree_terms)
        val red = Color.parseColor("#E53E3E")

        privacy.isChecked = true
        activity.click(R.id.btn_confirm)
        // With only the privacy box ticked, confirm asks for the terms consent. After 1.6 s the
        // terms box text is red and the ticked privacy box is not.
        assertEquals("약관 동의가 필요합니다.", noticeText())
        advance(1600)
        assertEquals(red, terms.currentTextColor)
        assertNotEquals(red, privacy.currentTextColor)

        terms.isChecked = true
        activity.type("1234567")
        activity.click(R.id.btn_confirm)
        // Both boxes are ticked, but 010 plus 7 digits is only 10 digits, so confirm asks for an
        // 11-digit number.
        assertEquals("010으로 시작하는\n11자리 번호를 입력해주세요.", noticeText())
    }

    private fun lookUp(digits: String): PointLookupActivity {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        activity.type(digits)
        // performClick ticks each box, which starts unticked, before confirm.
        activity.click(R.id.cb_agree_privacy, R.id.cb_agree_terms, R.id.btn_confirm)
        return activity
    }

    @Test
    fun normalLookupSearchesTheWholeFranchise() {
        // Shops 9201 and 9202 share franchise 920 while 9203 is in 921, so from 9201 the guest of
        // 9202 is found and the guest of 9203 is not.
        dbReset(9201, 9202, 9203)
        dbShop(9201, "T9201", "가맹 A점", 920)
        dbShop(9202, "T9202", "가맹 B점", 920)
        dbShop(9203, "T9203", "다른 가맹점", 921)
        dbExec("INSERT INTO GUEST_INFO (shop_id, phone, name) VALUES (9202, '01092010001', '김가맹'), (9203, '01092010002', '이남남')")
        loggedInAs(9201, "T9201")

        val found = lookUp("92010001").awaitStarted()
        assertEquals(PointResultActivity::class.java.name, found.component!!.className)
        assertEquals("01092010001", found.getStringExtra("phone"))
        assertEquals("김가맹", found.getStringExtra("name"))

        val notFound = lookUp("92010002")
        idleUntil { noticeText() == "등록되지 않은 번호입니다." }
        // 2 s of notice plus 16 s, past the default 15-second wait that loggedInAs stores, takes
        // the screen back to standby.
        advance(2000 + 16000)
        assertEquals(StandbyActivity::class.java.name, shadowOf(notFound).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsLinksLoadTheServerPages() {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        // Each link opens a dialog whose WebView loads the page from the server. The same URL is
        // then fetched for real, so the test needs the server to answer 200.
        for ((link, page) in listOf(R.id.tv_term_service to "term_service.php", R.id.tv_term_privacy to "term_privacy.php")) {
            activity.click(link)
            val dialog = ShadowDialog.getLatestDialog()
            val url = shadowOf(dialog.window!!.decorView.find(WebView::class.java)!!).lastLoadedUrl
            assertEquals("http://127.0.0.1/shop_point/program/$page", url)
            assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
            dialog.dismiss()
        }
    }

    /**
     * Builds a sent point_use signal row for T9601 and a 2-second wait, then opens the lookup in
     * signal mode so that it answers into this row.
     */
    private fun signalLookup(): PointLookupActivity {
        dbReset(9601)
        dbShop(9601, "T9601", "신호 응답점", 0)
        dbExec("DELETE FROM TABLET_SIGNAL WHERE shop_code = 'T9601'")
        dbSignal("T9601", "point_use", "", status = "sent")
        loggedInAs(9601, "T9601", waitTime = 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), PointLookupActivity::class.java)
            .putExtra("mode", "signal").putExtra("command", "point_use")
        return Robolectric.buildActivity(PointLookupActivity::class.java, intent).setup().get()
    }

    /**
     * CONCAT_WS skips NULLs, so a value of cancel alone means the phone column is NULL, while
     * okay:<phone> carries the typed number.
     */
    private fun answer() = dbColumn("SELECT CONCAT_WS(':', status, phone) FROM TABLET_SIGNAL WHERE shop_code = 'T9601'")

    @Test
    fun signalModeConfirmSendsOkayWithThePhone() {
        val activity = signalLookup()
        assertEquals("포인트 사용을 위해\n전화번호를 입력하세요.", activity.text(R.id.tv_instruction))
        activity.type("55556666")
        activity.click(R.id.cb_agree_privacy, R.id.cb_agree_terms, R.id.btn_confirm)
        // The answer is already stored by the time the confirmation dialog shows.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("okay:01055556666"), answer())
        advance(1600)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signalModeCancelAndTimeoutSendCancel() {
        val cancelled = signalLookup()
        cancelled.click(R.id.btn_cancel)
        idleUntil { cancelled.isFinishing }
        assertEquals(listOf("cancel"), answer())

        val waited = signalLookup()
        // 2.1 s passes the 2-second wait, so the screen goes to standby and cancel is written in
        // the background.
        advance(2100)
        assertEquals(StandbyActivity::class.java.name, shadowOf(waited).nextStartedActivity.component!!.className)
        idleUntil { answer() == listOf("cancel") }

        val failed = signalLookup()
        // Renaming the shop's code in SHOP_INFO makes sending the answer fail. After the 2 s
        // failure notice and the 2-second wait, the screen returns to standby.
        dbExec("UPDATE SHOP_INFO SET shop_code = 'T9601-gone' WHERE shop_id = 9601")
        failed.type("55556666")
        failed.click(R.id.cb_agree_privacy, R.id.cb_agree_terms, R.id.btn_confirm)
        idleUntil { noticeText() == "전송 실패.\n다시 시도해주세요." }
        advance(2000 + 2100)
        assertEquals(StandbyActivity::class.java.name, shadowOf(failed).nextStartedActivity.component!!.className)
    }
}
